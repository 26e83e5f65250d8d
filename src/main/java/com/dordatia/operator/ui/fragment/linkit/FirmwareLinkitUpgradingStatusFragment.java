/*
 * Uploads a firmware file to a connected linKIT device one packet at a time and shows the
 * progress. Once the view exists, the file is read into memory and a step-one command carrying its
 * byte length is sent. After that, each reply is handled by mReceiveDataListener, which is
 * registered only while the fragment is visible. An OK to step one starts packet 1, and each
 * packet OK advances mBinSeek and sends the next packet; once mBinSeek passes the packet count,
 * the end command goes out. An OK or a timeout on the end command fills the status bar over about
 * two seconds and then disconnects.
 */
package com.dordatia.operator.ui.fragment.linkit;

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
import com.dordatia.operator.util.CommApi;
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
import java.util.List;

public class FirmwareLinkitUpgradingStatusFragment extends BaseSupportFragment {
    Unbinder unbinder;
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
    @BindView(com.dordatia.operator.R.id.progress_view)
    HorProgressView mProgressView;
    @BindView(com.dordatia.operator.R.id.status_view)
    HorProgressView mStatusView;

    /**
     * Firmware metadata from the arguments; its local path, name, version and upload time feed
     * both the screen and the upload.
     */
    private FirmwareInfo mFirmware = null;
    /**
     * The whole firmware file held in memory, filled by doUpgrade; sendBinData slices it into
     * packets.
     */
    private byte[] mContent;
    /**
     * 1-based number of the packet to send next. It is reset to 1 on a step-one OK, at the end,
     * and on most timeouts, and it is incremented on each packet OK.
     */
    private int mBinSeek = 1;
    /**
     * Bytes per packet. A 1000-byte file gives 1000/256 = 3 with a remainder, so 4 packets, and
     * the last one holds 232 bytes.
     */
    private final int PACKAGE_SIZE = 256;

    /**
     * Text gathered from QryInvModVers replies over several round trips; doUpgrade empties it.
     */
    private StringBuffer modbusInfo = new StringBuffer();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.dordatia.operator.R.layout.fragment_linkit_upgrading_status, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onSupportInvisible() {
        // Only mReceiveDataListener advances the upload, so while the listener is removed here,
        // replies are not handled and the upload does not move on.
        super.onSupportInvisible();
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
        // Must run after onCreateView has bound the views, because initViews writes to them and
        // starts the upload at once.
        super.onViewCreated(view, savedInstanceState);
        mFirmware = (FirmwareInfo) getArguments().getSerializable("firmware");
        initViews();
    }

    private void initViews() {
        // The second step's label is set now, but the status view is only made visible when the
        // end command succeeds or times out.
        mStatusView.setShowInfo("2. Execute succeed");

        // mFirmware comes from the arguments only newInstance sets.
        mFirmwareNameTv.setText(mFirmware.getFileName());

        // Parses uploadAt with the pattern shown and reformats it for display, followed by a
        // localized suffix.
        String format = CommonUtil.getYearMonthDayTime(
                StringUtil.Companion.formatData(mFirmware.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss"));
        mReleaseTimeTv.setText(format + " " + getString(com.dordatia.operator.R.string.fgmain_upload_back));

        mToolbar.setTvCenter("Upgrade linKIT");
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_quit));
        // The quit icon and the back key both go through exit, so leaving while progress is
        // between 1 and 99 asks for confirmation first.
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        String linkitSN = Analysis.getInstance().getLinkitSN();
        mSnTv.setText("SN: " + linkitSN);
        String linkitVersion = Analysis.getInstance().getLinkitVersion();
        mFromTv.setText("From " + linkitVersion);
        mToTv.setText("To " + mFirmware.getFirmwareVersion());

        // The upload starts as soon as the screen is built, with no user action.
        doUpgrade();
    }

    /**
     * 发送QryInvModVers
     */
    private void sendQryInvModVers() {
        byte[] command = LinKitProtocol.getQryInvModVersCommand();
        LinkitCommand linkitCommand = new LinkitCommand();
        // Only one retry is allowed. The reply is collected in receiveAgent, which sends this
        // query again while the device marks more data to come.
        linkitCommand.setRetryTimes(1);
        linkitCommand.setBody(command);
        getMainActivity().sendCommand(linkitCommand);
    }

    @Override
    public boolean onBackPressedSupport() {
        exit();
        return true;
    }

