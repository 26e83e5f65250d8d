/*
 * Builds the menu of a gateway as a list, one row per action, from the configuration table held by
 * Analysis. Rows and their actions are appended together by addRow, so a tapped row's position
 * indexes its Runnable in mRowActions. The four fixed rows come first, then, for each Modbus ID in
 * every range of each table entry, an inverter settings row and an LCD menu scan row. Opening a
 * scan row records the model, ID and entry; onEventMainThread uses them when a group is chosen on
 * the scan screen. Back, from the title or the system, asks to disconnect and on OK tells the
 * activity's Connecter to stop.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordatia.operator.Event.ScanDaisyChainSettingListEventBus;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.ConfigTableBean;
import com.dordatia.operator.db.dao.Protocols;
import com.dordatia.operator.multitype.OptionContentItem;
import com.dordatia.operator.multitype.OptionContentItemViewBinder;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.fragment.linkit.gateway_views.GatewayGatewayFragment;
import com.dordatia.operator.ui.fragment.linkit.gateway_views.GatewayInfoFragment;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.recyclerview.DividerLine;
import com.dordatia.operator.util.linkitanalysis.Analysis;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * Home of a flex gateway reached through the LinKIT once its configuration is read: its
 * information, gateway and server views, the connection test, and for each inverter of its
 * configuration table (a protocol with Modbus ID ranges) the inverter's settings and the scan of
 * its LCD menu.
 */
public class GatewayMainFragment extends BaseSupportFragment {
    /**
     * Argument key of the cloned gateway ID, which is passed on only to GatewayInfoFragment.
     */
    private static final String CLONE_GATEWAY_ID = "CLONE_GATEWAY_ID";
    /** Register groups of the settings an inverter's LCD menu offers. */
    private static final int SETTING_GROUP_TYPE = 3;

    /** What each row of the list opens. */
    private final List<Runnable> mRowActions = new ArrayList<>();
    /** The inverter whose LCD menu was opened last: its model, Modbus ID and configuration. */
    private String mMenuModel;
    private int mMenuModbusId;
    private ConfigTableBean mMenuConfig;

    /**
     * The ID is stored as given, null included.
     */
    public static GatewayMainFragment newInstance(String cloneGatewayId) {
        GatewayMainFragment fragment = new GatewayMainFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CLONE_GATEWAY_ID, cloneGatewayId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_gateway_task;
    }

    @Override
    public void myInitView() {
        ((MyTextView) view.findViewById(R.id.tv_title)).setText(Analysis.getInstance().getLinKitModel());
        view.findViewById(R.id.tv_back).setOnClickListener(v -> handleBack());

        Items items = new Items();
        // Null when there are no arguments or no ID; GatewayInfoFragment then receives null.
        String cloneGatewayId = getArguments() == null ? null : getArguments().getString(CLONE_GATEWAY_ID);
        // Rows must only be added through addRow, because the adapter position of a row is its
        // index in mRowActions.
        addRow(items, getString(R.string.linkit_gateway_info), () -> start(new NewConfigFlexGatewayIndexFragment()));
        addRow(items, getString(R.string.common_gateway), () -> start(GatewayInfoFragment.newInstance(cloneGatewayId)));
        addRow(items, getString(R.string.fgmain_server), () -> start(GatewayGatewayFragment.newInstance()));
        addRow(items, getString(R.string.fgmain_test_connect), () -> start(new NewConfigFlexGatewayTestConnectionFragment()));
        List<ConfigTableBean> configTable = Analysis.getInstance().getConfigTable();
        if (configTable != null) {
            for (ConfigTableBean bean : configTable) {
                // An entry without ID ranges adds no rows.
                if (bean.getIdL() == null) {
                    continue;
                }
                for (ConfigTableBean.IDL range : bean.getIdL()) {
                    // Both ends of a range are included: s = 1 and e = 3 give IDs 1, 2 and 3, so
                    // six rows; e below s gives none.
                    for (int modbusId = range.getS(); modbusId <= range.getE(); modbusId++) {
                        // Copied to an effectively final local so each lambda captures its own ID
                        // rather than the loop variable.
                        final int id = modbusId;
                        addRow(items, getString(R.string.common_inverter) + " " + id,
                                () -> start(LinkitInverterSettingFragment.newInstance(id, bean)));
                        addRow(items, getString(R.string.fgmain_scan_daisy_chain) + " " + id, () -> {
                            // Stored before the scan starts so the event handler can open the same
                            // inverter's groups; opening another scan row replaces all three.
                            mMenuModel = protocolModel(bean);
                            mMenuModbusId = id;
                            mMenuConfig = bean;
                            start(ScanDaisyChainLCDMenuFragment.Companion.newInstance(mMenuModel, SETTING_GROUP_TYPE, id, bean));
                        });
                    }
                }
            }
        }

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The position of the tapped row picks the action; the row's text is not consulted.
        adapter.register(OptionContentItem.class, new OptionContentItemViewBinder((position, content) -> mRowActions.get(position).run()));
        adapter.setItems(items);
        RecyclerView list = view.findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.addItemDecoration(new DividerLine(DividerLine.VERTICAL));
        list.setAdapter(adapter);
    }

