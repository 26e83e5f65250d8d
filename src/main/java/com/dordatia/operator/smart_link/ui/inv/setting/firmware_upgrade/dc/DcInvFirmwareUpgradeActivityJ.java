/*
 * Hosts a firmware-upgrade screen for a directly connected inverter and runs a one-at-a-time
 * command queue over the connection supplied by its view model. Fragments enqueue request bodies
 * through sendCommand or sendCommandList, and startSendCommand writes the queue head and arms a
 * COMMAND_TIME_OUT message timed by that command. Incoming bytes from the view model's notify
 * stream are sorted by data type in linkitReceive and posted to a main-looper handler. The handler
 * pops the answered command, sends the next one and hands request and response to every registered
 * TcpReceiveInterface. A lost connection clears the queue and pending handler messages and closes
 * the screen with DG25_RESULT_CODE.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.mvp.base.Connect;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.linkit.bank.upgrade.BankFirmChooseFragment;
import com.dordatia.operator.mvp.linkit.upgrade.DirectConnectedInverterUpgradeFragment;
import com.dordatia.operator.smart_link.ui.inv.ModelManager;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Implements Connecter so that the fragments shown here can queue commands, read start type,
 * upgrade id and role, and register for responses through this activity.
 */
public class DcInvFirmwareUpgradeActivityJ extends BaseActivity implements Connecter {

    /**
     * Result code set before finishing so the caller can tell this screen ended. It is also the
     * request code whose matching child result closes this screen in onActivityResult.
     */
    public static final int DG25_RESULT_CODE = 25;

    /**
     * Handler message codes. Agent answers (types 48 and -128) go to AGENT_COMMAND_RECEIVE and
     * type-64 answers to MODBUS_COMMAND_RECEIVE. COMMAND_TIME_OUT carries the LinkitCommand that
     * ran out of time, failed its check or got an error answer.
     */
    private static final int AGENT_COMMAND_RECEIVE = 0x1011;
    private static final int MODBUS_COMMAND_RECEIVE = 0x1012;
    private static final int COMMAND_TIME_OUT = 0x2001;

    private DcInvFirmwareUpgradeViewModel invSettingViewModel;

    private Connect myConnect;

    /**
     * Set from the last type-48 message; addConfigModeCommand reads it to decide whether a conf or
     * quit command must go ahead of the queue head.
     */
    boolean mIsConfModeTAG = false;

    /**
     * Pending commands in send order. Only the head is on the wire, and it stays queued until a
     * matching answer pops it, so peek is what pairs each response with its request.
     */
    public Queue<LinkitCommand> mCommandForSend = new LinkedList<>();

    private String mStartType = "";
    private String mUpgradeId = "";

    private int mRoleType = 0;   //角色类型

    /**
     * When true, a disconnect finishes the screen at once instead of first showing the disconnect
     * dialog.
     */
    private boolean mDisconnectByUser = false;

    /**
     * Receivers of agent answers, Modbus answers and timeouts. Every entry is called in insertion
     * order from the handler.
     */
    private List<TcpReceiveInterface> mListeners = new ArrayList<>();

    private LinKitDataHandleDelegate mLinKitDataHandleDelegate = new LinKitDataHandleDelegate();

    private CupertinoDialog mCupertinoDialog = null;
    /**
     * Never reassigned in this class; its value is handed to the view model in onCreate.
     */
    private String currentDevMac = "";

    @Override
    public void addReceiveListener(TcpReceiveInterface tcpReceiveIn) {
        mListeners.add(tcpReceiveIn);
    }