    /**
     * Returns null when the host activity is not a Connecter; most callers use the result
     * directly, so they need a Connecter host.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        }
        return null;
    }

    /**
     * The only place the firmware is put into the arguments, so the fragment has to be created
     * through this method.
     */
    public static FirmwareLinkitUpgradingStatusFragment newInstance(FirmwareInfo mFirmware) {
        FirmwareLinkitUpgradingStatusFragment fragment = new FirmwareLinkitUpgradingStatusFragment();
        Bundle args = new Bundle();
        args.putSerializable("firmware", mFirmware);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null; the status handler below checks mStatusView for
        // exactly that reason.
        unbinder.unbind();
    }

    private void exit() {
        // The float progress is truncated, so 99.9 counts as 99 and still prompts. A value of 0
        // means the upload has not started or was reset after a timeout, and 100 means the end
        // step was reached.
        int progress = (int) mProgressView.getProgress();
        if (progress > 0 && 100 != progress)  {
            LinkitDialog linkitDialog = new LinkitDialog(getActivity());
            linkitDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
            linkitDialog.setOnCancelListener();
            linkitDialog.setContent("LinKIT in the process of being upgraded, still exit?");
            linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onClick() {
                    // Drops queued progress and status updates before disconnecting.
                    if (mHandler != null) {
                        mHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                    }
                    // Posts refresh code 3 to subscribers and flags the disconnect as
                    // user-initiated before closing the connection.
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
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                handler.removeCallbacksAndMessages(null);
            }
            RxBus.get().post(new EventGatewayRefresh(3));
            getMainActivity().setDisconnectByUser(true);
            getMainActivity().disconnect();
        }
    }

