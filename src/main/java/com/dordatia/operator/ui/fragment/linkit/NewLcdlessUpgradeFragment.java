/*
 * Runs a firmware upgrade of an attached device as a fixed sequence of commands sent through the
 * host activity's Connecter, showing progress bars and dialogs along the way. sendUpgradeData
 * builds and sends the command for the step held in mCurrentStep. Each reply comes in through
 * mReceiver, and a reply of type 0x6e or 0x6f makes handleUpgradeMessageRet advance the step and
 * call sendUpgradeData again. The firmware image goes out part by part in STEP5_2, with the device
 * heartbeat paused until STEP6 or until the view is torn down. After STEP6, an LCD module finishes
 * at once, while any other module waits on a timer in mHandler and polls its DSP version before
 * success is shown.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.smart_link.data.data_packet.LinKITPacket;
import com.dordatia.operator.smart_link.data.data_source.HardwareDataSource;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class NewLcdlessUpgradeFragment extends BaseSupportFragment {
    @BindView(R.id.status_view)
    StatusViewKitkat mStatusView;
    @BindView(R.id.toolbar_top_layout)
    LinearLayout mToolbarTopLayout;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.current_ver_tv)
    MyTextView mCurrentVerTv;
    @BindView(R.id.new_ver_tv)
    MyTextView mNewVerTv;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.model_info_tv)
    MyTextView mModelInfoTv;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.firmware_name_tv)
    MyTextView mFirmwareNameTv;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.release_time_tv)
    MyTextView mReleaseTimeTv;
    @BindView(R.id.shadow_view)
    View mShadowView;
    @BindView(R.id.progress_layout)
    LinearLayout mProgressLayout;
    @BindView(R.id.upgrade_progress)
    HorProgressView mUpgradeProgress;
    @BindView(R.id.step2_progress)
    HorProgressView mStep2Progress;
    @BindView(R.id.wait_progress)
    HorProgressView mWaitProgress;
    private FirmwareInfo mSelectedFirmware;

    Unbinder unbinder;
    /**
     * The step codes run from 4097 to 4103 with no gaps, so mCurrentStep++ walks them in order.
     * One increment past STEP6 gives 4104, which sendUpgradeData treats as the end of the command
     * sequence.
     */
    public final int STEP1 = 4097;
    public final int STEP2 = 4098;
    public final int STEP3 = 4099;
    public final int STEP4 = 4100;
    public final int STEP5_1 = 4101;
    public final int STEP5_2 = 4102;
    public final int STEP6 = 4103;
    /**
     * These are message codes for mHandler, numbered apart from the step codes so a step value and
     * a message code never share a number.
     */
    public final int SEND_DATA = 4106;
    public final int REFRESH_WAIT_UI = 4107;
    public final int UPGRADE_DONE = 4108;
    public final int QUERY_DSP_VERSION = 4109;

    public final String DSP = "DSP";
    public final String LCD = "LCD";
    /**
     * One-based index of the next firmware part to send in STEP5_2. It is incremented right after
     * each part is queued, so once part n is queued it holds n+1.
     */
    private int mBinPartSeek = 1;
    private int mCurrentStep = STEP1;
    private String mCurrentVer = "";
    /**
     * Set while STEP5_2 has paused the heartbeat, so onDestroyView can restart it if the view goes
     * away before STEP6 does.
     */
    private boolean mHeartbeatStopped = false;

    /**
     * Wall-clock start of the wait after the upload, set when the sequence ends for a non-LCD
     * module; all elapsed times in QUERY_DSP_VERSION are measured from it.
     */
    private long beginWaitTime = 0;
    /**
     * delayTime is the 10 s poll interval, and totalWaitTime is the 10 minute cap on the wait
     * before failure is shown.
     */
    private long delayTime = 10000;
    private long totalWaitTime = 600000;

    /**
     * Both values are stored straight on the new instance's fields rather than in an argument
     * Bundle. initViews reads both and calls into mSelectedFirmware, so it must not be null.
     */
    public static NewLcdlessUpgradeFragment newInstance(FirmwareInfo selectedFirmware, String currentVer) {
        NewLcdlessUpgradeFragment fragment = new NewLcdlessUpgradeFragment();
        fragment.mSelectedFirmware = selectedFirmware;
        fragment.mCurrentVer = currentVer;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_inverter_upgrade, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews also starts the upgrade, so the first command goes out as soon as the view
        // exists.
        initViews();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            // Replies are only handled while the fragment is visible, because the listener is
            // removed again in onSupportInvisible.
            getMainActivity().addReceiveListener(mReceiver);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiver);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Dropping pending messages cancels queued part sends, version polls and the delayed
            // success dialog. Nulling mHandler makes sendUpgradeData and handleUpgradeMessageRet
            // return early if a reply still arrives.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mHeartbeatStopped) {
            mHeartbeatStopped = false;
            // Restores the heartbeat with the same packet and interval that STEP6 uses, but only
            // when an upload had paused it.
            HardwareDataSource.INSTANCE.needHeartbeat(LinKITPacket.Create((byte) 33, new byte[0]), 12000);
        }
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back is consumed here; the screen is only left through the exit dialog's OK button.
        showExitDialog();
        return true;
    }

    private void initViews() {
        mUpgradeProgress.showBottomLine(true);
        mStep2Progress.showBottomLine(true);
        mWaitProgress.showBottomLine(true);

        mToolbar.setTvCenter(getString(R.string.common_upgrade_firware));
        mToolbar.setLeftText(getString(R.string.common_quit));
        mToolbar.setRightText("");
        mToolbar.setOnPositionClickListener(new MyToolBar.OnPositionClickListener() {
            @Override
            public void onPositionClick(View view, int position) {
                // Position 0 is the left "quit" text.
                if (position == 0) {
                    showExitDialog();
                }
            }
        });

        // Any module value other than exactly "LCD", null included, is labelled DSP.
        String showModule = "LCD";
        String module = mSelectedFirmware.getModule();
        if (!"LCD".equals(module)) {
            showModule = "DSP";
        }
        mCurrentVerTv.setText(showModule+ " From: " + mCurrentVer);
        mNewVerTv.setText("To: " + mSelectedFirmware.getFirmwareVersion());
        if (mSelectedFirmware.getHardwareModel() == null) {
            mModelInfoTv.setText(getString(R.string.common_none));
        } else {
            mModelInfoTv.setText(mSelectedFirmware.getHardwareModel());
        }
        mFirmwareNameTv.setText(showModule + ": " + mSelectedFirmware.getFileName());
        // The upload time pattern expects milliseconds and a numeric zone offset.
        String date = CommApi.myStrToDate(mSelectedFirmware.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        mReleaseTimeTv.setText(date + " " + getString(R.string.fgmain_upload_back));


        // Starts the command sequence at STEP1.
        sendUpgradeData();
    }



    private TcpReceiveInterface mReceiver = new TcpReceiveInterface() {

        @Override
        public void receiveModbus(byte[] send, byte[] bytes) {
            // Replies to command address 0xff0a carry a text block that holds the device model
            // code used later in STEP5_1.
            Integer sendCmd = linKitDataHandleDelegate.getSendCmdAddress(send);

            if ((sendCmd != null) &&  (sendCmd == 0xff0a)){
                //获取 当前版本 modbus版本
                String strDataContent = linKitDataHandleDelegate.getStrDataContent(bytes);

                // The four characters at offsets 15 to 18 become mode. Shorter content leaves mode
                // unchanged.
                if ((strDataContent != null) && (strDataContent.length() >= (15 + 6))) {
                    mode = strDataContent.substring(15, 15 + 4);
                }
            }


            // Both checks below run on every reply. The payload is decoded as UTF-8, and the frame
            // type is read from its characters.
            byte[] data = LinKitProtocol.getDataContent(bytes);
            try {
                char[] chars = new String(data, "utf-8").toCharArray();
                int type = ModbusProtocol.getType(chars);
                // Type 0x6e or 0x6f counts as an acknowledgement of the last upgrade command and
                // moves the sequence on.
                if (type == 0x6e || type == 0x6f) {
                    handleUpgradeMessageRet();
                }
                // A reply is matched to the DSP version query by comparing the sent bytes with a
                // freshly built query.
                if (Arrays.equals(send, ModbusProtocol.getDspVer())) {
                    //解析 DSP版本号数据
                    String s = ModbusProtocol.charsArr2String(chars);
                    handGetDspVersion(s);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void receiveAgent(byte[] send, byte[] bytes) {

        }


        @Override
        public void commandTimeOut(byte[] send, String exception) {
            // A timed-out DSP version query is posted again after delayTime instead of failing,
            // and the 10 minute cap in QUERY_DSP_VERSION still applies to it. Any other timeout
            // resets the step to STEP1, calls popCommand on the activity and shows the failure
            // dialog.
            if (Arrays.equals(send, ModbusProtocol.getDspVer())) {
                //查询DSP版本超时，稍后重试
                mHandler.sendEmptyMessageDelayed(QUERY_DSP_VERSION, delayTime);
            } else {
                mCurrentStep = STEP1;
                getMainActivity().popCommand();
                showUpgradeFailedDialog();
            }
        }
    };

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_DATA: {
                    // arg1 carries the part number and obj the command; both are set in STEP5_2.
                    int part = msg.arg1;
                    LinkitCommand obj = (LinkitCommand)msg.obj;
                    getMainActivity().sendCommand(obj);
                    float total = InverterUpgrade.getTotalPackage();
                    // Progress is the part number over the total number of packages in percent,
                    // rounded up, but held at 99 while below 100. With 200 packages, part 199
                    // gives 99.5: ceil would make that 100, so 99 is shown, labelled "99.50%".
                    // Part 200 gives exactly 100.
                    double v = part / total * 100;
                    int realProgress = (int)Math.ceil(v);
                    if (99 < v && 100 > v) {
                        realProgress = 99;
                    }
                    String percent = String.format("%.2f%%", v);
                    String showInfo = "1. Upload Firmware File " + percent;
                    mUpgradeProgress.setShowInfo(showInfo);
                    mUpgradeProgress.setProgress(realProgress);
                    break;
                }
                case REFRESH_WAIT_UI: {
                    float total = InverterUpgrade.getTotalPackage();
                    // Uses mBinPartSeek instead of a message argument, so the bar reflects the
                    // next part to send.
                    int realProgress = (int)Math.ceil(((mBinPartSeek) / total) * 100);
                    mUpgradeProgress.setProgress(realProgress);
                    break;
                }
                case UPGRADE_DONE: {
                    String module = mSelectedFirmware.getModule();
                    // The first time the step-2 bar appears, the bar of the previous stage is set
                    // to 0: the upload bar for LCD, the wait bar otherwise.
                    if (mStep2Progress.getVisibility() != View.VISIBLE) {
                        //出现后直接设置0
                        if (LCD.equals(module)) {
                            mUpgradeProgress.setProgress(0.0F);
                        } else {
                            mWaitProgress.setProgress(0.0F);
                        }
                        mStep2Progress.setVisibility(View.VISIBLE);
                    }
                    // DSP upgrades number this stage 3 because "2. Hardware Execution" comes
                    // before it.
                    if (LCD.equals(module)) {
                        mStep2Progress.setShowInfo("2. Execute succeed");
                    } else {
                        mStep2Progress.setShowInfo("3. Execute succeed");
                    }
                    // The success dialog opens 2 s later. removeCallbacksAndMessages in
                    // onDestroyView cancels it if the view goes first.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showUpgradeSuccessDialog();
                        }
                    }, 2000);
                    break;
                }
                case QUERY_DSP_VERSION: {
                    //定时执行一次
                    if (mWaitProgress.getVisibility() != View.VISIBLE) {
                        // The wait bar is shown and zeroed on the first poll only.
                        mWaitProgress.setProgress(0.0F);
                        mWaitProgress.setVisibility(View.VISIBLE);
                        mWaitProgress.setShowInfo("2. Hardware Execution");
                    }
                    // Once more than 600000 ms have passed, the upgrade fails and polling ends,
                    // since no further message is posted.
                    long currentTimeMillis = System.currentTimeMillis();
                    if ((currentTimeMillis - beginWaitTime) > totalWaitTime) {
                        showUpgradeFailedDialog();
                        mWaitProgress.setProgress(0.0F);
                        break;
                    }
                    // For the first 6 minutes the handler just re-posts itself every 10 s to move
                    // the bar. After that, each tick sends a real version query instead. The next
                    // tick then comes only from commandTimeOut posting again, or a reply ends the
                    // wait.
                    if ((currentTimeMillis - beginWaitTime) > 360000) {
                        sendQueryDspVerCommand();
                    } else {
                        sendEmptyMessageDelayed(QUERY_DSP_VERSION, delayTime);
                    }
                    // The bar shows elapsed time over totalWaitTime; 180000 ms in gives 180000 /
                    // 600000 * 100 = 30.
                    float cur = Float.valueOf(String.valueOf(currentTimeMillis - beginWaitTime));
                    float total = Float.valueOf(String.valueOf(totalWaitTime));
                    mWaitProgress.setProgress((cur/total) * 100);

                    break;
                }

            }
        }
    };

    private void sendQueryDspVerCommand() {
        byte[] dspVer = ModbusProtocol.getDspVer();
        getMainActivity().sendCommand(new LinkitCommand(dspVer));
    }

    /**
     * The reply text needs at least 11 characters or substring throws. Receiving a reply, not
     * comparing its version, ends the wait: UPGRADE_DONE is posted after 2 s and the wait bar is
     * set to 99.
     */
    private void handGetDspVersion(String data) {
        String s = data.substring(7);
        String bigVer = s.substring(0, 2);
        String smallVer = s.substring(2, 4);
        mHandler.sendEmptyMessageDelayed(UPGRADE_DONE, 2000);
        mWaitProgress.setProgress(99.0F);
    }



    private Connecter getMainActivity() {
        // Returns null when the host activity is not a Connecter.
        if (_mActivity instanceof Connecter) {
            return (Connecter)_mActivity;
        }
        return null;
    }

    private void handleUpgradeMessageRet() {

        // Outside STEP5_2 each acknowledgement advances one step. Inside STEP5_2 the step stays
        // put until InverterUpgrade.isLastPartSent reports true for mBinPartSeek, so each
        // acknowledgement sends the next part. sendUpgradeData runs in both cases.
        if (mHandler == null) return;
        //分包上传阶段，最后一包发送完毕后才进入下一步
        if (STEP5_2 == mCurrentStep
                && (STEP5_2 != mCurrentStep || !InverterUpgrade.isLastPartSent(mBinPartSeek))){
        } else {
            mCurrentStep ++;
        }
        sendUpgradeData();
    }

    private void sendUpgradeData() {
        if (mHandler == null) return;
        // Missing or not-set-up firmware stops the sequence with a dialog whose OK leaves the
        // screen.
        if (mSelectedFirmware == null || !mSelectedFirmware.isSetUp()){
            LinkitDialog dialog = new LinkitDialog(_mActivity);
            dialog.setContent(getString(R.string.firmware_not_set_upgrade_paraneters));
            dialog.setTitleIcon(getString(R.string.fa_link));
            dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onClick() {
                    pop();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.showMyDialog();
            return;
        }
        // Past STEP6 no more commands are built. LCD goes straight to the success stage; other
        // modules start the timed DSP wait from now.
        if (STEP6 < mCurrentStep) {
            if (LCD.equals(mSelectedFirmware.getModule())) {
                mHandler.sendEmptyMessage(UPGRADE_DONE);
            } else {
                beginWaitTime = System.currentTimeMillis();
                //准备等待升级，
                mHandler.sendEmptyMessage(QUERY_DSP_VERSION);
            }
            return;
        }

        LinkitCommand command;
        byte[] data;
        switch (mCurrentStep) {
            case STEP1:
                if (mSelectedFirmware != null) {
                    // The chooser payload is built from the firmware's module and parameter
                    // string, with 5 retries and a 100 ms delay.
                    data = InverterUpgrade.getNewChooseMcuData(mSelectedFirmware.getModule(), mSelectedFirmware.getFirmwareParameter());
                    command = new LinkitCommand();
                    command.setBody(data);
                    command.setDelayMillSeconds(100);
                    command.setRetryTimes(5);
                    getMainActivity().sendCommand(command);
                } else {
                    showTipsByDialog("Choose a firmware to upgrade", null);
                }
                break;
            case STEP2:
                data = InverterUpgrade.getInverterVersionData();
                command = new LinkitCommand(data);
                command.setDelayMillSeconds(100);
                command.setRetryTimes(5);
                getMainActivity().sendCommand(command);
                break;
            case STEP3:
                // STEP3 and STEP4 allow far more time than the other steps: 5 s and 10 s timeouts,
                // 2 s delays and 15 retries.
                data = InverterUpgrade.changeInverterToBootStatus();
                command = new LinkitCommand(data);
                command.setTimeOut(5000);
                command.setDelayMillSeconds(2000);
                command.setRetryTimes(15);
                getMainActivity().sendCommand(command);
                break;
            case STEP4:
                data = InverterUpgrade.isBootloaderStatus();
                command = new LinkitCommand(data);
                command.setTimeOut(10000);
                command.setDelayMillSeconds(2000);
                command.setRetryTimes(15);
                getMainActivity().sendCommand(command);
                break;
            case STEP5_1:
                //STEP5_1
                //不同设备的 bootloader 向service命令可能不同，如CPA-S_8000 需要跳过
                //判断型号
                String module = mSelectedFirmware.getFirmwareParameter().substring(4, 6);
                // Characters 4 and 5 of the firmware parameter choose the path. "01", or "00" when
                // mode from the 0xff0a reply is "8000", jumps straight to STEP6, so no info or
                // parts are sent. While mode is still null the 8000 check is false.
                if ("01".equals(module)) {
                    mCurrentStep = STEP6;
                    sendUpgradeData();
                    return;
                } else if ("00".equals(module) && "8000".equals(mode)){
                    //本地型号为 8000 也需要跳过
                    mCurrentStep = STEP6;
                    sendUpgradeData();
                    return;
                }
                // Otherwise the local firmware file's info is sent, and its acknowledgement moves
                // the sequence to STEP5_2.
                data = InverterUpgrade.getNewLocalBinInfo(mSelectedFirmware.getLocalPath());
                command = new LinkitCommand();
                command.setBody(data);
                command.setDelayMillSeconds(100);
                command.setRetryTimes(5);
                getMainActivity().sendCommand(command);
                break;
            case STEP5_2:
                //分包发送命令
                //停止心跳
                HardwareDataSource.INSTANCE.stopHeartbeat();
                // The flag lets onDestroyView restart the heartbeat. stopHeartbeat is called again
                // for every part.
                mHeartbeatStopped = true;
                data = InverterUpgrade.getBinPartData(mBinPartSeek);
                command = new LinkitCommand(data);
                // The first part gets a 40 s timeout and a 10 ms delay; later parts get 10 s and
                // 100 ms.
                if (1 == mBinPartSeek) {
                    command.setTimeOut(40000);
                    command.setRetryTimes(5);
                    command.setDelayMillSeconds(10);
                } else {
                    command.setTimeOut(10000);
                    command.setRetryTimes(5);
                    command.setDelayMillSeconds(100);
                }
                Message message = Message.obtain();
                message.what = SEND_DATA;
                message.obj = command;
                message.arg1 = mBinPartSeek;
                // The part is actually sent 10 ms later from the handler under SEND_DATA, which
                // also updates the upload bar.
                mHandler.sendMessageDelayed(message, 10);

                // Incremented before the acknowledgement arrives, so handleUpgradeMessageRet
                // passes the following index to isLastPartSent.
                mBinPartSeek ++;
                break;
            case STEP6:
                //恢复心跳
                HardwareDataSource.INSTANCE.needHeartbeat(LinKITPacket.Create((byte) 33, new byte[0]), 12000);
                // The heartbeat resumes before the bootloader exit command. The flag is cleared so
                // onDestroyView does not restart it again.
                mHeartbeatStopped = false;
                // The exit command uses a 1 s timeout, 5 retries and a 2 s delay. Its
                // acknowledgement moves the step past STEP6.
                data = InverterUpgrade.getExitBootloaderData();
                command = new LinkitCommand(data);
                command.setTimeOut(1000);
                command.setRetryTimes(5);
                command.setDelayMillSeconds(2000);
                getMainActivity().sendCommand(command);
                break;
            default:

                break;
        }
    }




    /**
     * Exit confirmation: OK pops this fragment, while Cancel does nothing.
     */
    private void showExitDialog() {
        LinkitDialog dialog = new LinkitDialog(_mActivity);
        dialog.setOnCancelListener();
        dialog.setContent(getString(R.string.lcd_upgrade_exit));
        dialog.setTitleIcon(getString(R.string.fa_link));
        dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                pop();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.showMyDialog();
    }

    /**
     * Reached from a command timeout or from the 10 minute wait cap; OK pops the fragment.
     */
    private void showUpgradeFailedDialog() {
        LinkitDialog dialog = new LinkitDialog(_mActivity);
        dialog.setContent(getString(R.string.common_firmware_upgrade_fail));
        dialog.setTitleIcon(getString(R.string.fa_link));
        dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                pop();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.showMyDialog();
    }

    /**
     * Shown 2 s after UPGRADE_DONE; OK pops the fragment.
     */
    private void showUpgradeSuccessDialog() {
        LinkitDialog dialog = new LinkitDialog(_mActivity);
        dialog.setContent(getString(R.string.common_firmware_upgrade_success));
        dialog.setTitleIcon(getString(R.string.fa_link));
        dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                pop();
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.showMyDialog();
    }

    /**
     * Reads the command address and the text content of replies for the 0xff0a check.
     */
    private LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();

    /**
     * Device model code from the 0xff0a reply, null until one arrives; only STEP5_1 reads it.
     */
    private String mode;

}
