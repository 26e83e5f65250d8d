/*
 * Shows a round progress bar that moves forward by one step each second, then closes itself when
 * the wait ends. onCreate inflates the layout and sends the first delayed message. Each handler
 * message then either ends the wait or adds one to the progress and schedules the next message a
 * second later. The isFinish flag is shared between the handler and finishWait. The listener gets
 * onCompelted when the count reaches the limit, and onFinished when finishWait ended the wait.
 */
package com.dordatia.operator.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.dordatia.g3.ui.widget.MyTextRoundProgressBar;
import com.dordatia.operator.R;

/**
 * 进度条等待框
 */

public class MyWaitProcessDialog extends Dialog {

    private MyTextRoundProgressBar progressBar;
    private Context mContext;

    /**
     * The limit is counted in one-second ticks, so 60 is about a minute. init copies this value
     * into the bar's max in onCreate, so call setMaxProgress before the dialog is shown.
     */
    private float maxProgress = 60F;

    private boolean isFinish = false;

    private OnCompleteListener listener;

    public MyWaitProcessDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void dismiss() {
        // Drops pending ticks so that no message reaches the handler after the dialog is gone.
        // handleMessage also closes the dialog through this method.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            float progress = progressBar.getProgress();
            // Checked before the limit: finishWait also fills the bar, and without this order it
            // would report onCompelted instead of onFinished.
            if (isFinish) {
                if (listener != null) {
                    listener.onFinished();
                }
                dismiss();
                return;
            }
            // The tick that finds the progress at or above the limit reports completion and stops
            // rescheduling. For example, with a max of 60 the bar climbs one step per tick until
            // it reads 60, and the following tick ends the wait.
            if (progress >= maxProgress) {
                if (listener != null) {
                    listener.onCompelted();
                }
                isFinish = true;
                dismiss();
                return;
            }
            progressBar.setProgress(progress + 1);
            this.sendEmptyMessageDelayed(1, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.wait_process_dialog, null, false);
        progressBar = (MyTextRoundProgressBar) contentView.findViewById(R.id.progressbar);
        progressBar.setMax(maxProgress);
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        // Starts ticking from onCreate, so the first step comes one second after the dialog is
        // created.
        start();
    }

    private void start() {
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Fills the bar and sets the flag, but the dialog only closes on the next tick, up to a second
     * later. It needs onCreate to have run, because progressBar is assigned there.
     */
    public void finishWait() {
        progressBar.setProgress(maxProgress);
        isFinish = true;
    }

    /**
     * Fills the bar without setting the flag, so the next tick takes the limit branch and reports
     * onCompelted.
     */
    public void forceComplete() {
        progressBar.setProgress(maxProgress);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public boolean isFinish() {
        return isFinish;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public interface OnCompleteListener {
        void onCompelted();

        void onFinished();
    }
}
