/*
 * Runs a LinKIT session over either a TCP socket or BLE, and passes every incoming frame through
 * linkitReceive. It also runs a command queue whose responses, retries and timeouts are handled on
 * a main-looper Handler. The start type picks the transport and the first fragment; for other
 * starts the view model's LiveData replaces myConnect, delivers notifications and reports the
 * connection state. Commands wait in mCommandForSend: startSendCommand writes the head and arms a
 * COMMAND_TIME_OUT message, and an accepted response pops the head and sends the next. Errors and
 * timeouts retry the head or notify the registered TcpReceiveInterface listeners. onDestroy nulls
 * mhandler, and the receive, disconnect, heartbeat and sendCommand paths check it before doing any
 * work.
 */
package com.dordatia.operator.ui.activity.linkit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.lifecycle.ViewModelProviders;

import com.dordatia.operator.Event.CommandEventBus;
import com.dordatia.operator.Event.EventLinkitString;
import com.dordatia.operator.Event.SendCommandEventBus;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.common.Constant;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.MainContract;
import com.dordatia.operator.mvp.MainPresenter;
import com.dordatia.operator.mvp.base.Connect;
import com.dordatia.operator.mvp.base.ConnectCallback;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.linkit.LinKitBleViewModel;
import com.dordatia.operator.mvp.linkit.LinKitBleViewModelFactory;
import com.dordatia.operator.mvp.linkit.ble_connect.BleConnect;
import com.dordatia.operator.mvp.linkit.ble_connect.BleConnectFragment;
import com.dordatia.operator.mvp.linkit.ble_list.LinKitBleListFragment;
import com.dordatia.operator.receiver.LinkitDisconnectActionReceiver;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;
import com.dordatia.operator.ui.fragment.linkit.WIfiFragment;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.util.Constants;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.tcputil.TCPSocketConnect;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Acts as the Connecter for its fragments, which send commands, register listeners and read the
 * start type, upgrade id and role type through the methods below.
 */
public class LinkitMainActivity extends BaseActivity implements MainContract.View, Connecter {
  private static final String TAG = "LinkitMainActivity";

  private LinKitBleViewModel linkitBleViewModel;

  private ArrayList<FirmwareInfo> list;
  private FirmwareInfo firmwareBean;

  MainPresenter mPresenter;

  /**
   * These are Handler message codes: KEEP_ALIVE_FLAG sends a keep-alive and reschedules itself,
   * the two RECEIVE codes carry a response byte array in obj, and COMMAND_TIME_OUT carries the
   * LinkitCommand it concerns.
   */
  private final static int KEEP_ALIVE_FLAG = 0x1010;
  private final static int AGENT_COMMAND_RECEIVE = 0x1011;
  private final static int MODBUS_COMMAND_RECEIVE = 0x1012;

  private final static int COMMAND_TIME_OUT = 0x2001;

  /**
   * Created lazily by getConnectCallback, so every TCPSocketConnect built in this activity shares
   * one instance.
   */
  private ConnectCallback connectCallback;

  private Connect myConnect;
  private Thread mTcpSocketThread;

