/*
 * Runs a bank's main screen over the connection held by the hosting activity. Commands come from
 * the view model's register-list LiveData and go through the activity's Connecter; Modbus answers
 * return through the receive listener into the same view model. Visibility drives the polling:
 * becoming visible clears the queue, adds the listener and asks for register values, and becoming
 * invisible tells the view model and removes the listener. Back presses go through a confirmation
 * dialog that disconnects.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.linkit.bank.BankAcFragment;
import com.dordatia.operator.mvp.linkit.bank.BankBk1Fragment;
import com.dordatia.operator.mvp.linkit.bank.BankBk2Fragment;
import com.dordatia.operator.mvp.linkit.bank.BankBkFragment;
import com.dordatia.operator.mvp.linkit.bank.BankDcFragment;
import com.dordatia.operator.mvp.linkit.bank.BankOtherFragment;
import com.dordatia.operator.mvp.linkit.bank.BankVerFragment;
import com.dordatia.operator.mvp.linkit.bank.BankViewModel;
import com.dordatia.operator.mvp.linkit.bank.BlankHeadOneFragment;
import com.dordatia.operator.mvp.linkit.bank.BlankHeadTwoFragment;
import com.dordatia.operator.mvp.linkit.bank.alert.BankAlertFragment;
import com.dordatia.operator.mvp.linkit.bank.chart.BankChartFragment;
import com.dordatia.operator.mvp.linkit.bank.history.BankHistoryFragment;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Home of an energy-storage bank reached through the LinKIT: the daily and total figures above the
 * DC, AC, battery, rack, other and version tables, all from the BankViewModel its pages share, and
 * the ways to the bank's chart, alarms and history.
 */
public class BankLcdLessMainFragment extends BaseSupportFragment {

    /**
     * The index order must match the createFragment switch, positions 0 to 6, and the array length
     * sets the page count; an added title without a new case would get BankVerFragment through the
     * default branch.
     */
    private static final int[] TAB_TITLES = {R.string.lcd_dc, R.string.lcd_ac, R.string.bank_tab_bank,
            R.string.bank_tab_rack1, R.string.bank_tab_rack2, R.string.lcd_others, R.string.common_version};

    private MyToolBar toolbar;
    private BankViewModel mBankViewModel;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_bank_lcd_less_main;
    }

    @Override
    public void myInitView() {
        // The center title shows the model from the Modbus basic info only when that info is
        // already present; otherwise it stays unset.
        toolbar = view.findViewById(com.zeninfor.operator.YaskawaPro.R.id.toolbar);
        toolbar.setLeftText(onContext().getString(R.string.common_back));
        toolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        if (ModbusAnalysis.getInstance().getModbusBasicInfoBean() != null) {
            toolbar.setTvCenter(ModbusAnalysis.getInstance().getModbusBasicInfoBean().getModel());
        }

        // The pages find this view model through their parent fragment.
        mBankViewModel = ViewModelProviders.of(this).get(BankViewModel.class);
        // The observer is tied to the view's lifecycle, so it stops with the view. Each emitted
        // list is sent one command at a time, and nothing is sent when the host is not a
        // Connecter.
        mBankViewModel.getRegisterListLiveData().observe(getViewLifecycleOwner(), commands -> {
            Connecter connecter = getMainActivity();
            if (connecter == null) {
                return;
            }
            for (LinkitCommand command : commands) {
                // Registers the bank's protocol does not know have no command.
                if (command != null) {
                    connecter.sendCommand(command);
                }
            }
        });

        ViewPager2 headPager = view.findViewById(R.id.bankHeadPager);
        headPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is the first head page and every other position the second;
                // getItemCount limits it to two.
                return position == 0 ? BlankHeadOneFragment.newInstance() : BlankHeadTwoFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        ViewPager2 tablePager = view.findViewById(R.id.bankTablePager);
        tablePager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        return BankDcFragment.newInstance();
                    case 1:
                        return BankAcFragment.newInstance();
                    case 2:
                        return BankBkFragment.newInstance();
                    case 3:
                        return BankBk1Fragment.newInstance();
                    case 4:
                        return BankBk2Fragment.newInstance();
                    case 5:
                        return BankOtherFragment.newInstance();
                    default:
                        return BankVerFragment.newInstance();
                }
            }

            @Override
            public int getItemCount() {
                return TAB_TITLES.length;
            }
        });
        TabLayout tabLayout = view.findViewById(R.id.bankTabLayout);
        // Each tab takes its label from TAB_TITLES at the same position, and attach keeps tab
        // selection and pager position in step.
        new TabLayoutMediator(tabLayout, tablePager, (tab, position) -> tab.setText(TAB_TITLES[position])).attach();

        // Each link pushes a new fragment onto the stack with start, leaving this one beneath it.
        view.findViewById(R.id.bankChartTv).setOnClickListener(v -> start(BankChartFragment.newInstance()));
        view.findViewById(R.id.bankAlertTv).setOnClickListener(v -> start(BankAlertFragment.newInstance()));
        view.findViewById(R.id.bankHistoryTv).setOnClickListener(v -> start(BankHistoryFragment.newInstance()));
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Without a Connecter the method stops early, so no listener is added and no values are
        // requested.
        Connecter connecter = getMainActivity();
        if (connecter == null) {
            return;
        }
        // Pending commands are dropped before this screen queues its own, and the listener is
        // added before the request so no answer arrives unheard.
        connecter.clearCommndQueue();
        connecter.addReceiveListener(mReceiveDataListener);
        mBankViewModel.getRegisterValue();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The view model is told first, then the listener is removed, and only when the host is a
        // Connecter.
        mBankViewModel.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    /**
     * Only Modbus answers are forwarded; agent replies are ignored on this screen.
     */
    private final TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveAgent(byte[] commandSent, byte[] receiveByte) {
        }

        @Override
        public void receiveModbus(byte[] command, byte[] data) {
            mBankViewModel.receiveModbus(command, data);
        }

        @Override
        public void commandTimeOut(byte[] command, String errStr) {
            // A register the bank does not answer is left out and the queue goes on.
            getMainActivity().popCommand();
            getMainActivity().startSendCommand();
            // The view model learns of the timeout after the queue has already moved on to the
            // next command.
            mBankViewModel.commandTimeOut(command, errStr);
        }
    };

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press, so leaving happens only through the dialog's OK.
        handleBack();
        return true;
    }

    private void handleBack() {
        // The dialog cannot be dismissed by touching outside it. OK removes the handler's queued
        // messages, clears the command queue, marks the disconnect as user-made and then
        // disconnects; cancel does nothing.
        LinkitDialog mLinkitDialog = new LinkitDialog(_mActivity);
        mLinkitDialog.setCancelAble(false);
        mLinkitDialog.setContent(getString(R.string.connect_disconnect_wifidongle));
        mLinkitDialog.setTitleIcon(getString(R.string.fa_dislink));
        mLinkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                }
                getMainActivity().clearCommndQueue();
                // The flag is set before disconnect is called, so it is already in place when the
                // disconnect runs.
                getMainActivity().setDisconnectByUser(true);
                getMainActivity().disconnect();
            }

            @Override
            public void onCancel() {

            }
        });
        mLinkitDialog.setOnCancelListener();
        mLinkitDialog.showMyDialog();
    }

    /**
     * Returns the hosting activity as a Connecter, or null when it is not one; the observer,
     * onSupportVisible and onSupportInvisible check for that null.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        }
        return null;
    }

    /**
     * Messages reaching this handler get only the default handling; the dialog's OK removes any
     * that are still queued.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

}
