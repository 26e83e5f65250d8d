/*
 * Runs a LinkIt firmware upgrade screen over the host activity's command channel. When the view is
 * created, the screen queries module versions and repeats the query while replies contain
 * "toBeContinue". It then reads the firmware file, sends an upgrade header and streams the file in
 * 1024-byte frames, moving mBinSeek on only after a frame is acknowledged. After the last frame it
 * sends an end command, and the device's "ugStatus"/"ugRes" text then drives the second progress
 * bar. Replies reach the fragment only while it is visible, and a timeout resets the frame counter
 * and the upload bar.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.os.Environment;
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
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.HorProgressView;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.zeninfor.operator.YaskawaPro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class MyFirmwareLinkitUpgradingStatusFragment extends BaseSupportFragment {

    @BindView(R.id.toolbar)
    MyToolBar mToolbar;

    Unbinder unbinder;

    @BindView(com.dordatia.operator.R.id.progress_view)
    HorProgressView mProgressView;
    @BindView(com.dordatia.operator.R.id.status_view)
    HorProgressView mStatusView;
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

    /**
     * Firmware record passed in by newInstance and read in onViewCreated; it supplies the name,
     * module, version, id (for the file path) and upgrade header fields.
     */
    private FirmwareInfo mFirmware = null;
    /**
     * Whole firmware file, filled by doUpgrade and sliced into frames by sendBinData; empty until
     * then.
     */
    private byte[] mContent = new byte[0];
    /**
     * One-based index of the next frame to send; reset to 1 on any timeout and when an end command
     * is acknowledged.
     */
    private int mBinSeek = 1;
    /**
     * Collects version-query reply text across "toBeContinue" rounds, with each marker replaced by
     * a comma and "transEnd" removed.
     */
    private StringBuffer modbusInfo = new StringBuffer();
    int frameSize = 0;
    /**
     * Payload of the frame last sent, kept so that acknowledgements can be matched against a
     * command rebuilt from the same bytes.
     */
    private byte[] bytes = new byte[0];

    private TextView firmwareModelTV;
    private TextView firmwareVerTV;

    /**
     * Callbacks from the activity's command channel, registered only while the fragment is
     * visible.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void commandTimeOut(byte[] command, String reason) {
            // Drops the timed-out command from the activity's queue and restarts the upload from
            // frame 1 with an empty bar, whatever the command type.
            getMainActivity().popCommand();
            mBinSeek = 1;
            mProgressView.setProgress(0);
            int agentCommandType = LinKitProtocol.getAgentCommandType(command);
            // For the three upgrade step types a non-empty reason is shown on the status bar;
            // other types only get the reset above.
            if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_STEP1) {

                if (!TextUtils.isEmpty(reason)) {
                    mStatusView.setShowInfo(reason);
                }
            } else if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                if (!TextUtils.isEmpty(reason)) {
                    mStatusView.setShowInfo(reason);
                }
            } else if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_END) {
                if (!TextUtils.isEmpty(reason)) {
                    mStatusView.setShowInfo(reason);
                }
            }
        }

        @Override
        public void receiveAgent(byte[] command, byte[] data) {
            try {
                String pureContent = new String(LinKitProtocol.getDataContent(data), "utf-8").trim();

                // Drops the last two characters of the trimmed text before matching; substring
                // throws if fewer than two characters remain.
                String dataContentStr = pureContent.substring(0, pureContent.length() - 2);

                int agentCommandType = LinKitProtocol.getAgentCommandType(command);
                if (LinKitProtocol.isFileExistedResponse(data)) {
                    mProgressView.setProgress(100);
                    // Shows the text after the first colon, so "exists:Done" shows "Done"; with no
                    // colon the whole text is shown.
                    String[] split = dataContentStr.split(":");
                    if (split.length > 1) {
                        mProgressView.setShowInfo(dataContentStr.split(":")[1]);
                    }else {
                        mProgressView.setShowInfo(dataContentStr.split(":")[0]);
                    }
                    mStatusView.setVisibility(View.VISIBLE);
                } else if (dataContentStr.contains("ugStatus")) {
                    // Needs at least four space-separated tokens; tokens 2 and 3 are joined as the
                    // label, so "ugStatus a Writing 45%" shows "Writing45%".
                    String[] split = dataContentStr.split(" ");
                    if (split.length > 3) {
                        mStatusView.setShowInfo(split[2] + split[3]);
                        // Without a '%' both indices are -1, the loop never runs and the progress
                        // stays as it was.
                        int i = dataContentStr.indexOf("%");
                        int start = i;
                        while (start > 0 && Character.isDigit(dataContentStr.charAt(start - 1))) {
                            start--;
                        }
                        if (start < i) {
                            // Reads the digits before '%', so "ugStatus ... 45%" sets 45.
                            mStatusView.setProgress(Float.valueOf(dataContentStr.substring(start, i)));
                        }
                    }
                } else if (dataContentStr.contains("ugRes")) {
                    // Final result: the marker is removed from the text and the status bar is set
                    // to full.
                    mStatusView.setShowInfo(dataContentStr.replace("ugRes", ""));
                    mStatusView.setProgress(100);

                } else if (LinKitProtocol.isOkResponse(data)) {
                    // End acknowledged: the upload bar drops to 0, so exit no longer asks for
                    // confirmation while the device reports its own progress.
                    if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_END) {
                        mProgressView.setProgress(0);
                        mBinSeek = 1;
                        mStatusView.setVisibility(View.VISIBLE);

                    } else if (agentCommandType == LinKitProtocol.AGENT_UPGRADE_TAGGET) {
                        sendBinData();
                    } else if (agentCommandType == LinKitProtocol.AGENT_UPGRADE_FILE) {
                        // A frame command was acknowledged, so a follow-up built from the same
                        // frame bytes is sent with a 2-second timeout; its acknowledgement lands
                        // in the last branch.
                        byte[] sendModbusCommand = LinKitProtocol.onMyLinkitSendFirmware(bytes);
                        LinkitCommand linkitCommand = new LinkitCommand(sendModbusCommand);
                        linkitCommand.setTimeOut(2000);
                        getMainActivity().sendCommand(linkitCommand);
                    } else if (agentCommandType == LinKitProtocol.B4E_SEND_END) {
                        mProgressView.setProgress(0);
                        mBinSeek = 1;
                        mStatusView.setVisibility(View.VISIBLE);
                    } else {
                        byte[] send = LinKitProtocol.onMyLinkitSendFirmware(bytes);
                        // Only an OK whose command equals the follow-up for the current frame
                        // moves to the next frame; other OKs are ignored.
                        if (Arrays.equals(command, send)) {
                            mBinSeek++;
                            sendBinData();
                        }
                    }
                }
                // Checked after and apart from the chain above, so version replies are collected
                // regardless of which branch matched.
                byte[] send = LinKitProtocol.getMyLinkitQryInvModVersCommand();
                if (Arrays.equals(command, send)) {
                    modbusInfo.append(dataContentStr.replace("toBeContinue", ",").
                            replace("transEnd", ""));
                    // Another query round while the device signals more data; the final round
                    // starts the upgrade.
                    if (dataContentStr.contains("toBeContinue")) {
                        sendQryInvModVers();
                    } else {
                       doUpgrade();
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // A decoding failure is only logged and the reply is dropped.
                e.printStackTrace();
            }
        }

        @Override
        public void receiveModbus(byte[] command, byte[] data) {

        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dordatia.operator.R.layout.fragment_snj_firmware_upgrading, container, false);
        // Fills the @BindView fields; the unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Unregistering while hidden keeps replies meant for other screens out of this parser;
        // getMainActivity is null when the activity is not a Connecter.
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the "firmware" key that newInstance writes.
        mFirmware = (FirmwareInfo) getArguments().getSerializable("firmware");
        initViews();
    }

    private void initViews() {
        // These two views are looked up by hand rather than through the binding.
        firmwareModelTV=getView().findViewById(com.dordatia.operator.R.id.firmwareModelTV);
        firmwareVerTV=getView().findViewById(com.dordatia.operator.R.id.firmwareVerTV);

        mStatusView.setShowInfo("Connecting");
        // mFirmware comes from the arguments only newInstance sets and is dereferenced here without
        // a null check.
        mFirmwareNameTv.setText(mFirmware.getFileName());
        // uploadAt is parsed with the given date-time pattern and then reformatted by CommonUtil
        // for display.
        String time = CommonUtil.getYearMonthDayTime(StringUtil.Companion.formatData(mFirmware.getUploadAt(),"yyyy-MM-dd'T'HH:mm:ss"));
        mReleaseTimeTv.setText(time+" "+getString(com.dordatia.operator.R.string.fgmain_upload_back));
        mToolbar.setTvCenter(mFirmware.getFileName());
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_quit));
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        firmwareModelTV.setText(mFirmware.getFileName()+ mFirmware.getModule());
        firmwareVerTV.setText("To:" +mFirmware.getFirmwareVersion());
        // The "From" version comes from the Analysis info entry "Firmware Ver"; a missing entry
        // shows as "From null" through string concatenation.
        String m_module = (String) Analysis.getInstance().getInfoList().get("Firmware Ver");
        mFromTv.setText("From "+m_module);
        mToTv.setText("To "+mFirmware.getFirmwareVersion());
        // Starts the sequence; all further steps are driven by replies in receiveAgent.
        sendQryInvModVers();
    }
    private void sendQryInvModVers(){
        byte[] qryInvModVersCommand = LinKitProtocol.getMyLinkitQryInvModVersCommand();
        LinkitCommand command = new LinkitCommand();
        command.setRetryTimes(1);
        command.setBody(qryInvModVersCommand);
        getMainActivity().sendCommand(command);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes the back press so that exit can ask for confirmation first.
        exit();
        return true;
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

    public static MyFirmwareLinkitUpgradingStatusFragment newInstance(FirmwareInfo f) {
        MyFirmwareLinkitUpgradingStatusFragment fragment = new MyFirmwareLinkitUpgradingStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("firmware", f);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    private void exit() {
        int nowProgress = (int) mProgressView.getProgress();
        // Asks for confirmation only while the upload bar is above 0 and not exactly 100; both
        // paths clear the activity's command queue before popping, so queued frames are dropped.
        if (nowProgress > 0 && 100 != nowProgress) {
            final LinkitDialog linkitDialog = new LinkitDialog(getActivity());
            linkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
            linkitDialog.setOnCancelListener();
            linkitDialog.setContent("LinKIT in the process of being upgraded, still exit?");
            linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onClick() {
                    getMainActivity().clearCommndQueue();
                    pop();
                }
                @Override
                public void onCancel() {

                }
            });
            linkitDialog.showMyDialog();
        } else {
            getMainActivity().clearCommndQueue();
            pop();
        }
    }

    /**
     * Reads the firmware saved under external storage at the app's LinkIt path, named by the
     * firmware id, then sends the upgrade header.
     */
    public void doUpgrade(){
        File file = new File(Environment.getExternalStorageDirectory(),
                Constants.Companion.getAPP_PIC_LINKIT_PATH() + "/" +mFirmware.get_id());
        try {
            InputStream fileInputStream = new FileInputStream(file);
            int num;
            try {
                // available() is taken as the file size, and the same num is reported as the byte
                // count in the header.
                num = fileInputStream.available();
                mContent = new byte[num];
                fileInputStream.read(mContent);
            } finally {
                fileInputStream.close();
            }
            String[] info = modbusInfo.toString().split(" ");
            ArrayList<String[]> result = new ArrayList<>();
            modbusInfo = new StringBuffer();
            for (String allInfo : info) {
                result.add(allInfo.split(","));
            }
            result.remove(result.size()-1);
            for (String[] single : result) {
                modbusInfo.append(single[0]).append(",");
            }
            // Header fields are joined by spaces in this order: module, file name, CRC32, byte
            // count, product code, parameter.
            byte[] bytes3 = LinKitProtocol.getMyLinkitUpgrade(""+mFirmware.getModule()+" "+mFirmware.getFileName()+" "+mFirmware.getCrc32()
            +" "+ num+" "+mFirmware.getProductCode()+" "+mFirmware.getFirmwareParameter());
            getMainActivity().sendCommand(new LinkitCommand(bytes3));
            // Clears the collected version text so that a later query starts empty.
            modbusInfo = new StringBuffer();
        } catch (IOException e) {
            // On an I/O failure the error is only logged and no header is sent.
            e.printStackTrace();
        }
    }
    private final int PACKAGE_SIZE = 1024;
    private void sendBinData() {
        byte[] content = mContent;

        // Ceiling division: a 2500-byte file gives 2 full frames plus 1, so 3 frames.
        int mMaxFrame = content.length / PACKAGE_SIZE;
        if (content.length % PACKAGE_SIZE != 0) {
            mMaxFrame++;
        }

        // Past the last frame, or straight away for an empty file where the count is 0, the end
        // command is sent instead.
        if (mBinSeek > mMaxFrame) {
            sendUpgradeEndCommand();
            return;
        }

        frameSize = 0;
        if (mBinSeek < mMaxFrame) {
            frameSize = PACKAGE_SIZE;
        } else {
            // The last frame holds the remainder: for 2500 bytes, frame 3 is 2500 - 2*1024 = 452
            // bytes at offset 2048.
            frameSize = content.length - (mMaxFrame - 1) * PACKAGE_SIZE;
        }
        //发送数据
        bytes = new byte[frameSize];

        int offset = (mBinSeek - 1) * PACKAGE_SIZE;
        if (content != null) {
            System.arraycopy(content, offset, bytes, 0, frameSize);
            byte[] sendModbusCommand = LinKitProtocol.getMyFileLinkitUpgrade(frameSize, mBinSeek, bytes);
            LinkitCommand linkitCommand = new LinkitCommand();
            linkitCommand.setBody(sendModbusCommand);
            linkitCommand.setTimeOut(2000);
            getMainActivity().sendCommand(linkitCommand);
        }
        // The progress update is posted through mHandler rather than set directly.
        Message msg = Message.obtain();
        msg.what = 1001;
        msg.arg1 = mMaxFrame;
        mHandler.sendMessage(msg);

    }

    /**
     * Bound to the looper of the thread that constructs the fragment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                int maxProgress = msg.arg1;
                float v1 = (maxProgress * 1.0f);
                // Percent is ceil(seek / frames * 100), so frame 2 of 3 gives 66.67 and shows 67%;
                // mBinSeek is read when the message is handled, not when it is posted.
                float v2 = (mBinSeek * 1.0f) / v1;
                int ceil = (int) Math.ceil(v2 * 100);
                mProgressView.setProgress(ceil);
                String s = "1. Upload Firmware File " + ceil + "%";
                mProgressView.setShowInfo(s);
            }
        }
    };

    private void sendUpgradeEndCommand() {
        // Uses a 5-second timeout, longer than the 2 seconds allowed per frame.
        byte[] sendModbusCommand = LinKitProtocol.onMySendEndFirmware();
        LinkitCommand linkitCommand = new LinkitCommand(sendModbusCommand);
        linkitCommand.setTimeOut(5000);
        getMainActivity().sendCommand(linkitCommand);
    }


}