    private void addRow(Items items, String name, Runnable action) {
        items.add(new OptionContentItem(name, "", true));
        mRowActions.add(action);
    }

    /** The model the inverter's protocol is for, which its LCD menu groups name. */
    private String protocolModel(ConfigTableBean bean) {
        // Protocols are looked up by the entry's protocol ID as text, for example pId 12 looks up
        // "12".
        Protocols protocol = ProtocolRepository.INSTANCE.takeProtocol(String.valueOf(bean.getpId()));
        if (protocol != null && protocol.getSuitModels() != null && !protocol.getSuitModels().isEmpty()) {
            // Only the first suitable model is used; no protocol, or a null or empty model list,
            // gives "".
            return protocol.getSuitModels().get(0);
        }
        return "";
    }

    /** A group chosen on the LCD menu scan opens the reading and writing of its registers. */
    public void onEventMainThread(ScanDaisyChainSettingListEventBus event) {
        // Events act only while the LCD menu scan is on top; the settings screen is started from
        // the scan fragment so back returns to the scan.
        if (!(getTopFragment() instanceof ScanDaisyChainLCDMenuFragment)) {
            return;
        }
        ((SupportFragment) getTopFragment()).start(ScanDaisyChainSettingLCDMenuFragment.Companion.newInstance(
                mMenuModel, event.getType(), mMenuModbusId, mMenuConfig, event.getGroupId(), event.getList()));
    }

    @Override
    public boolean onBackPressedSupport() {
        handleBack();
        // Returning true keeps the fragment; it is left only through the disconnect that
        // handleBack offers.
        return true;
    }

    private void handleBack() {
        LinkitDialog linkitDialog = new LinkitDialog(_mActivity);
        linkitDialog.setCancelAble(false);
        linkitDialog.setContent(getString(R.string.connect_disconnect_wifidongle));
        linkitDialog.setTitleIcon(getString(R.string.fa_dislink));
        linkitDialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                // When the activity is not a Connecter, OK closes the dialog without doing
                // anything.
                Connecter connecter = getMainActivity();
                if (connecter != null) {
                    // The queue is cleared before disconnecting so no pending command is sent, and
                    // the user flag is set before disconnect so it is already in place when the
                    // disconnect is handled.
                    connecter.clearCommndQueue();
                    connecter.setDisconnectByUser(true);
                    connecter.disconnect();
                }
            }

            @Override
            public void onCancel() {
            }
        });
        linkitDialog.setOnCancelListener();
        linkitDialog.showMyDialog();
    }

    private Connecter getMainActivity() {
        // Null when the activity does not implement Connecter, which callers here check for.
        return _mActivity instanceof Connecter ? (Connecter) _mActivity : null;
    }
}