    /**
     * 升级
     */
    public void doUpgrade() {
        File file = new File(mFirmware.getLocalPath());
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // available() is taken as the file size, and the whole file is read in one call into
            // mContent.
            int length = in.available();
            mContent = new byte[length];
            in.read(mContent);

            //QryInvModVers
            String[] modbusStrings = modbusInfo.toString().split(" ");
            List<String[]> commandParam = new ArrayList<>();
            modbusInfo = new StringBuffer();
            for (String s : modbusStrings) {
                if (!TextUtils.isEmpty(s)) {
                    String[] split = s.split(",");
                    commandParam.add(split);
                }
            }
            for(String[] sArray : commandParam) {
                modbusInfo.append(sArray[0]).append(",");
            }

            // The step-one command carries the file length as a decimal string, so a 1000-byte
            // file sends "1000"; its OK reply starts the packet loop.
            byte[] command = LinKitProtocol.getLinkitUpgradeStep1cnm(String.valueOf(length));
            CommApi.byteToHexString(command);
            LinkitCommand linkitCommand = new LinkitCommand();
            linkitCommand.setBody(command);
            // A 3000 ms timeout; if it fires, commandTimeOut resets the progress and shows the
            // command id.
            linkitCommand.setTimeOut(3000);
            getMainActivity().sendCommand(linkitCommand);

            // Emptied so the next QryInvModVers sequence starts from nothing.
            modbusInfo = new StringBuffer();
        } catch (IOException e) {
            // On a read error nothing is sent, so no upload starts.
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送bin文件内容
     *
     */
    private void sendBinData() {
        int pcks = mContent.length / PACKAGE_SIZE;
        if (mContent.length % PACKAGE_SIZE != 0) {
            pcks++;
        }
        // Past the last packet: the end command is sent instead of data, and no progress message
        // is posted.
        if (mBinSeek > pcks) {
            sendUpgradeEndCommand();
            return;
        }
        int currLen = PACKAGE_SIZE;
        if (mBinSeek < pcks) {
            currLen = PACKAGE_SIZE;
        } else {
            // The last packet takes the remainder. With 1000 bytes and 4 packets, that is 1000 -
            // 3*256 = 232 bytes, starting at offset 768.
            currLen = mContent.length - (pcks - 1) * PACKAGE_SIZE;
        }
        byte[] currBytes = new byte[currLen];
        int start = (mBinSeek - 1) * PACKAGE_SIZE;
        if (mContent != null) {
            System.arraycopy(mContent, start, currBytes, 0, currLen);

            //bin
            byte[] command = LinKitProtocol.getLinkitUpgradeBin(currLen, mBinSeek, currBytes);
            LinkitCommand linkitCommand = new LinkitCommand();
            linkitCommand.setBody(command);
            linkitCommand.setTimeOut(2000);
            getMainActivity().sendCommand(linkitCommand);
        }
        // mHandler reads mBinSeek when it handles this message, not when the message is posted.
        Message message = Message.obtain();
        message.what = 1001;
        message.arg1 = pcks;
        mHandler.sendMessage(message);
    }

    /**
     * 发送升级包结束命令
     *
     */
    private void sendUpgradeEndCommand() {
        byte[] command = LinKitProtocol.getLinkitUpgradeEnd();
        // Built with the command-only constructor, without the timeout or retry count set on the
        // other commands.
        getMainActivity().sendCommand(new LinkitCommand(command));
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                float pcks = msg.arg1;
                // Progress is mBinSeek divided by the packet count, as a percentage rounded up.
                // Packet 1 of 4 shows 25%, packet 3 of 4 shows 75%, and 1 of 3 shows ceil(33.33) =
                // 34%.
                int data = (int) Math.ceil((float) (mBinSeek / pcks) * 100);
                mProgressView.setProgress(data);
                String info =  "1. Upload Firmware File " + data + "%";
                mProgressView.setShowInfo(info);
            }
        }
    };

    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void commandTimeOut(byte[] sendData, String commandId) {
            // The timed-out command is popped from the queue first, then handled according to its
            // type.
            getMainActivity().popCommand();
            int command = LinKitProtocol.getAgentCommandType(sendData);
            // A data packet that timed out is sent again with the same mBinSeek.
            if (command == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                sendBinData();
            } else if (command == LinKitProtocol.LINKIT_UPGRADE_END) {
                mProgressView.setProgress(100.0f);
                mBinSeek = 1;
                mStatusView.setVisibility(View.VISIBLE);

                // Steps the status bar from 0 to 100 in 101 ticks, 20 ms apart (about two
                // seconds), then disconnects. The ticks go through handler because views can only
                // be changed on the UI thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int index = 0; index <= 100; index++) {
                                Message message = new Message();
                                message.what = 2001;
                                message.arg1 = index;
                                handler.sendMessage(message);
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
                // Any other timed-out command, including step one, resets the upload to packet 1
                // with progress 0, so exit no longer prompts; for step one, the commandId is shown
                // on the status view.
                mBinSeek = 1;
                mProgressView.setProgress(0);
                if (command == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                    if (!TextUtils.isEmpty(commandId)) {
                        mStatusView.setShowInfo(commandId);
                    }
                } else if(command == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                    if (!TextUtils.isEmpty(commandId)) {
                        mStatusView.setShowInfo(commandId);
                    }
                } else if(command == LinKitProtocol.LINKIT_UPGRADE_END) {
                    if (!TextUtils.isEmpty(commandId)) {
                        mStatusView.setShowInfo(commandId);
                    }
                }
            }
        }

        @Override
        public void receiveAgent(byte[] commandData, byte[] replyData){
            // Only OK replies advance the upload; a non-OK reply to an upgrade command triggers no
            // step here.
            if (LinKitProtocol.isOkResponse(replyData)) {
                // 升级指令应答
                int command = LinKitProtocol.getAgentCommandType(commandData);
                if (command == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                    // Step one was accepted, so the upload starts from the first packet.
                    mBinSeek = 1;
                    sendBinData();
                } else if (command == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                    // 正在上传中
                    mBinSeek++;
                    sendBinData();
                } else if (command == LinKitProtocol.LINKIT_UPGRADE_END) {
                    //上传结束
                    mProgressView.setProgress(100.0f);
                    mBinSeek = 1;
                    mStatusView.setVisibility(View.VISIBLE);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int index = 0; index <= 100; index++) {
                                    Message message = new Message();
                                    message.what = 2001;
                                    message.arg1 = index;
                                    handler.sendMessage(message);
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
                }
            }

            // Replies to QryInvModVers are matched by comparing the sent bytes with a freshly
            // built query.
            if (Arrays.equals(commandData, LinKitProtocol.getQryInvModVersCommand())) {
                try {
                    byte[] dataContent = LinKitProtocol.getDataContent(replyData);
                    String modbus = new String(dataContent, "utf-8").trim();
                    // The "toBeContinue" markers become commas and "transEnd" is removed before
                    // the text is appended.
                    modbusInfo.append(modbus.replace("toBeContinue", ",").replace("transEnd", ""));
                    // While a reply holds the continue marker, another query is sent; once a reply
                    // has no marker, the gathered text is complete and doUpgrade starts the
                    // upload.
                    if (modbus.indexOf("toBeContinue") != -1) {
                        sendQryInvModVers();
                    } else {
                        //获取CNM
                        doUpgrade();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void receiveModbus(byte[] commandData, byte[] replyData){
        }
    };

    private Handler handler = new Handler () {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int progress = msg.arg1;
            // Ticks can arrive after onDestroyView has unbound the views, so a null mStatusView is
            // skipped.
            if (msg.what == 2001 && mStatusView != null) {
                mStatusView.setProgress(progress);
            }
        }
    };
}
