/*
 * Reads an LCD-less inverter over the LinKIT connection in stages and fills its home screen. When
 * the fragment becomes visible it clears the command queue and registers mReceiveDataListener, and
 * on the first visit reads the four model registers. Their answers fill mModelRegisterValues; when
 * the queue has drained, refreshPageWhenDone calls showTables, which chooses the protocol, the
 * model and the four table pages, then reads the energy registers. After that, each page hands its
 * read commands over through NoScreenViewModel; answers that are neither model nor energy
 * registers go back to the view model, and the shown page is redrawn whenever the queue empties.
 * Automatic refresh resends the shown page's reads only on an empty queue and stops while the
 * fragment is hidden.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.mvp.LcdLessMainContract;
import com.dordatia.operator.mvp.LcdLessMainPresenter;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.linkit.no_screen.Ac25CnFragment;
import com.dordatia.operator.mvp.linkit.no_screen.Ac25CnNLineFragment;
import com.dordatia.operator.mvp.linkit.no_screen.AcFragment;
import com.dordatia.operator.mvp.linkit.no_screen.AcNLineFragment;
import com.dordatia.operator.mvp.linkit.no_screen.Dc100Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.Dc100PvLinkFragment;
import com.dordatia.operator.mvp.linkit.no_screen.Dc125Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.Dc136Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.Dc136PvLinkFragment;
import com.dordatia.operator.mvp.linkit.no_screen.Dc25Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.DcFragment;
import com.dordatia.operator.mvp.linkit.no_screen.NoScreenFragmentAdapter;
import com.dordatia.operator.mvp.linkit.no_screen.NoScreenViewModel;
import com.dordatia.operator.mvp.linkit.no_screen.Other125Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.Other136Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.Other25cnFragment;
import com.dordatia.operator.mvp.linkit.no_screen.Version136And250Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.Version25Fragment;
import com.dordatia.operator.mvp.linkit.no_screen.VersionFragment;
import com.dordatia.operator.mvp.linkit.no_screen.current_alarm.NoScreenCurrentAlarmFragment;
import com.dordatia.operator.mvp.linkit.no_screen.history.NoScreenHistoryFragment;
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager;
import com.dordatia.operator.smart_link.ui.inv.ModelManager;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.OnPasswordInputFinish;
import com.dordatia.operator.ui.widget.PasswordDialog;
import com.dordatia.operator.ui.widget.PasswordView;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusBasicInfoBean;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home of an LCD-less inverter reached through the LinKIT, the view of LcdLessMainContract: serial
 * number and model from the basic information, total and today's energy and the current power
 * (registers 22, 24 and 29 of the inverter's protocol), the DC, AC, other and version tables of the
 * inverter's kind, and the ways to its chart, history, current alarms and, behind the Modbus
 * password, its parameters.
 */
public class LcdLessMainFragment extends BaseSupportFragment implements LcdLessMainContract.View {
    /** Holding registers the protocol and the table pages depend on. */
    private static final int[] MODEL_REGISTERS = {0x290B, 0x290D, 0x2914, 0x2916};
    /** Total energy, today's energy and the current power. */
    private static final int[] ENERGY_REGISTERS = {22, 24, 29};
    /** 0x290D holds this when the inverter has a neutral line. */
    private static final int NEUTRAL_LINE = 23130;

    /**
     * Set by setPresenter, which myInitView calls before start.
     */
    private LcdLessMainContract.Presenter mPresenter;
    /**
     * Taken from the activity's ViewModelProvider, so it is scoped to the activity rather than to
     * this fragment.
     */
    private NoScreenViewModel mNoScreenViewModel;
    /**
     * Null until showTables runs; onSupportVisible and the receive listener both use it to tell
     * the first model read from later visits.
     */
    private NoScreenFragmentAdapter mPagerAdapter;
    private ViewPager mViewPager;
    /**
     * Model register address to the value read; a register that timed out has no entry, which
     * showTables sees as null.
     */
    private final Map<Integer, Integer> mModelRegisterValues = new HashMap<>();
    /**
     * Decodes answers and register values for the energy, serial number and password readings.
     */
    private final LinKitDataHandleDelegate mDataHandle = new LinKitDataHandleDelegate();
    /** The read commands of the table page shown, sent again on each automatic refresh. */
    private List<LinkitCommand> mPageCommands;

