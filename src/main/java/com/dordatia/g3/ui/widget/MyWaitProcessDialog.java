/*
 * Modal wait dialog whose progress bar advances by one each second through Handler messages until
 * it reaches maxProgress, then notifies the listener and dismisses itself. forceComplete jumps the
 * bar to the maximum, so the next tick reports onCompelted. finishWait also sets isFinish, so the
 * next tick reports onFinished instead. Both touch progressBar, which exists only after onCreate
 * has run.
 */
package com.dordatia.g3.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.dordatia.operator.R;

public class MyWaitProcessDialog extends Dialog {

    /**
     * One tick per second, so the default of 60 gives the one-minute wait noted on setMaxProgress.
     */
    private float maxProgress = 60;
    private MyTextRoundProgressBar progressBar;
    private OnCompleteListener listener;
    private Context mContext;
    private boolean isFinish = false;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            float progress = progressBar.getProgress();
            // isFinish is checked before the progress test, so after finishWait the listener gets
            // onFinished, not onCompelted.
            if (isFinish) {
                if (listener != null) {
                    listener.onFinished();
                }
                dismiss();
                return;
            }
            // Completion is seen one tick after the bar fills: with max 60, the tick at 59 sets
            // 60, and the next tick a second later reports and dismisses.
            if (progress >= maxProgress) {
                if (listener != null) {
                    listener.onCompelted();
                }
                isFinish = true;
                dismiss();
            } else {
                progressBar.setProgress(progress + 1);
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    public interface OnCompleteListener {
        /**
         * 等待结束
         */
        void onCompelted();

        /**
         * 等待结束并终止
         */
        void onFinished();
    }

    public MyWaitProcessDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void dismiss() {
        // Dropping queued ticks stops the handler from calling the listener or dismissing again
        // after the dialog closes.
        mHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.wait_process_dialog, null, false);
        progressBar = dialogView.findViewById(R.id.progressbar);
        // The bar's maximum is fixed here, but each tick compares against the current field, so a
        // later setMaxProgress moves the stop point without resizing the bar.
        progressBar.setMax(maxProgress);
        setContentView(dialogView);
        setCanceledOnTouchOutside(false);
        start();
    }

    private void start() {
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 默认1分钟
     *
     * @param maxProgress
     */
    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void finishWait() {
        // Setting the bar to the maximum does not notify at once; the report comes on the next
        // tick, up to a second later.
        progressBar.setProgress(maxProgress);
        isFinish = true;
    }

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
}