    @Override
    public void removeReceiveListener(TcpReceiveInterface tcpReceiveIn) {
        // The size check only skips the call on an empty list; removing a listener that is not
        // registered changes nothing either way.
        if (mListeners.size() > 0) {
            mListeners.remove(tcpReceiveIn);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_linkit_main);


        // Keeps the display awake while this activity is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The view model doubles as the Connect used for writes and connection checks, so
        // myConnect is set here before any command can be sent.
        invSettingViewModel = ViewModelProviders.of(this).get(DcInvFirmwareUpgradeViewModel.class);
        invSettingViewModel.setCurrentDevMac(currentDevMac);
        myConnect = invSettingViewModel;
        invSettingViewModel.startListener();


        // Observers and intent extras are set up on every creation; the connect status listener
        // and the root fragment only on first creation.
        mStartType = getIntent().getStringExtra("type");
        mUpgradeId = getIntent().getStringExtra("upgradeId");
        mRoleType = getIntent().getIntExtra("roleType", 1);

        if (savedInstanceState == null) {
            invSettingViewModel.registerConnectStatusListener(currentDevMac);
        }
        // A true status only hides the loading indicator. False runs linkitDisconnect, which
        // clears the queue and ends the screen.
        invSettingViewModel.getConnectStatus().observe(this, isConnect -> {
            if (isConnect) {
                showLoading(false);
            } else {
                linkitDisconnect();
            }
        });

        // Every notification from the view model enters the receive path here.
        invSettingViewModel.getBleNotify().observe(this, bytes -> {
            linkitReceive(bytes);
        });

        if (savedInstanceState == null) {
            // With a firmware id the upgrade fragment opens directly. The 30 kW and 125 kW storage
            // models pass one fixed number as its third argument and every other model passes
            // another. Without an id, only these two storage models get the firmware chooser, and
            // other models load no root fragment.
            String mFirmId = getIntent().getStringExtra("FIRMWARE_ID");
            if (mFirmId != null) {
                if (ModelManager.INSTANCE.getCurrentlyConnectedModel() == ModelManager.CPS_TYPE_30KW_STORAGE
                        || ModelManager.INSTANCE.getCurrentlyConnectedModel() == ModelManager.CPS_TYPE_125KW_STORAGE) {
                    loadRootFragment(R.id.fl_container, DirectConnectedInverterUpgradeFragment.newInstance(mFirmId, getIntent().getStringExtra("VER"), 2564));
                } else {
                    loadRootFragment(R.id.fl_container, DirectConnectedInverterUpgradeFragment.newInstance(mFirmId, getIntent().getStringExtra("VER"), 10497));
                }
            } else {
                if (ModelManager.INSTANCE.getCurrentlyConnectedModel() == ModelManager.CPS_TYPE_30KW_STORAGE
                        || ModelManager.INSTANCE.getCurrentlyConnectedModel() == ModelManager.CPS_TYPE_125KW_STORAGE) {
                    loadRootFragment(R.id.fl_container, BankFirmChooseFragment.newInstance());
                }
            }
        }
    }


