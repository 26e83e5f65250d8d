/*
 * Reads and writes inverter settings over a Modbus link, through a host activity that implements
 * Connecter and owns the command queue. When the screen becomes visible, it clears that queue,
 * registers mReceiveDataListener, and, through the view model's delay, sends a batch of read
 * commands. Read replies go to InverterParametersViewModel, whose LiveData result fills list rows
 * chosen by register start address. Tapping a row opens a dialog or the RS485 config fragment; a
 * confirmed choice stores its display text in maps and sends a write. The write acknowledgement,
 * matched by register address, copies that text into the row. Row positions live in fields that
 * initRvList sets per device type, and every handler indexes mItems through them.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.andview.refreshview.XRefreshView;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.bean.SendRegisterValueBean;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.multitype.OptionContentItem;
import com.dordatia.operator.multitype.OptionContentItemViewBinder;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.model.Grid;
import com.dordatia.operator.mvp.data.repository.local_repository.PowerGridRegulationsRepository;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.linkit.no_screen.inverter_parameters.InverterParametersViewModel;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.EditDialog;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.ListChooseDialog;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;
import com.zeninfor.operator.YaskawaPro.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Needs a host activity that implements Connecter; when it does not, getMainActivity returns null
 * and the visibility callbacks return early.
 */
public class InverterParametersFragment extends BaseSupportFragment {
    /**
     * Key in maps for a pending serial-number write; the R_SN_NUMBER acknowledgement branch reads
     * it back to fill the SN row.
     */
    private static final String INVERTER_SN = "inverter_sn";
    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh_layout)
    XRefreshView mSwipeRefreshLayout;
    private Items mItems;
    private MultiTypeAdapter multiTypeAdapter;
    private InverterParametersViewModel inverterParametersViewModel;
    private Unbinder unbinder;

    /**
     * Keys into maps; for each key, the acknowledgement branch for the matching register reads the
     * stored display text back. Writing the same setting again replaces the earlier entry.
     */
    private static final String GRID_CODE_KEY = "GRID_CODE_KEY";
    private static final String INVERTER_TIME_KEY = "INVERTER_TIME_KEY";
    private static final String RS485_KEY = "RS485_KEY";
    private static final String RS485_ADDRESS = "RS485_ADDRESS";
    private static final String NEUTRAL_KEY = "NEUTRAL_KEY";
    private static final String PV_CONNECTION_KEY = "PV_CONNECTION_KEY";


    /**
     * The grid code, PV connection and neutral line rows are always the first three added in
     * initRvList, so their positions never change.
     */
    private final int GRID_CODE_POSITION = 0;
    private final int PV_CONNECTION_POSITION = 1;
    private final int NEUTRAL_LINE_POSITION = 2;
    /**
     * These positions are reassigned in initRvList. For device type 10 no RS485 row is added, so
     * RS485_POSITION becomes Integer.MIN_VALUE, which no list position can equal, and every later
     * row moves up by one. For example, the inverter time row goes from 4 to 3 and the password
     * row from 10 to 9.
     */
    private int RS485_POSITION = 3;
    private int INVERTER_TIME_POSITION = 4;
    private int INVERTER_SN_POSITION = 5;
    private int CLEAR_RUNNING_LOG_POSITION = 6;
    private int CLEAR_ALARM_LOG_POSITION = 7;
    private int CLEAR_ELECTRICITY_POSITION = 8;
    private int RESTORE_FACTORY_POSITION = 9;
    private int CHANGE_PASSWD_POSITION = 10;


    /**
     * Grid code value, or -1 while unknown. setGridCode loads it from GRID_STANDARD or sets it
     * from the chosen grid, and the 10508 acknowledgement stores it back as GRID_STANDARD.
     */
    private int mGridCodeNum = -1;
    /**
     * Last text entered in the password or SN dialog. The password acknowledgement branch saves it
     * as the Modbus password, so it must still hold that text when the reply arrives.
     */
    private String numberStr;
    private String mSyncTime;
    @BindView(com.dordatia.operator.R.id.shadow_view)
    View mShadowView;
    /**
     * Pending writes keyed by setting; each value carries the sent bytes, the target row position
     * and the text to show once the inverter confirms the write.
     */
    private Map<String, SendRegisterValueBean> maps = new HashMap<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.dordatia.operator.R.layout.fragment_inverter_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The order of these baud rates matters: onFragmentResult uses the RS485 fragment's
        // "Position" extra as an index into this list, so index 2 shows "9600".
        mRateList.add("2400");
        mRateList.add("4800");
        mRateList.add("9600");
        mRateList.add("19200");
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, and the observers below are tied to the view
        // lifecycle, so they stop when the view is destroyed.
        inverterParametersViewModel = ViewModelProviders.of(this).get(InverterParametersViewModel.class);
        // Each read reply updates at most one row, chosen by its start address; any other address
        // changes no row but still reaches the notify call below.
        inverterParametersViewModel.getReadRegisterResult().observe(getViewLifecycleOwner(), bean -> {
            switch (bean.getStartAddr()) {
                case 10502:
                    OptionContentItem optionContentItem = (OptionContentItem) mItems.get(INVERTER_SN_POSITION);
                    // The regex strips leading zeros only, so "000123" becomes "123", and an
                    // all-zero value becomes an empty string.
                    optionContentItem.setValue(bean.getValue().replaceFirst("^0*", ""));
                    break;

                case 11010:
                    // The raw value must be at least 14 characters long. Characters 0-3, 4-5 and
                    // 6-7 are joined with "/", and characters 8-9, 10-11 and 12-13 with ":", with
                    // a space between the two groups. A shorter string throws
                    // StringIndexOutOfBoundsException.
                    String str = bean.getOriginalValue();
                    String text = str.substring(0, 4) + "/" + str.substring(4, 6) + "/" + str.substring(6, 8) + " " + str.substring(8, 10) + ":" +
                            str.substring(10, 12) + ":" + str.substring(12, 14);
                    OptionContentItem inverterTime = (OptionContentItem) mItems.get(INVERTER_TIME_POSITION);
                    inverterTime.setValue(text);

                    break;
                case 11014:
                case 11015: {
                    // With no RS485 row (device type 10), the callback returns before indexing
                    // mItems and also skips the adapter refresh.
                    if (RS485_POSITION < 0) {
                        return;
                    }
                    OptionContentItem itemBean = (OptionContentItem) mItems.get(RS485_POSITION);
                    // Both registers are taken from the protocol repository rather than from the
                    // reply, so a reply for either 11014 or 11015 rebuilds the combined
                    // "address/rate" text. A missing register adds "", giving for example "3/".
                    RegisterBean addressBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(11014);
                    String address = addressBean != null ? addressBean.getValue() : "";
                    RegisterBean rateBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(11015);
                    String rate = rateBean != null ? rateBean.getValue() : "";
                    itemBean.setValue(address + "/" + rate);
                }
                break;
                case 10508: {
                    OptionContentItem itemBean = (OptionContentItem) mItems.get(GRID_CODE_POSITION);
                    String originalValue = bean.getValue();
                    itemBean.setValue(originalValue);
                }
                break;
                case 10510: {
                    OptionContentItem itemBean = (OptionContentItem) mItems.get(PV_CONNECTION_POSITION);
                    String pvtext = bean.getValue();
                    itemBean.setValue(pvtext);
                }
                break;
                case 10509: {
                    OptionContentItem itemBean = (OptionContentItem) mItems.get(NEUTRAL_LINE_POSITION);
                    String neutralLineValue = bean.getValue();
                    itemBean.setValue(neutralLineValue);
                }
                break;
                default:
                    break;
            }
            // A full data-set refresh follows each reply, because a row's text changes in place.
            multiTypeAdapter.notifyDataSetChanged();
        });
        inverterParametersViewModel.getWriteRegisterResult().observe(getViewLifecycleOwner(), response -> {
        });
        initToolbar();
        initRvList();
        // Pulling down sends the whole read batch again. The refresh indicator is stopped in
        // mReceiveDataListener once the host's command queue is empty.
        mSwipeRefreshLayout.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh(boolean isPullDown) {
                getParameters();
            }

            @Override
            public void onLoadMore(boolean isSilence) {

            }
        });


        // The loading tip stays until cancelTips runs, which happens when the queue empties in
        // receiveModbus or commandTimeOut, or when the view or fragment is destroyed.
        showLoading();
    }

    /**
     * Queues every read on the host in this order; replies arrive later through
     * mReceiveDataListener, one per command. Addresses passed to getHoldingModbusCommand are first
     * turned into two characters by int2CharacterList, with a register count of 1.
     */
    private void getParameters() {

        byte[] bytes = ModbusProtocol.getBasicInfo();
        getMainActivity().sendCommand(new LinkitCommand(bytes));

        byte[] grid = ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(10507, 2), 1);
        getMainActivity().sendCommand(new LinkitCommand(grid));

        grid = ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(10508, 2), 1);
        getMainActivity().sendCommand(new LinkitCommand(grid));

        byte[] bytes1 = ModbusProtocol.getPvConnection();
        getMainActivity().sendCommand(new LinkitCommand(bytes1));

        bytes1 = ModbusProtocol.getNeutralLine();
        getMainActivity().sendCommand(new LinkitCommand(bytes1));

        // RS485 reads are skipped for device type 10, to match the row initRvList leaves out for
        // that type.
        if (ModbusAnalysis.getInstance().getModbusBasicInfoBean().getDeviceType() != 10) {
            bytes1 = ModbusProtocol.getRs485();
            getMainActivity().sendCommand(new LinkitCommand(bytes1));
            bytes1 = ModbusProtocol.getModbusAddress();
            getMainActivity().sendCommand(new LinkitCommand(bytes1));
        }
        // The SN is read only after the super password, because only then does initRvList add the
        // SN row that the 10502 reply fills.
        if (ModbusAnalysis.getInstance().isSuperPasswordInput()) {
            bytes1 = ModbusProtocol.getSnNumber();
            getMainActivity().sendCommand(new LinkitCommand(bytes1));
        }
        bytes1 = ModbusProtocol.getSyncTime();
        getMainActivity().sendCommand(new LinkitCommand(bytes1));

        // Built by hand rather than through the constructor so that this read of register 11035
        // carries its own 4000 ms timeout and a single retry. setGridCode later takes register
        // 11035's original value from the protocol repository's register map.
        LinkitCommand linkitCommand = new LinkitCommand();
        linkitCommand.setBody(ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(11035, 2), 1));
        linkitCommand.setTimeOut(4_000L);
        linkitCommand.setRetryTimes(1);
        getMainActivity().sendCommand(linkitCommand);
    }

    /**
     * Builds the rows in the same order as the position fields, so any new row must be added here
     * and in both position branches.
     */
    private void initRvList() {
        mItems = new Items();
        multiTypeAdapter = new MultiTypeAdapter();
        // Positions are checked in a fixed order. Without the super password, only the basic rows
        // and the password row exist, so any position not matched first opens the password dialog.
        // For example, with a device type other than 10, the password row sits at 5 and falls
        // through to setChangePassword.
        OptionContentItemViewBinder value = new OptionContentItemViewBinder(new OptionContentItemViewBinder.MyOptionContentItemOnClickListener() {
            @Override
            public void onClick(int position, Object data) {

                if (position == GRID_CODE_POSITION) {
                    setGridCode();
                } else if (position == PV_CONNECTION_POSITION) {
                    setPvConnection();
                } else if (position == NEUTRAL_LINE_POSITION) {
                    setNeutralLine();
                } else if (position == RS485_POSITION) {
                    setRS485();
                } else if (position == INVERTER_TIME_POSITION) {
                    setInverterTime();
                } else {
                    // This inner chain is reached only when the super-password rows exist, and
                    // then each position maps to its own action.
                    if (ModbusAnalysis.getInstance().isSuperPasswordInput()) {
                        if (position == INVERTER_SN_POSITION) {
                            setChangeSN();
                        } else if (position == CLEAR_RUNNING_LOG_POSITION) {
                            setClearRunningLog();
                        } else if (position == CLEAR_ALARM_LOG_POSITION) {
                            setClearAlarmLog();
                        } else if (position == CLEAR_ELECTRICITY_POSITION) {
                            setClearElectricityLog();
                        } else if (position == RESTORE_FACTORY_POSITION) {
                            setRestoreFactory();
                        } else if (position == CHANGE_PASSWD_POSITION) {
                            setChangePassword();
                        }
                    } else {
                        setChangePassword();
                    }
                }
            }
        });
        multiTypeAdapter.register(OptionContentItem.class, value);

        mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.common_gridcode), "", true));
        mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_pv_link_type), "", true));
        mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_nline), "", true));
        // Both branches assign every position, so a repeated call leaves fields and rows
        // consistent whichever device type is reported.
        if (ModbusAnalysis.getInstance().getModbusBasicInfoBean().getDeviceType() == 10) {
            RS485_POSITION = Integer.MIN_VALUE;
            INVERTER_TIME_POSITION = 3;
            INVERTER_SN_POSITION = 4;
            CLEAR_RUNNING_LOG_POSITION = 5;
            CLEAR_ALARM_LOG_POSITION = 6;
            CLEAR_ELECTRICITY_POSITION = 7;
            RESTORE_FACTORY_POSITION = 8;
            CHANGE_PASSWD_POSITION = 9;
        } else {
            RS485_POSITION = 3;
            INVERTER_TIME_POSITION = 4;
            INVERTER_SN_POSITION = 5;
            CLEAR_RUNNING_LOG_POSITION = 6;
            CLEAR_ALARM_LOG_POSITION = 7;
            CLEAR_ELECTRICITY_POSITION = 8;
            RESTORE_FACTORY_POSITION = 9;
            CHANGE_PASSWD_POSITION = 10;
            mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_rs485), "", true));
        }
        mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_inverter_clock), "", true));
        // These five rows sit between the clock row and the password row, which is why the
        // password position is given as 10 (or 9) only when they are present.
        if (ModbusAnalysis.getInstance().isSuperPasswordInput()) {
            mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_inverter_sn), "", true));
            mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_clear_running_log), "", true));
            mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_clear_alarm_log), "", true));
            mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_clear_elect_data), "", true));
            mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.lcd_restore_factory), "", true));
        }
        mItems.add(new OptionContentItem(getString(com.dordatia.operator.R.string.leftmenu_my_changePassword), "", true));

        multiTypeAdapter.setItems(mItems);
        //布局管理器
        mRvList.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加分割线
        mRvList.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        //设置adapter
        mRvList.setAdapter(multiTypeAdapter);

    }

    /**
     * Asks for confirmation, then writes a fixed value to register 11024. Its acknowledgement only
     * shows the success tip; no row changes.
     */
    private void setRestoreFactory() {
        LinkitDialog linkitDialog = new LinkitDialog(getContext());
        linkitDialog.setTitle(getString(com.dordatia.operator.R.string.lcd_restore_factory));
        linkitDialog.setOnCancelListener();
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                byte[] body = ModbusProtocol.getSetHoldingCommands(InverterUpgrade.int2CharacterList(11024, 2), InverterUpgrade.int2CharacterList(57082, 2));
                getMainActivity().sendCommand(new LinkitCommand(body));
            }

            @Override
            public void onCancel() {

            }
        });
        linkitDialog.showMyDialog();
    }

    /**
     * Same confirm-then-write pattern as setRestoreFactory, targeting register 11023 with its own
     * fixed value.
     */
    private void setClearElectricityLog() {
        LinkitDialog linkitDialog = new LinkitDialog(getContext());
        linkitDialog.setTitle(getString(com.dordatia.operator.R.string.lcd_clear_elect_data));
        linkitDialog.setOnCancelListener();
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                byte[] body = ModbusProtocol.getSetHoldingCommands(InverterUpgrade.int2CharacterList(11023, 2), InverterUpgrade.int2CharacterList(22616, 2));
                getMainActivity().sendCommand(new LinkitCommand(body));
            }

            @Override
            public void onCancel() {

            }
        });
        linkitDialog.showMyDialog();
    }

    /**
     * Writes register 11022. setClearRunningLog writes the same register with a different value,
     * so the acknowledgement branch for 11022 cannot tell the two apart and only shows success.
     */
    private void setClearAlarmLog() {
        LinkitDialog linkitDialog = new LinkitDialog(getContext());
        linkitDialog.setTitle(getString(com.dordatia.operator.R.string.lcd_clear_alarm_log));
        linkitDialog.setOnCancelListener();
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                byte[] body = ModbusProtocol.getSetHoldingCommands(InverterUpgrade.int2CharacterList(11022, 2), InverterUpgrade.int2CharacterList(41377, 2));
                getMainActivity().sendCommand(new LinkitCommand(body));
            }

            @Override
            public void onCancel() {

            }
        });
        linkitDialog.showMyDialog();

    }

    /**
     * Also writes register 11022, with a value different from setClearAlarmLog.
     */
    private void setClearRunningLog() {
        LinkitDialog linkitDialog = new LinkitDialog(getContext());
        linkitDialog.setTitle(getString(com.dordatia.operator.R.string.lcd_clear_running_log));
        linkitDialog.setOnCancelListener();
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                byte[] body = ModbusProtocol.getSetHoldingCommands(InverterUpgrade.int2CharacterList(11022, 2), InverterUpgrade.int2CharacterList(41634, 2));
                getMainActivity().sendCommand(new LinkitCommand(body));
            }

            @Override
            public void onCancel() {

            }
        });
        linkitDialog.showMyDialog();

    }

    /**
     * Sends the phone's current time as a write. The formatted text is stored under
     * INVERTER_TIME_KEY with the current clock position and shown only after
     * checkIsSyncTimeCommand recognises the acknowledgement.
     */
    private void setInverterTime() {
        LinkitDialog linkitDialog = new LinkitDialog(getContext());
        linkitDialog.setCancelAble(false);
        linkitDialog.setOnCancelListener();
        linkitDialog.setTitle(getString(com.dordatia.operator.R.string.sync_mobile_time));
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                mSyncTime = CommApi.getCurrentTime();
                byte[] bytes = ModbusProtocol.getSetSyncTime(mSyncTime);
                String value = CommApi.decoSyncTime(mSyncTime);

                maps.put(INVERTER_TIME_KEY, new SendRegisterValueBean(bytes, INVERTER_TIME_POSITION, value));
                getMainActivity().sendCommand(new LinkitCommand(bytes));

            }

            @Override
            public void onCancel() {

            }
        });
        linkitDialog.showMyDialog();

    }

    /**
     * Reads the current address and baud enum index from the protocol repository, then opens the
     * RS485 config fragment for a result. A missing or unparsable value is passed as -1, and
     * onFragmentResult handles the outcome.
     */
    private void setRS485() {
        RegisterBean addressBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(11014);
        String address = addressBean != null ? addressBean.getValue() : "";
        RegisterBean baudRateBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(11015);
        // The baud rate uses getValueOfEnumIndex, while the read observer shows getValue; the
        // fragment receives an index, not a rate.
        String baudRate = baudRateBean != null ? baudRateBean.getValueOfEnumIndex() : "";

        int baudRateInt = -1;
        int addressInt = -1;
        if (!TextUtils.isEmpty(baudRate)) {
            try {
                baudRateInt = Integer.parseInt(baudRate);
            } catch (NumberFormatException ignored) {
            }
        }
        if (!TextUtils.isEmpty(address)) {
            try {
                addressInt = Integer.parseInt(address);
            } catch (NumberFormatException ignored) {
            }
        }

        startForResult(LcdlessRS485ConfigFragment.newInstance(baudRateInt, addressInt), RS485_REQUEST_CODE);
    }

    /**
     * Builds two parallel lists, display names and register values, so one index selects both the
     * shown name and the value written to register 10509.
     */
    private void setNeutralLine() {
        List<String> rateList = new ArrayList<>();
        List<Integer> typeList = new ArrayList<>();
        RegisterBean bean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(10509);
        // Falls back to two fixed English labels when the protocol has no enum for register 10509,
        // keeping the same value order.
        if (bean == null || bean.getEnumValues() == null) {
            rateList.add("connected to N line");
            rateList.add("not connected to N line");
            typeList.add(23130);
            typeList.add(42405);
        } else {
            // The names are ordered with 23130 first and 42405 after it; typeList holds the value
            // written in onSelected for each name.
            for (RegisterBean.EnumValue enumValue : bean.getEnumValues()) {
                if ("23130".equals(enumValue.getValue())) {
                    rateList.add(0, enumValue.getName());
                    typeList.add(0, 23130);
                } else if ("42405".equals(enumValue.getValue())) {
                    rateList.add(enumValue.getName());
                    typeList.add(42405);
                }
            }
        }
        // The stored selection is a register value, not an index. For example, "42405" maps to
        // index 1, and a value absent from typeList gives -1, meaning no preselection. A
        // non-numeric stored string makes Integer.parseInt throw.
        String selectedStr = (String) ModbusAnalysis.getInstance().getModbusOperatorInfoBean().getMaps().get("NEUTRAL_LINE");
        int position = -1;
        if (!TextUtils.isEmpty(selectedStr)) {
            position = typeList.indexOf(Integer.parseInt(selectedStr));
        }
        ListChooseDialog listChooseDialog = new ListChooseDialog(getContext());
        listChooseDialog.setTitle(getString(com.dordatia.operator.R.string.lcd_nline));
        listChooseDialog.setItems(rateList, position);
        listChooseDialog.setMyOnSelectedListener(new ListChooseDialog.MyOnSelectedListener() {
            @Override
            public void onSelected(int index) {
                // A negative index means nothing was chosen, so nothing is sent.
                if (index < 0) {
                    return;
                }
                int type = typeList.get(index);
                // The operator info map is updated as soon as a choice is made, before the write
                // is acknowledged. The row text changes only when the 10509 acknowledgement
                // arrives.
                ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("NEUTRAL_LINE", Integer.toString(type));

                byte[] body = ModbusProtocol.getSetNeutralLine(type);
                maps.put(NEUTRAL_KEY, new SendRegisterValueBean(body, NEUTRAL_LINE_POSITION, rateList.get(index)));
                getMainActivity().sendCommand(new LinkitCommand(body));

            }
        });
        listChooseDialog.show();
    }

    /**
     * Same two-list pattern as setNeutralLine, for register 10510 and the "PV_CONNECTION" entry in
     * the operator info map.
     */
    private void setPvConnection() {
        List<String> rateList = new ArrayList<>();
        List<Integer> typeList = new ArrayList<>();
        RegisterBean bean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(10510);
        if (bean == null || bean.getEnumValues() == null) {
            rateList.add("independent connection");
            rateList.add("parallel connection");
            typeList.add(23130);
            typeList.add(42405);
        } else {
            // This uses the same name-to-value mapping as setNeutralLine.
            for (RegisterBean.EnumValue enumValue : bean.getEnumValues()) {
                if ("23130".equals(enumValue.getValue())) {
                    rateList.add(0, enumValue.getName());
                    typeList.add(0, 23130);
                } else if ("42405".equals(enumValue.getValue())) {
                    rateList.add(enumValue.getName());
                    typeList.add(42405);
                }
            }
        }
        String selectedStr = (String) ModbusAnalysis.getInstance().getModbusOperatorInfoBean().getMaps().get("PV_CONNECTION");
        int position = -1;
        if (!TextUtils.isEmpty(selectedStr)) {
            position = typeList.indexOf(Integer.parseInt(selectedStr));
        }
        ListChooseDialog listChooseDialog = new ListChooseDialog(getContext());
        listChooseDialog.setTitle(getString(com.dordatia.operator.R.string.lcd_pv_link_type));
        listChooseDialog.setItems(rateList, position);
        listChooseDialog.setMyOnSelectedListener(new ListChooseDialog.MyOnSelectedListener() {
            @Override
            public void onSelected(int index) {
                if (index < 0) {
                    return;
                }
                int type = typeList.get(index);
                ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("PV_CONNECTION", Integer.toString(type));

                byte[] body = ModbusProtocol.getSetPvConnection(type);
                maps.put(PV_CONNECTION_KEY, new SendRegisterValueBean(body, PV_CONNECTION_POSITION, rateList.get(index)));
                getMainActivity().sendCommand(new LinkitCommand(body));

            }
        });
        listChooseDialog.show();
    }

    /**
     * Filled in onCreateView; its order defines what each RS485 "Position" index means.
     */
    List<String> mRateList = new ArrayList<>();
    private int RS485_REQUEST_CODE = 1001;


    /**
     * Gets the selectable grids from PowerGridRegulationsRepository, filtered by device number,
     * DEVICE_TYPE_NUMBER, register 11035's original value and the super-password state. It
     * preselects the grid whose value equals mGridCodeNum.
     */
    private void setGridCode() {
        List<Grid> gridList = new ArrayList<>();
        List<String> gridNameList = new ArrayList<>();

        String gridNum = (String) ModbusAnalysis.getInstance().getModbusOperatorInfoBean().getMaps().get("GRID_STANDARD");
        // An unparsable GRID_STANDARD value keeps the previous mGridCodeNum, which starts at -1.
        if (gridNum != null && !gridNum.isEmpty()) {
            try {
                mGridCodeNum = Integer.parseInt(gridNum);
            } catch (NumberFormatException ignored) {
            }
        }
        int position = -1;
        String modelCode = ModbusAnalysis.getInstance().getModbusBasicInfoBean().getDeviceNumber();
        HashMap<Integer, RegisterBean> registerMap = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber());
        String sdoid = (String) ModbusAnalysis.getInstance().getModbusOperatorInfoBean().getMaps().get("DEVICE_TYPE_NUMBER");
        RegisterBean registerBean = registerMap.get(11035);
        String deviceType = registerBean != null ? registerBean.getOriginalValue() : null;
        List<Grid> gridArrayList = PowerGridRegulationsRepository.INSTANCE.getCurrentInverterGridList(modelCode, sdoid, deviceType, ModbusAnalysis.getInstance().isSuperPasswordInput());
        if (gridArrayList != null) {
            for (int i = 0; i < gridArrayList.size(); i++) {
                Grid grid = gridArrayList.get(i);
                gridList.add(grid);
                gridNameList.add(grid.getGridName());
                // The null check comes before the comparison, which unboxes the Integer. If
                // several grids share the value, the last one is preselected.
                if (grid.getGridValue() != null && grid.getGridValue() == mGridCodeNum) {
                    position = i;
                }
            }
        }

        ListChooseDialog listChooseDialog = new ListChooseDialog(getContext());
        listChooseDialog.setTitle(getString(com.dordatia.operator.R.string.common_gridcode));
        listChooseDialog.setItems(gridNameList, position);
        // A grid with no value is ignored. Otherwise mGridCodeNum changes now, and the 10508
        // acknowledgement persists it; a second choice sent before the first reply replaces both
        // mGridCodeNum and the GRID_CODE_KEY entry.
        listChooseDialog.setMyOnSelectedListener(index -> {
            if (index < 0) {
                return;
            }
            Grid grid = gridList.get(index);
            if (grid == null || grid.getGridValue() == null) {
                return;
            }
            mGridCodeNum = grid.getGridValue();

            byte[] body = ModbusProtocol.getSetGridCode(mGridCodeNum);
            maps.put(GRID_CODE_KEY, new SendRegisterValueBean(body, GRID_CODE_POSITION, gridNameList.get(index)));
            getMainActivity().sendCommand(new LinkitCommand(body));
        });
        listChooseDialog.show();

    }


    /**
     * Takes a numeric entry of exactly four characters. "0123" passes and is sent as 123, while
     * "123" is rejected. numberStr keeps the text for the password acknowledgement branch.
     */
    private void setChangePassword() {
        EditDialog editDialog = new EditDialog(getContext());
        editDialog.setTitle(getString(com.dordatia.operator.R.string.leftmenu_my_changePassword));
        editDialog.setCancelByBack(true);
        editDialog.getNameEdit().setHint(getString(com.dordatia.operator.R.string.lcd_pw_input_notice));
        editDialog.getNameEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
            @Override
            public void onOkClick() {
                numberStr = editDialog.getContentInfo();
                if (TextUtils.isEmpty(numberStr)) {
                    showTipsByDialog(getString(com.dordatia.operator.R.string.lcd_pw_length_error), null);
                    return;
                }
                int number = 0;
                try {
                    // The length is checked before parsing, so a four-character entry that is
                    // still not a number reaches the NumberFormatException branch with the same
                    // tip.
                    if (numberStr.length() != 4) {
                        showTipsByDialog("Please input correct numberStr", null);
                        return;
                    }
                    number = Integer.parseInt(numberStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    showTipsByDialog("Please input correct numberStr", null);
                    return;
                }
                byte[] bytes = ModbusProtocol.getSetModbusPassword(number);
                getMainActivity().sendCommand(new LinkitCommand(bytes));

            }

            @Override
            public void onCancelClick() {
            }
        });


        editDialog.showMyDialog();
    }

    /**
     * Accepts only 13 digits; a valid value is stored under INVERTER_SN, with the SN row position,
     * before the write is sent.
     */
    private void setChangeSN() {
        EditDialog editDialog = new EditDialog(getContext());
        editDialog.setTitle(getString(com.dordatia.operator.R.string.cm_edit));
        editDialog.setCancelByBack(true);
        editDialog.getNameEdit().setHint(getString(com.dordatia.operator.R.string.lcd_pw_length_error_11));
        editDialog.getNameEdit().setInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
            @Override
            public void onOkClick() {
                numberStr = editDialog.getContentInfo();
                if (TextUtils.isEmpty(numberStr)) {
                    showTipsByDialog("empty input", null);
                    return;
                }
                if (numberStr.length() != 13 || !CommApi.isDigit(numberStr)) {
                    showTipsByDialog(getString(com.dordatia.operator.R.string.lcd_pw_length_error_11), null);
                    return;
                }

                // substring(10, 11) is the character at index 10. For "1234567890123" that
                // character is "1", so the input is rejected.
                if ("1".equals(numberStr.substring(10, 11))) {
                    //第11位不能为1
                    showTipsByDialog(getString(com.dordatia.operator.R.string.lcd_pw_length_error_11), null);
                    return;
                }


                byte[] bytes = ModbusProtocol.getSetInveterSN(numberStr);
                maps.put(INVERTER_SN, new SendRegisterValueBean(bytes, INVERTER_SN_POSITION, numberStr));
                getMainActivity().sendCommand(new LinkitCommand(bytes));

            }

            @Override
            public void onCancelClick() {
            }
        });
        editDialog.showMyDialog();
    }


    /**
     * The left toolbar item pops this fragment off the stack; the right icon is hidden.
     */
    private void initToolbar() {
        mToolbar.setLeftText(getString(com.dordatia.operator.R.string.common_back));
        mToolbar.getTvRightIcon().setVisibility(View.GONE);
        mToolbar.getTvLeftIcon().setOnClickListener(view -> {
            pop();
        });
        mToolbar.setTvCenter(getString(com.dordatia.operator.R.string.lcd_inverter_params));

    }

    /**
     * Clears commands left from other screens before registering the listener. It then schedules
     * the read batch through the view model with zero delay instead of calling getParameters
     * directly.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().clearCommndQueue();
        getMainActivity().addReceiveListener(mReceiveDataListener);
        inverterParametersViewModel.delay(0L, this::invokeGetParameters);

    }

    /**
     * Removing the listener means replies arriving while the screen is hidden do not touch these
     * rows.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().removeReceiveListener(mReceiveDataListener);
    }

    /**
     * Returns null when the host activity is not a Connecter; the visibility callbacks check for
     * this before using it.
     */
    private Connecter getMainActivity() {
        return _mActivity instanceof Connecter ? (Connecter) _mActivity : null;
    }

    /**
     * Releases the ButterKnife binding and closes any open tip once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        cancelTips();
    }

    public static InverterParametersFragment newInstance() {
        return new InverterParametersFragment();
    }

    /**
     * The extras are "Position", a baud index into mRateList, and "Address"; Bundle.getInt gives 0
     * for a missing key. For example, address 3 with index 2 shows "3/9600", address 3 with index
     * -1 shows "3", address 0 with index 2 shows "9600", and address 0 with index -1 clears the
     * row.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == RS485_REQUEST_CODE && RESULT_OK == resultCode) {
            int index = data.getInt("Position");
            int address = data.getInt("Address");
            if (address > 0) {
                if (index >= 0) {
                    OptionContentItem itemBean = (OptionContentItem) mItems.get(RS485_POSITION);
                    itemBean.setValue(address + "/" + mRateList.get(index));
                } else {
                    OptionContentItem itemBean = (OptionContentItem) mItems.get(RS485_POSITION);
                    itemBean.setValue("" + address);
                }
                multiTypeAdapter.notifyDataSetChanged();

                return;
            }
            if (index >= 0) {
                OptionContentItem itemBean = (OptionContentItem) mItems.get(RS485_POSITION);
                itemBean.setValue(mRateList.get(index));
            } else {
                OptionContentItem itemBean = (OptionContentItem) mItems.get(RS485_POSITION);
                itemBean.setValue("");
            }
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Receives raw replies from the host. receiveAgent is left empty, and only the Modbus replies
     * are handled here.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] command, byte[] data) {

        }

        @Override
        public void receiveModbus(byte[] command, byte[] data) {
            // The payload is decoded as UTF-8 characters. Type 0x10 (the Modbus
            // write-multiple-registers function) marks a write acknowledgement and is handled
            // here; every other reply goes to the view model, which publishes it as a read result.
            LinKitDataHandleDelegate delegate = new LinKitDataHandleDelegate();

            byte[] realBytes = LinKitProtocol.getDataContent(data);
            char[] realData = new char[0];
            try {
                realData = new String(realBytes, "utf-8").toCharArray();
                if (ModbusProtocol.getType(realData) == 0x10) {
                    Integer sendAddress = delegate.getSendCmdAddress(command);
                    // The grid acknowledgement is matched by the address of the sent command,
                    // while the later branches use the start address inside the reply.
                    if (10508 == sendAddress) {
                        ModbusAnalysis.getInstance().getModbusOperatorInfoBean().setMap("GRID_STANDARD", Integer.toString(mGridCodeNum));
                        OptionContentItem optionContentItem = (OptionContentItem) mItems.get(GRID_CODE_POSITION);
                        String originalValue = maps.get(GRID_CODE_KEY).getValue();
                        optionContentItem.setValue(originalValue);
                        multiTypeAdapter.notifyDataSetChanged();
                        handleSuccess();
                    } else if (ModbusProtocol.checkIsSyncTimeCommand(ModbusProtocol.getAddrStartChars(realData))) {
                        String str = maps.get(INVERTER_TIME_KEY).getValue();
                        OptionContentItem inverterTime = (OptionContentItem) mItems.get(INVERTER_TIME_POSITION);
                        inverterTime.setValue(str);
                        multiTypeAdapter.notifyDataSetChanged();
                        handleSuccess();
                    } else if (10510 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        OptionContentItem optionContentItem = (OptionContentItem) mItems.get(PV_CONNECTION_POSITION);
                        String originalValue = maps.get(PV_CONNECTION_KEY).getValue();
                        optionContentItem.setValue(originalValue);
                        multiTypeAdapter.notifyDataSetChanged();
                        handleSuccess();
                    } else if (11015 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        // nothing to update for this address
                    } else if (11014 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        // Returns for device type 10, where no RS485 row exists, before any lookup
                        // in maps.
                        if (RS485_POSITION <= Integer.MIN_VALUE) {
                            return;
                        }
                        String str = maps.get(RS485_KEY).getValue();
                        String address = maps.get(RS485_ADDRESS).getValue();
                        OptionContentItem inverterTime = (OptionContentItem) mItems.get(RS485_POSITION);
                        inverterTime.setValue(address + "/" + str);
                        multiTypeAdapter.notifyDataSetChanged();
                        handleSuccess();
                    } else if (ModbusProtocol.RW_PASSWORD == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        ModbusAnalysis.getInstance().getModbusRunningConfig().setMODBUS_PASSWORD(numberStr);
                        handleSuccess();
                    } else if (10509 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        String str = maps.get(NEUTRAL_KEY).getValue();
                        OptionContentItem neutralLine = (OptionContentItem) mItems.get(NEUTRAL_LINE_POSITION);
                        neutralLine.setValue(str);
                        multiTypeAdapter.notifyDataSetChanged();
                        handleSuccess();
                    } else if (ModbusProtocol.R_SN_NUMBER == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        String str = maps.get(INVERTER_SN).getValue();
                        OptionContentItem neutralLine = (OptionContentItem) mItems.get(INVERTER_SN_POSITION);
                        neutralLine.setValue(str);
                        multiTypeAdapter.notifyDataSetChanged();
                        handleSuccess();
                    } else if (11022 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        handleSuccess();
                    } else if (ModbusAnalysis.getInstance().isSettingCommand(getContext(), ModbusProtocol.getAddrStartChars(realData))) {
                        handleSuccess();
                    } else if (11023 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        handleSuccess();
                    } else if (11024 == ModbusProtocol.charArr2Int(ModbusProtocol.getAddrStartChars(realData))) {
                        handleSuccess();
                    }
                    // Returning here skips the queue check below, so a write acknowledgement never
                    // closes the loading tip or stops the refresh.
                    return;
                } else {
                    if (inverterParametersViewModel != null) {
                        inverterParametersViewModel.receiveModbus(command, data);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // After a read reply, an empty host queue means the whole batch has been answered, so
            // the loading tip is closed and the refresh stops with success set.
            if (getMainActivity() == null) {
                return;
            }
            if (getMainActivity().isCommandEmpty()) {
                cancelTips();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.stopRefresh(true);
                }
            }
        }

        // Always pops the timed-out command from the host queue. A timeout on one of the listed
        // read addresses shows a timeout tip; any other address, such as the 11035 read or a
        // write, closes the loading tip once the queue is empty and stops the refresh without
        // success.
        @Override
        public void commandTimeOut(byte[] command, String error) {
            LinKitDataHandleDelegate delegate = new LinKitDataHandleDelegate();

            Integer sendCmdAddress = delegate.getSendCmdAddress(command);
            if (sendCmdAddress == null) {
                getMainActivity().popCommand();
                return;
            }
            getMainActivity().popCommand();
            switch (sendCmdAddress) {
                case 10502:
                case 11010:
                case 11014:
                case 11015:
                case 10508:
                case 10509:
                case 10510:
                    showTipsByDialog("Command time out!", null);
                    break;
                default:
                    if (getMainActivity() == null) {
                        return;
                    }
                    if (getMainActivity().isCommandEmpty()) {
                        cancelTips();
                        if (mSwipeRefreshLayout != null) {
                            mSwipeRefreshLayout.stopRefresh(false);
                        }
                    }
                    break;
            }


        }
    };

    /**
     * Shows the shared write-success tip with its icon; every acknowledged write ends here.
     */
    private void handleSuccess() {
        showTipsByDialog(getString(com.dordatia.operator.R.string.common_write_success), com.dordatia.operator.R.drawable.ic_success_1);
    }

    /**
     * Wraps getParameters as the Kotlin function type that the view model's delay takes.
     */
    private Unit invokeGetParameters() {
        getParameters();
        return null;
    }

    /**
     * Closes tips through the activity as well, when the fragment is still attached to one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            cancelTips(getActivity());
        }
    }
}
