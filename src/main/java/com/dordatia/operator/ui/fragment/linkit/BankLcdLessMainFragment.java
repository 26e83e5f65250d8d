package com.dordatia.operator.ui.fragment.linkit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dordatia.operator.R;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyToolBar;

public class BankLcdLessMainFragment extends BaseSupportFragment {

    private MyToolBar toolbar;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_bank_lcd_less_main;
    }

    @Override
    public void myInitView() {
        toolbar = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.toolbar);
        toolbar.setLeftText(onContext().getString(R.string.common_back));
        toolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Returning true consumes the back press. This screen stays open, and disconnecting happens
     * only after the user confirms in the dialog.
     */
    @Override
    public boolean onBackPressedSupport() {
        handleBack();
        return true;
    }

    private void handleBack() {
        LinkitDialog mLinkitDialog = new LinkitDialog(_mActivity);
        mLinkitDialog.setCancelAble(false);
        mLinkitDialog.setContent(getString(R.string.connect_disconnect_wifidongle));
        mLinkitDialog.setTitleIcon(getString(R.string.fa_dislink));
        mLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            // Pending handler messages and queued commands are dropped first so none of them run
            // after the disconnect. The by-user flag is set before disconnect() is called.
            @Override
            public void onClick() {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                getMainActivity().clearCommndQueue();
                getMainActivity().setDisconnectByUser(true);
                getMainActivity().disconnect();
            }

            @Override
            public void onCancel() {

            }
        });
        mLinkitDialog.setOnCancelListener();
        mLinkitDialog.showMyDialog();
    }

    /**
     * Returns null when the host activity does not implement Connecter.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        }
        return null;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

}
