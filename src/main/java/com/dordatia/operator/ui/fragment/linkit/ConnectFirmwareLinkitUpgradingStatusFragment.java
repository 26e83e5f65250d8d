/*
 * Runs a firmware upgrade of a linKIT device over the host activity's command channel and shows
 * its progress. Once the view exists, the firmware record from the arguments fills the header, and
 * doUpgrade reads the local file into memory and sends a start command carrying its length. OK
 * replies then drive the next step through the receive listener. The start reply sets the packet
 * index to 1, each packet reply advances it, and sendBinData sends 256-byte slices until the index
 * passes the packet count, then sends the end command. The end reply, or its timeout, animates the
 * status bar on a worker thread and then disconnects. The listener is attached only while the
 * fragment is visible.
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
import com.zeninfor.operator.YaskawaPro.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;

public class ConnectFirmwareLinkitUpgradingStatusFragment extends BaseSupportFragment {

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
     * Read from the "firmware" argument in onViewCreated; initViews and doUpgrade dereference it,
     * so the fragment must be created through newInstance.
     */
    private FirmwareInfo mFirmware = null;
    Unbinder unbinder;
    /**
     * 1-based index of the packet being sent, shared by the listener, sendBinData and the upload
     * progress calculation.
     */
    private int mBinSeek = 1;
    /**
     * Whole firmware file, filled by doUpgrade; sendBinData slices it, so a start reply must not
     * arrive before doUpgrade has run.
     */
    private byte[] mContent;
    /**
     * Accumulates the text of successive version-query replies until a reply without the
     * continuation marker arrives.
     */
    private StringBuffer modbusInfo = new StringBuffer();
    private final int PACKAGE_SIZE = 256;

    /**
     * Main-thread handler for upload progress: message 1001 carries the total packet count in
     * arg1, and the current index is read from mBinSeek.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                float total = msg.arg1;
                // total is a float, so the division is not truncated: packet 3 of 10 gives
                // ceil(30.0) = 30, and packet 1 of 3 gives ceil(33.3) = 34.
                int progress = (int) Math.ceil(mBinSeek / total * 100);
                mProgressView.setProgress(progress);
                String info = "1. Upload Firmware File " + progress
                        + "%";
                mProgressView.setShowInfo(info);
            }
        }
    };
    /**
     * Receives 2001 messages from the worker thread with a 0–100 value in arg1; after unbind the
     * status view is null and the message is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2001) {
                int progress = msg.arg1;
                if (mStatusView != null) {
                    mStatusView.setProgress(progress);
                } else {
                    return;
                }
            }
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

    // 命令类型 13: 升级开始, 14: 固件数据包, 15: 升级结束
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        // Only OK replies advance the upgrade; a reply that is not OK leaves the index unchanged,
        // so no further packet is sent from here.
        @Override
        public void receiveAgent(byte[] command, byte[] response) {
            if (LinKitProtocol.isOkResponse(response)) {
                int commandType = LinKitProtocol.getAgentCommandType(command);
                if (commandType == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                    // The start reply restarts the upload from the first packet.
                    mBinSeek = 1;
                    sendBinData();
                } else if (commandType == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                    // An OK packet reply moves to the next packet; sendBinData sends the end
                    // command once the index passes the last packet.
                    mBinSeek += 1;
                    sendBinData();
                } else if (commandType == LinKitProtocol.LINKIT_UPGRADE_END) {
                    mProgressView.setProgress(100);
                    mBinSeek = 1;
                    mStatusView.setVisibility(View.VISIBLE);
                    // Posts 101 steps 20 ms apart, about two seconds in all, then disconnects the
                    // device if the host activity is still attached.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (int i = 0; i <= 100; i++) {
                                    Message msg = new Message();
                                    msg.what = 2001;
                                    msg.arg1 = i;
                                    handler.sendMessage(msg);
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
            // Version-query replies are handled whether or not they are OK. The "toBeContinue"
            // marker becomes a comma and triggers another query, and a reply without it strips
            // "transEnd" and starts the upgrade.
            if (Arrays.equals(command, LinKitProtocol.getQryInvModVersCommand())) {
                try {

                    String s = new String(LinKitProtocol.getDataContent(response), "utf-8");
                    s = s.trim();
                    modbusInfo.append(s.replace("toBeContinue", ",").replace("transEnd", ""));
                    if (s.indexOf("toBeContinue") != -1) {
                        sendQryInvModVers();
                    } else {
                        doUpgrade();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // Pops the timed-out command from the activity's queue before deciding what to do with it.
        @Override
        public void commandTimeOut(byte[] command, String key) {
            getMainActivity().popCommand();
            int commandtype = LinKitProtocol.getAgentCommandType(command);
            if (commandtype == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                // A timed-out packet is resent with the same index, since mBinSeek is not
                // advanced.
                sendBinData();
            } else if (commandtype == LinKitProtocol.LINKIT_UPGRADE_END) {
                // A timeout on the end command is handled the same way as its OK reply.
                mProgressView.setProgress(100);
                mBinSeek = 1;
                mStatusView.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            for (int i = 0; i <= 100; i++) {
                                Message msg = new Message();
                                msg.what = 2001;
                                msg.arg1 = i;
                                handler.sendMessage(msg);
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
                // Any other timeout resets the index and upload bar; a non-empty key is shown on
                // the status bar.
                mBinSeek = 1;
                mProgressView.setProgress(0);
                if (commandtype == LinKitProtocol.LINKIT_UPGRADE_STEP1) {
                    if (!TextUtils.isEmpty(key)) {
                        mStatusView.setShowInfo(key);
                    }
                } else if (commandtype == LinKitProtocol.LINKIT_UPGRADE_SEND_BIN) {
                    if (!TextUtils.isEmpty(key)) {
                        mStatusView.setShowInfo(key);
                    }
                } else if (commandtype == LinKitProtocol.LINKIT_UPGRADE_END) {
                    if (!TextUtils.isEmpty(key)) {
                        mStatusView.setShowInfo(key);
                    }
                }
            }
        }

        // Modbus replies play no part in the upgrade.
        @Override
        public void receiveModbus(byte[] command, byte[] response) {

        }

    };


    /**
     * Needs mFirmware from newInstance's arguments and starts the upgrade at once, without running
     * the version query first.
     */
    private void initViews() {
        mStatusView.setShowInfo("2. Execute succeed");
        mFirmwareNameTv.setText(mFirmware.getFileName());
        // The upload time string is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss into a long,
        // then reformatted for display.
        long uploadAt = StringUtil.Companion.formatData(mFirmware.getUploadAt(), "yyyy-MM-dd'T'HH:mm:ss");
        String uploadTime = CommonUtil.getYearMonthDayTime(uploadAt);
        mReleaseTimeTv.setText(uploadTime + " " + getString(com.dordatia.operator.R.string.fgmain_upload_back));
        mToolbar.setTvCenter("Upgrade linKIT");
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_quit));
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        // The serial number and current version come from the Analysis singleton rather than from
        // the firmware record.
        String sn = Analysis.getInstance().getLinkitSN();
        mSnTv.setText("SN: " + sn);
        String linkitVersion = Analysis.getInstance().getLinkitVersion();
        mFromTv.setText("From " + linkitVersion);
        mToTv.setText("To " + mFirmware.getFirmwareVersion());
        doUpgrade();
    }


    /**
     * Sent with one retry; each reply is collected into modbusInfo by the listener.
     */
    private void sendQryInvModVers() {
        byte[] command = LinKitProtocol.getQryInvModVersCommand();
        LinkitCommand linkitCommand = new LinkitCommand();
        linkitCommand.setRetryTimes(1);
        linkitCommand.setBody(command);
        this.getMainActivity().sendCommand(linkitCommand);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs right after this, so the upgrade starts as soon as the view is created.
        mFirmware = (FirmwareInfo) getArguments().getSerializable("firmware");
        initViews();
    }

    @Override
    public boolean onBackPressedSupport() {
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

    public ConnectFirmwareLinkitUpgradingStatusFragment() {
    }

    public static ConnectFirmwareLinkitUpgradingStatusFragment newInstance(FirmwareInfo firmware) {
        ConnectFirmwareLinkitUpgradingStatusFragment fragment = new ConnectFirmwareLinkitUpgradingStatusFragment();
        Bundle args = new Bundle();
        // Stored as Serializable under the same "firmware" key that onViewCreated reads.
        args.putSerializable("firmware", firmware);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, which is why the status handler checks mStatusView for
        // null.
        unbinder.unbind();
    }

    private void exit() {
        // A value strictly between 0 and 100 means an upload is running and asks for confirmation
        // first; 0 or 100 exits at once.
        int progress = (int) mProgressView.getProgress();
        if (progress > 0 && 100 != progress) {
            LinkitDialog mDialog = new LinkitDialog(getActivity());
            mDialog.setTitleIcon(getString(com.dordatia.operator.R.string.fa_warning));
            mDialog.setOnCancelListener();
            mDialog.setContent("LinKIT in the process of being upgraded, still exit?");
            mDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
                @Override
                public void onClick() {
                    if (mHandler != null) {
                        // Removing with a null token drops every pending message on both handlers,
                        // so no progress update reaches views after the pop.
                        mHandler.removeCallbacksAndMessages(null);
                        handler.removeCallbacksAndMessages(null);
                    }
                    getMainActivity().clearCommndQueue();
                    pop();
                }

                @Override
                public void onCancel() {

                }
            });
            mDialog.showMyDialog();
        } else {
            if (mHandler != null) {
                mHandler.removeCallbacksAndMessages(null);
                handler.removeCallbacksAndMessages(null);
            }
            getMainActivity().clearCommndQueue();
            pop();
        }
    }

    // 执行更新操作
    public void doUpgrade() {
        // Reads the firmware, reduces any collected version text to its first fields, then sends
        // the start command whose reply the listener answers with the first packet.
        try {
            File file = new File(mFirmware.getLocalPath());
            InputStream in = new FileInputStream(file);
            int length;
            try {
                // The byte count from available() sizes the buffer and is also the length sent in
                // the start command.
                length = in.available();
                mContent = new byte[length];
                in.read(mContent);
            } finally {
                in.close();
            }
            // Each space-separated entry is split on commas, the last entry is dropped and the
            // first field of each is kept: "A,1 B,2 C,3" gives "A,B,". An empty buffer yields one
            // empty entry, and removing it leaves nothing.
            String[] modbusArray = modbusInfo.toString().split(" ");
            ArrayList<String[]> resultList = new ArrayList<>();
            modbusInfo = new StringBuffer();
            for (String entry : modbusArray) {
                String[] fields = entry.split(",");
                resultList.add(fields);
            }
            // 去掉最后一项
            resultList.remove(resultList.size() - 1);
            for (String[] fields : resultList) {
                modbusInfo.append(fields[0]).append(",");
            }
            // The file length is sent as a decimal string.
            byte[] upgradeStep1 = LinKitProtocol.getLinkitUpgradeStep1cnm(String.valueOf(length));
            CommApi.byteToHexString(upgradeStep1);
            LinkitCommand linkitCommand = new LinkitCommand();
            linkitCommand.setBody(upgradeStep1);
            // The start command waits 3000 ms, while packets wait 2000 ms.
            linkitCommand.setTimeOut(3000);
            getMainActivity().sendCommand(linkitCommand);
            modbusInfo = new StringBuffer();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void sendBinData() {
        // Packet count is the length divided by 256, rounded up: 600 bytes give 2 full packets
        // plus one, so 3.
        int binSize = mContent.length / PACKAGE_SIZE;
        if (mContent.length % PACKAGE_SIZE != 0) {
            binSize++;
        }
        // With 3 packets, index 4 means every packet was acknowledged, so the end command goes
        // instead.
        if (mBinSeek > binSize) {
            sendUpgradeEndCommand();
            return;
        }
        int len;
        if (mBinSeek < binSize)
            len = PACKAGE_SIZE;
        else
            len = mContent.length - (binSize - 1) * PACKAGE_SIZE;

        byte[] data = new byte[len];
        // The slice starts at (index - 1) * 256, so packet 3 starts at byte 512.
        System.arraycopy(mContent, (mBinSeek - 1) * PACKAGE_SIZE, data, 0, len);
        byte[] firmwareBin = LinKitProtocol.getLinkitUpgradeBin(len, mBinSeek, data);
        LinkitCommand linkitCommand = new LinkitCommand();
        linkitCommand.setBody(firmwareBin);
        linkitCommand.setTimeOut(2000);
        getMainActivity().sendCommand(linkitCommand);
        // Progress is posted once each packet is queued, before its reply arrives.
        android.os.Message message = Message.obtain();
        message.what = 1001;
        message.arg1 = binSize;
        mHandler.sendMessage(message);
    }

    private void sendUpgradeEndCommand() {
        byte[] command = LinKitProtocol.getLinkitUpgradeEnd();
        // Built with the single-argument constructor, so no timeout or retry count is set here.
        this.getMainActivity().sendCommand(new LinkitCommand(command));
    }


}
