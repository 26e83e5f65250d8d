/*
 * Screen for setting a device's Modbus address and RS485 baud rate over the host activity's
 * connection. It shows two rows, with the address at index 0 and the baud rate at index 1. Tapping
 * a row opens an edit or list dialog; the result updates that row and then sends a write command
 * through the Connecter host. Replies and timeouts arrive on mReceiveDataListener, which is
 * registered only while the fragment is visible, and are matched to the request by register 11015
 * (baud rate) or 11014 (address). Leaving the screen hands the current address and position back
 * both as a fragment result and as a SettingRS485RateEventBus event.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.Event.SettingRS485RateEventBus;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.multitype.OptionContentItem;
import com.dordatia.operator.multitype.OptionContentItemViewBinder;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.EditDialog;
import com.dordatia.operator.ui.widget.ListChooseDialog;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LcdlessRS485ConfigFragment extends BaseSupportFragment {
    @BindView(R.id.status_view)
    StatusViewKitkat mStatusView;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.shadow_view)
    View mShadowView;
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.toolbar_top_layout)
    LinearLayout mToolbarTopLayout;
    private Unbinder unbinder;
    /**
     * Index into mBaudRateList, or -1 when no rate is chosen; the code sent to the device is this
     * index plus one.
     */
    private int mSelectPosition = -1;
    /**
     * Baud rates in display order, filled in onCreateView; a rate's index plus one is the code
     * sent to the device, so 2400 is 1 and 19200 is 4.
     */
    List<String> mBaudRateList = new ArrayList<>();
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Rows shown by the adapter; the click handler and both dialogs rely on the address row being
     * at index 0 and the baud-rate row at index 1.
     */
    private Items mItems;
    /**
     * Modbus address, 1 to 128 once edited; any other value, including the default -1, shows an
     * empty address row.
     */
    private int mAddress = -1;

    /**
     * Registers the reply listener only while visible, so replies are not handled here while
     * another screen is in front; does nothing if the host is not a Connecter.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lcdless_rs485_config,container,false);
        unbinder = ButterKnife.bind(this,view);
        mBaudRateList.add("2400");
        mBaudRateList.add("4800");
        mBaudRateList.add("9600");
        mBaudRateList.add("19200");
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mToolbar.setTvCenter("Rs485");
        mToolbar.setLeftText(getString(R.string.common_back));
        // Toolbar back does the same as the system back press: it returns Address and Position
        // with result code -1 (Activity.RESULT_OK), pops this fragment and posts the event with
        // the same values.
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle data = new Bundle();
                data.putInt("Address",mAddress);
                data.putInt("Position",mSelectPosition);
                setFragmentResult(-1,data);
                pop();
                EventBus.getDefault().post(new SettingRS485RateEventBus(true,mAddress,mSelectPosition));
            }
        });
        initRv();
    }
    /**
     * Returns true so the default back handling does not run as well; -1 in either value means
     * nothing was chosen.
     */
    @Override
    public boolean onBackPressedSupport() {
        Bundle data = new Bundle();
        data.putInt("Address",mAddress);
        data.putInt("Position",mSelectPosition);
        setFragmentResult(-1,data);
        pop();
        EventBus.getDefault().post(new SettingRS485RateEventBus(true,mAddress,mSelectPosition));
        return true;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returns the host only if it implements Connecter, otherwise null; the send methods and the
     * timeout handler call it directly, so they need a Connecter host.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        } else {
            return null;
        }
    }

    /**
     * Values are stored before the view exists; initRv later blanks an out-of-range address and
     * resets an out-of-range position to -1.
     */
    public static LcdlessRS485ConfigFragment newInstance(int selectPosition ,int address) {
        LcdlessRS485ConfigFragment fragment = new LcdlessRS485ConfigFragment();
        fragment.mSelectPosition = selectPosition;
        fragment.mAddress = address;
        return fragment;
    }

    private void initRv() {
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(OptionContentItem.class, new
                OptionContentItemViewBinder(new OptionContentItemViewBinder.MyOptionContentItemOnClickListener() {
            @Override
            public void onClick(int position, Object data) {
                if (position == 0 ) {
                    showAddressEditDialog();
                } else if (1 == position) {
                    showBaudRateSelectDialog();
                }
            }
        }));
        mItems = new Items();
        // Example: newInstance(2, 0) shows an empty address and "9600" for the rate;
        // newInstance(7, 5) shows "5" and, since 7 is past the four rates, an empty rate with
        // mSelectPosition set to -1.
        if (mAddress <= 0 || mAddress > 128) {
            mItems.add(new OptionContentItem(getString(R.string.common_modaddr), "", true));
        } else {

            mItems.add(new OptionContentItem(getString(R.string.common_modaddr), String.valueOf(mAddress), true));
        }
        if (mSelectPosition < 0 || mSelectPosition >= mBaudRateList.size()) {
            mSelectPosition = -1;
            mItems.add(new OptionContentItem(getString(R.string.fgmain_baud_rate),"", true));
        } else {
            mItems.add(new OptionContentItem(getString(R.string.fgmain_baud_rate),mBaudRateList.get(mSelectPosition), true));
        }
        multiTypeAdapter.setItems(mItems);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        mRecyclerView.setAdapter(multiTypeAdapter);
    }

    /**
     * Opens with the current position preselected (-1 when none); a pick stores the index, updates
     * row 1, redraws and sends the write at once, before any reply arrives.
     */
    private void showBaudRateSelectDialog() {
        ListChooseDialog listChooseDialog = new ListChooseDialog(getContext());
        listChooseDialog.setTitle(getString(R.string.fgmain_baud_rate));
        listChooseDialog.setItems(mBaudRateList,mSelectPosition);
        listChooseDialog.setMyOnSelectedListener(new ListChooseDialog.MyOnSelectedListener() {
            @Override
            public void onSelected(int selectPosition) {
                mSelectPosition = selectPosition;
                ((OptionContentItem) mItems.get(1)).setValue(mBaudRateList.get(selectPosition));
                multiTypeAdapter.notifyDataSetChanged();
                sendSetBaudRateCommand();
            }
        });
        listChooseDialog.show();
    }

    /**
     * Accepts digits only; an empty entry is ignored, and anything else is clamped to 1..128
     * before being stored and sent.
     */
    private void showAddressEditDialog() {
        EditDialog dialog = new EditDialog(_mActivity);
        dialog.setHint("1~128");
        dialog.setTitle("Modbus Address");
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
        dialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
            @Override
            public void onOkClick() {
                String addrStr = dialog.getContentInfo();
                if (addrStr == null || "".equals(addrStr)) {
                } else {
                    // Clamping in BigInteger first keeps intValue from overflowing on long input:
                    // "99999999999" becomes 129, then 128; "0" stays 0, then becomes 1; "57"
                    // passes through as 57.
                    int address_int = new BigInteger(addrStr).max(BigInteger.ZERO).min(BigInteger.valueOf(129)).intValue();
                    if (1 > address_int) {
                        address_int = 1;
                    }
                    if (128 < address_int) {
                        address_int = 128;
                    }
                    mAddress = address_int;
                    ((OptionContentItem) mItems.get(0)).setValue(String.valueOf(address_int));
                    multiTypeAdapter.notifyDataSetChanged();
                    sendSetAddressCommand();
                }
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.showMyDialog();
    }

    /**
     * Writes the stored address, so callers must set mAddress first.
     */
    private void sendSetAddressCommand() {
        byte[] data = ModbusProtocol.getSetModbusAddress(mAddress);
        getMainActivity().sendCommand(new LinkitCommand(data));
    }

    private void sendSetBaudRateCommand() {
        // Index 2 (9600) is sent as 3.
        byte[] data = ModbusProtocol.getSetRs485(mSelectPosition+1);
        getMainActivity().sendCommand(new LinkitCommand(data));
    }

    /**
     * Listener handed to the host: receiveModbus confirms a write and commandTimeOut reports its
     * failure.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveModbus(byte[] commandlist, byte[] data) {
            // The reply frame's payload is decoded as UTF-8 text so ModbusProtocol can read its
            // type and register from characters.
            byte[] modbusContent = LinKitProtocol.getDataContent(data);
            try {
                String content = new String(modbusContent, "utf-8");
                int type = ModbusProtocol.getType(content.toCharArray());
                // Only type 16 replies that come with a non-null command list are checked.
                if (type == 16 && commandlist != null) {
                    if (ModbusProtocol.isSameAddress(11015,content)) {
                        // Values stored in the shared ModbusAnalysis info map are taken from this
                        // screen's fields rather than parsed from the reply; BAUD_RATE gets the
                        // code (index plus one), e.g. "3" for 9600.
                        int baurate = mSelectPosition+1;
                        ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("BAUD_RATE",Integer.toString(baurate));
                        showTipsByDialog(getString(R.string.common_success), R.drawable.ic_success_1);
                    }else if (ModbusProtocol.isSameAddress(11014,content)) {
                        ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("RS485_MODBUS",Integer.toString(mAddress));
                        showTipsByDialog(getString(R.string.common_success), R.drawable.ic_success_1);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveAgent(byte[] commandlist, byte[] data) {

        }

        @Override
        public void commandTimeOut(byte[] data, String errorMsg) {
            // A timeout for a type 16 command shows which write failed, then clears the host's
            // whole command queue, even when the register matches neither 11015 nor 11014.
            byte[] modbusContent = LinKitProtocol.getDataContent(data);
            try {
                String content = new String(modbusContent, "utf-8");
                int type = ModbusProtocol.getType(content.toCharArray());
                if (type == 16) {
                    if (data != null) {
                        if (ModbusProtocol.isSameAddress(11015, content)) {
                            showTipsByDialog("Set RS485 baud rate failed", null);
                        }
                        else if(ModbusProtocol.isSameAddress(11014,content)) {
                            showTipsByDialog("Set RS485 address failed", null);
                        }

                    }
                    getMainActivity().clearCommndQueue();
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };
}
