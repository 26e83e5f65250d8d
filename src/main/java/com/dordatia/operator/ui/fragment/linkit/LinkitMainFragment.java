/*
 * Screen for renaming the WiFi dongle. It shows the name taken from the last_wifi preference,
 * sends the edited name or a reset as a LinkitCommand through the Connecter host, and waits with a
 * loading indicator. The reply comes back on mReceiveDataListener, which is registered only while
 * the fragment is visible. A reply containing "OK" raises the reconnect dialog, any other command
 * reply shows "Fail", and a timeout hides the loading indicator and pops the pending command.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.g3.common.SPUtils;
import com.dordatia.operator.dialog.ChangeWifiDongleDialog;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.LinKitProtocol;

public class LinkitMainFragment extends BaseSupportFragment implements View.OnClickListener{
    private EditText editView;
    private TextView resetTV;
    private MyToolBar toolbar;
    public LinkitMainFragment() {
    }

    public static LinkitMainFragment newInstance() {
        return new LinkitMainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.linkit_main_activity,container,false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resetTV = view.findViewById(R.id.resetTV);
        toolbar = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.toolbar);
        editView = (EditText) view.findViewById(R.id.editView);
        resetTV.setOnClickListener(this);

        String inst = (String) SPUtils.get(getActivity(),"last_wifi","");
        // The preference defaults to an empty string. The guard keeps substring valid: it drops
        // the first six characters and the last one, so a 10-character value shows characters 6 to
        // 8 and a 7-character value shows an empty field. Anything shorter is skipped, because
        // substring(6, length-1) would throw.
        if (inst.length() >= 7) {
            editView.setText(inst.substring(6,inst.length()-1));
        }

        toolbar.setLeftText(onContext().getString(R.string.common_back));
        toolbar.setTvCenter(onContext().getString(R.string.main_rename_wifi_dongle));
        toolbar.setRightText(onContext().getString(R.string.common_save));
        toolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the whole activity rather than popping this fragment.
                LinkitMainFragment.this.getActivity().finish();
            }
        });
        toolbar.getTvRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty and is rejected before any command is
                // sent; the name that is sent is trimmed the same way.
                if(TextUtils.isEmpty(editView.getText().toString().trim())) {
                    showTipsByDialog(onContext().getString(R.string.common_input_error),null);
                    return;
                }
                sendCommand();
            }
        });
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

    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveModbus(byte[] commandlist, byte[] data) {

        }

        @Override
        public void receiveAgent(byte[] commandlist, byte[] data) {
            // Loading is hidden for every agent reply, even for types the switch ignores.
            hideLoading();
            int agentType = LinKitProtocol.getDataType(commandlist);
            String dataString = LinKitProtocol.getDataContentString(data);
            switch (agentType){
                // Only replies to commands to the LinKIT (frame type 41, 0x29) are handled. A reply
                // containing "OK" asks the user to reconnect, and confirming leaves the screen.
                case LinKitProtocol.TYPE_COMMAND_TO_LINKIT:
                    if (dataString.contains("OK")) {
                        new ChangeWifiDongleDialog(new ChangeWifiDongleDialog.ChangeWifiDongleDialogBuilder
                                (onContext(), onContext().getString(R.string.dgset_changed_reconnect), false
                                        , new ChangeWifiDongleDialog.OnClick() {
                            @Override
                            public void onSure() {
                                onBackPressedSupport();
                            }

                            @Override
                            public void onCancel() {

                            }
                        }));
                    }else {
                        showTipsByDialog("Fail", null);
                    }
                    break;
            }
        }

        // On timeout only the pending command is popped and the loading indicator hidden; no
        // message is shown.
        @Override
        public void commandTimeOut(byte[] data, String errorMsg) {
            hideLoading();
            getMainActivity().popCommand();
        }
    };

    /**
     * Null when the host is not a Connecter; the visibility callbacks check for that, but the send
     * methods and the timeout handler need a Connecter host.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        } else {
            return null;
        }
    }
    private void sendCommand() {
        showLoading();
        LinkitCommand command = new LinkitCommand(LinKitProtocol.getSetSSID(editView.getText().toString().trim()));
        getMainActivity().sendCommand(command);
    }
    /**
     * Reset needs no input, so it is sent straight from the resetTV click without the empty check
     * used for saving.
     */
    private void sendCommandReset() {
        showLoading();
        LinkitCommand command = new LinkitCommand(LinKitProtocol.getResetSSID());
        getMainActivity().sendCommand(command);
    }

    @Override
    public void onClick(View view) {
        // Only resetTV is registered with this listener, so clicks from other IDs are ignored.
        if (view.getId() == R.id.resetTV) {
            sendCommandReset();
        }
    }
}
