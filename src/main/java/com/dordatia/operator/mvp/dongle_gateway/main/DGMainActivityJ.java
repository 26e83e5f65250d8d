/*
 * Runs a BLE session with a dongle gateway. It asks DGMainViewModel to connect and sends a login
 * challenge. It reacts to connection, failure, upgrade and error LiveData by showing tips,
 * finishing, opening the firmware upgrade screen or loading WifiGatewayFragment. Incoming
 * notifications pass through dataResult, which joins fragments into whole frames and posts them to
 * mhandler. Fragments reach the device through the BleConnecter methods: sendCommand queues a
 * BleCommand, and only the queue head is sent. mhandler then either matches the next reply to that
 * head or fires its timeout, retrying or reporting to the registered listeners before the next
 * command goes out.
 */
package com.dordatia.operator.mvp.dongle_gateway.main;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ble.BleCommand;
import com.dordatia.operator.mvp.data.BleConnecter;
import com.dordatia.operator.mvp.data.repository.hardware_repository.DongleGatewayBleRepository;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgBleCommunicationViewModelFactory;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgFirmwareUpgradeActivity;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.dg_25.upgrade.DgFirmwareUpgradeActivityKt;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.fragment.ble.WifiGatewayFragment;
import com.dordatia.g3.utils.BleAnalysis;
import com.dordatia.g3.utils.BleModbusAnalysis;
import com.dordatia.operator.util.bleanalysis.BleProtocol;
import com.dordatia.operator.util.bleutils.BleReceiveInterface;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.inuker.bluetooth.library.utils.BluetoothUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class DGMainActivityJ extends BaseActivity implements BleConnecter {

    /**
     * Message codes for mhandler; a pending COMMAND_TIME_OUT means a command is in flight, and
     * sendCommand checks for it before sending.
     */
    private static final int COMMAND_TIME_OUT = 0x2001;
    private static final int BLE_COMMAND_RECEIVE = 0x2002;

    /**
     * Set only by the connect status observer; while it is false, startSendCommand clears the
     * queue instead of sending.
     */
    private boolean mConnected = false;

    /**
     * Every dispatched reply and timeout goes to each entry; duplicates are allowed, so a listener
     * added twice is called twice.
     */
    private List<BleReceiveInterface> mListeners =new ArrayList<>();

    /**
     * Reassembly state for a frame split across notifications: a non-null cache means a frame is
     * in progress, mReceiveLen counts the bytes copied so far, and mTotalReceiveLen is the
     * expected size; clearReceiveCache resets all three together.
     */
    private byte[] mReceiveCache = null;
    private int mReceiveLen = 0;
    private int mTotalReceiveLen = 0;

    /**
     * Tells the connect status observer to finish silently instead of showing the disconnect
     * dialog.
     */
    private boolean mDisconnectByUser = false;

    /**
     * FIFO of pending commands; the head is the one sent and awaiting a reply, and it leaves the
     * queue only through a reply, a timeout for another fragment, or clearCommndQueue.
     */
    private Queue<BleCommand>mCommandForSend = new LinkedList<BleCommand>();

    /**
     * Request code for DgFirmwareUpgradeActivity, checked in onActivityResult.
     */
    public static final int UPGRADE_REQUEST_CODE = 2021;


    @Override
    public void addReceiveListener(BleReceiveInterface receiveListener) {
        mListeners.add(receiveListener);
    }


    @Override
    public void removeReceiveListener(BleReceiveInterface receiveListener) {
        // Removes only the first matching entry.
        if(mListeners.size() > 0){
            if(mListeners.contains(receiveListener)){
                mListeners.remove(receiveListener);
            }
        }
    }
    @Override
    public void disconnectByUser() {
        // The flag must be set before disconnect() so the observer already sees it when the status
        // turns false.
        this.mDisconnectByUser = true;
        disconnect();
    }

    private void clearReceiveCache() {
        this.mReceiveLen = 0;
        this.mReceiveCache = null;
        this.mTotalReceiveLen = 0;
    }

    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so replies and timeouts are handled one at a time on the main looper, never inline inside
     * dataResult.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BleCommand command ;
            switch (msg.what) {
                // msg.obj is the command that was at the queue head when beginTimeout ran.
                case COMMAND_TIME_OUT:
                    command = (BleCommand)msg.obj;
                    if(command == null){
                        return;
                    }

                    // With retries left, the head is resent with one retry fewer; a command with
                    // retry count 2 is sent up to three times (2, 1, 0), and the timeout after the
                    // last send takes the else branch.
                    if(command.getRetryTimes() >0 ){
                        int retryTimes = command.getRetryTimes() -1;
                        // The head is re-read rather than reusing msg.obj; if the queue was
                        // cleared in the meantime, listeners are told of the timeout instead.
                        command = peekCommand();
                        if (command != null) {
                            command.setRetryTimes(retryTimes);
                            startSendCommand();
                        }else{
                            if (mListeners.size() > 0) {
                                try {
                                    new String(((BleCommand) msg.obj).getBody(),"utf-8");
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                // A command tagged with the source UUID of a fragment that is no
                                // longer on top is dropped and the next one sent, with no listener
                                // told; this assumes the top fragment is a BaseSupportFragment
                                // with a non-null UUID.
                                if(!TextUtils.isEmpty(((BleCommand) msg.obj).getSourceUUID())){
                                    String uuid = ((BaseSupportFragment)getTopFragment()).getUuid();
                                    if(!uuid.equals(((BleCommand) msg.obj).getSourceUUID())){
                                        command = popCommand();
                                        startSendCommand();
                                        return;
                                    }
                                }
                                for (BleReceiveInterface blerecept : mListeners) {
                                    blerecept.commandTimeOut(
                                            ((BleCommand) msg.obj).getBody(),
                                            ((BleCommand) msg.obj).getErrStr());
                                }

                            }
                        }
                    }else{
                        // With no retries left, the same UUID check and notification apply; a
                        // reported command is not popped here, so it stays the head that the next
                        // startSendCommand sends.
                        if (mListeners.size() > 0) {
                            try {
                                new String(((BleCommand) msg.obj).getBody(),"utf-8");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            if(!TextUtils.isEmpty(((BleCommand) msg.obj).getSourceUUID())){
                                String uuid = ((BaseSupportFragment)getTopFragment()).getUuid();
                                if(!uuid.equals(((BleCommand) msg.obj).getSourceUUID())){
                                    command = popCommand();
                                    startSendCommand();
                                    return;
                                }
                            }
                            for (BleReceiveInterface blerecept : mListeners) {
                                blerecept.commandTimeOut(
                                        ((BleCommand) msg.obj).getBody(),
                                        ((BleCommand) msg.obj).getErrStr());
                            }

                        }
                    }
                    break;
                case BLE_COMMAND_RECEIVE:
                {
                    // data is a complete frame, either a single notification or the reassembled
                    // cache.
                    byte[] data = (byte[]) msg.obj;

                    // The reply is matched to whatever command is at the head, which is popped and
                    // its timeout cancelled before the next command starts, so the queue advances
                    // even when no listener is notified below.
                    command = peekCommand();
                    popCommand();
                    mhandler.removeMessages(COMMAND_TIME_OUT);


                    startSendCommand();
                    if(command != null){
                        // Replies to commands from a fragment no longer on top are swallowed;
                        // untagged commands and frames with no queued command (command null) reach
                        // every listener.
                        if(!TextUtils.isEmpty(command.getSourceUUID())){
                            String uuid = ((BaseSupportFragment)getTopFragment()).getUuid();
                            if(!uuid.equals(command.getSourceUUID())){
                                return;
                            }
                        }
                    }
                    for (BleReceiveInterface blerecept : mListeners) {
                        if (command != null) {
                            blerecept.receiveFromBle(command.getBody(),data);
                        } else {
                            blerecept.receiveFromBle(null,data);
                        }
                    }
                    break;
                }
            }
        }
    };



    private DGMainViewModel dgMainViewModel;
    private String mac;
    private String name;
    private BluetoothDevice mDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blemain);
        // Selects the older data source in the shared repository before the view model is created.
        DongleGatewayBleRepository.INSTANCE.setUseNewDataSource(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mac = getIntent().getStringExtra("ble_device");
        // The factory receives the MAC so the view model talks to that device.
        dgMainViewModel = ViewModelProviders.of(this, new DgBleCommunicationViewModelFactory(mac)).get(DGMainViewModel.class);
        name = getIntent().getStringExtra("name");
        mDevice = BluetoothUtils.getRemoteDevice(mac);
        connectDevice();

        // A false status ends the screen, with a dialog for unexpected drops and silently after
        // disconnectByUser; mConnected is stored in both cases.
        dgMainViewModel.getConnectStatus().observe(this, aBoolean -> {
            if (!aBoolean) {
                if (!mDisconnectByUser) {
                    showTipsWillUserClose(this, getString(R.string.disconnect), R.string.common_ok, R.drawable.ic_login_error_hint, dialog -> {
                        finish();
                        return null;
                    });
                } else {
                    finish();
                }
            }
            mConnected = aBoolean;
        });

        // A non-null string resource id explains the failure, and the screen closes after the
        // dialog.
        dgMainViewModel.getConnectFail().observe(this, integer -> {
            if (integer != null) {
                showTipsWillUserClose(this, getString(integer), R.string.common_ok, R.drawable.ic_login_error_hint, dialog -> {
                    finish();
                    return null;
                });
            }
        });

        dgMainViewModel.getBleNotify().observe(this, this::dataResult);
        // True opens the upgrade screen for a result; false loads the gateway fragment directly,
        // and onActivityResult handles the return.
        dgMainViewModel.getUpgradeStatus().observe(this, needUpgrade -> {
            cancelTips();
            if (needUpgrade) {
                Intent intent = new Intent(this, DgFirmwareUpgradeActivity.class);
                intent.putExtra("BLE_MAC", mac);
                startActivityForResult(intent, UPGRADE_REQUEST_CODE);
            } else {

                loadRootFragment(R.id.fl_container, WifiGatewayFragment.newInstance(name, mac));
            }
        });
        // If showing the error dialog throws, the link is disconnected instead.
        dgMainViewModel.getErrorStringRes_2().observe(this, integer -> {
            try { //包一下try catch
                showTipsWillUserClose(this,
                        getString(integer),
                        R.string.common_ok,
                        R.drawable.ic_login_error_hint,
                        dialog -> {
                            finish();
                            return null;
                        });
            } catch (Exception e) {
                disconnect();
            }

        });
        // The login challenge goes to the view model right after connect was requested.
        sendLoginMsg();

    }


    /**
     * Called for each BLE notification; only a first fragment gets the type check and the header
     * byte test, while continuation fragments go straight to the append branch.
     */
    protected void dataResult(byte[] data) {
        if (mhandler == null) {
            return;
        }
        if (data == null || data.length == 0) {
            return;
        }

        // -1 falls through to reassembly; getDataType is consulted only when no frame is in
        // progress.
        byte dataType = -1;
        if ((mReceiveCache == null)) {
            dataType = BleProtocol.getDataType(data);
        }

        // Types 0 and 1 are consumed here and never reach the command queue or the listeners.
        switch (dataType) {
            case 0:
                // upgrade status frame
                dgMainViewModel.queryUpgradeStatus(false);
                cancelTips();
                return;
            case 1:
                return;
            default:
                break;
        }

        if (mReceiveCache == null) {
            // only frames starting with 0x50 are accepted
            if(data[0] != 0x50 ){
                return;
            }
            // A frame complete in one notification is posted as it is.
            if (BleProtocol.isAllCommand(data)) {
                Message msg1 = Message.obtain();
                msg1.what = BLE_COMMAND_RECEIVE;
                msg1.obj = data;
                mhandler.sendMessage(msg1);
            } else {
                // The expected size is getDataLen plus 4; a value of 36 gives 40 bytes, so two
                // 20-byte notifications complete it, and a first fragment already longer than the
                // expected size is discarded.
                int totalLen = BleProtocol.getDataLen(data) + 4;
                if (totalLen < data.length) {
                    clearReceiveCache();
                    return;
                }
                mTotalReceiveLen = totalLen;
                mReceiveCache = new byte[mTotalReceiveLen];
                // mReceiveLen is 0 here, so the fragment lands at the start of the cache.
                System.arraycopy(data, 0, mReceiveCache, mReceiveLen, data.length);
                mReceiveLen = data.length;
            }
        } else {
            // A fragment that would overrun the expected size discards the whole frame; with 40
            // expected and 20 held, a 25-byte fragment clears the cache.
            if (mReceiveLen + data.length <= mTotalReceiveLen) {
                System.arraycopy(data, 0, mReceiveCache, mReceiveLen, data.length);
                mReceiveLen += data.length;
                if (mReceiveLen == mTotalReceiveLen) {
                    Message msg1 = Message.obtain();
                    msg1.what = BLE_COMMAND_RECEIVE;
                    msg1.obj = mReceiveCache;
                    mhandler.sendMessage(msg1);
                    // Clearing only drops the field reference; the posted message still holds the
                    // filled array.
                    clearReceiveCache();
                }
            } else {
                clearReceiveCache();
            }
        }
    }


    private void sendLoginMsg() {
        sendData(BleProtocol.getLoginChallenge());
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }




    private void connectDevice() {
        // The loading tip stays until an upgrade status result or a type 0 frame calls cancelTips.
        showLoading(getString(R.string.connect_connecting));
        if(dgMainViewModel != null){
            dgMainViewModel.connect();
        }
    }

    private void sendData(byte[] data){
        if(dgMainViewModel != null){
            dgMainViewModel.send(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending timeouts and replies are removed so none runs after destroy, and the shared
        // analysis singletons are reset for the next session.
        disconnect();
        mhandler.removeCallbacksAndMessages(null);
        BleAnalysis.getInstance().clearCacheData();
        BleModbusAnalysis.getInstance().clearCacheDate();
        ModbusAnalysis.getInstance().setCurrentProtocolNumber(null);
    }



    @Override
    public void disconnect() {
        if(dgMainViewModel != null){
            dgMainViewModel.disconnect();
        }
    }

    @Override
    public void startSendCommand() {
        // An empty queue means nothing is in flight and no timeout is scheduled.
        if (mCommandForSend.isEmpty()) {
            return;
        }

       byte[] body = peekCommandBody();


        // Arming the timeout is what marks a command as in flight for sendCommand; while
        // disconnected, the whole queue is discarded instead of sent.
        if (mConnected) {
            beginTimeout();
            sendData(body);
        } else {
            clearCommndQueue();
        }
    }


    private void beginTimeout() {
        // Called only with a non-empty queue; the head's own getTimeOut sets the delay, and any
        // earlier timeout is removed so at most one is pending.
        BleCommand command = peekCommand();

        Message msg1 = Message.obtain();
        msg1.what = COMMAND_TIME_OUT;
        msg1.obj = command;
        mhandler.removeMessages(COMMAND_TIME_OUT);
        mhandler.sendMessageDelayed(msg1, command.getTimeOut());
    }

    @Override
    public void clearCommndQueue() {
        if (mCommandForSend == null) {
            return;
        }
        if (!mCommandForSend.isEmpty()) {
            mCommandForSend.clear();
        }

    }


    /**
     * The peek helpers return null on an empty queue and leave the queue unchanged.
     */
    public byte[] peekCommandBody() {
        if (mCommandForSend == null) {
            return null;
        }
        if (mCommandForSend.isEmpty()) {
            return null;
        }
        return mCommandForSend.peek().getBody();
    }
    public BleCommand peekCommand() {
        if (mCommandForSend == null) {
            return null;
        }
        if (mCommandForSend.isEmpty()) {
            return null;
        }
        return mCommandForSend.peek();
    }


    @Override
    public void sendCommand(BleCommand command) {
        if (mhandler == null) {
            return;
        }

        int count = mCommandForSend.size();

        mCommandForSend.offer(command);

       // A pending timeout means the head still awaits a reply, so the new command waits until the
       // reply handler starts it.
       if (!mhandler.hasMessages(COMMAND_TIME_OUT))  {

           startSendCommand();
       }
    }




    @Override
    public BleCommand popCommand() {
        if (mCommandForSend == null) {
            return null;
        }
        if (mCommandForSend.isEmpty()) {
            return null;
        }
        // Removes and returns the head, or null when the queue is empty.
        return mCommandForSend.poll();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == UPGRADE_REQUEST_CODE) {
            // DG25_RESULT_CODE from the upgrade screen closes this screen. Any other result loads
            // the gateway fragment.
            if (resultCode == DgFirmwareUpgradeActivityKt.DG25_RESULT_CODE) {
                finish();
            } else {
                loadRootFragment(R.id.fl_container, WifiGatewayFragment.newInstance(name, mac));
            }
        } else {
            // Request code and result code both equal to 25 also close the screen.
            if (requestCode == 25 && resultCode == 25) {
                finish();
            }
        }
    }
}