  /**
   * Built on the first unrequested disconnect and reused after that; onDestroy closes it.
   */
  private LinkitDialog mDisconnectDialog;
  /**
   * Registered in onCreate for CLOSE_SYSTEM_DIALOGS and SCREEN_OFF, and unregistered in onDestroy.
   */
  private LinkitDisconnectActionReceiver mHomeKeyReceiver = new LinkitDisconnectActionReceiver();
  private DisconnectLinkitBroadcast mDisconnectLinkitReceive = new DisconnectLinkitBroadcast();
  private IntentFilter mFilter = new IntentFilter();
  /**
   * Lets any sender of BROADCAST_DISCONNECT_LINKIT close the link through disconnect(), which does
   * nothing unless a transport is connected.
   */
  private class DisconnectLinkitBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (Constant.BROADCAST_DISCONNECT_LINKIT.equals(action)) {
        disconnect();
      }
    }
  }

  /**
   * Set only from agent command responses; addConfigModeCommand reads it to decide whether a conf
   * or quit command goes to the head of the queue.
   */
  boolean mIsConfModeTAG = false;
  /**
   * The head is the command in flight. It leaves the queue only through popCommand after an
   * accepted response, or through clearCommndQueue, and every access below locks on this activity.
   */
  public Queue<LinkitCommand> mCommandForSend = new LinkedList<>();

  /**
   * Read from the intent extras in onCreate; when the activity is restored from saved state, the
   * empty type and role type 0 stay.
   */
  private String mStartType = "";
  private String mUpgradeId = "";
  private int mRoleType = 0;

  /**
   * Set by fragments before a deliberate disconnect; when true, linkitDisconnect finishes at once
   * and skips both the dialog and the Wi-Fi timestamp.
   */
  private boolean mDisconnectByUser = false;

  /**
   * Adding the same listener twice registers it twice, and removeReceiveListener drops one entry
   * per call.
   */
  private List<TcpReceiveInterface> mListeners = new ArrayList<>();
  private LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();

  @Override
  public void addReceiveListener(TcpReceiveInterface listener) {
    mListeners.add(listener);
  }

  @Override
  public void removeReceiveListener(TcpReceiveInterface listener) {
    if (mListeners.size() > 0) {
      if (mListeners.contains(listener)) {
        mListeners.remove(listener);
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_linkit_main);
    // 防止锁屏
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    // The type extra goes to the view model factory here, before mStartType is read from the same
    // intent below.
    linkitBleViewModel = ViewModelProviders.of(this, new LinKitBleViewModelFactory(getIntent().getStringExtra("type"))).get(LinKitBleViewModel.class);

    // A non-empty firmware list selects the firmware-aware constructor of the BLE list fragment
    // below.
    list = (ArrayList<FirmwareInfo>) getIntent().getSerializableExtra(Constants.Companion.getAPP_PROJECT());
    firmwareBean = (FirmwareInfo) getIntent().getSerializableExtra("firmwareBean");

    //注册监听home键
    mFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    mFilter.addAction(Intent.ACTION_SCREEN_OFF);
    registerReceiver(mHomeKeyReceiver, mFilter);

    mPresenter = new MainPresenter(this);

    // A fresh receiver replaces the one built at field initialization; this is the instance that
    // gets registered and that onDestroy unregisters.
    mDisconnectLinkitReceive = new DisconnectLinkitBroadcast();
    IntentFilter disconnectLinkitFilter = new IntentFilter(Constant.BROADCAST_DISCONNECT_LINKIT);
    registerReceiver( mDisconnectLinkitReceive, disconnectLinkitFilter);
    initData();

    // Only a fresh start reads the extras, builds a transport and attaches the observers; on
    // recreation myConnect is not assigned here.
    if (savedInstanceState == null) {
      mStartType = getIntent().getStringExtra("type");
      mUpgradeId = getIntent().getStringExtra("upgradeId");
      // roleType falls back to 1 when the extra is absent.
      mRoleType = getIntent().getIntExtra("roleType", 1);
      // ONLY_LINKIT_TYPE goes straight to TCP with the Wi-Fi fragment; every other type starts at
      // the BLE list, where the view model later emits Wi-Fi or BLE mode.
      if ("ONLY_LINKIT_TYPE".equals(mStartType)) {
        myConnect = new TCPSocketConnect(getConnectCallback());
        loadRootFragment(R.id.fl_container, WIfiFragment.newInstance());
      } else {
        loadRootFragment(R.id.fl_container, list != null && list.size() > 0 ? LinKitBleListFragment.Companion.newInstance(list, firmwareBean, mStartType)
            : LinKitBleListFragment.Companion.newInstance(mStartType));
        // Each mode event replaces myConnect, so the transport follows the last mode emitted.
        linkitBleViewModel.getWifiMode().observe(this, (aUnit) -> myConnect = new TCPSocketConnect(getConnectCallback()));
        linkitBleViewModel.getBleMode().observe(this, aUnit -> myConnect = new BleConnect(linkitBleViewModel));
        // BLE notifications enter the same receive path as TCP data.
        linkitBleViewModel.getBleNotify().observe(this, this::linkitReceive);
        // true hides the loading indicator; false runs the same disconnect handling as the TCP
        // callback.
        linkitBleViewModel.getConnectStatus().observe(this, b -> {
          if (b) {
            showLoading(false);
            linkitConnected();
          } else {
            linkitDisconnect();
          }
        });
      }
    }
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
  public void setLinkitStartType( String type ) {
    mStartType = type;
  }

  @Override
  public int getRoleType() {
    return mRoleType;
  }

  @Override
  public void setDisconnectByUser( boolean byUser ) {
    mDisconnectByUser = byUser;
  }

  @Override
  protected void netStatusChanged(boolean b) {
    super.netStatusChanged(b);
    // Only the Wi-Fi fragment reacts. Its Wi-Fi control is enabled only when the active network is
    // Wi-Fi and the lower-cased SSID contains zelk or cplk, so an SSID of "CPLK-1234" enables it.
    // It is disabled in every other case, including when there is no network.
    SupportFragment fragment = (SupportFragment) getTopFragment();
    if (fragment instanceof BleConnectFragment) {

    } else if (fragment instanceof WIfiFragment) {
      boolean isZelkWifi = false;
      ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = connectivityManager.getActiveNetworkInfo();
      if (info != null && info.isAvailable()) {
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
          WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
          WifiInfo wifiInfo = wifiManager.getConnectionInfo();
          String ssid = wifiInfo.getSSID();
          if (ssid.toLowerCase().contains("zelk") || ssid.toLowerCase().contains("cplk")) {
            ((WIfiFragment) fragment).setWifiEnable(true);
            isZelkWifi = true;
          }
        }
      }
      if (!isZelkWifi) {
        ((WIfiFragment) fragment).setWifiEnable(false);
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (mHomeKeyReceiver != null) {
      unregisterReceiver(mHomeKeyReceiver);
      mHomeKeyReceiver = null;
    }
    if (mDisconnectLinkitReceive != null) {
      unregisterReceiver(mDisconnectLinkitReceive);
      mDisconnectLinkitReceive = null;
    }
    if (mDisconnectDialog != null) {
      mDisconnectDialog.closeDialog();
    }
    // Once the handler is cleared and nulled, linkitReceive, linkitDisconnect, startHeartbeat and
    // sendCommand all return early for any later transport callback.
    if (mhandler != null) {
      mhandler.removeCallbacksAndMessages(null);
      mhandler = null;
    }
    // If the transport reports this disconnect back, linkitDisconnect returns at once because
    // mhandler is already null, so no dialog or second finish follows.
    if (myConnect != null && myConnect.isConnected()) {
      myConnect.disconnect(false);
    }
    // Resets the Modbus and protocol state held in singletons so the next session starts empty.
    ModbusAnalysis.getInstance().getModbusOperatorInfoBean().getMaps().clear();
    ModbusAnalysis.getInstance().setCurrentProtocolNumber(null);
    ProtocolManager.INSTANCE.clear();

    ProtocolRepository.INSTANCE.clearRegisterCache();
    super.onDestroy();
  }

  /**
   * The callback's disconnect ignores its user argument; whether the loss was requested comes from
   * mDisconnectByUser instead.
   */
  public ConnectCallback getConnectCallback() {
    if (connectCallback == null) {
      connectCallback = new ConnectCallback() {
        @Override
        public void connected() {
          linkitConnected();
        }

        @Override
        public void receive(byte[] bytes) {
          linkitReceive(bytes);
        }

        @Override
        public void disconnect(boolean user) {
          linkitDisconnect();
        }
      };
    }
    return connectCallback;
  }

  protected void initData() {
    Analysis.getInstance().parseLocalAttrs( this );
  }

  private void linkitConnected() {

  }

  /**
   * Runs from the TCP callback or the BLE status observer and may be off the main thread, hence
   * runOnUiThread for the dialog. It stores LINKIT_CONNECT_INTERVAL as the current time when the
   * Wi-Fi fragment is on top and the loss was not requested. With any other fragment it stores 0,
   * unless B4E_UPGRADE_SUCCESS is stored as true.
   */
  private void linkitDisconnect() {
    if (mhandler == null) {
      return;
    }
    clearCommndQueue();
    long time = System.currentTimeMillis();
    SupportFragment fragment = (SupportFragment) getTopFragment();
    if (fragment instanceof WIfiFragment) {
      if (!mDisconnectByUser) {
        SPUtils.put(this, Constant.LINKIT_CONNECT_INTERVAL, time);
      }
    } else {
      boolean isUpgrade = (boolean) SPUtils.get(this, Constant.B4E_UPGRADE_SUCCESS, false);
      if (!isUpgrade) {
        SPUtils.put(this, Constant.LINKIT_CONNECT_INTERVAL, 0L);
      }
    }
    // Cancels pending timeouts and keep-alives so that no retry or heartbeat writes to the lost
    // transport.
    mhandler.removeCallbacksAndMessages(null);
    clearCommndQueue();
    // An unrequested loss shows a non-cancelable dialog whose OK finishes the activity; a
    // requested one finishes at once.
    if (!mDisconnectByUser) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          if (mDisconnectDialog == null) {
            mDisconnectDialog = new LinkitDialog(LinkitMainActivity.this);
            mDisconnectDialog.setCancelAble(false);
            mDisconnectDialog.setTitleIcon(getString(R.string.fa_dislink));
            mDisconnectDialog.setContent(getString(R.string.common_disconnected));
            mDisconnectDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
              @Override
              public void onClick() {
                finish();
              }

              @Override
              public void onCancel() {

              }
            });
          }
          mDisconnectDialog.showMyDialog();
        }
      });
    } else {
      finish();
    }
  }

  /**
   * Dispatches one frame by its data type. Work that touches listeners or the queue head is handed
   * to mhandler as a Message so it runs on the main looper, while the login answer is written
   * straight away on the calling thread.
   */
  private void linkitReceive(byte[] bytes) {
    if (mhandler == null) {
      return;
    }

    if (!myConnect.isConnected()) {
      return;
    }

    if (bytes != null) {
      byte dataType = LinKitProtocol.getDataType(bytes);
      switch (dataType) {
        case LinKitProtocol.TYPE_LOGIN_CHALLENGE:
        {
          // The challenge is saved before the answer is built and written.
          LinKitProtocol.saveRandomData(bytes);

          sendLoginAnswer();
        }
        break;
        case LinKitProtocol.TYPE_HELLO_MESSAGE:
        {
          // Over BLE the view model is asked for its heartbeat; over TCP, startHeartbeat drives
          // keep-alives instead.
          if (myConnect instanceof BleConnect) {
            linkitBleViewModel.needHeartbeat();
          }
          mhandler.post(new Runnable() {
            @Override
            public void run() {
              linkitBleViewModel.sendToFragment(new EventLinkitString(EventLinkitString.RECEIVE_HELLO_MESSAGE));
            }
          });
          Analysis.getInstance().analysisHelloMessage(bytes);
        }
        break;
        // dataType is a signed byte, so TYPE_LINKIT_UPGRADE_RESPONSE is -128, the byte value 0x80;
        // TYPE_LINKIT_COMMAND_RESPONSE (0x28) answers the commands to the LinKIT itself (0x29).
        case LinKitProtocol.TYPE_LINKIT_UPGRADE_RESPONSE:
        case LinKitProtocol.TYPE_LINKIT_COMMAND_RESPONSE:
        case LinKitProtocol.TYPE_AGENT_COMMAND_RESPONSE:
        {
          if (LinKitProtocol.TYPE_AGENT_COMMAND_RESPONSE == dataType) {
            // Only agent command responses (0x30) update the conf-mode flag that
            // addConfigModeCommand reads.
            mIsConfModeTAG = LinKitProtocol.setIsConfStatus(bytes);
          }

          // A response of these types while the head is neither an agent command nor a command to
          // the LinKIT counts as a failed exchange. An immediate COMMAND_TIME_OUT sends the head
          // into the retry path.
          LinkitCommand command = peekCommand();
          if (command != null && !LinKitProtocol.isAgentCommand(command.getBody())
              && LinKitProtocol.getDataType(command.getBody()) != LinKitProtocol.TYPE_COMMAND_TO_LINKIT) {
            Message message = Message.obtain();
            message.what = COMMAND_TIME_OUT;
            message.obj = command;
            mhandler.removeMessages(COMMAND_TIME_OUT);
            mhandler.sendMessage(message);
            break;
          }
          // With nothing queued, an unsolicited response still reaches the listeners, which then
          // get an empty command body.
          if (command == null) {
            if (mListeners.size() > 0) {
              Message message = Message.obtain();
              message.what = AGENT_COMMAND_RECEIVE;
              message.obj = bytes;
              mhandler.sendMessage(message);
            }
            break;
          }
          // An error response puts its text on the command and starts the retry path at once
          // instead of waiting for the delay.
          if (LinKitProtocol.isErrorResponse(bytes)) {
            String errStr = LinKitProtocol.getDataContentString(bytes);
            command.setErrStr(errStr);
            mhandler.removeMessages(COMMAND_TIME_OUT);
            Message message = Message.obtain();
            message.what = COMMAND_TIME_OUT;
            message.obj = command;
            mhandler.sendMessage(message);
          } else if (!LinKitProtocol.isConfigTimeout(bytes)) {
            if (mListeners.size() > 0) {

              try {
                byte[] sendCdm = command.getBody();
                String cmd = new String(sendCdm,"utf-8");
                String recCmd = new String(bytes,"utf-8");
              } catch (Exception e) {
                e.printStackTrace();
              }

              Message message = Message.obtain();
              message.what = AGENT_COMMAND_RECEIVE;
              message.obj = bytes;
              mhandler.sendMessage(message);
            }
          }
        }
        break;
        case InverterUpgrade.TYPE_MODBUS_COMMAND_RESPONSE:
        {
          // Modbus responses always go to the handler, which checks them against the head command.
          Message message = Message.obtain();
          message.what = MODBUS_COMMAND_RECEIVE;
          message.obj = bytes;
          mhandler.sendMessage(message);
        }
        break;
        default:
        {
          if (32 == bytes[1]) {
          } else if (LinKitProtocol.mHeader == bytes[0]) {
          }
        }
        break;
      }
    } else {
      // A null frame only shows an error toast on the main thread.
      mhandler.post(new Runnable() {
        @Override
        public void run() {
          showToast("error data");
        }
      });
    }
  }

  /**
   * Runs on the main looper, so every listener call and every queue step taken from a response
   * happens on the UI thread, whichever thread received the bytes.
   */
  private Handler mhandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {

        // Keep-alives bypass the queue and reschedule themselves every 4000 ms, but startHeartbeat
        // does nothing unless the transport is TCP.
        case KEEP_ALIVE_FLAG:
          byte[] keepAliveCmd = LinKitProtocol.getKeepAlive();
          sendWithoutQueue(keepAliveCmd);
          startHeartbeat();
          break;
        case AGENT_COMMAND_RECEIVE:
          LinkitCommand command = peekCommand();
          byte[] bytes = (byte[]) msg.obj;

          // The head was peeked before the pop, so listeners see the body that was answered. A
          // start/restart response only cancels the timeout and leaves the command at the head;
          // any other response completes it and sends the next one.
          if (!LinKitProtocol.isStartRestart(bytes)) {
            popCommand();
            mhandler.removeMessages(COMMAND_TIME_OUT);
            startSendCommand();
          } else {
            mhandler.removeMessages(COMMAND_TIME_OUT);
          }

          for (TcpReceiveInterface listener : mListeners ) {
            if (command != null) {
              listener.receiveAgent(command.getBody(), bytes);
            } else {
              listener.receiveAgent(new byte[0], bytes);
            }
          }
          break;
        case MODBUS_COMMAND_RECEIVE:
          byte[] bytes2 = (byte[]) msg.obj;
          LinkitCommand command1 = peekCommand();

          // A Modbus response that fails the check sets the execution-failed text and reruns the
          // head through COMMAND_TIME_OUT; with an empty queue it is dropped.
          if (!checkModbusRight(command1, bytes2)) {
            mhandler.removeMessages(COMMAND_TIME_OUT);
            if (command1 != null) {
              command1.setErrStr(getString(R.string.common_execut_fail));
              Message message = Message.obtain();
              message.what = COMMAND_TIME_OUT;
              message.obj = command1;
              mhandler.sendMessage(message);
            }
            break;
          }
          // The head is popped and the next command sent only when a listener is registered;
          // otherwise the queue and the pending timeout stay as they are.
          if (mListeners.size() > 0) {

            try {
              byte[] sendCdm = command1.getBody();
              String cmd = new String(sendCdm,"utf-8");
              String recCmd = new String(bytes2,"utf-8");
            } catch (Exception e) {
              e.printStackTrace();
            }
            popCommand();
            mhandler.removeMessages(COMMAND_TIME_OUT);
            startSendCommand();
            for (TcpReceiveInterface listener : mListeners) {
              listener.receiveModbus(command1.getBody(), bytes2);
            }
          }
          break;
        case COMMAND_TIME_OUT:
          // Retries count down on the head. With retryTimes 2, the command is resent after the
          // first and second timeouts, and the third timeout reports commandTimeOut with the body
          // and any error text, so it is written three times in all. A decrement that finds the
          // queue empty also reports to listeners.
          LinkitCommand command2 = (LinkitCommand) msg.obj;
          if (command2 != null) {
            int times = command2.getRetryTimes();
            if (times > 0) {
              times--;
              LinkitCommand peekCommand = peekCommand();
              if (peekCommand != null) {
                peekCommand.setRetryTimes(times);
                startSendCommand();
              } else if (mListeners.size() > 0) {
                try {
                  byte[] sendCdm = command2.getBody();
                  String cmd = new String(sendCdm, "utf-8");
                } catch (Exception e) {
                  e.printStackTrace();
                }
                for (TcpReceiveInterface listener : mListeners) {
                  listener.commandTimeOut(command2.getBody(), command2.getErrStr());
                }
              }
            } else if (mListeners.size() > 0) {
              try {
                byte[] sendCdm = command2.getBody();
                String cmd = new String(sendCdm, "utf-8");
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
              }

              for (TcpReceiveInterface listener : mListeners) {
                listener.commandTimeOut(command2.getBody(), command2.getErrStr());
              }
            }
          }
        default:
          break;
      }
      super.handleMessage(msg);
    }
  };

  /**
   * Returns true only when the response's function code differs from the sent code plus 0x80,
   * which is the Modbus exception form. Each code is the two hex digits at indices 3 and 4 of its
   * content string: a sent 03 with a received 03 gives true, while a received 83 gives false. A
   * null argument, a head that is not TYPE_COMMAND_TO_LINKIT_MODBUS, content of four or fewer
   * characters, or a parse failure also gives false.
   */
  private boolean checkModbusRight(LinkitCommand command, byte[] response) {
    if (command != null && response != null) {
      try {
        byte[] body = command.getBody();
        if (body == null) {
          return false;
        }
        if (InverterUpgrade.TYPE_COMMAND_TO_LINKIT_MODBUS != LinKitProtocol.getDataType(body)) {
          return false;
        }
        String sendContent = LinKitProtocol.getDataContentString(body);
        if (4 < sendContent.length()) {
          String readFuncCode = sendContent.substring(3,5);
          int sendFuncCode = Integer.parseInt(readFuncCode, 16);
          String recContent = LinKitProtocol.getDataContentString(response);
          if (4 < recContent.length()) {
            String funcCode = recContent.substring(3,5);
            int recFuncCode = Integer.parseInt(funcCode, 16);
            sendFuncCode += 0x80;
            if (sendFuncCode != recFuncCode) {
              return true;
            } else {
              return false;
            }
          }
        }
      } catch (Exception e) {
        return false;
      }
    }
    return false;
  }

  @Override
  public void setPresenter(MainContract.Presenter presenter) {

  }

  @Override
  public boolean isConnected() {
    if (myConnect == null) {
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

  public void showLoading(boolean show) {
    showWaitInfo(show);
  }

  public void showMessage(String message) {
    showMsg(message);
  }

  /**
   * Only a TCP transport is started, on a new thread running the TCPSocketConnect. It returns
   * early only when the host is empty and the port is also 0 or less, so an empty host with port
   * 8080 still starts a thread.
   */
  public void connect(String host, int port) {
    if (myConnect instanceof TCPSocketConnect) {
      if (TextUtils.isEmpty(host) && port <= 0) {
        return;
      }
      TCPSocketConnect connect = (TCPSocketConnect) myConnect;
      connect.setAddress(host, port);
      mTcpSocketThread = new Thread(connect);
      mTcpSocketThread.start();
    }
  }

  @Override
  public void disconnect() {
    if (myConnect != null && myConnect.isConnected()) {
      myConnect.disconnect(false);
    }
  }

  /**
   * These accessors return null for an empty queue, and they lock the same monitor that the offer
   * calls use.
   */
  public synchronized byte[] peekCommandBody() {
    if (mCommandForSend != null && !mCommandForSend.isEmpty()) {
      LinkitCommand command = mCommandForSend.peek();
      return command.getBody();
    }
    return null;
  }

  public synchronized LinkitCommand peekCommand() {
    if (mCommandForSend != null && !mCommandForSend.isEmpty()) {
      return mCommandForSend.peek();
    }
    return null;
  }

  @Override
  public synchronized LinkitCommand popCommand() {
    if (mCommandForSend != null && !mCommandForSend.isEmpty()) {
      return mCommandForSend.poll();
    }
    return null;
  }

  /**
   * Each call replaces the pending keep-alive with one 4000 ms ahead, so every qualifying command
   * write postpones the next keep-alive.
   */
  public void startHeartbeat() {
    if (myConnect instanceof TCPSocketConnect) {
      if (mhandler == null) {
        return;
      }
      stopHeartbeat();
      mhandler.sendEmptyMessageDelayed( KEEP_ALIVE_FLAG, 4000L);
    }
  }

  @Override
  public void stopHeartbeat() {
    if (myConnect instanceof TCPSocketConnect) {
      if (mhandler == null) {
        return;
      }
      mhandler.removeMessages(KEEP_ALIVE_FLAG);
    }
  }

  /**
   * Written directly, without the queue or a timeout.
   */
  public void sendLoginAnswer() {
    byte[] loginAnswer = LinKitProtocol.getLoginAnswer();
    myConnect.write(loginAnswer);
  }

  private void sendWithoutQueue(byte[] bytes) {
    myConnect.write(bytes);
  }

  @Override
  public synchronized boolean isCommandEmpty() {
    if (mCommandForSend != null && mCommandForSend.isEmpty()) {
      return true;
    }
    return false;
  }

  /**
   * Commands are offered from the last element to the first, so [a, b, c] is queued as c, b, a;
   * sending starts right away.
   */
  public void sendCommandObjList(List<LinkitCommand> cmds) {
    if (cmds == null || cmds.size() == 0) {
      return ;
    }
    for (int i=cmds.size()-1; i>=0; i--) {
      LinkitCommand command = cmds.get(i);
      synchronized (this) { mCommandForSend.offer(command); }
    }
    startSendCommand();
  }

  @Override
  public void sendCommandList(List<byte[]> bodyList) {
    for (int i=bodyList.size()-1; i>=0; i--) {
      LinkitCommand command = new LinkitCommand(bodyList.get(i));
      synchronized (this) { mCommandForSend.offer(command); }
    }
    startSendCommand();
  }

  @Override
  public synchronized void clearCommndQueue() {
    if (mCommandForSend != null && !mCommandForSend.isEmpty()) {
      mCommandForSend.clear();
    }
  }

  /**
   * Sending starts only when no COMMAND_TIME_OUT is pending, that is, when no command is in
   * flight. Otherwise the new command waits until a response completes the head.
   */
  @Override
  public void sendCommand(LinkitCommand command) {
    if (mhandler == null) {
      return;
    }
    int beforeSize = mCommandForSend.size();
    synchronized (this) { mCommandForSend.offer(command); }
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
    byte[] sendCdm = peekCommandBody();
    if (myConnect == null || !myConnect.isConnected()) {
      clearCommndQueue();
      return;
    }

    LinkitCommand command = peekCommand();
    Message message = Message.obtain();
    message.what = COMMAND_TIME_OUT;
    message.obj = command;
    mhandler.removeMessages(COMMAND_TIME_OUT);
    mhandler.sendMessageDelayed(message, command.getTimeOut());
    myConnect.write(sendCdm);

    // The keep-alive is pushed back only when the content does not start with file and the send
    // address is known and not 0xff0e.
    String strContent = linKitDataHandleDelegate.getStrDataContent( sendCdm );
    if (strContent == null || strContent.startsWith("file")) {
      return;
    }
    Integer sendCmdAddress = linKitDataHandleDelegate.getSendCmdAddress( sendCdm );
    if (sendCmdAddress == null || sendCmdAddress.equals(0xff0e)) {
      return;
    }
    startHeartbeat();
  }

  /**
   * Queue cannot push to the front, so the queue is drained into a list and refilled with the new
   * command first. With [set, get] queued and conf mode off, the result is [conf, set, get]; when
   * the head is GETMODIH and conf mode is on, a quit command goes first instead.
   */
  private synchronized void addConfigModeCommand() {
    if (mCommandForSend.isEmpty()) {
      return;
    }

    // 判断模式命令及写入命令，添加模式命令
    byte[] sendCdm = peekCommandBody();
    int command = LinKitProtocol.getAgentCommandType(sendCdm);
    byte type = LinKitProtocol.getDataType(sendCdm);
    if (LinKitProtocol.AGENT_GET != command && LinKitProtocol.AGENT_GET_ALL != command
            && LinKitProtocol.AGENT_SHOW != command && LinKitProtocol.AGENT_VER != command
            && LinKitProtocol.AGENT_GETMODIH != command && LinKitProtocol.TYPE_COMMAND_TO_AGENT == type) {
      if (!mIsConfModeTAG) {
        LinkitCommand conf = new LinkitCommand(LinKitProtocol.getConfCommand());
        LinkitCommand temp;
        List<LinkitCommand> list = new ArrayList();
        while (!mCommandForSend.isEmpty()) {
          temp = mCommandForSend.poll();
          list.add(temp);
        }
        mCommandForSend.offer(conf);
        for (int i = 0; i < list.size(); i++) {
          mCommandForSend.offer(list.get(i));
        }
      }
    } else if (LinKitProtocol.AGENT_GETMODIH == command && mIsConfModeTAG) {
      // 添加退出模式命令
      LinkitCommand quit = new LinkitCommand(LinKitProtocol.getQuitCommand());
      LinkitCommand temp;
      List<LinkitCommand> list = new ArrayList();
      while (!mCommandForSend.isEmpty()) {
        temp = mCommandForSend.poll();
        list.add(temp);
      }
      mCommandForSend.offer(quit);
      for (int i = 0; i < list.size(); i++) {
        mCommandForSend.offer(list.get(i));
      }
    }
  }

  /**
   * A CommandEventBus whose getBind is true removes its listener, and one with false adds it.
   */
  @Subscribe
  public void onEventMainThread(CommandEventBus commandEventBus) {
    if (commandEventBus.getBind()) {
      removeReceiveListener(commandEventBus.getListener());
    } else {
      addReceiveListener(commandEventBus.getListener());
    }
  }

  @Subscribe
  public void onEventMainThread(SendCommandEventBus sendCommandEventBus) {
    LinkitCommand command = sendCommandEventBus.getCommand();
    sendCommand(command);
  }

}
