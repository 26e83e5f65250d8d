/*
 * Drives a firmware upgrade of an inverter module over the Linkit command channel as a
 * step-by-step state machine. initViews fills the header from the selected firmware and starts
 * sendUpgradeData, which builds and sends the command for mCurrentStep. Each reply that the
 * receiver classifies as type 110 or 111 goes through handleUpgradeMessageRet, which moves to the
 * next step and sends its command; the bin data step repeats once per reply until the last part is
 * out. After STEP6, an LCD module finishes at once, while other modules poll a version register
 * through mHandler until it answers or ten minutes pass. mHandler is set to null in onDestroyView,
 * which stops the send chain.
 */
package com.dordatia.operator.mvp.linkit.bank.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.dialog.Tips;
import com.dordatia.operator.util.dialog.TipsDelegate;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusBasicInfoBean;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fragment that holds the upgrade state (current step, next bin part, bootloader mode text and
 * wait start time) and implements Tips by forwarding to a TipsDelegate.
 */
public class BankUpgradeFragment extends BaseSupportFragment implements Tips {

    /**
     * 1.Choose MCU
     */
    public final int STEP1 = 0x1001;

    /**
     * 2.Read Inverter Version
     */
    public final int STEP2 = 0x1002;

    /**
     * 3.Change Inverter to Bootloader Mode
     */
    public final int STEP3 = 0x1003;

    /**
     * 4.Check Inverter MCU Mode
     */
    public final int STEP4 = 0x1004;
    /**
     * 5-1.Update Information
     */
    public final int STEP5_1 = 0x1005;
    /**
     * 5-2.Update Bin Data
     */
    public final int STEP5_2 = 0x1006;

    /**
     * 6.Exit From Bootloader Mode
     */
    public final int STEP6 = 0x1007;

    /**
     * Message.what codes for mHandler; they are only used as message types and never stored in
     * mCurrentStep.
     */
    public final int SEND_DATA = 0x100A;
    public final int REFRESH_WAIT_UI = 0x100B;
    public final int UPGRADE_DONE = 0x100C;
    public final int QUERY_DSP_VERSION = 0x100D;

    public final String DSP = "DSP";
    public final String LCD = "LCD";
    /**
     * Sets the fields directly on the new instance. mSelectedFirmware must not be null, because
     * initViews calls getModule on it as soon as the view is created.
     */
    public static BankUpgradeFragment newInstance(FirmwareInfo firmwareInfo, String currentVer) {
        BankUpgradeFragment bankUpgradeFragment = new BankUpgradeFragment();
        bankUpgradeFragment.mSelectedFirmware = firmwareInfo;
        bankUpgradeFragment.mCurrentVer = currentVer;
        return bankUpgradeFragment;
    }

    @BindView(R.id.step2_progress)
    HorProgressView mStep2Progress;
    @BindView(R.id.upgrade_progress)
    HorProgressView mUpgradeProgress;

    @BindView(R.id.wait_progress)
    HorProgressView mWaitProgress;
    @BindView(R.id.status_view)
    StatusViewKitkat mStatusView;
    @BindView(R.id.shadow_view)
    View mShadowView;

