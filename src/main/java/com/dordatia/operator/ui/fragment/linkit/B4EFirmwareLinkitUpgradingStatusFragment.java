/*
 * Runs a firmware upgrade screen over the connection that the hosting activity provides as a
 * Connecter. Once the view exists, it reads the whole firmware file from mFirmware's local path
 * and sends a step-one command describing it, then streams the file in 1024-byte frames, sending
 * each one only after a reply to the previous one arrives. Replies come through
 * mReceiveDataListener, which is registered only while the fragment is visible. The listener
 * matches each reply to the command it answers, advances mBinSeek (the shared 1-based frame index)
 * and updates the upload bar and status bar from the reply text. A timeout resets the index to 1
 * and the upload bar to 0, and quitting disconnects, asking first when an upload is partly done.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.g3.utils.StringUtil;
import com.dordatia.operator.Event.EventGatewayRefresh;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.hwangjr.rxbus.RxBus;
import com.zeninfor.operator.YaskawaPro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class B4EFirmwareLinkitUpgradingStatusFragment extends BaseSupportFragment {
    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(com.dordatia.operator.R.id.shadow_view)
    View mShadowView;
    @BindView(R.id.from_tv)
    MyTextView mFromTv;
    @BindView(R.id.to_tv)
    MyTextView mToTv;
    @BindView(R.id.firmware_name_tv)
    MyTextView mFirmwareNameTv;
    @BindView(R.id.release_time_tv)
    MyTextView mReleaseTimeTv;
    @BindView(com.dordatia.operator.R.id.progress_view)
    HorProgressView mProgressView;
    @BindView(com.dordatia.operator.R.id.status_view)
    HorProgressView mStatusView;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private FirmwareInfo mFirmware = null;
    /**
     * Holds the whole firmware file, filled by doUpgrade; sendBinData cuts every frame from it, so
     * it must be read before any frame is sent.
     */
    private byte[] mContent = new byte[0];
    /**
     * 1-based index of the frame being sent; it stays 0 until the first acknowledgement raises it
     * to 1, and the end and timeout paths set it back to 1.
     */
    private int mBinSeek = 0;
    /**
     * Collects module-version query replies across several rounds; doUpgrade reduces it to a comma
     * list of first fields and then clears it.
     */
    private StringBuffer modbusInfo=new StringBuffer();
    /**
     * Size of the last frame built by sendBinData, which never makes one larger than PACKAGE_SIZE.
     */
    int frameSize=0;
    /**
     * Payload of the last frame sent; the listener wraps it with onSendB4EFirmware both to send it
     * again and to recognise the reply to that wrapped command.
     */
    private byte[] bytes = new byte[0];
    private final int PACKAGE_SIZE=1024;
    private TextView firmwareModelTV;
    private TextView firmwareVerTV;
    private TextView toBarTV;
    /**
     * Updates the upload bar on the creating thread's looper; the percent reads mBinSeek when the
     * message is handled, not when it was posted, so with 3 frames and mBinSeek 1 it is ceil(33.3)
     * = 34.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1001) {
                float totalFrameNumber = msg.arg1;
                int percent = (int) Math.ceil((mBinSeek / totalFrameNumber) * 100);
                mProgressView.setProgress(percent);
                String upLoad="1. Upload Firmware File "+percent+"%";
                mProgressView.setShowInfo(upLoad);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(com.dordatia.operator.R.layout.fragment_snj_firmware_upgrading, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (null != getMainActivity()) {
            // Paired with onSupportVisible, so replies that arrive while the fragment is hidden
            // are not handled here.
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (null != getMainActivity()) {
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to have been built by newInstance, which stores the firmware under
        // this key.
        mFirmware = (FirmwareInfo) getArguments().getSerializable("firmware");
        initViews();
    }

    /**
     * Needs mFirmware, read from the arguments newInstance sets, and starts the upgrade as soon as
     * the views exist.
     */
    private void initViews() {
        firmwareModelTV = (TextView) getView().findViewById(com.dordatia.operator.R.id.firmwareModelTV);
        firmwareVerTV = (TextView) getView().findViewById(com.dordatia.operator.R.id.firmwareVerTV);
        toBarTV = (TextView) getView().findViewById(com.dordatia.operator.R.id.toBarTV);
        mStatusView.setShowInfo("Connecting");
        mFirmwareNameTv.setText(mFirmware.getFileName());
        // Parses the upload time with this pattern into a long, which is then formatted for
        // display.
        long time = StringUtil.Companion.formatData(mFirmware.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss");
        String yearMonthDayTime = CommonUtil.getYearMonthDayTime(time);
        mReleaseTimeTv.setText(yearMonthDayTime+" "+getString(com.dordatia.operator.R.string.fgmain_upload_back));
        mToolbar.setTvCenter(mFirmware.getFileName());
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_quit));
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        firmwareModelTV.setText(mFirmware.getFileName()+mFirmware.getModule());
        firmwareVerTV.setText("To:"+mFirmware.getFirmwareVersion());
        // The From text starts with the version the analysis singleton holds under this key; a
        // module-version query reply later overwrites it.
        String firmwareVer = (String) Analysis.getInstance().getInfoList().get("Firmware Ver");

        mFromTv.setText("From "+firmwareVer);
        mToTv.setText("To "+mFirmware.getFirmwareVersion());
        doUpgrade();
    }
    /**
     * Sends one module-version query with a single retry; the listener calls this again while
     * replies contain toBeContinue, and calls doUpgrade when one does not.
     */
    private void sendQryInvModVers() {
        byte[] qryInvModVersCommand = LinKitProtocol.getQryInvModVersCommand();
        LinkitCommand command = new LinkitCommand();
        command.setRetryTimes(1);
        command.setBody(qryInvModVersCommand);
        getMainActivity().sendCommand(command);
    }


    /**
     * Checks the branches below in order and runs at most one of them; the query-reply check after
     * them runs regardless of which branch matched.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] commandBody, byte[] data) {
            try {
                // Trims the reply text and drops its last two characters; every branch below reads
                // substring, not message.
                String message = new String(LinKitProtocol.getDataContent(data), "utf-8").trim();
                String substring = message.substring(0, message.length() - 2);
                int type = LinKitProtocol.getAgentCommandType(commandBody);
                if (LinKitProtocol.isFileExistedResponse(data) && frameSize > PACKAGE_SIZE) {
                    mProgressView.setProgress(100F);
                    String[] split = substring.split(":");
                    // Shows the text after the first colon, or the whole text when there is no
                    // colon, e.g. "x:File exists" shows "File exists".
                    mProgressView.setShowInfo(split.length>1 ? substring.split(":")[1] : substring.split(":")[0]);
                    mStatusView.setVisibility(View.VISIBLE);
                    toBarTV.setVisibility(View.VISIBLE);
                } else if (substring.contains("ugStatus")){
                    // Needs at least four space-separated tokens, the third being the step and the
                    // fourth the detail, e.g. "ugStatus 2 Erase_Flash In_Progress 45%" shows
                    // "Erase Flash  In Progress" with progress 45.
                    String[] split = substring.split(" ");
                    if (split.length>=4){
                        String step=split[2].replace("_"," ");
                        String detail=split[3].replace("_"," ");
                        mStatusView.setShowInfo(step+"  "+detail);
                        int indexOf = substring.indexOf("%");
                        int start = indexOf;
                        // Walks back from the first % over digit characters only, so a decimal
                        // point stops it: "4.5%" gives 5.
                        while (start > 0 && substring.charAt(start - 1) >= '0' && substring.charAt(start - 1) <= '9') {
                            start--;
                        }
                        // Skips the progress update when there is no % (indexOf is -1) or no digit
                        // right before it.
                        if (indexOf>0 && start<indexOf){
                            // Parses the digits right before the first %, e.g. "45%" gives 45 and
                            // "100%" gives 100.
                            float v = Float.valueOf(substring.substring(start, indexOf));
                            mStatusView.setProgress(v);
                        }
                    }
                }else if (substring.contains("ugRes")){
                    mStatusView.setShowInfo(substring.replace("ugRes",""));
                    mStatusView.setProgress(100F);
                }else if (LinKitProtocol.isOkResponse(data)) {
                    // The type is read from commandBody and tells which command this OK answers.
                    if (type == LinKitProtocol.LINKIT_UPGRADE_END) {
                        // Once the end command is acknowledged, the upload bar goes back to 0 and
                        // the index to 1.
                        mProgressView.setProgress(0F);
                        mBinSeek = 1;
                        mStatusView.setVisibility(View.VISIBLE);
                    } else if (type == LinKitProtocol.AGENT_UPGRADE_TAGGET) {
                        // Raises the index before sending, so the first acknowledgement of this
                        // type moves it from 0 to frame 1.
                        mBinSeek++;
                        sendBinData();
                    }else if (type==LinKitProtocol.AGENT_UPGRADE_FILE){
                        // Wraps the current frame and sends it with a 5 s timeout and two retries.
                        byte[] bytes1 = LinKitProtocol.onSendB4EFirmware(bytes);
                        LinkitCommand command = new LinkitCommand();
                        command.setBody(bytes1);
                        command.setTimeOut(5000);
                        command.setRetryTimes(2);
                        getMainActivity().sendCommand(command);
                    }else if (type==LinKitProtocol.B4E_SEND_END){
                        // An acknowledged send-end reveals the status bar and the toBar text.
                        mStatusView.setVisibility(View.VISIBLE);
                        toBarTV.setVisibility(View.VISIBLE);
                    }else if (Arrays.equals(commandBody, LinKitProtocol.onSendB4EFirmware(bytes))){
                        mBinSeek++;
                        sendBinData();
                    }
                } else if (LinKitProtocol.isFileExistedResponse(data)) {
                    mProgressView.setProgress(100F);
                    String[] split = substring.split(":");
                    mProgressView.setShowInfo(split.length>1 ? substring.split(":")[1] : substring.split(":")[0]);
                    mStatusView.setVisibility(View.VISIBLE);
                    toBarTV.setVisibility(View.VISIBLE);
                }
                if (Arrays.equals(commandBody,LinKitProtocol.getQryInvModVersCommand())){
                    // Turns the continuation marker into a comma and drops the end marker before
                    // the text is added.
                    modbusInfo.append(substring.replace("toBeContinue",",")
                            .replace("transEnd",""));
                    String[] split = substring.split(" ");
                    String info=split[0];
                    String[] split1 = info.split(",");
                    // Needs at least five comma fields in the first space-separated token; the
                    // fifth becomes the From version.
                    mFromTv.setText("From "+split1[4]);
                    if (substring.contains("toBeContinue")) {
                        //继续查询
                        sendQryInvModVers();
                    }else{
                        //结束查询,开始升级
                        doUpgrade();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveModbus(byte[] firmwareModbus, byte[] data) {

        }

        @Override
        public void commandTimeOut(byte[] bytes, String result) {
            // Every timed-out command, whatever its type, resets the index to 1 and the upload bar
            // to 0; only the three types below show the result text, and only when it is
            // non-empty.
            getMainActivity().popCommand();
            mBinSeek = 1;
            mProgressView.setProgress(0F);
            int type = LinKitProtocol.getAgentCommandType(bytes);
            if (type==LinKitProtocol.LINKIT_UPGRADE_STEP1){
                if (!TextUtils.isEmpty(result)) {
                    mStatusView.setShowInfo(result);
                }
            }else if (type==LinKitProtocol.LINKIT_UPGRADE_SEND_BIN){
                if (!TextUtils.isEmpty(result)) {
                    mStatusView.setShowInfo(result);
                }
            }else if (type==LinKitProtocol.LINKIT_UPGRADE_END){
                if (!TextUtils.isEmpty(result)) {
                    mStatusView.setShowInfo(result);
                }
            }
        }
    };

    @Override
    public boolean onBackPressedSupport() {
        exit();
        return true;
    }

    private Connecter getMainActivity() {
        // Returns null when the activity is not a Connecter; only the visibility callbacks check
        // for that.
        return (_mActivity instanceof Connecter) ? ((Connecter) _mActivity) : null;
    }

    public static B4EFirmwareLinkitUpgradingStatusFragment newInstance(FirmwareInfo localFirmware) {
        B4EFirmwareLinkitUpgradingStatusFragment fragment = new B4EFirmwareLinkitUpgradingStatusFragment();
        // mFirmware is read back from these arguments in onViewCreated.
        Bundle args = new Bundle();
        args.putSerializable("firmware", localFirmware);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void exit() {
        // Asks only while the bar is above 0 and not 100, e.g. 34 asks while 0 or 100 quits at
        // once; a timeout sets the bar to 0.
        int progress = (int) mProgressView.getProgress();
        if (progress > 0 && 100 != progress) {
            LinkitDialog linkitDialog = new LinkitDialog(getActivity());
            linkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
            linkitDialog.setOnCancelListener();
            linkitDialog.setContent("LinKIT in the process of being upgraded, still exit?");
            linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onClick() {
                    // Confirming does the same as the direct path in the else branch.
                    RxBus.get().post(new EventGatewayRefresh(3));
                    getMainActivity().setDisconnectByUser(true);
                    getMainActivity().disconnect();
                }

                @Override
                public void onCancel() {
                }
            });
            linkitDialog.showMyDialog();
        } else {
            RxBus.get().post(new EventGatewayRefresh(3));
            getMainActivity().setDisconnectByUser(true);
            getMainActivity().disconnect();
        }
    }

    /**
     * Called from initViews and again once the last module-version query reply arrives.
     */
    public void doUpgrade() {
        try {
            File dir = new File(mFirmware.getLocalPath());
            InputStream input = new FileInputStream(dir);
            int length;
            try {
                // Uses available() as the file size and reads once into a buffer of that size; the
                // same length goes into the step-one command.
                length = input.available();
                mContent = new byte[length];
                input.read(mContent);
            } finally {
                input.close();
            }

            // Keeps the first comma field of every space-separated entry except the last, e.g.
            // "A,1 B,2 C" gives "A,B," and the command below drops the trailing comma to send
            // "A,B".
            String[] modbusMap = modbusInfo.toString().split(" ");
            ArrayList<String[]> strings = new ArrayList<>();
            modbusInfo=new StringBuffer();
            for (String s : modbusMap) {
                strings.add(s.split(","));
            }
            // split never returns an empty array, so there is always an entry to remove; an empty
            // modbusInfo leaves no entries and sends an empty list.
            strings.remove(strings.size() - 1);
            for (String[] string : strings) {
                modbusInfo.append(string[0]).append(",");
            }

            // Sends space-separated fields in this order: module, comma list, file name, CRC32,
            // file length, product code and parameter.
            byte[] bArray = LinKitProtocol.getB4EUpgradeStep1cnm(mFirmware.getModule() + " " + (TextUtils.isEmpty(modbusInfo) ? "" : modbusInfo.substring(0, modbusInfo.length() - 1))+" "+mFirmware.getFileName()+" "+mFirmware.getCrc32()+" "+length+" "+mFirmware.getProductCode()+" "+mFirmware.getFirmwareParameter());
            LinkitCommand command = new LinkitCommand();
            command.setBody(bArray);
            command.setTimeOut(5000);
            command.setRetryTimes(2);
            getMainActivity().sendCommand(command);
            // Cleared so that the next query round starts empty.
            modbusInfo=new StringBuffer();
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure shows this message and sends nothing, so the upload does not start.
            mStatusView.setShowInfo("Firmware file could not be read");
        }
    }
    /**
     * 发送升级bin文件
     */
    private void sendBinData() {
        // Rounds length / PACKAGE_SIZE up: 2500 bytes gives 2 + 1 = 3 frames of 1024, 1024 and 452
        // bytes.
        int packageNumber = mContent.length / PACKAGE_SIZE;
        if (mContent.length % PACKAGE_SIZE != 0) {
            packageNumber++;
        }
        // Past the last frame, e.g. mBinSeek 4 of 3, this sends the end command instead; an empty
        // file has 0 frames, so frame 1 already ends the upload.
        if (mBinSeek > packageNumber) {
            sendUpgradeEndCommand();
            return;
        }
        if (mBinSeek < packageNumber) {
            frameSize = PACKAGE_SIZE;
        } else {
            frameSize = mContent.length - (packageNumber - 1) * PACKAGE_SIZE;
        }
        bytes = new byte[frameSize];
        if (mContent != null) {
            // Frame k starts at (k - 1) * 1024, so mBinSeek must be at least 1 here.
            System.arraycopy(mContent, (mBinSeek - 1) * PACKAGE_SIZE, bytes, 0, frameSize);
            byte[] sendData = LinKitProtocol.getFileLinkitUpgradeBin(frameSize, mBinSeek, bytes);
            LinkitCommand command = new LinkitCommand();
            command.setBody(sendData);
            command.setTimeOut(5000);
            command.setRetryTimes(2);
            getMainActivity().sendCommand(command);
        }
        // Posts a progress update for every frame sent.
        Message message = Message.obtain();
        message.what=1001;
        message.arg1=packageNumber;
        mHandler.sendMessage(message);
    }

    /**
     * Sends the end command with a 5 s timeout; no retry count is set here.
     */
    private void sendUpgradeEndCommand() {
        byte[] bytes = LinKitProtocol.onSendB4EEndFirmware();
        LinkitCommand command = new LinkitCommand(bytes);
        command.setTimeOut(5000);
        getMainActivity().sendCommand(command);
    }
}
