package com.dordatia.operator.smart_link.ui.dg.inv_1p;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelProviders;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ble.BleCommand;
import com.dordatia.operator.mvp.data.BleConnecter;
import com.dordatia.operator.mvp.dongle_gateway.inverter_setting.DongleGatewayInverterSettingFragment;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.util.bleutils.BleReceiveInterface;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Settings of a single-phase inverter behind the dongle gateway (DongleGatewayInverterSettingFragment)
 * over the link made by the connect screen: the fragment's frames go out one at a time through
 * OnePInvViewModel as DG packets, and each frame that comes back answers the command at the head of
 * the queue.
 */
public class OnePInvActivityJ extends BaseActivity implements BleConnecter {

    private final List<BleReceiveInterface> mListeners = new ArrayList<>();
    private final Queue<BleCommand> mCommandForSend = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnePInvViewModel viewModel;
    /** True while the head command waits for its answer. */
    private boolean inFlight = false;

    /** Runs when the head command got no answer in its time: it is sent again while it has retries. */
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            inFlight = false;
            BleCommand command = mCommandForSend.peek();
            if (command == null) {
                return;
            }
            if (command.getRetryTimes() > 0) {
                command.setRetryTimes(command.getRetryTimes() - 1);
                startSendCommand();
                return;
            }
            for (BleReceiveInterface listener : new ArrayList<>(mListeners)) {
                listener.commandTimeOut(command.getBody(), command.getErrStr());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blemain);
        viewModel = ViewModelProviders.of(this).get(OnePInvViewModel.class);
        viewModel.startListener();
        viewModel.getDataReturnLiveData().observe(this, this::dataResult);
        if (savedInstanceState == null) {
            loadRootFragment(R.id.fl_container, DongleGatewayInverterSettingFragment.newInstance());
        }
    }

    private void dataResult(byte[] data) {
        if (data == null) {
            return;
        }
        BleCommand command = mCommandForSend.poll();
        mHandler.removeCallbacks(timeout);
        inFlight = false;
        startSendCommand();
        for (BleReceiveInterface listener : new ArrayList<>(mListeners)) {
            listener.receiveFromBle(command != null ? command.getBody() : null, data);
        }
    }

    @Override
    public void sendCommand(BleCommand bleCommand) {
        mCommandForSend.offer(bleCommand);
        // A command in flight keeps its timeout pending; the new one waits for its answer.
        if (!inFlight) {
            startSendCommand();
        }
    }

    @Override
    public BleCommand popCommand() {
        return mCommandForSend.poll();
    }

    @Override
    public void startSendCommand() {
        BleCommand command = mCommandForSend.peek();
        if (command == null) {
            return;
        }
        mHandler.removeCallbacks(timeout);
        mHandler.postDelayed(timeout, command.getTimeOut());
        inFlight = true;
        viewModel.send(command.getBody());
    }

    @Override
    public void clearCommndQueue() {
        mCommandForSend.clear();
        mHandler.removeCallbacks(timeout);
        inFlight = false;
    }

    @Override
    public void addReceiveListener(BleReceiveInterface bleReceiveListener) {
        mListeners.add(bleReceiveListener);
    }

    @Override
    public void removeReceiveListener(BleReceiveInterface bleReceiveListener) {
        mListeners.remove(bleReceiveListener);
    }

    /** The link belongs to the DG screens below this one: leaving only stops the queue. */
    @Override
    public void disconnect() {
        clearCommndQueue();
    }

    @Override
    public void disconnectByUser() {
        disconnect();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearCommndQueue();
    }
}
