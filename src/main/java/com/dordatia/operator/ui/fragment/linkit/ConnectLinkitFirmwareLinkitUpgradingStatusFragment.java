/*
 * Runs a firmware upgrade of a LinKIT device through the host activity's Connecter and shows its
 * progress on two bars. initViews fills the labels and calls doUpgrade, which loads the whole file
 * into mContent and sends a header command. The reply listener is registered only while the
 * fragment is visible. It answers OK replies to the upgrade commands by advancing mBinSeek and
 * sending the next 1024-byte package via sendBinData, and after the last package it sends the end
 * command. mBinSeek, mContent and bytes are shared by the sender and the listener, and mHandler
 * turns mBinSeek into the upload percentage.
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
import com.zeninfor.operator.YaskawaPro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class ConnectLinkitFirmwareLinkitUpgradingStatusFragment extends BaseSupportFragment {

    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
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
    /**
     * Upload bar. mHandler sets it from mBinSeek, and it is forced to 100 when the device reports
     * that the file already exists. Its value decides whether exit asks for confirmation.
     */
    @BindView(com.dordatia.operator.R.id.progress_view)
    HorProgressView mProgressView;

    /**
     * Device-side bar. It shows ugStatus and ugRes texts and percentages as well as timeout texts,
     * and is made visible once the upload ends or is skipped.
     */
    @BindView(com.dordatia.operator.R.id.status_view)
    HorProgressView mStatusView;

    private FirmwareInfo mFirmware = null;

    /**
     * Payload bytes per package. The last package carries the remainder, so a 2500-byte file goes
     * as 1024, 1024 and 452 bytes.
     */
    private static final int PACKAGE_SIZE = 1024;

    /**
     * Whole firmware file, filled by doUpgrade. sendBinData slices each package out of it.
     */
    private byte[] mContent = new byte[0];
    /**
     * 1-based index of the package being sent. It stays 0 until the first acknowledgement raises
     * it, and goes back to 1 when the end command is acknowledged or times out, or when another
     * command times out.
     */
    private int mBinSeek = 0;
    /**
     * Length in bytes of the current package, recomputed on every sendBinData call.
     */
    int frameSize = 0;
    /**
     * Copy of the current package. The listener rebuilds the AGENT_UPGRADE_FILE and B4E frames
     * from it, so it has to still hold the package that was just acknowledged.
     */
    private byte[] bytes = new byte[0];
    /**
     * Looked up by id in initViews instead of being bound, and shown once B4E_SEND_END is
     * acknowledged.
     */
    private TextView toBarTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dordatia.operator.R.layout.fragment_linkit_firmware_upgrading, container, false);
        // Binds the fields here so that onViewCreated and initViews can use them; unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            // Replies are handled only while the fragment is visible, because the same listener
            // instance is removed in onSupportInvisible.
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the FirmwareInfo that newInstance stored. This must run before initViews, which
        // uses it throughout.
        mFirmware = (FirmwareInfo) getArguments().getSerializable("firmware");
        initViews();
    }

    /**
     * Created with the no-argument Handler constructor, so it handles messages on the thread that
     * builds the fragment. For message 1001, arg1 carries the package count and the percentage
     * uses mBinSeek as read when the message is handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                float total = msg.arg1;
                float alreadySend = mBinSeek;

                // Rounds up: package 2 of 3 gives ceil(66.67) = 67, and the last package gives
                // 100.
                int percent = (int) Math.ceil(alreadySend / total * 100);
                mProgressView.setProgress(percent);
                String result = "1. Upload Firmware File "+percent + "%";
                mProgressView.setShowInfo(result);
            }
        }
    };

    private void initViews() {
        toBarTV = (TextView) getView().findViewById(com.dordatia.operator.R.id.toBarTV);
        mStatusView.setShowInfo("Connecting");
        // mFirmware comes from the arguments only newInstance sets. A fragment built any other way
        // throws here.
        mFirmwareNameTv.setText(mFirmware.getFileName());
        // Parses uploadAt with the ISO-style pattern before formatting it for display.
        String localTimer = CommonUtil.getYearMonthDayTime(StringUtil.Companion.formatData(mFirmware.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss"));
        mReleaseTimeTv.setText(localTimer + " " + getString(com.dordatia.operator.R.string.fgmain_upload_back));
        mToolbar.setTvCenter(mFirmware.getFileName());
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_quit));
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        String linkitSN = Analysis.getInstance().getLinkitSN();
        mSnTv.setText("SN: " + linkitSN);
        String currentFirmwareVersion = (String) Analysis.getInstance().getInfoList().get("Firmware Ver");
        mFromTv.setText("From " + currentFirmwareVersion);

        mToTv.setText("To " + mFirmware.getFirmwareVersion());

        // Drops the activity's current command and its queue, so no earlier command is still
        // pending when doUpgrade sends the header.
        getMainActivity().popCommand();
        getMainActivity().clearCommndQueue();
        doUpgrade();


    }

    /**
     * Asks for module versions with one retry. The end of receiveAgent handles the reply: it
     * queries again on toBeContinue, sends the end command on transEnd, and otherwise restarts
     * with doUpgrade.
     */
    private void sendQryInvModVers() {
        byte[] linkitQryInvModVersCommand = LinKitProtocol.getLinkitQryInvModVersCommand();

        LinkitCommand command = new LinkitCommand();

        command.setRetryTimes(1);
        command.setBody(linkitQryInvModVersCommand);
        getMainActivity().sendCommand(command);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back goes through exit so that an unfinished upload asks for confirmation; returning
        // true consumes the event.
        exit();
        return true;
    }

    /**
     * Returns null when the host activity does not implement Connecter. Only the visibility
     * callbacks and the disconnect thread test for that.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        }
        return null;
    }

    /**
     * Stores the firmware under "firmware", the key that onViewCreated reads back.
     */
    public static ConnectLinkitFirmwareLinkitUpgradingStatusFragment newInstance(FirmwareInfo mFirmware) {

        ConnectLinkitFirmwareLinkitUpgradingStatusFragment fragment = new ConnectLinkitFirmwareLinkitUpgradingStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("firmware", mFirmware);
        fragment.setArguments(args);
        return fragment;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; calling it a second time throws from the binding's unbind.
        unbinder.unbind();
    }

    /***
     * 升级退出
     */
    private void exit() {
        // Confirmation is asked only when the upload bar is strictly between 0 and 100. At 0 or
        // 100 the queue is cleared and the fragment is popped at once.
        int progress = (int) mProgressView.getProgress();
        //如果进度不为100或者为0，代表升级过程
        if (progress > 0 && 100 != progress) {
            LinkitDialog linkitDialog = new LinkitDialog(getActivity());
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

    /***
     * 开始升级
     */
    public void doUpgrade() {
        InputStream inputStream = null;
        try {
            File file = new File(mFirmware.getLocalPath());
            inputStream = new FileInputStream(file);
            // available() on the file stream is taken as the file length. It sizes mContent and
            // becomes the size field of the header.
            int size = inputStream.available();
            mContent = new byte[size];
            inputStream.read(mContent);
            // The header is a space-separated string of module, file name, CRC32, byte size,
            // product code and parameter.
            byte[] myLinkitUpgradeStep1cnm = LinKitProtocol.getMyLinkitUpgradeStep1cnm
                    (mFirmware.getModule() + " " + mFirmware.getFileName() + " " + mFirmware.getCrc32() + " " + size +
                            " " + mFirmware.getProductCode() + " " + mFirmware.getFirmwareParameter());
            LinkitCommand command = new LinkitCommand();
            command.setBody(myLinkitUpgradeStep1cnm);
            command.setTimeOut(2 * 1000L);
            command.setRetryTimes(1);
            getMainActivity().sendCommand(command);
        } catch (IOException e) {
            // On a read failure no header is sent and the status line tells the user.
            e.printStackTrace();
            mStatusView.setShowInfo("Firmware file could not be read");
            showToast("Firmware file could not be read");
        } finally {
            // Closes the stream on both the success and the failure path.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    // Sends the package at the 1-based index mBinSeek; once past the last package, sends the end command
    private void sendBinData() {
        // Ceiling division: 2500 bytes gives 2 full packages plus 1, so 3. An empty file gives 0,
        // and any call with mBinSeek 1 goes straight to the end command.
        int packageCount = mContent.length / PACKAGE_SIZE;
        if (mContent.length % PACKAGE_SIZE != 0) {
            packageCount++;
        }
        // Only an index past the last package ends the upload; with 3 packages, index 4 sends the
        // end command.
        if (mBinSeek > packageCount) {
            sendUpgradeEndCommand();
            return;
        }

        frameSize = 0;
        // Every package except the last is full; index 3 of a 2500-byte file gets 2500 - 2*1024 =
        // 452 bytes.
        if (mBinSeek < packageCount) {

            frameSize = PACKAGE_SIZE;
        } else {
            frameSize = mContent.length - (packageCount - 1) * PACKAGE_SIZE;
        }
        bytes = new byte[frameSize];

        // Byte offset of the package: index 1 starts at 0 and index 3 at 2048. An index of 0 would
        // give a negative offset, so mBinSeek must be at least 1 here.
        int seek = (mBinSeek - 1) * PACKAGE_SIZE;


        if (mContent != null) {
            System.arraycopy(mContent, seek, bytes, 0, frameSize);
            byte[] myFileLinkitUpgradeBin = LinKitProtocol.getMyFileLinkitUpgradeBin(frameSize, mBinSeek, bytes);
            LinkitCommand command = new LinkitCommand();
            command.setBody(myFileLinkitUpgradeBin);
            command.setTimeOut(5 * 1000L);
            command.setRetryTimes(1);
            getMainActivity().sendCommand(command);
        }

        // Posts the progress update with the package count; the handler reads mBinSeek itself.
        Message message = Message.obtain();
        message.what = 1001;
        message.arg1 = packageCount;
        mHandler.sendMessage(message);
    }

    /**
     * sentData is the command that the reply answers, and its type decides what an OK reply
     * triggers.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] sentData, byte[] result) {


            try {
                String message = new String(LinKitProtocol.getDataContent(result), "utf-8").trim();
                // Drops the last two characters of the trimmed reply. A reply shorter than two
                // characters becomes empty.
                String transmittedMessage = message.length() >= 2 ? message.substring(0, message.length() - 2) : "";


                // Type of the answered command, used by the OK branch below.
                int agentCommandType = LinKitProtocol.getAgentCommandType(sentData);
                // At most one of these branches runs per reply. The version-query check further
                // down runs in addition to it.
                if (LinKitProtocol.isFileExistedResponse(result)) {
                    //文件存在，直接到100%
                    mProgressView.setProgress(100);
                    // Shows the piece after the first colon, so "a:b:c" shows "b". Without a colon
                    // the whole text is shown.
                    String s = transmittedMessage.split(":").length > 1 ? transmittedMessage.split(":")[1] : transmittedMessage.split(":")[0];
                    mProgressView.setShowInfo(s);
                    mStatusView.setVisibility(View.VISIBLE);
                } else if (transmittedMessage.contains("ugStatus")) {
                    //升级状态
                    String[] split = transmittedMessage.split(" ");
                    // With more than three space-separated tokens, tokens 2 and 3 form the status
                    // text: "ugStatus 1 Writing_flash Step_2 45%" shows "Writing flash  Step 2"
                    // and sets the bar to 45.
                    if (split.length > 3) {


                        mStatusView.setShowInfo(split[2].replace("_", " ") + "  " + split[3].replace("_", " "));
                        int i = transmittedMessage.indexOf("%");
                        // A '%' at index 0 is ignored, and one with no digit before it leaves the
                        // bar unchanged.
                        if (i > 0) {

                            // Takes the digits right before '%', so "45%" gives 45 and "100%" gives 100.
                            int start = i;
                            while (start > 0 && Character.isDigit(transmittedMessage.charAt(start - 1))) {
                                start--;
                            }
                            String percenString = transmittedMessage.substring(start, i);
                            if (!percenString.isEmpty()) {
                                mStatusView.setProgress(Float.valueOf(percenString));
                            }
                        }
                    } else {
                        // With fewer tokens they are joined without a separator before underscores
                        // become spaces, so "ugStatus Idle" shows "ugStatusIdle".
                        StringBuffer stringBuffer = new StringBuffer();
                        for (String temp : split) {
                            stringBuffer.append(temp);
                        }
                        mStatusView.setShowInfo(stringBuffer.toString().replace("_", " "));
                    }

                } else if (transmittedMessage.contains("ugRes")) {
                    //升级结果
                    mStatusView.setShowInfo(transmittedMessage.replace("ugRes", ""));
                    // Every ugRes reply fills the status bar, whatever its text says.
                    mStatusView.setProgress(100f);


                } else if (LinKitProtocol.isOkResponse(result)) {
                    // When LINKIT_UPGRADE_END is acknowledged, the package counter restarts at 1
                    // and the bar at 0.
                    if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_END) {

                        mProgressView.setProgress(0);
                        mBinSeek = 1;

                        // Shows the device status bar once the end command is acknowledged.
                        mStatusView.setVisibility(View.VISIBLE);
                    } else if (agentCommandType == LinKitProtocol.AGENT_UPGRADE_TAGGET) {

                        // Moves on to the next package; from the initial 0, the first
                        // acknowledgement gives index 1.
                        mBinSeek++;
                        sendBinData();

                    } else if (agentCommandType == LinKitProtocol.AGENT_UPGRADE_FILE) {
                        // Wraps the current package field, not this local variable, and sends it
                        // with a five-second timeout and one retry. mBinSeek is not advanced here.
                        byte[] bytes = LinKitProtocol.onSendLinkitFirmware(ConnectLinkitFirmwareLinkitUpgradingStatusFragment.this.bytes);
                        LinkitCommand command = new LinkitCommand();
                        command.setBody(bytes);
                        command.setTimeOut(5 * 1000L);
                        command.setRetryTimes(1);
                        getMainActivity().sendCommand(command);
                    } else if (agentCommandType == LinKitProtocol.B4E_SEND_END) {
                        // B4E_SEND_END reveals both the status bar and toBarTV.
                        mStatusView.setVisibility(View.VISIBLE);
                        toBarTV.setVisibility(View.VISIBLE);
                    } else {
                        // Any other acknowledged command advances only if it is exactly the B4E
                        // frame built from the current package; otherwise the OK reply changes
                        // nothing.
                        byte[] bytes = LinKitProtocol.onSendB4EFirmware(ConnectLinkitFirmwareLinkitUpgradingStatusFragment.this.bytes);
                        if (Arrays.equals(sentData, bytes)) {
                            mBinSeek++;
                            sendBinData();
                        }
                    }

                }
                // Checked for every reply, after the branches above, by comparing sentData with a
                // freshly built query frame.
                byte[] linkitQryInvModVersCommand = LinKitProtocol.getLinkitQryInvModVersCommand();
                if (Arrays.equals(sentData, linkitQryInvModVersCommand)) {

                    if (transmittedMessage.contains("toBeContinue")) {
                        sendQryInvModVers();
                    } else if (transmittedMessage.contains("transEnd")) {
                        sendUpgradeEndCommand();
                    } else {
                        // Any other text restarts from the header; mBinSeek is left unchanged.
                        doUpgrade();
                    }

                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveModbus(byte[] sentData, byte[] result) {

        }

        @Override
        public void commandTimeOut(byte[] reason, String text) {
            // Pops the timed-out command before deciding what to send next.
            getMainActivity().popCommand();
            int agentCommandType = LinKitProtocol.getAgentCommandType(reason);
            if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                // Resends the package at the unchanged mBinSeek.
                sendBinData();
            } else if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_END) {
                //超时后进度为100%
                mProgressView.setProgress(100);
                // Resets the counter as an acknowledged end does, then shows the status bar.
                mBinSeek = 1;
                mStatusView.setVisibility(View.VISIBLE);
                // Posts 101 messages with what 2001 and arg1 from 0 to 100, 20 ms apart (about two
                // seconds), then disconnects if the activity still implements Connecter.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i <= 100; i++) {
                                Message message = new Message();
                                message.what = 2001;
                                message.arg1 = i;
                                mHandler.sendMessage(message);
                                Thread.sleep(20);
                            }
                            if (getMainActivity() != null) {
                                getMainActivity().disconnect();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // Other timeouts restart the count at 1 and empty the upload bar. A non-empty text
                // goes to the status bar for LINKIT_UPGRADE_STEP1 and is toasted in every case.
                mBinSeek = 1;

                mProgressView.setProgress(0);
                if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                    if (!TextUtils.isEmpty(text)) {
                        mStatusView.setShowInfo(text);
                    }
                } else if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                    if (!TextUtils.isEmpty(text)) {
                        mStatusView.setShowInfo(text);
                    }
                } else if (agentCommandType == LinKitProtocol.LINKIT_UPGRADE_END) {
                    if (!TextUtils.isEmpty(text)) {
                        mStatusView.setShowInfo(text);

                    }
                }

                if (!TextUtils.isEmpty(text)) {
                    showToast(text);
                }
            }

        }
    };

    /**
     * Sends the end frame with a five-second timeout and sets no retry count, so LinkitCommand's
     * default applies. Replies and timeouts of type LINKIT_UPGRADE_END are handled in the
     * listener.
     */
    private void sendUpgradeEndCommand() {
        byte[] bytes = LinKitProtocol.onSendLinkitEndFirmware();
        LinkitCommand linkitCommand = new LinkitCommand();
        linkitCommand.setBody(bytes);
        linkitCommand.setTimeOut(5 * 1000L);
        getMainActivity().sendCommand(linkitCommand);
    }

}
