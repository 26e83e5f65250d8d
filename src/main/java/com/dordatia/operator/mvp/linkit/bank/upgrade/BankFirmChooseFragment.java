/*
 * Lets the user pick a locally stored DSP or LCD firmware for the connected inverter's model and
 * start its upgrade, behind a password check. Requests go out through the host activity's
 * Connecter. A basic-info read and a password read go out when the view is created, and three
 * version register reads go out each time the fragment becomes visible. Replies reach mReceiver,
 * which matches each one to its request by rebuilding the request bytes and comparing them; the
 * basic-info reply sets the model, loads both firmware lists and picks the first tab and row.
 * Selection state lives in mSelectedFirmware, the adapter's selected position and the selected
 * flags of the two tab views, and startUpgrade checks that these agree before the confirm dialog
 * opens the upgrade fragment.
 */
package com.dordatia.operator.mvp.linkit.bank.upgrade;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dordatia.operator.R;
import com.dordatia.operator.adapter.NewFirmwareUpgradeListAdapter;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.cupertino.CupertinoDialog;
import com.dordatia.operator.db.dao.FirmwareInfo;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.FirmwareRepository;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.mvp.linkit.upgrade.DirectConnectedInverterUpgradeFragment;
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc.DcInvFirmwareUpgradeActivityJ;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;
import com.dordatia.operator.ui.widget.LinkitDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.OnPasswordInputFinish;
import com.dordatia.operator.ui.widget.PasswordDialog;
import com.dordatia.operator.ui.widget.PasswordView;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.dialog.Tips;
import com.dordatia.operator.util.dialog.TipsDelegate;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusBasicInfoBean;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BankFirmChooseFragment extends BaseSupportFragment implements Tips {

    /**
     * Used both as tab keys and as the module value compared with FirmwareInfo.getModule() and
     * passed to FirmwareRepository, so they must match the module strings stored with the firmware
     * records.
     */
    public final static String MCU_DSP = "DSP";
    public final static String MCU_LCD = "LCD";

    @BindView(R.id.status_view)
    StatusViewKitkat mStatusView;
    @BindView(R.id.toolbar_top_layout)
    LinearLayout mToolbarTopLayout;
    @BindView(R.id.toolbar)
    MyToolBar mToolbar;
    @BindView(R.id.shadow_view)
    View mShadowView;

    @BindView(R.id.dsp_tag_tv)
    MyTextView mDspTagTv;
    @BindView(R.id.lcd_tag_tv)
    MyTextView mLcdTagTv;
    @BindView(R.id.firmware_list_view)
    ListView mFirmwareListView;
    @BindView(R.id.no_firmware_tv)
    MyTextView mNoFirmwareTv;
    @BindView(R.id.start_upgrade_tv)
    MyTextView mStartUpgradeTv;
    @BindView(R.id.boot_ver_tag_tv)
    TextView mBootVerTagTv;
    /**
     * mBootVerTv is bound to dspVerTv and shows the DSP version read; mAppVerTv shows the LCD
     * version and mAppLcdBootTv the LCD boot version.
     */
    @BindView(R.id.dspVerTv)
    TextView mBootVerTv;
    @BindView(R.id.app_ver_tag_tv)
    TextView mAppVerTagTv;
    @BindView(R.id.app_ver_tv)
    TextView mAppVerTv;
    @BindView(R.id.app_lcd_boot_tv)
    TextView mAppLcdBootTv;
    @BindView(R.id.model_info_tv)
    MyTextView mModelInfoTv;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are not held once the
     * view is gone.
     */
    Unbinder unbinder;

    /**
     * Created for the first non-empty list shown and then reused; switching tabs swaps its data
     * via notifyDataSetChanged(list, type) instead of creating a new adapter.
     */
    private NewFirmwareUpgradeListAdapter mAdapter = null;
    ArrayList<FirmwareInfo> mDspFirmwareList = new ArrayList<>();
    ArrayList<FirmwareInfo> mLcdFirmwareList = new ArrayList<>();
    /**
     * Survives tab switches, so it can point at firmware from the other tab; startUpgrade checks
     * its module against the selected tab for that reason.
     */
    private FirmwareInfo mSelectedFirmware = null;

    /**
     * Both stay empty until the matching version reply arrives; the one for the selected tab is
     * passed to the upgrade fragment as the current version.
     */
    private String mLCDVersion = "";
    private String mDSPVersion = "";

    public static BankFirmChooseFragment newInstance() {
        return new BankFirmChooseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inverter_firmware_choose, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews sends the basic-info read, then the password read goes out,
        // then the dialog opens, whose input check needs the password reply to have been stored
        // first.
        initViews();
        getMainActivity().getLinkitStartType();
        sendGetPassWordCommand();
        showPasswordDialog();
    }

    /**
     * Sent only while connected, with one retry and a 4000 timeout; mReceiver's password branch
     * stores the reply as the value the dialog compares against.
     */
    private void sendGetPassWordCommand() {
        if (getMainActivity().isConnected()) {
            byte[] tmp = ModbusProtocol.getPassword();
            LinkitCommand command = new LinkitCommand(tmp);
            command.setRetryTimes(1);
            command.setTimeOut(4000);
            getMainActivity().sendCommand(command);
        }
    }

    /**
     * Both non-default branches return true to consume the back press: upgrade start types
     * disconnect and flag the disconnect as user-initiated, other start types pop this fragment.
     * Inside DcInvFirmwareUpgradeActivityJ the default handling runs instead.
     */
    @Override
    public boolean onBackPressedSupport() {
        if (getActivity() instanceof DcInvFirmwareUpgradeActivityJ) {
            return super.onBackPressedSupport();
        }
        String linkitStartType = getMainActivity().getLinkitStartType();
        if ("UPGRADE_LCD_TYPE".equals(linkitStartType) || "UPGRADE_DSP_TYPE".equals(linkitStartType)) {
            getMainActivity().setDisconnectByUser(true);
            getMainActivity().disconnect();
        } else {
            pop();
        }
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            // The receiver is attached only while visible, and the version reads are resent on
            // every show, so the version labels refresh on return from another fragment.
            getMainActivity().addReceiveListener(mReceiver);
        }
        getBootAndMcuApp();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiver);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The left toolbar action mirrors onBackPressedSupport, except that inside
     * DcInvFirmwareUpgradeActivityJ it finishes the activity.
     */
    private void initViews() {
        mToolbar.setTvCenter(getString(R.string.common_upgrade_firware));
        // Read once and captured by the click listener, so the left button keeps the behavior
        // chosen here even if the start type changes later.
        final String startType = getMainActivity().getLinkitStartType();
        if ("UPGRADE_LCD_TYPE".equals(startType) || "UPGRADE_DSP_TYPE".equals(startType)) {
            mToolbar.setLeftText(getString(R.string.common_quit));
        } else {
            mToolbar.setLeftText(getString(R.string.common_back));
        }
        mToolbar.setRightText("");
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof DcInvFirmwareUpgradeActivityJ) {
                    getActivity().finish();
                    return;
                }

                if ("UPGRADE_LCD_TYPE".equals(startType) || "UPGRADE_DSP_TYPE".equals(startType)) {
                    getMainActivity().setDisconnectByUser(true);
                    getMainActivity().disconnect();
                } else {
                    pop();
                }
            }
        });
        getBasicInfo();
        // Tapping the highlighted row clears the selection (position -1, mSelectedFirmware null);
        // tapping another row selects it. For example, tapping row 0 twice leaves nothing
        // selected, while tapping row 0 then row 2 selects row 2.
        mFirmwareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored until an adapter exists, which happens only after a non-empty
                // list has been shown.
                if (mAdapter != null) {
                    if (mAdapter.getSelectedPosition() == position) {
                        mAdapter.setSelectedPosition(-1);
                        mSelectedFirmware = null;
                    } else {
                        mSelectedFirmware = (FirmwareInfo) parent.getAdapter().getItem(position);
                        mAdapter.setSelectedPosition(position);
                    }
                }
            }
        });
    }

    /**
     * 当前选中的是 DSP还是LCD
     */
    private void selectType(String fileType, int selectedPosition) {
        // Does nothing if the requested tab is already selected, so re-tapping the active tab
        // neither reloads the list nor moves the selection.
        if (MCU_DSP.equals(fileType)) {
            if (!mDspTagTv.isSelected()) {
                mDspTagTv.setSelected(true);
                mLcdTagTv.setSelected(false);
                mDspTagTv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mLcdTagTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                refreshFirmwareList(MCU_DSP, selectedPosition);
            }
        } else if (MCU_LCD.equals(fileType)) {
            if (!mLcdTagTv.isSelected()) {
                mDspTagTv.setSelected(false);
                mLcdTagTv.setSelected(true);
                mLcdTagTv.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                mDspTagTv.setBackgroundColor(getResources().getColor(R.color.transparent));
                refreshFirmwareList(MCU_LCD, selectedPosition);
            }
        }
    }

    /**
     * fileType picks which list is shown; a selectedPosition of -1 shows it with no highlighted
     * row.
     */
    private void refreshFirmwareList(String fileType, int selectedPosition) {
        ArrayList<FirmwareInfo> showFirmwareList = null;
        if (MCU_DSP.equals(fileType)) {
            showFirmwareList = mDspFirmwareList;
        } else if (MCU_LCD.equals(fileType)) {
            showFirmwareList = mLcdFirmwareList;
        }
        // For an empty list only the no-firmware text is shown, and the adapter and
        // mSelectedFirmware are left unchanged.
        if (showFirmwareList.size() == 0) {
            showFirmwareExistsUi(false);
        } else {
            showFirmwareExistsUi(true);
            if (mAdapter == null) {
                mAdapter = new NewFirmwareUpgradeListAdapter(getActivity(), showFirmwareList, fileType);
                mFirmwareListView.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged(showFirmwareList, fileType);
            }
            mAdapter.setSelectedPosition(selectedPosition);

            // With -1, mSelectedFirmware keeps its previous value, which may belong to the other
            // tab.
            if (selectedPosition >= 0) {
                mSelectedFirmware = showFirmwareList.get(selectedPosition);
            }

        }
    }

    /**
     * 获取 inverter的 LCD boot版本、DSP版本和 LCD版本
     */
    private void getBootAndMcuApp() {
        // The three reads are sent back to back without waiting for replies; mReceiver routes each
        // reply by comparing its command bytes with what these same builders return.
        byte[] bootVer = getLcdBootVer();
        byte[] mcuApp = getDspVer();
        byte[] lcdVer = getLcdVersion();
        getMainActivity().sendCommand(new LinkitCommand(bootVer));
        getMainActivity().sendCommand(new LinkitCommand(mcuApp));
        getMainActivity().sendCommand(new LinkitCommand(lcdVer));
    }

    /**
     * Each builder requests one input register at the given address, split into two bytes by
     * int2CharacterList. The receiver calls the builders again to recognise replies, so their
     * output must be the same on every call.
     */
    private byte[] getLcdBootVer() {
        int bootVerAddress = 2621;
        return ModbusProtocol.getInputModbusCommand(InverterUpgrade.int2CharacterList(bootVerAddress, 2), 1);
    }

    private byte[] getDspVer() {
        int mcuAppAddress = 2564;
        return ModbusProtocol.getInputModbusCommand(InverterUpgrade.int2CharacterList(mcuAppAddress, 2), 1);
    }

    private byte[] getLcdVersion() {
        int lcdVerAddress = 2562;
        return ModbusProtocol.getInputModbusCommand(InverterUpgrade.int2CharacterList(lcdVerAddress, 2), 1);
    }

    /**
     * Returns null when the host activity does not implement Connecter; some callers here check
     * for that and others call through directly.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        } else {
            return null;
        }
    }

    private void handleGetDSPVersion(String versionStr) {
        try {
            String substring = versionStr.substring(7);
            String second = substring.substring(0, 2);
            String third = substring.substring(2, 4);
            mDSPVersion = second + "." + third;
            mBootVerTv.setText(mDSPVersion);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void handleGetLCDVersion(String versionStr) {
        try {
            String substring = versionStr.substring(7);
            String first = substring.substring(8, 10);
            String second = substring.substring(10, 12);
            mLCDVersion = first + "." + second;
            mAppVerTv.setText(mLCDVersion);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Both lists are rebuilt from scratch on each basic-info reply, filtered by the model held in
     * ModbusAnalysis; with no basic info the model is the empty string, and a null repository
     * result leaves that list empty.
     */
    private void parseLocalFirmwareList(String firmType) {
        //本地固件列表
        mDspFirmwareList.clear();
        mLcdFirmwareList.clear();
        ModbusBasicInfoBean modbusBasicInfoBean = ModbusAnalysis.getInstance().getModbusBasicInfoBean();
        String currentModel = "";
        if (modbusBasicInfoBean != null) {
            currentModel = modbusBasicInfoBean.getModel();
        }
        List<FirmwareInfo> dspFirmwareList = FirmwareRepository.INSTANCE.takeFirmwareInfoListByHardwareModelAndModule(currentModel, MCU_DSP);
        if (dspFirmwareList != null) {
            mDspFirmwareList.addAll(dspFirmwareList);
        }
        List<FirmwareInfo> lcdFirmwareList = FirmwareRepository.INSTANCE.takeFirmwareInfoListByHardwareModelAndModule(currentModel, MCU_LCD);
        if (lcdFirmwareList != null) {
            mLcdFirmwareList.addAll(lcdFirmwareList);
        }
    }

    private void showFirmwareExistsUi(boolean isExists) {
        if (isExists) {
            mFirmwareListView.setVisibility(View.VISIBLE);
            mNoFirmwareTv.setVisibility(View.GONE);
        } else {
            mFirmwareListView.setVisibility(View.GONE);
            mNoFirmwareTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.dsp_tag_tv)
    public void doDspTagClick() {
        int selectPosition = -1;
        //如果上一个选的是dsp 高亮显示 选中状态
        if (mSelectedFirmware != null && MCU_DSP.equals(mSelectedFirmware.getModule())) {
            // indexOf relies on FirmwareInfo equality against the current list contents and yields
            // -1 if the object is no longer there, which shows the list with nothing highlighted.
            selectPosition = mDspFirmwareList.indexOf(mSelectedFirmware);
        }
        selectType(MCU_DSP, selectPosition);
    }

    @OnClick(R.id.lcd_tag_tv)
    public void doLcdTagClick() {
        // Same restore logic as doDspTagClick, applied to the LCD list.
        int selectPosition = -1;
        if (mSelectedFirmware != null && MCU_LCD.equals(mSelectedFirmware.getModule())) {
            selectPosition = mLcdFirmwareList.indexOf(mSelectedFirmware);
        }
        selectType(MCU_LCD, selectPosition);
    }

    /**
     * OK starts DirectConnectedInverterUpgradeFragment with the selected firmware's id and the
     * version read for the chosen tab; only the DSP tab's selected flag is tested, so the LCD
     * version is used whenever that tab is not selected. Cancel does nothing.
     */
    private void showConfirmDialog() {
        LinkitDialog dialog = new LinkitDialog(getActivity());
        dialog.setContent(getString(R.string.do_not_operate));
        dialog.setTitleIcon(getString(R.string.fa_warning));
        dialog.setOkText(getString(R.string.common_ok));
        dialog.setOnCancelListener();
        dialog.setOnOkClickListener(new LinkitDialog.OkOnClickListener() {
            @Override
            public void onClick() {
                //说明是dsp
                if (mDspTagTv.isSelected()) {
                    start(DirectConnectedInverterUpgradeFragment.newInstance(mSelectedFirmware.get_id(), mDSPVersion, 2564));
                } else {
                    start(DirectConnectedInverterUpgradeFragment.newInstance(mSelectedFirmware.get_id(), mLCDVersion, 2564));

                }
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.showMyDialog();
    }

    @OnClick(R.id.start_upgrade_tv)
    public void startUpgrade() {
        // Checks run in order: first that something is selected, then that its module matches the
        // selected tab; each failure shows a tip and returns. If neither tab is selected, the
        // module check is skipped.
        if (mSelectedFirmware == null) {
            if (getActivity()!=null){
                showTipsByDialog(getActivity(), "Select a firmware to upgrade!", null);
            }
            return;
        } else {
            if (mDspTagTv.isSelected()) {
                //选中的是dsp，所以只有dsp tag才允许有文件  dsp 升级dsp
                if (!MCU_DSP.equals(mSelectedFirmware.getModule())) {
                    if (getActivity()!=null){
                        showTipsByDialog(getActivity(), "Select a DSP firmware to upgrade!", null);
                    }
                    return;
                }
            } else if (mLcdTagTv.isSelected()) {
                //选中的是lcd，所以只有lcd tag才允许有文件
                if (!MCU_LCD.equals(mSelectedFirmware.getModule())) {
                    if (getActivity()!=null){
                        showTipsByDialog(getActivity(), "Select a LCD firmware to upgrade!", null);
                    }
                    return;
                }
            }
        }
        showConfirmDialog();
    }

    private void showFirmwareSelectedUI() {
        String linkitStartType = getMainActivity().getLinkitStartType();
        if ("UPGRADE_LCD_TYPE".equals(linkitStartType) || "UPGRADE_DSP_TYPE".equals(linkitStartType)) {
            String upgradeId = getMainActivity().getUpgradeId();
            // An empty upgrade id returns before any tab is selected.
            if (TextUtils.isEmpty(upgradeId)) return;
            // The loops do not stop at a match, so the last match wins, and an LCD match overrides
            // a DSP one. With no match, isLcd stays true and index stays -1, so the LCD tab opens
            // with no row selected.
            boolean isLcd = true;
            int index = -1;
            for (int i = 0; i < mDspFirmwareList.size(); i++) {
                if (upgradeId.equals(mDspFirmwareList.get(i).get_id())) {
                    index = i;
                    isLcd = false;
                }
            }
            for (int i = 0; i < mLcdFirmwareList.size(); i++) {
                if (upgradeId.equals(mLcdFirmwareList.get(i).get_id())) {
                    index = i;
                    isLcd = true;
                }
            }

            if (isLcd) {
                selectType(MCU_LCD, index);
            } else {
                selectType(MCU_DSP, index);
            }
        } else {
            // Other start types open the LCD tab with no preselected row.
            selectType(MCU_LCD, -1);
        }
    }

    private void getBasicInfo() {
        LinkitCommand command = new LinkitCommand(ModbusProtocol.getBasicInfo());
        // Sent without a connection check, with a 4000 timeout and two retries; its reply sets the
        // model label and triggers loading of the firmware lists.
        command.setTimeOut(4000);
        command.setRetryTimes(2);
        getMainActivity().sendCommand(command);
    }

    private void showPasswordDialog() {
        final PasswordDialog passwordDialog = new PasswordDialog(getContext());
        // The dialog cannot be dismissed with back, and cancelling disconnects from the device.
        // onOkClick does nothing, because the check runs when the password view reports that input
        // is finished.
        passwordDialog.setCancelByBack(false);
        passwordDialog.setOnOkClickListener(new PasswordDialog.OkOnClickListener() {
            @Override
            public void onCancelClick() {
                getMainActivity().disconnect();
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
                // If the device password has not been read yet, the input is ignored and the
                // dialog stays open.
                if (TextUtils.isEmpty(passStr)) {
                    return;
                }
                if (password.equals(passStr)
                        || password.equals(ModbusAnalysis.getInstance().getSuperPasswd())) {
                    // setPasswordType(false) records a match with the device password and true a
                    // match with the super password. Only a match closes the dialog; wrong input
                    // shows a tip and clears the field.
                    if (password.equals(passStr)) {
                        ModbusAnalysis.getInstance().setPasswordType(false);
                    } else {
                        ModbusAnalysis.getInstance().setPasswordType(true);
                    }

                    passwordDialog.closeDialog();
                } else {
                    if (getActivity()!=null) {
                        showTipsByDialog(getActivity(), getString(R.string.error_user_password_error), null);
                    }
                    passwordDialog.clearPassword();
                }
            }
        });
        passwordDialog.showMyDialog();

    }

    /**
     * Attached in onSupportVisible and removed in onSupportInvisible. Each branch rebuilds its
     * request and compares bytes with Arrays.equals, and the first branch whose request equals
     * command handles the reply.
     */
    private TcpReceiveInterface mReceiver = new TcpReceiveInterface() {
        @Override
        public void receiveModbus(byte[] command, byte[] data) {
            // The payload is decoded as UTF-8 text; the basic-info and password branches index
            // into these characters.
            byte[] contentArr = LinKitProtocol.getDataContent(data);
            try {
                String content = new String(contentArr, "utf-8");
                char[] chars = content.toCharArray();
                if (Arrays.equals(command, getDspVer())) {
                    // The register value arrives as hex text, and a parse failure leaves i at 0,
                    // which gives "0.00.00". For example, "019C" is 412, which is padded to
                    // "00412" and split 1/2/2 into "0.04.12".
                    String resultAscValue = new LinKitDataHandleDelegate().getResultHexValue(data);
                    if (resultAscValue == null) return;
                    int i = 0;
                    try {
                        i = Integer.parseInt(resultAscValue, 16);
                    } catch (NumberFormatException e) {
                    }
                    String format = String.format("%05d", i);
                    //0.04.12
                    String first = format.substring(0, 1);
                    String second = format.substring(1, 3);
                    String third = format.substring(3, 5);
                    String mcuAppVerStr = first + "." + second + "." + third;
                    mDSPVersion = mcuAppVerStr;
                    mBootVerTv.setText(mcuAppVerStr);
                } else if (Arrays.equals(command, getLcdBootVer())) {
                    try {
                        // The map is looked up by the key "19043360", then by the same address
                        // getLcdBootVer reads. The bean is filled from the reply and its value
                        // shown; any exception is swallowed and the label keeps its old text.
                        RegisterBean lcdBootVerRegister = ProtocolRepository.INSTANCE.getRegisterMap("19043360").get(2621);
                        if (lcdBootVerRegister != null) {
                            new LinKitDataHandleDelegate().setValue2RegisterBean(data,lcdBootVerRegister);

                            mAppLcdBootTv.setText(lcdBootVerRegister.getValue());
                        }
                    } catch (Exception e) {
                    }

                } else if (Arrays.equals(command, getLcdVersion())) {
                    try {
                        // Same lookup for the LCD version register; its value also becomes
                        // mLCDVersion, which is later handed to the upgrade fragment.
                        RegisterBean lcdVerRegister = ProtocolRepository.INSTANCE.getRegisterMap("19043360").get(2562);
                        if (lcdVerRegister != null) {
                            new LinKitDataHandleDelegate().setValue2RegisterBean(data,lcdVerRegister);

                            mLCDVersion = lcdVerRegister.getValue();
                            mAppVerTv.setText(lcdVerRegister.getValue());
                        }
                    } catch (Exception e) {
                    }
                } else if (Arrays.equals(command, ModbusProtocol.getBasicInfo())) {
                    // Drops the first 7 and the last 2 characters before analysis; for example, 30
                    // characters give 21 copied from index 7. Fewer than 9 characters makes length
                    // negative, and the array creation then throws NegativeArraySizeException.
                    int length = chars.length - 7 - 2;
                    char[] charBasic = new char[length];
                    System.arraycopy(chars, 7, charBasic, 0, length);
                    ModbusAnalysis.getInstance().analyseBaseInfo(charBasic);
                    ModbusBasicInfoBean modbusBasicInfoBean = ModbusAnalysis.getInstance().getModbusBasicInfoBean();
                    if (modbusBasicInfoBean != null) {
                        // Only a non-empty model loads the firmware lists and picks the first tab;
                        // otherwise the label shows the none text and the lists stay as they were.
                        String model = modbusBasicInfoBean.getModel();
                        if (!TextUtils.isEmpty(model)) {
                            mModelInfoTv.setText(model);
                            parseLocalFirmwareList(MCU_DSP);
                            showFirmwareSelectedUI();
                        } else {
                            mModelInfoTv.setText(getString(R.string.common_none));
                        }
                    } else {
                        mModelInfoTv.setText(getString(R.string.common_none));
                    }
                } else if (Arrays.equals(command, ModbusProtocol.getPassword())) {
                    // Takes the four characters that follow the first 7 as the device password
                    // text.
                    char[] passwd = new char[4];
                    System.arraycopy(chars, 7, passwd, 0, 4);
                    String textPasswrd = ModbusProtocol.charsArr2String(passwd);
                    // Parsed as decimal only to check the digits, and the text is stored as
                    // received, so leading zeros are kept, e.g. "0042" stays "0042". Non-digit
                    // characters throw NumberFormatException, which this listener does not catch.
                    int i = Integer.parseInt(textPasswrd, 10);
                    ModbusAnalysis.getInstance().getModbusRunningConfig().setMODBUS_PASSWORD(textPasswrd);
                }

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveAgent(byte[] command, byte[] data) {

        }

        @Override
        public void commandTimeOut(byte[] command, String msg) {
            // For the DSP version read or ModbusProtocol.getLcdVersion(), shows the given message
            // or a default one and then calls popCommand; a basic-info timeout only calls
            // popCommand, and other commands get no handling here.
            if (Arrays.equals(command, getDspVer()) ||
                    Arrays.equals(command, ModbusProtocol.getLcdVersion())) {
                if (getMainActivity() != null){
                    if (!TextUtils.isEmpty(msg)) {
                        if (getActivity()!=null){
                            showTipsByDialog(getActivity(), msg, null);
                        }
                    } else {
                        if (getActivity()!=null){
                            showTipsByDialog(getActivity(), "Get Inverter version info failed", null);
                        }
                    }
                    getMainActivity().popCommand();
                }
            } else if (Arrays.equals(command, ModbusProtocol.getBasicInfo())) {
                getMainActivity().popCommand();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any tip the delegate is still showing, provided the fragment is still attached
        // to an activity.
        if (getActivity()!=null){
            cancelTips(getActivity());
        }
    }

    /**
     * Every Tips method below forwards to this one delegate instance, so all of the fragment's
     * tips go through the same object that onDestroy cancels.
     */
    private final TipsDelegate tipsDelegate = new TipsDelegate();

    @Override
    public void showLoading(Context context, String title) {
        tipsDelegate.showLoading(context, title);
    }

    @Override
    public void showTipsByDialog(Context context, String tips, Integer duration) {
        tipsDelegate.showTipsByDialog(context, tips, duration);
    }

    @Override
    public void showTipsByToast(Context context, String msg, int duration, Integer wait) {
        tipsDelegate.showTipsByToast(context, msg, duration, wait);
    }

    @Override
    public void cancelTips(Context context) {
        tipsDelegate.cancelTips(context);
    }

    @Override
    public void showTipsWillUserClose(Context context, String msg, int waitingSeconds, Integer iconImg, Function1<? super CupertinoDialog, Unit> function1) {
        tipsDelegate.showTipsWillUserClose(context, msg, waitingSeconds, iconImg, function1);
    }
}