    @BindView(R.id.firmware_name_tv)
    MyTextView mFirmwareNameTv;
    @BindView(R.id.model_info_tv)
    MyTextView mModelInfoTv;
    @BindView(R.id.current_ver_tv)
    MyTextView mCurrentVerTv;
    @BindView(R.id.new_ver_tv)
    MyTextView mNewVerTv;
    @BindView(R.id.release_time_tv)
    MyTextView mReleaseTimeTv;

    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.toolbar_top_layout)
    LinearLayout mToolbarTopLayout;

    @BindView(R.id.progress_layout)
    LinearLayout mProgressLayout;


    /**
     * One-based number of the next bin part to send. It is raised right after each part is queued,
     * so it is one ahead of the part last sent.
     */
    private int mBinPartSeek = 1;

    /**
     * Four characters read from the reply to address 0xff0a; STEP5_1 compares them with "8000" to
     * decide whether to skip the bin transfer.
     */
    private String mode;
    private FirmwareInfo mSelectedFirmware;

    /**
     * Step whose command goes out on the next sendUpgradeData call; a timeout outside version
     * polling resets it to STEP1.
     */
    private int mCurrentStep = STEP1;

    private String mCurrentVer = "";


    /**
     * Set when version polling starts; QUERY_DSP_VERSION measures both the ten-minute limit and
     * the progress bar from it.
     */
    private long beginWaitTime = 0;
    /**
     * Pause between polling ticks, and between retries of a timed-out version query.
     */
    private long delayTime = 10000; //ms
    private long totalWaitTime = DateUtils.MINUTE_IN_MILLIS * 10; // 10min


    Unbinder unbinder;

    /**
     * 解析数据处理工具类
     */
    private LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();

    /**
     * Added as a receive listener only while the fragment is visible, and removed again when it
     * becomes invisible.
     */
    private TcpReceiveInterface mReceiver = new TcpReceiveInterface() {
        @Override
        public void receiveModbus(final byte[] send, final byte[] sReturn) {
            Integer address = linKitDataHandleDelegate.getSendCmdAddress(send);
            // Only a reply to address 0xff0a updates mode; other replies leave its last value.
            if (address != null && address == 0xff0a) {
                String strDataContent = linKitDataHandleDelegate.getStrDataContent(sReturn);
                // The length check of at least 21 covers substring(15, 19), which needs at least
                // 19 characters.
                if (strDataContent != null && strDataContent.length() >= 21) {
                    mode = strDataContent.substring(15, 19);
                }
            }
            //数据解析
            byte[] dataContent = LinKitProtocol.getDataContent(sReturn);
            //根据发的和收的数据，判断读取的是什么数据
            try {
                // The data content is decoded as UTF-8 characters before ModbusProtocol classifies
                // it. Both type 110 and type 111 advance the upgrade in the same way.
                int type = ModbusProtocol.getType(new String(dataContent, "utf-8").toCharArray());
                if (type == 110 || type == 111) {
                    handleUpgradeMessageRet();
                }

                // Compares by content against a freshly built version query, so any reply to that
                // query counts here, whatever else the reply holds.
                if (Arrays.equals(send, getDspVer())){
                    LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();
                    String resultHexValue = linKitDataHandleDelegate.getResultHexValue(sReturn);
                    if (resultHexValue == null) return;
                    int version = 0;

                    try {
                        // The hex result is parsed as an integer; if parsing fails, version stays
                        // 0.
                        version = Integer.parseInt(resultHexValue, 16);
                    } catch (NumberFormatException e) {
                    }
                    // Pads the value to five digits before it is split. For example, hex 2F1D is
                    // 12061, which gives "1", "20" and "61".
                    String inputStr = String.format("%05d", version);

                    String major1 = inputStr.substring(0, 1);
                    String minor1 = inputStr.substring(1, 3);
                    String minor2 = inputStr.substring(3, 5);
                    // Any parsed answer ends polling: the wait bar jumps to 99 and completion
                    // follows two seconds later.
                    mHandler.sendEmptyMessageDelayed(UPGRADE_DONE, 2000);
                    mWaitProgress.setProgress(99);

                }


            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveAgent(byte[] send, byte[] receive) {

        }

        @Override
        public void commandTimeOut(byte [] send, final String type) {
            // A timed-out version query only schedules another polling tick, so the ten-minute
            // limit in QUERY_DSP_VERSION still decides failure. Any other timeout aborts the whole
            // upgrade.
            if (Arrays.equals(send, getDspVer())){
                mHandler.sendEmptyMessageDelayed(QUERY_DSP_VERSION, delayTime);
            } else {
                mCurrentStep = STEP1;
                getMainActivity().popCommand();
                showUpgradeFailedDialog();
            }

        }
    };

    /**
     * Runs every UI update and delayed step on the thread that created the fragment. Every send
     * path first checks mHandler for null.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case QUERY_DSP_VERSION:
                    // The first tick clears the upload bar and shows the wait bar, labelled as the
                    // second stage.
                    if (mWaitProgress.getVisibility() != View.VISIBLE) {
                        mUpgradeProgress.setProgress(0);
                        mWaitProgress.setVisibility(View.VISIBLE);
                        mWaitProgress.setShowInfo("2. Hardware Execution");

                    }

                    // Past totalWaitTime, polling stops for good: no further tick is scheduled and
                    // the failure dialog is shown.
                    if (System.currentTimeMillis() - beginWaitTime > totalWaitTime) { // 超时了
                        showUpgradeFailedDialog();
                        mWaitProgress.setProgress(0);
                        return;
                    }

                    // For the first six minutes a tick only schedules the next tick. After that
                    // each tick sends the query and schedules nothing, so the next tick comes from
                    // commandTimeOut, or the answer ends polling.
                    if (System.currentTimeMillis() - beginWaitTime > 1000 * 60 * 6 ){
                        sendQueryDspVerCommand();
                    } else {
                        sendEmptyMessageDelayed(QUERY_DSP_VERSION, delayTime);
                    }

                    // The progress is the elapsed share of the ten-minute limit. For example,
                    // after 3 minutes 180000 / 600000 = 0.3, which shows 30.
                    float delta = Float.valueOf(String.valueOf(System.currentTimeMillis() - beginWaitTime));
                    float total = Float.valueOf(String.valueOf(totalWaitTime));
                    float percent = delta / total;
                    mWaitProgress.setProgress(percent * 100);

                    break;
                case REFRESH_WAIT_UI:
                    // Rounds the part share up. For example, part 3 of 7 is 42.86 percent, which
                    // shows 43.
                    float totalPackages = InverterUpgrade.getTotalPackage();
                    int v = (int) Math.ceil((float) mBinPartSeek / totalPackages * 100);
                    mUpgradeProgress.setProgress(v);
                    break;

                case UPGRADE_DONE:

                    String module = mSelectedFirmware.getModule();

                    // On the first pass this shows the second bar and resets the bar that was in
                    // use: the upload bar for LCD, the wait bar for other modules.
                    if (mStep2Progress.getVisibility() != View.VISIBLE) {
                        if (LCD.equals(module)) {
                            mUpgradeProgress.setProgress(0);
                        } else {
                            mWaitProgress.setProgress(0);
                        }
                        mStep2Progress.setVisibility(View.VISIBLE);
                    }
                    // Non-LCD modules pass through the extra hardware-execution stage, so their
                    // final stage is numbered 3 instead of 2.
                    if (LCD.equals(module)) {
                        mStep2Progress.setShowInfo("2. Execute succeed");
                    } else {
                        mStep2Progress.setShowInfo("3. Execute succeed");
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showUpgradeSuccessDialog();
                        }
                    }, 2000);
                    break;
                case SEND_DATA:
                    // arg1 holds the number of the part in this command, set before mBinPartSeek
                    // was raised.
                    int seek = msg.arg1;
                    LinkitCommand command = (LinkitCommand) msg.obj;
                    getMainActivity().sendCommand(command);
                    float part = seek;
                    float uploadPercent = part / InverterUpgrade.getTotalPackage() * 100f;
                    int progress = (int) Math.ceil(uploadPercent);
                    // Rounding up could show 100 before the last part is confirmed, so values
                    // between 99 and 100 are held at 99. For example, part 199 of 200 is 99.5,
                    // which would round to 100 but shows 99.
                    if (99 < uploadPercent && 100 > uploadPercent){
                        progress = 99;
                    }
                    // The label keeps two decimals of the unrounded percentage, even when the bar
                    // is held at 99.
                    String showInfo = String.format("1. Upload Firmware File %.2f%%", uploadPercent);
                    mUpgradeProgress.setShowInfo(showInfo);
                    mUpgradeProgress.setProgress(progress);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_inverter_upgrade, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the command queue before initViews sends the first upgrade command, so that
        // command is not queued behind earlier ones.
        getMainActivity().clearCommndQueue();
        initViews();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // getMainActivity returns null when the host activity is not a Connecter; then no listener
        // is added.
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().addReceiveListener(mReceiver);
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().removeReceiveListener(mReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending ticks and delayed steps. Because the field becomes null, sendUpgradeData
        // and handleUpgradeMessageRet return early for replies that arrive after the view is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so leaving always goes through the confirmation
        // dialog.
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
        // Position 0 is the left text, labelled quit; it opens the same exit dialog as the back
        // key.
        mToolbar.setOnPositionClickListener(new MyToolBar.OnPositionClickListener() {
            @Override
            public void onPositionClick(View view, int position) {
                switch (position) {
                    case 0:
                        showExitDialog();
                        break;
                }
            }
        });


        // Any module value other than LCD is shown with the DSP prefix.
        String prefix = LCD;
        if (!LCD.equals(mSelectedFirmware.getModule())) {
            prefix = DSP;
        }

        mCurrentVerTv.setText(prefix + " From: " + mCurrentVer);
        mNewVerTv.setText("To: " + mSelectedFirmware.getFirmwareVersion());
        ModbusBasicInfoBean modbusBasicInfoBean = ModbusAnalysis.getInstance().getModbusBasicInfoBean();

        // The model line falls back to the "none" text when no basic info bean exists or its model
        // is empty.
        if (null == modbusBasicInfoBean) {
            mModelInfoTv.setText(getString(R.string.common_none));
        } else {
            String model = modbusBasicInfoBean.getModel();
            if (TextUtils.isEmpty(model)) {
                mModelInfoTv.setText(getString(R.string.common_none));
            } else {
                mModelInfoTv.setText(model);
            }
        }


        mFirmwareNameTv.setText(prefix + ": " + mSelectedFirmware.getFileName());
        // The upload time is read with an ISO-style pattern that includes milliseconds and a zone
        // offset, then formatted by CommApi.
        String date = CommApi.myStrToDate(mSelectedFirmware.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        mReleaseTimeTv.setText(date + " " + getString(R.string.fgmain_upload_back));

        // Starts the upgrade as soon as the view is set up, beginning at STEP1.
        sendUpgradeData();
    }

    private void sendQueryDspVerCommand(){
        byte[] ver = getDspVer();
        LinkitCommand command = new LinkitCommand(ver);
        getMainActivity().sendCommand(command);
    }

    /**
     * Builds an input-register read of address 0x0A04 for one register, with the address encoded
     * by int2CharacterList at width 2. A new array is built on every call, so callers compare
     * results with Arrays.equals.
     */
    private byte [] getDspVer(){
        return ModbusProtocol.getInputModbusCommand(InverterUpgrade.int2CharacterList(0x0A04, 2), 1);
    }

    private void handGetDspVersion(String ret){
        // Drops the first seven characters and reads two two-character fields from the rest, then
        // finishes in the same way as the receiver: wait bar at 99 and completion after two
        // seconds.
        String subRet = ret.substring(7);
        String verMain = subRet.substring(0, 2);
        String verMin = subRet.substring(2, 4);

        mHandler.sendEmptyMessageDelayed(UPGRADE_DONE, 2000);
        mWaitProgress.setProgress(99);
    }

    /**
     * Returns null when the host activity does not implement Connecter.
     */
    @Nullable
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return ((Connecter) _mActivity);
        }
        return null;
    }

    private void handleUpgradeMessageRet() {
        // A null handler means the view is destroyed, so the chain stops here.
        if (mHandler == null) return;
        // stay on the bin data step until the last part has been sent
        if (STEP5_2 != mCurrentStep || ((STEP5_2 == mCurrentStep) && InverterUpgrade.isLastPartSent(mBinPartSeek))) {
            mCurrentStep += 1;
        }

        sendUpgradeData();
    }

    private void sendUpgradeData() {
        if (mHandler == null) return;
        // Without set-up firmware nothing is sent; OK on the dialog pops the fragment.
        if (null == mSelectedFirmware || !mSelectedFirmware.isSetUp()) {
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

        // Finishing STEP6 leaves the step at STEP6 + 1. LCD completes at once, while other modules
        // start the wait timer and version polling.
        if (mCurrentStep > STEP6) {

            if (LCD.equals(mSelectedFirmware.getModule())){
                mHandler.sendEmptyMessage(UPGRADE_DONE);
            } else {
                beginWaitTime = System.currentTimeMillis();
                mHandler.sendEmptyMessage(QUERY_DSP_VERSION);
            }

            return;
        }

        byte[] command = null;

        switch (mCurrentStep) {
            case STEP1:
                // Sends the choose-MCU command built from the module and firmware parameter, with
                // a 100 ms delay and 5 retries.
                if (mSelectedFirmware != null) {
                    command = InverterUpgrade.getNewChooseMcuData(mSelectedFirmware.getModule(), mSelectedFirmware.getFirmwareParameter());
                    LinkitCommand linkitCommand = new LinkitCommand();
                    linkitCommand.setBody(command);
                    linkitCommand.setDelayMillSeconds(100);
                    linkitCommand.setRetryTimes(5);
                    getMainActivity().sendCommand(linkitCommand);
                } else {
                    if (getActivity() != null) {
                        showTipsByDialog(getActivity(), "Choose a firmware to upgrade", null);
                    }
                }
                break;
            case STEP2:
                command = InverterUpgrade.getInverterVersionData();
                LinkitCommand linkitCommand1 = new LinkitCommand(command);
                linkitCommand1.setDelayMillSeconds(100);
                linkitCommand1.setRetryTimes(5);
                getMainActivity().sendCommand(linkitCommand1);
                break;
            case STEP3:
                // The bootloader switch and the mode check below use longer timeouts and up to 15
                // retries spaced 2 s apart.
                command = InverterUpgrade.changeInverterToBootStatus();
                LinkitCommand linkitCommand2 = new LinkitCommand(command);
                linkitCommand2.setTimeOut(5000);
                linkitCommand2.setDelayMillSeconds(2000);
                linkitCommand2.setRetryTimes(15);
                getMainActivity().sendCommand(linkitCommand2);
                break;
            case STEP4:
                command = InverterUpgrade.isBootloaderStatus();
                LinkitCommand linkitCommand3 = new LinkitCommand(command);
                linkitCommand3.setTimeOut(10000);
                linkitCommand3.setDelayMillSeconds(2000);
                linkitCommand3.setRetryTimes(15);
                getMainActivity().sendCommand(linkitCommand3);
                break;
            case STEP5_1:
                // Reads characters 4 and 5 of the firmware parameter, so the parameter must be at
                // least six characters long. A value of "01", or "00" when mode is "8000", skips
                // the bin transfer: the step becomes STEP6, and the recursive call sends the exit
                // command.
                String substring = mSelectedFirmware.getFirmwareParameter().substring(4, 6);
                if ("01".equals(substring)) {
                    mCurrentStep = STEP6;
                    sendUpgradeData();
                    return;
                }

                if ("00".equals(substring) && "8000".equals(mode)) {
                    mCurrentStep = STEP6;
                    sendUpgradeData();
                    return;
                }



                // Sends the bin info read from the firmware's local file; its reply moves the step
                // to STEP5_2.
                command = InverterUpgrade.getNewLocalBinInfo(mSelectedFirmware.getLocalPath());
                LinkitCommand linkitCommand4 = new LinkitCommand();
                linkitCommand4.setBody(command);
                linkitCommand4.setDelayMillSeconds(100);
                linkitCommand4.setRetryTimes(5);
                getMainActivity().sendCommand(linkitCommand4);

                break;
            case STEP5_2:

                // Each bin part is sent through SEND_DATA 10 ms later, so the send and its
                // progress update happen together on the handler. mBinPartSeek is raised right
                // after queuing, and arg1 keeps the number of the part being sent.
                command = InverterUpgrade.getBinPartData(mBinPartSeek);
                LinkitCommand linkitCommand5 = new LinkitCommand(command);
                if (1 == mBinPartSeek) {
                    linkitCommand5.setTimeOut(40000);
                    linkitCommand5.setRetryTimes(5);
                    linkitCommand5.setDelayMillSeconds(100);
                } else {
                    linkitCommand5.setTimeOut(40000);
                    linkitCommand5.setRetryTimes(5);
                    linkitCommand5.setDelayMillSeconds(100);
                }
                Message message = Message.obtain();
                message.what = SEND_DATA;
                message.obj = linkitCommand5;
                message.arg1 = mBinPartSeek;
                mHandler.sendMessageDelayed(message, 10);
                mBinPartSeek += 1;

                break;
            case STEP6:
                // Leaves bootloader mode with a 1 s timeout, 5 retries and a 2 s delay; its reply
                // pushes the step past STEP6.
                command = InverterUpgrade.getExitBootloaderData();
                LinkitCommand linkitCommand6 = new LinkitCommand(command);
                linkitCommand6.setTimeOut(1000);
                linkitCommand6.setRetryTimes(5);
                linkitCommand6.setDelayMillSeconds(2000);
                getMainActivity().sendCommand(linkitCommand6);
                break;

        }
    }

    /**
     * Asks before leaving; OK pops the fragment and cancel does nothing.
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
     * Shown after a command timeout or when version polling runs out; OK pops the fragment.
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
     * Shown two seconds after UPGRADE_DONE; OK pops the fragment.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any tip still showing through the delegate, but only while an activity is
        // attached.
        if (getActivity() != null) {
            cancelTips(getActivity());
        }

    }


    /**
     * Every Tips method below forwards to this delegate with the same arguments.
     */
    private final TipsDelegate tipsDelegate = new TipsDelegate();

    @Override
    public void showLoading(@NotNull Context context, @NotNull String contentText) {
        tipsDelegate.showLoading(context,contentText);
    }

    @Override
    public void showTipsByDialog(@NotNull Context context, @NotNull String contentText, @Nullable Integer icon) {
        tipsDelegate.showTipsByDialog(context,contentText,icon);
    }

    @Override
    public void showTipsByToast(@NotNull Context context, @NotNull String contentText, int duration, @org.jetbrains.annotations.Nullable Integer icon) {
        tipsDelegate.showTipsByToast(context, contentText, duration, icon);
    }

    @Override
    public void cancelTips(@NotNull Context context) {
        tipsDelegate.cancelTips(context);
    }

    @Override
    public void showTipsWillUserClose(@NotNull Context context, @NotNull String contentText, int duration, @org.jetbrains.annotations.Nullable Integer icon, @org.jetbrains.annotations.Nullable Function1<? super CupertinoDialog, Unit> callback) {
        tipsDelegate.showTipsWillUserClose(context, contentText, duration, icon, callback);
    }
}
