/*
 * Runs a firmware upgrade of a LinKIT device from a file stored under the app's files directory
 * and shows its progress. initViews fills the labels and calls doUpgrade, which loads the whole
 * file into mContent and sends the start command. Each OK reply handled by mReceiveDataListener
 * moves the transfer on, so a package is sent only after the device acknowledges the one before
 * it. mBinSeek is a 1-based package cursor shared by the listener, sendBinData and the progress
 * Handler. Replies are handled only while the listener is registered, between onSupportVisible and
 * onSupportInvisible.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.model.FirmwareInfoModel;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.zeninfor.operator.YaskawaPro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LinkitUpgradingStatusFragment extends BaseSupportFragment {
    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(com.dordatia.operator.R.id.progress_view)
    HorProgressView mProgressView;
    @BindView(com.dordatia.operator.R.id.status_view)
    HorProgressView mStatusView;
    @BindView(com.dordatia.operator.R.id.shadow_view)
    View mShadowView;
    @BindView(com.dordatia.operator.R.id.sn_tv)
    MyTextView mSnTv;
    @BindView(R.id.from_tv)
    MyTextView mFromTv;
    @BindView(R.id.to_tv)
    MyTextView mToTv;
    @BindView(R.id.firmware_name_tv)
    MyTextView mFirmwareNameTv;
    @BindView(R.id.release_time_tv)
    MyTextView mReleaseTimeTv;
    Unbinder unbinder;
    private FirmwareInfoModel mFirmware = null;
    private byte[] mContent;
    /**
     * Size of each bin package in bytes; the last package holds whatever remains.
     */
    private final int PACKAGE_SIZE = 256;
    /**
     * 1-based index of the next package to send; it is reset to 1 on start, on end and on timeout.
     */
    private int mBinSeek = 1;
    /**
     * Updates the upload bar on message 1001, which sendBinData posts with arg1 set to the package
     * count. Percent is the current index over the count, rounded up: package 1 of 3 gives 33.33,
     * shown as 34%, and the last package gives 100%.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                float packageCount = msg.arg1;
                float percent = (mBinSeek / packageCount * 100);
                int progress = (int) Math.ceil(percent);
                mProgressView.setProgress(progress);
                String showInfo = "1. Upload Firmware File " + progress + "%";
                mProgressView.setShowInfo(showInfo);
            }
        }
    };
    /**
     * Handles device replies. Replies that are not OK are ignored, so the transfer waits until a
     * timeout fires.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] request, byte[] response) {
            if (LinKitProtocol.isOkResponse(response)) {
                int type = LinKitProtocol.getAgentCommandType(request);
                // 13: upgrade start, 14: bin data, 15: upgrade end
                if (type == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                    mBinSeek = 1;
                    sendBinData();
                } else if (type == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                    // The cursor moves only after the previous package is acknowledged, so
                    // sendBinData cuts the next slice.
                    mBinSeek++;
                    sendBinData();
                } else if (type == LinKitProtocol.LINKIT_UPGRADE_END) {
                    // With the bar back at 0, exit leaves without asking, because only 1–99 counts
                    // as in progress.
                    mProgressView.setProgress(0);
                    mBinSeek = 1;
                    mStatusView.setVisibility(View.VISIBLE);
                }
            }
        }

        //response timeout
        @Override
        public void commandTimeOut(byte[] request, String errMsg) {
            // Drops the timed-out command and resets the cursor and bar, so the next start begins
            // at package 1. Error text is shown only for the three upgrade command types, and only
            // when it is not empty.
            getMainActivity().popCommand();
            mBinSeek = 1;
            mProgressView.setProgress(0);
            int type = LinKitProtocol.getAgentCommandType(request);
            if (type == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                if (!TextUtils.isEmpty(errMsg))
                    mStatusView.setShowInfo(errMsg);
            } else if (type == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                if (!TextUtils.isEmpty(errMsg))
                    mStatusView.setShowInfo(errMsg);
            } else if (type == LinKitProtocol.LINKIT_UPGRADE_END) {
                if (!TextUtils.isEmpty(errMsg))
                    mStatusView.setShowInfo(errMsg);
            }
        }

        @Override
        public void receiveModbus(byte[] request, byte[] response) {

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dordatia.operator.R.layout.fragment_linkit_upgrading_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null)
            getMainActivity().removeReceiveListener(mReceiveDataListener);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null)
            getMainActivity().addReceiveListener(mReceiveDataListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the argument bundle that newInstance sets.
        mFirmware = (FirmwareInfoModel) getArguments().getSerializable("firmware");
        initViews();
    }

    /**
     * Needs mFirmware, read from the arguments only newInstance sets. The upgrade starts as soon as
     * the view is created.
     */
    private void initViews() {
        // Initial text for the status bar, which becomes visible once the end command is
        // acknowledged.
        mStatusView.setShowInfo("2. Execute succeed");
        mFirmwareNameTv.setText(mFirmware.getFileName());
        long timestamp = mFirmware.getUploadAt();
        String time = CommonUtil.getYearMonthDayTime(timestamp);
        mReleaseTimeTv.setText(time + " " + getString(com.dordatia.operator.R.string.fgmain_upload_back));

        mToolbar.setTvCenter("Upgrade linKIT");
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_quit));
        mToolbar.getTvLeftIcon().setOnClickListener(v -> exit());

        // The serial and current version come from the Analysis singleton; the target version
        // comes from the firmware model.
        String linkitSN = Analysis.getInstance().getLinkitSN();
        mSnTv.setText("SN: " + linkitSN);

        String fromString = Analysis.getInstance().getLinkitVersion();
        mFromTv.setText("From " + fromString);
        String toString = mFirmware.getFirmwareVersion();
        mToTv.setText("To " + toString);

        doUpgrade();
    }

    @Override
    public boolean onBackPressedSupport() {
        exit();
        return true;
    }

    /**
     * Returns null when the host activity is not a Connecter; the visibility hooks check for that.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        }
        return null;
    }

    public static LinkitUpgradingStatusFragment newInstance(FirmwareInfoModel firmwareInfoModel) {
        LinkitUpgradingStatusFragment fragment = new LinkitUpgradingStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("firmware", firmwareInfoModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Asks for confirmation only while the bar is strictly between 0 and 100. Otherwise, or after
     * the user confirms, it clears the Connecter's command queue before popping the fragment.
     */
    private void exit() {
        int progress = (int) mProgressView.getProgress();
        if (0 < progress && 100 != progress) {


            LinkitDialog dialog = new LinkitDialog(getActivity());
            dialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
            dialog.setOnCancelListener();
            String contnet = "LinKIT in the process of being upgraded, still exit?";
            dialog.setContent(contnet);
            dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onClick() {
                    getMainActivity().clearCommndQueue();
                    pop();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.showMyDialog();


        } else {
            getMainActivity().clearCommndQueue();
            pop();
        }
    }

    /**
     * 发送安装包
     */
    public void doUpgrade() {
        // Reads the file named by the firmware id into mContent in one pass. Its length goes into
        // the start command, and the bin packages are cut from this buffer. An IOException, such
        // as a missing file, is shown on the progress bar and no command is sent.
        try {
            Context context = getActivity();
            String filesDir = context.getFilesDir().getAbsolutePath();
            File file = new File(filesDir + "/LINKIT/" + mFirmware.getId());
            InputStream inputStream = new FileInputStream(file);
            try {
                int available = inputStream.available();
                mContent = new byte[available];
                inputStream.read(mContent);
            } finally {
                inputStream.close();
            }
            // 开启升级
            byte[] command = LinKitProtocol.getLinkitUpgradeStep1(mContent.length);
            CommApi.byteToHexString(command);
            getMainActivity().sendCommand(new LinkitCommand(command));
        } catch (IOException e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(e.getMessage()))
                mProgressView.setShowInfo(e.getMessage());
        }
    }

    private void sendBinData() {
        // Ceiling division: a 600-byte file gives 600/256 = 2 with remainder 88, so there are 3
        // packages.
        int packgeCount = mContent.length / PACKAGE_SIZE;
        if (mContent.length % PACKAGE_SIZE != 0) {
            packgeCount++;
        }
        // A cursor one past the last package means every package was acknowledged, so the end
        // command is sent instead of data.
        if (mBinSeek > packgeCount) {
            sendUpgradeEndCommand();
        } else {
            int currentBinSize;
            if (mBinSeek < packgeCount) {
                currentBinSize = PACKAGE_SIZE;
            } else {
                // The last package takes the rest: 600 − 2·256 = 88 bytes, copied from offset (3 −
                // 1)·256 = 512.
                currentBinSize = mContent.length - (packgeCount - 1) * PACKAGE_SIZE;
            }
            byte[] data = new byte[currentBinSize];
            int offset = (mBinSeek - 1) * PACKAGE_SIZE;
            if (mContent != null) {
                System.arraycopy(mContent, offset, data, 0, currentBinSize);
                byte[] command = LinKitProtocol.getLinkitUpgradeBin(currentBinSize, mBinSeek, data);
                LinkitCommand cmd = new LinkitCommand();
                cmd.setBody(command);
                // Bin packages get a 5-second reply timeout; the start and end commands are built
                // without setting one.
                cmd.setTimeOut(5 * 1000);
                getMainActivity().sendCommand(cmd);
            }
            // Progress is posted through the Handler with the package count after the send is
            // queued.
            Message msg = Message.obtain();
            msg.what = 1001;
            msg.arg1 = packgeCount;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The end command carries no data. Its OK reply resets the cursor and bar and reveals the
     * status view.
     */
    private void sendUpgradeEndCommand() {
        byte[] command = LinKitProtocol.getLinkitUpgradeEnd();
        getMainActivity().sendCommand(new LinkitCommand(command));
    }
}