    public static LcdLessMainFragment newInstance() {
        return new LcdLessMainFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_lcd_less_main;
    }

    @Override
    public void myInitView() {
        setPresenter(new LcdLessMainPresenter(this));
        // The presenter is set before start so start finds it.
        mPresenter.start();
        MyToolBar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setLeftText(getString(R.string.common_back));
        toolbar.setTvCenter(getString(R.string.main_no_lcd_inverter));
        toolbar.getTvLeftIcon().setOnClickListener(v -> handleBack());

        // The model comes from the basic information already read; without it the model view keeps
        // its layout text.
        ModbusBasicInfoBean basicInfo = ModbusAnalysis.getInstance().getModbusBasicInfoBean();
        if (basicInfo != null) {
            setModel(basicInfo.getModel());
        }

        mViewPager = view.findViewById(R.id.view_pager);
        ((TabLayout) view.findViewById(R.id.tabLayout)).setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The new page has not handed its reads over yet, so automatic refresh sends
                // nothing until it does.
                mPageCommands = null;
            }
        });

        view.findViewById(R.id.ll_chart).setOnClickListener(v -> start(LcdlessChartFragment.newInstance()));
        view.findViewById(R.id.ll_history).setOnClickListener(v -> start(NoScreenHistoryFragment.newInstance()));
        view.findViewById(R.id.ll_alarm).setOnClickListener(v -> start(NoScreenCurrentAlarmFragment.newInstance()));
        view.findViewById(R.id.ll_settings).setOnClickListener(v -> askPassword());

        mNoScreenViewModel = ViewModelProviders.of(_mActivity).get(NoScreenViewModel.class);
        // Each table page hands its reads over when it is shown; they go out in one batch.
        mNoScreenViewModel.getRegisterListLiveData().observe(getViewLifecycleOwner(), commands -> {
            mPageCommands = commands;
            sendAll(commands);
        });
        mNoScreenViewModel.getAutoRefreshLiveData().observe(getViewLifecycleOwner(), refresh -> {
            // Refresh ticks are skipped while earlier reads are still queued, so reads do not pile
            // up, and before any page has given its commands.
            if (mPageCommands != null && getMainActivity() != null && getMainActivity().isCommandEmpty()) {
                sendAll(mPageCommands);
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        Connecter connecter = getMainActivity();
        if (connecter == null) {
            return;
        }
        // Commands queued by the screen shown before are dropped, so the answers that follow
        // belong to this fragment's reads.
        connecter.clearCommndQueue();
        // Removed again in onSupportInvisible, so a screen opened on top gets the answers to its
        // own reads.
        connecter.addReceiveListener(mReceiveDataListener);
        if (mPagerAdapter == null) {
            // The protocol and the pages follow from these registers; the tables come once they are read.
            for (int address : MODEL_REGISTERS) {
                // Each model register is read alone with a count of 1; the tables are built only
                // after all four have answered or timed out.
                connecter.sendCommand(new LinkitCommand(ModbusProtocol.getHoldingModbusCommand(InverterUpgrade.int2CharacterList(address, 2), 1)));
            }
        } else {
            // Later visits skip the model reads and read the energy and the last page's registers
            // again.
            readEnergy();
            if (mPageCommands != null) {
                sendAll(mPageCommands);
            }
        }
        // Starts the ticks observed in myInitView; onSupportInvisible stops them.
        mNoScreenViewModel.autoRefresh();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        mNoScreenViewModel.stopAutoRefresh();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        handleBack();
        return true;
    }

    /**
     * The pages of the inverter's kind: the kind follows register 0x0000 of the basic information,
     * the DC page the PV layout (0x290B, 0x2914) and the AC page the neutral line (0x290D).
     */
    private void showTables() {
        // Stays 0 when there is no device number or it is not hex; " 1A2 " is trimmed and gives
        // 418.
        int register0x0000 = 0;
        ModbusBasicInfoBean basicInfo = ModbusAnalysis.getInstance().getModbusBasicInfoBean();
        if (basicInfo != null && !TextUtils.isEmpty(basicInfo.getDeviceNumber())) {
            try {
                register0x0000 = Integer.parseInt(basicInfo.getDeviceNumber().trim(), 16);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        Integer register0x290B = mModelRegisterValues.get(0x290B);
        Integer register0x2914 = mModelRegisterValues.get(0x2914);
        // Comparing through equals makes a missing entry mean no neutral line instead of failing
        // on unboxing.
        boolean neutralLine = Integer.valueOf(NEUTRAL_LINE).equals(mModelRegisterValues.get(0x290D));
        ProtocolManager.INSTANCE.autoProtocol(register0x0000, register0x290B, mModelRegisterValues.get(0x2916));
        if (basicInfo != null) {
            // serialNumber decodes through the register map of the current protocol number.
            setSN(serialNumber(basicInfo.getSN()));
        }
        ModelManager.INSTANCE.determineModel(register0x0000);
        int model = ModelManager.INSTANCE.getCurrentlyConnectedModel();
        // Single string only when 0x2914 was read and is 0; an unread register counts as not
        // single.
        boolean singleString = register0x2914 != null && register0x2914 == 0;

        Fragment dc;
        if (model == ModelManager.CPS_TYPE_25KW_INVERTER || model == ModelManager.CPS_TYPE_25KW_CN_INVERTER) {
            dc = Dc25Fragment.newInstance();
        } else if (model == ModelManager.CPS_TYPE_30KW_STORAGE || model == ModelManager.CPS_TYPE_125KW_STORAGE) {
            dc = Dc125Fragment.newInstance();
        } else if (model == ModelManager.CPS_TYPE_100_TO_136KW_INVERTER) {
            // 5990 with 0x2914 = 0 gives Dc136Fragment and with 0x2914 = 1 gives
            // Dc136PvLinkFragment; a value outside the list gives the 100 pages in the same way.
            boolean twelveMppt = register0x290B != null && Arrays.asList(5780, 5990, 6246, 6249).contains(register0x290B);
            if (twelveMppt) {
                dc = singleString ? Dc136Fragment.newInstance() : Dc136PvLinkFragment.newInstance();
            } else {
                dc = singleString ? Dc100Fragment.newInstance() : Dc100PvLinkFragment.newInstance();
            }
        } else if (model == ModelManager.CPS_TYPE_225_TO_275KW_INVERTER) {
            dc = Dc136Fragment.newInstance();
        } else {
            dc = DcFragment.newInstance();
        }
        Fragment ac;
        Fragment other;
        // The default version page, replaced below for the 25 kW model and for the 100 to 136 and
        // 225 to 275 kW models.
        Fragment version = VersionFragment.newInstance();
        if (model == ModelManager.CPS_TYPE_25KW_CN_INVERTER) {
            ac = neutralLine ? Ac25CnNLineFragment.newInstance() : Ac25CnFragment.newInstance();
            other = Other25cnFragment.newInstance();
        } else {
            ac = neutralLine ? AcNLineFragment.newInstance() : AcFragment.newInstance();
            other = model == ModelManager.CPS_TYPE_100_TO_136KW_INVERTER || model == ModelManager.CPS_TYPE_225_TO_275KW_INVERTER
                    ? Other136Fragment.newInstance() : Other125Fragment.newInstance();
        }
        if (model == ModelManager.CPS_TYPE_25KW_INVERTER) {
            version = Version25Fragment.newInstance();
        } else if (model == ModelManager.CPS_TYPE_100_TO_136KW_INVERTER || model == ModelManager.CPS_TYPE_225_TO_275KW_INVERTER) {
            version = Version136And250Fragment.newInstance();
        }
        // This order is the tab order, and refreshPageWhenDone uses the current item as an index
        // into it.
        List<Fragment> pages = new ArrayList<>(Arrays.asList(dc, ac, other, version));
        // Once this is set, answers to the model register addresses go to the view model instead
        // of mModelRegisterValues.
        mPagerAdapter = new NoScreenFragmentAdapter(onContext(), getChildFragmentManager(), pages);
        mViewPager.setAdapter(mPagerAdapter);
        // The energy is read only now, because readEnergy depends on the register map of the
        // protocol in use.
        readEnergy();
    }

    private void readEnergy() {
        HashMap<Integer, RegisterBean> registerMap = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber());
        for (int address : ENERGY_REGISTERS) {
            RegisterBean bean = registerMap.get(address);
            if (bean != null) {
                LinkitCommand command = new LinkitCommand(ModbusProtocol.getInputModbusCommand(
                        bean.getReadMultiple(), InverterUpgrade.int2CharacterList(bean.getStartAddr(), 2), bean.getSize() / 2));
                // A read that gets no answer reaches commandTimeOut, which moves the queue on.
                command.setTimeOut(4000);
                command.setRetryTimes(1);
                getMainActivity().sendCommand(command);
            }
        }
    }

    /** The serial number's registers (6.. of the protocol) as the register's type reads them: text for ASCII. */
    private String serialNumber(String hex) {
        // Register 6 of the current protocol; without it, or without hex, the raw hex is shown as
        // read.
        RegisterBean bean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(6);
        if (bean == null || hex == null) {
            return hex;
        }
        // The decoded value is written into the map's register bean and read back from it.
        mDataHandle.setValue2RegisterBeanByHexValue(hex, bean);
        return bean.getValue();
    }

    private void sendAll(List<LinkitCommand> commands) {
        Connecter connecter = getMainActivity();
        // A null list, as before any page has handed its reads over, sends nothing.
        if (connecter == null || commands == null) {
            return;
        }
        for (LinkitCommand command : commands) {
            connecter.sendCommand(command);
        }
    }

    /** The page shown is redrawn once the batch of reads has drained. */
    private void refreshPageWhenDone() {
        // Called after every answer and timeout, it acts only once the last queued command is
        // done: the first time it builds the tables, later it hands the shown page to the view
        // model.
        Connecter connecter = getMainActivity();
        if (connecter == null || !connecter.isCommandEmpty()) {
            return;
        }
        if (mPagerAdapter == null) {
            showTables();
        } else if (mPagerAdapter.getCount() > 0) {
            mNoScreenViewModel.refresh(mPagerAdapter.getItem(mViewPager.getCurrentItem()));
        }
    }

    private void showEnergy(int address, RegisterBean bean) {
        // A space and the unit are added only when the unit text is not empty: "123.4" with "kWh"
        // gives "123.4 kWh".
        String value = bean.getValue() + (TextUtils.isEmpty(mDataHandle.getUnitStr(bean.getUnits())) ? "" : " " + mDataHandle.getUnitStr(bean.getUnits()));
        if (address == 22) {
            setTotalKwh(value);
        } else if (address == 24) {
            setToday(value);
        } else {
            setCurrent(value);
        }
    }

    /**
     * The inverter's Modbus password is read first; the parameters open for it or the super
     * password only, as on the firmware choice.
     */
    private void askPassword() {
        // The stored password is read before the dialog opens; the listener stores the answer.
        LinkitCommand command = new LinkitCommand(ModbusProtocol.getPassword());
        command.setRetryTimes(1);
        command.setTimeOut(4000);
        getMainActivity().sendCommand(command);
        final PasswordDialog passwordDialog = new PasswordDialog(getContext());
        passwordDialog.setOnOkClickListener(new PasswordDialog.OkOnClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOkClick() {
            }
        });
        passwordDialog.setTitle(getString(R.string.common_password));
        final PasswordView passwordView = passwordDialog.getPasswordView();
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                String password = passwordView.getStrPassword();
                String passStr = ModbusAnalysis.getInstance().getModbusRunningConfig().getMODBUS_PASSWORD();
                // Input is ignored until the password has been read, so entry before the answer
                // arrives does nothing.
                if (TextUtils.isEmpty(passStr)) {
                    return;
                }
                if (password.equals(passStr) || password.equals(ModbusAnalysis.getInstance().getSuperPasswd())) {
                    // True marks entry with the super password rather than the inverter's own.
                    ModbusAnalysis.getInstance().setPasswordType(!password.equals(passStr));
                    passwordDialog.closeDialog();
                    start(InverterParametersFragment.newInstance());
                } else {
                    showTipsByDialog(getString(R.string.error_user_password_error), null);
                    // A wrong entry is cleared so the user can try again in the same dialog.
                    passwordDialog.clearPassword();
                }
            }
        });
        passwordDialog.showMyDialog();
    }

    private void handleBack() {
        LinkitDialog linkitDialog = new LinkitDialog(_mActivity);
        linkitDialog.setCancelAble(false);
        linkitDialog.setContent(getString(R.string.connect_disconnect_wifidongle));
        linkitDialog.setTitleIcon(getString(R.string.fa_dislink));
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                getMainActivity().clearCommndQueue();
                getMainActivity().setDisconnectByUser(true);
                getMainActivity().disconnect();
            }

            @Override
            public void onCancel() {
            }
        });
        linkitDialog.setOnCancelListener();
        linkitDialog.showMyDialog();
    }

    private Connecter getMainActivity() {
        return _mActivity instanceof Connecter ? (Connecter) _mActivity : null;
    }

    private final TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] commandSent, byte[] receiveByte) {
        }

        @Override
        public void receiveModbus(byte[] command, byte[] data) {
            // The password answer is recognised by comparing the sent bytes with a fresh password
            // command, before any address lookup.
            if (Arrays.equals(command, ModbusProtocol.getPassword())) {
                String content = mDataHandle.getStrDataContent(data);
                if (content != null && content.length() >= 11) {
                    // The register's hex digits are the password's decimal digits, as the parameters
                    // screen writes them and the firmware choice reads them.
                    String password = content.substring(7, 11);
                    try {
                        // Content shorter than 11 characters, or characters that are not decimal
                        // digits, leave the stored password as it was.
                        Integer.parseInt(password, 10);
                        ModbusAnalysis.getInstance().getModbusRunningConfig().setMODBUS_PASSWORD(password);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            // An answer whose address cannot be found is dropped without triggering a redraw.
            Integer address = mDataHandle.getSendCmdAddress(command);
            if (address == null) {
                return;
            }
            // Model registers are stored only before the tables exist; afterwards the same
            // addresses go to the view model.
            if (mPagerAdapter == null && Arrays.stream(MODEL_REGISTERS).anyMatch(a -> a == address)) {
                String hex = mDataHandle.getResultHexValue(data);
                if (hex != null) {
                    mModelRegisterValues.put(address, mDataHandle.hexTo16BInt(hex));
                }
            } else if (Arrays.stream(ENERGY_REGISTERS).anyMatch(a -> a == address)) {
                RegisterBean bean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(address);
                if (bean != null) {
                    mDataHandle.setValue2RegisterBean(data, bean);
                    showEnergy(address, bean);
                }
            } else {
                // Anything else is a table page's read and is decoded by the view model.
                mNoScreenViewModel.dataResult(command, data);
            }
            // Runs after every answer, so the page is redrawn when the batch it belongs to has
            // drained.
            refreshPageWhenDone();
        }

        @Override
        public void commandTimeOut(byte[] command, String cmdType) {
            Connecter connecter = getMainActivity();
            if (connecter == null) {
                return;
            }
            // A register the inverter does not answer is left out and the queue goes on.
            connecter.popCommand();
            connecter.startSendCommand();
            // A timeout on the last queued command still builds the tables or redraws, with the
            // missing register left out.
            refreshPageWhenDone();
        }
    };

    @Override
    public void setPresenter(LcdLessMainContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            cancelTips();
        }
    }

    @Override
    public void setSN(String value) {
        ((MyTextView) view.findViewById(R.id.tv_sn)).setText(value);
    }

    @Override
    public void setTotalKwh(String value) {
        ((MyTextView) view.findViewById(R.id.inverter_total_kwh)).setText(value);
    }

    @Override
    public void setCurrent(String value) {
        ((MyTextView) view.findViewById(R.id.tv_current)).setText(value);
    }

    @Override
    public void setModel(String value) {
        ((MyTextView) view.findViewById(R.id.tv_mode)).setText(value);
    }

    @Override
    public void setToday(String value) {
        ((MyTextView) view.findViewById(R.id.tv_today)).setText(value);
    }
}