    /**
     * Returns true only when the request is a type-65 body and the response's function number
     * differs from the request's function number plus 0x80. Function numbers are read as hex from
     * characters 3 and 4 of each decoded content string. For example, if the request has "03"
     * there, a response "83" (0x80 + 3) gives false and a response "03" gives true. Null inputs, a
     * null body, another type, content of four characters or fewer, or any exception such as bad
     * hex give false.
     */
    private boolean checkModbusRight(LinkitCommand request, byte[] response) {
        if (request == null || response == null) {
            return false;
        }
        try {
            byte[] body = request.getBody();
            if (body == null) {
                return false;
            }

            int dataType = LinKitProtocol.getDataType(body);
            if (65 != dataType) {
                return false;
            }

            String currentDoContext = LinKitProtocol.getDataContentString(body);
            if (4 < currentDoContext.length()) {
                int currentFunNum = Integer.parseInt(currentDoContext.substring(3, 5), 16);
                String response_DoContext = LinKitProtocol.getDataContentString(response);
                if (4 < response_DoContext.length()) {
                    int responseFunNum = Integer.parseInt(response_DoContext.substring(3, 5), 16);
                    currentFunNum = 0x80 + currentFunNum;
                    return currentFunNum != responseFunNum;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public String getUpgradeId() {
        return mUpgradeId;
    }


    @Override
    public String getLinkitStartType() {
        return mStartType;
    }

    @Override
    public void setLinkitStartType(String startType) {
        mStartType = startType;
    }

    @Override
    public int getRoleType() {
        return mRoleType;
    }

    @Override
    public void setDisconnectByUser(boolean disconnectByUser) {
        mDisconnectByUser = disconnectByUser;
    }


    @Override
    protected void onDestroy() {


        if (mCupertinoDialog != null) {
            mCupertinoDialog.dismiss();
        }

        // Drops pending timeouts and queued messages, then nulls the handler so later receive
        // calls and sendCommand return early.
        if (null != mhandler) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }

        // Clears the shared ModbusAnalysis map, its protocol number and the register cache so the
        // next screen starts without this session's state.
        ModbusAnalysis
                .getInstance()
                .getModbusOperatorInfoBean()
                .getMaps()
                .clear();

        ModbusAnalysis.getInstance().setCurrentProtocolNumber(null);

        ProtocolRepository.INSTANCE.clearRegisterCache();

        super.onDestroy();
    }

    /**
     * Runs when the connection status turns false. It empties the queue and cancels pending
     * handler messages so no timeout fires after the link is gone. It then finishes either at once
     * or after the user confirms the dialog.
     */
    private void linkitDisconnect() {

        clearCommndQueue();

        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
        mCommandForSend.clear();


        if (!mDisconnectByUser) {
            // The dialog is created once and reused; onDestroy dismisses it.
            if (mCupertinoDialog == null) {
                mCupertinoDialog = new CupertinoDialog(this);
            }
            mCupertinoDialog.setIconResource(R.drawable.ic_login_error_hint)
                    .setMessage(getString(R.string.disconnect))
                    .setLeftButton(getString(R.string.common_ok), dialog -> {

                        setResult(DG25_RESULT_CODE);
                        finish();
                        return null;
                    }).show();
        } else {
            setResult(DG25_RESULT_CODE);
            finish();
        }
    }


    /**
     * Drops data when the handler is gone (after onDestroy), when the link is down, or when the
     * bytes are null, then dispatches on the data type byte.
     */
    private void linkitReceive(byte[] linkitResponse) {
        if (null == mhandler) {
            return;
        }

        if (!myConnect.isConnected()) {
            return;
        }

        byte[] byteReceive = linkitResponse;
        byte typeReceive;
        if (byteReceive == null) {
            return;
        }
        typeReceive = LinKitProtocol.getDataType(byteReceive);
        switch (typeReceive) {
            case 0:
                LinKitProtocol.saveRandomData(byteReceive);
                break;
            // Type-2 hello messages go to Analysis and leave the queue untouched.
            case 2:

                mhandler.post(() -> {
                });

                Analysis.getInstance().analysisHelloMessage(byteReceive);

                break;
            // Types -128 and 48 are agent answers; only 48 updates the conf-mode flag.
            case -128:
            case 48:
                if (typeReceive == 48) {
                    mIsConfModeTAG = LinKitProtocol.setIsConfStatus(byteReceive);
                }
                LinkitCommand linkitCommand = mCommandForSend.peek();
                // No pending command means an unsolicited report, which is passed on only if
                // listeners exist. If the head is an agent command, an error answer ends it
                // through COMMAND_TIME_OUT with the error text. A config-timeout answer is
                // dropped, and any other answer is delivered as the head's response.
                if (linkitCommand == null || LinKitProtocol.isAgentCommand(linkitCommand.getBody())) {
                    if (linkitCommand == null) {//主动上报
                        if (mListeners.size() > 0) {
                            Message message = Message.obtain();
                            message.what = AGENT_COMMAND_RECEIVE;
                            message.obj = byteReceive;
                            mhandler.sendMessage(message);
                        }
                    } else {
                        if (LinKitProtocol.isErrorResponse(byteReceive)) {
                            linkitCommand.setErrStr(LinKitProtocol.getDataContentString(byteReceive));
                            // The armed timeout is removed first so the head gets one immediate
                            // COMMAND_TIME_OUT rather than a second one later.
                            mhandler.removeMessages(COMMAND_TIME_OUT);
                            Message message = Message.obtain();
                            message.what = COMMAND_TIME_OUT;
                            message.obj = linkitCommand;
                            mhandler.sendMessage(message);
                        } else if (!LinKitProtocol.isConfigTimeout(byteReceive)) {
                            // With no listeners the answer is not posted, so the head is not
                            // popped here and its timeout stays armed.
                            if (mListeners.size() > 0) {
                                try {
                                    byte[] requestBytes = linkitCommand.getBody();
                                    String sendStr = new String(requestBytes, "utf-8");
                                    String receiveStr = new String(byteReceive, "utf-8");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Message message = Message.obtain();
                                message.what = AGENT_COMMAND_RECEIVE;
                                message.obj = byteReceive;
                                mhandler.sendMessage(message);
                            }
                        }
                    }
                } else {
                    // An agent answer that arrives while a non-agent command is at the head fails
                    // that command at once.
                    Message message = Message.obtain();
                    message.what = COMMAND_TIME_OUT;
                    message.obj = linkitCommand;
                    mhandler.removeMessages(COMMAND_TIME_OUT);
                    mhandler.sendMessage(message);
                }
                break;
            // Type-64 Modbus answers are posted without checks; the handler validates them against
            // the queue head.
            case 64:
                Message message = Message.obtain();
                message.what = MODBUS_COMMAND_RECEIVE;
                message.obj = byteReceive;
                mhandler.sendMessage(message);

                break;
            default:
                if (32 == byteReceive[1]) {
                    if (LinKitProtocol.mHeader != byteReceive[0]) {//未注册广播，无需处理

                    }
                }
                break;
        }
    }

    @Override
    public boolean isConnected() {

        // False until onCreate sets myConnect.
        if (null == myConnect) {
            return false;
        }

        return myConnect.isConnected();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onStop() {
        super.onStop();


    }


    public void showLoading(boolean isLoading) {
        showWaitInfo(isLoading);
    }

    public void showMessage(String message) {
        showMsg(message);
    }

    @Override
    public void disconnect() {
        // Calls disconnect(false) only on a live link. If the status then turns false, the
        // observer runs linkitDisconnect, whose outcome depends on mDisconnectByUser.
        if (null != myConnect && myConnect.isConnected()) {
            myConnect.disconnect(false);
        }
    }


    /**
     * Returns the head's body without removing it, or null on an empty queue.
     */
    public byte[] peekCommandBody() {
        if (mCommandForSend == null || mCommandForSend.isEmpty()) {
            return null;
        }
        return mCommandForSend.peek().getBody();
    }

    public LinkitCommand peekCommand() {
        if (mCommandForSend == null || mCommandForSend.isEmpty()) {
            return null;
        }
        return mCommandForSend.peek();
    }


    @Override
    public LinkitCommand popCommand() {
        if (mCommandForSend == null || mCommandForSend.isEmpty()) {
            return null;
        }
        return mCommandForSend.poll();
    }

    private void sendWithoutQueue(byte[] body) {
        myConnect.write(body);
    }

    @Override
    public boolean isCommandEmpty() {
        if (mCommandForSend != null && mCommandForSend.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    public void sendCommandList(List<byte[]> commandBodyList) {
        for (int i = commandBodyList.size() - 1; i >= 0; i--) {
            LinkitCommand linkitCommand = new LinkitCommand(commandBodyList.get(i));
            mCommandForSend.offer(linkitCommand);
        }
        startSendCommand();
    }

    @Override
    public void clearCommndQueue() {
        if (mCommandForSend != null && !mCommandForSend.isEmpty()) {
            mCommandForSend.clear();
        }
    }

    @Override
    public void stopHeartbeat() {

    }


    @Override
    public void sendCommand(LinkitCommand linkitCommand) {
        if (null == mhandler) {
            return;
        }
        int commandQueueIndex = mCommandForSend.size();
        mCommandForSend.offer(linkitCommand);
        if (!mhandler.hasMessages(COMMAND_TIME_OUT)) {
            startSendCommand();
        }
    }

    @Override
    public void startSendCommand() {
        if (mCommandForSend.isEmpty()) {
            return;
        }
        addConfigModeCommand();
        byte[] commandBody = peekCommandBody();
        if (myConnect != null && myConnect.isConnected()) {
            LinkitCommand linkitCommand1 = peekCommand();
            Message message = Message.obtain();
            message.what = COMMAND_TIME_OUT;
            message.obj = linkitCommand1;
            // Only one timeout may be pending, the one for the current head.
            mhandler.removeMessages(COMMAND_TIME_OUT);
            mhandler.sendMessageDelayed(message, linkitCommand1.getTimeOut());
            myConnect.write(commandBody);
        } else {
            clearCommndQueue();
        }
    }

    // Puts a conf-mode command (or a quit command) in front of the queued commands when needed
    private void addConfigModeCommand() {
        if (mCommandForSend.isEmpty()) {
            return;
        }
        byte[] linkitCommandBody = peekCommandBody();
        int AgentCommand = LinKitProtocol.getAgentCommandType(linkitCommandBody);
        byte dataType = LinKitProtocol.getDataType(linkitCommandBody);
        // Agent types 8, 0, 6, 1 and 9 never get a conf command; type 9 while conf mode is on gets
        // a quit command ahead of it. Any other head of data type 49 gets a conf command ahead of
        // it while conf mode is off.
        if (8 == AgentCommand || 0 == AgentCommand || 6 == AgentCommand
                || 1 == AgentCommand || 9 == AgentCommand) {
            if (9 == AgentCommand && mIsConfModeTAG) {
                LinkitCommand quitLinkitCommand = new LinkitCommand(LinKitProtocol.getQuitCommand());

                List<LinkitCommand> commandList = new ArrayList<>();
                // A Queue has no push-front, so every entry is drained into a list, the new
                // command is offered, and the list is offered back in its old order. For example,
                // [X, Y] becomes [quit, X, Y].
                while (!mCommandForSend.isEmpty()) {
                    LinkitCommand linkitCommand = mCommandForSend.poll();
                    commandList.add(linkitCommand);
                }
                mCommandForSend.offer(quitLinkitCommand);
                for (int i = 0; i < commandList.size(); i++) {
                    mCommandForSend.offer(commandList.get(i));
                }
            }
        } else {
            if (49 == dataType) {
                if (!mIsConfModeTAG) {
                    LinkitCommand confLinkitCommand = new LinkitCommand(LinKitProtocol.getConfCommand());

                    List<LinkitCommand> commandList = new ArrayList<>();
                    // The same drain and refill turns [X, Y] into [conf, X, Y].
                    while (!mCommandForSend.isEmpty()) {
                        LinkitCommand linkitCommand = mCommandForSend.poll();
                        commandList.add(linkitCommand);
                    }
                    mCommandForSend.offer(confLinkitCommand);
                    for (int i = 0; i < commandList.size(); i++) {
                        mCommandForSend.offer(commandList.get(i));
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On that request code, a child result of DG25_RESULT_CODE is passed on to this screen's
        // caller before finishing, while 20210 finishes without setting a result.
        switch (requestCode) {
            case DG25_RESULT_CODE:
                if (resultCode == DG25_RESULT_CODE) {
                    setResult(DG25_RESULT_CODE);
                    finish();
                } else if (resultCode == 20210) {
                    finish();
                }

                break;

        }
    }


    /**
     * Processes every queue step on the main looper, after linkitReceive has classified the bytes.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Iterator<TcpReceiveInterface> interfaceIterator = null;
            switch (msg.what) {
                case AGENT_COMMAND_RECEIVE:
                    // The head is read before any pop so listeners get the request this answer
                    // belongs to. With an empty queue they get an empty request array.
                    LinkitCommand linkitCommand = mCommandForSend.peek();
                    byte[] agentBytesReceive = (byte[]) msg.obj;
                    // A start-restart answer keeps the head queued and only cancels its timeout.
                    // Any other answer pops the head and sends the next command before listeners
                    // are called.
                    if (!LinKitProtocol.isStartRestart(agentBytesReceive)) {
                        popCommand();
                        mhandler.removeMessages(COMMAND_TIME_OUT);
                        startSendCommand();
                    } else {
                        mhandler.removeMessages(COMMAND_TIME_OUT);
                    }
                    for (TcpReceiveInterface linkitReceive : mListeners) {
                        if (linkitCommand != null) {
                            linkitReceive.receiveAgent(linkitCommand.getBody(), agentBytesReceive);
                        } else {
                            linkitReceive.receiveAgent(new byte[0], agentBytesReceive);//agent主动上报
                        }
                    }
                    break;
                case MODBUS_COMMAND_RECEIVE:
                    byte[] modbusBytesReceive = (byte[]) msg.obj;
                    LinkitCommand linkitCommandModbus = mCommandForSend.peek();

                    // A failed check turns the answer into an immediate COMMAND_TIME_OUT for the
                    // head with the common failure text. With an empty queue the answer is
                    // ignored.
                    if (!checkModbusRight(linkitCommandModbus, modbusBytesReceive)) {
                        mhandler.removeMessages(COMMAND_TIME_OUT);
                        if (linkitCommandModbus != null) {
                            linkitCommandModbus.setErrStr(getString(R.string.common_execut_fail));
                            Message message1 = Message.obtain();
                            message1.what = COMMAND_TIME_OUT;
                            message1.obj = linkitCommandModbus;
                            mhandler.sendMessage(message1);
                        }
                    } else {
                        // Without listeners a valid answer is not popped, and the timeout stays
                        // armed.
                        if (mListeners.size() > 0) {
                            try {
                                byte[] requestBytes = linkitCommandModbus.getBody();
                                String sendStr = new String(requestBytes, "utf-8");
                                String receiveStr = new String(modbusBytesReceive, "utf-8");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            popCommand();
                            mhandler.removeMessages(COMMAND_TIME_OUT);
                            startSendCommand();
                            for (interfaceIterator = mListeners.iterator(); interfaceIterator.hasNext(); ) {
                                TcpReceiveInterface linkitReceive = interfaceIterator.next();
                                linkitReceive.receiveModbus(linkitCommandModbus.getBody(), modbusBytesReceive);
                            }
                        }
                    }
                    break;
                case COMMAND_TIME_OUT:
                    // Retries are counted down from the command carried by the message but written
                    // to the current head, which is then sent again; for example, 2 becomes 1 on
                    // the head. With an empty queue or no retries left, listeners get
                    // commandTimeOut with the body and error text. This branch never pops the
                    // failed command.
                    if (null != msg.obj) {
                        LinkitCommand linkitCommandOut = (LinkitCommand) msg.obj;//超时命令
                        int retryTimes = linkitCommandOut.getRetryTimes();
                        if (retryTimes > 0) {
                            retryTimes--;
                            LinkitCommand peekLinkitCommand = peekCommand();  //peek under the circumstance that command list isn't empty
                            if (peekLinkitCommand != null) {
                                peekLinkitCommand.setRetryTimes(retryTimes);
                                startSendCommand();
                            } else {
                                if (mListeners.size() > 0) {
                                    try {
                                        String sendStr = new String(linkitCommandOut.getBody(), "utf-8");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    for (TcpReceiveInterface linkitReceive : mListeners) {
                                        linkitReceive.commandTimeOut(linkitCommandOut.getBody(), linkitCommandOut.getErrStr());
                                    }
                                }
                            }
                        } else {
                            if (mListeners.size() > 0) {
                                try {
                                    String sendStr = new String(linkitCommandOut.getBody(), "utf-8");

                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                for (TcpReceiveInterface linkitReceive : mListeners) {
                                    linkitReceive.commandTimeOut(linkitCommandOut.getBody(), linkitCommandOut.getErrStr());
                                }
                            }
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
