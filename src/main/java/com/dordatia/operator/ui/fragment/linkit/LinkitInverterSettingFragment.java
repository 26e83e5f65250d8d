/*
 * Lets an operator read and write the registers of one inverter slave, using a register protocol
 * loaded from local storage by the config's product id. The register groups feed three list pages
 * in a ViewPager, one adapter per page. For the page on screen, contiguous readable registers are
 * batched into read frames and sent through the host activity's Connecter. Replies come back
 * through receiveInterface, which is registered only while the fragment is visible; it matches
 * each reply to its batch by rebuilding the frame bytes, then decodes the hex payload into display
 * text. Tapping a writable register opens an enum chooser, a time picker or an edit dialog, and
 * writeRegister encodes the value into a set frame; the text to show is parked in maps until the
 * write is answered.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.dordatia.operator.R;
import com.dordatia.operator.adapter.RegisterExpandListAdapter;
import com.dordatia.operator.adapter.RegisterViewPagerAdapter;
import com.dordatia.operator.bean.ConfigTableBean;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.bean.WriteRegisterValueBean;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.bean.protocol.RegisterGroup;
import com.dordatia.operator.common.CommonUtil;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.EditDialog;
import com.dordatia.operator.ui.widget.ListChooseDialog;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.util.CommApi;
import com.dordatia.operator.util.LinKitProtocol;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements OnChildClickListener so that each page's expandable list sends register taps to
 * onChildClick. The slave id and config are set only by newInstance.
 */
public class LinkitInverterSettingFragment extends BaseSupportFragment implements ExpandableListView.OnChildClickListener {

    @BindView(R.id.toolbar)
    MyToolBar mToolBar;
    @BindView(R.id.info_button)
    MyTextView mInfoButton;
    @BindView(R.id.app_button)
    MyTextView mAppButton;
    @BindView(R.id.setting_button)
    MyTextView mSettingButton;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * One list shared by all three adapters; each adapter gets the same list, together with a
     * different int argument.
     */
    private List<RegisterGroup> mRegisterGroupBeans;
    private RegisterExpandListAdapter mInfoAdapter;
    private RegisterExpandListAdapter mAppAdapter;
    private RegisterExpandListAdapter mSettingAdapter;
    private RegisterViewPagerAdapter mViewPagerAdapter;
    private ConfigTableBean mConfigTableBean;
    /**
     * Slave id put into every read and write frame this fragment builds.
     */
    private int mCurrentModbusId;
    /**
     * Register whose ratio read is in flight, paired with ratioSendBytes, the exact frame sent;
     * receiveAgent compares reply frames with Arrays.equals to recognise that reply, then clears
     * this field.
     */
    private RegisterBean ratioSendBean;
    /**
     * Decoded ratio per ratio register, keyed by the clicked register's getId and stored as a
     * decimal string; once non-empty, later taps skip the ratio read.
     */
    private Map<String, String> ratioDependValue = new HashMap<>();
    private byte[] ratioSendBytes;
    /**
     * Read batches from the latest refreshRegistersData; cleared at the start of each refresh and
     * used by receiveAgent to map a reply to its group and address span.
     */
    List<CommandBean> mCommandList = new ArrayList<>();
    /**
     * Pending display values keyed by register name, filled before a write is sent; applied on a
     * successful write reply, and discarded on an error reply or timeout of a set command.
     */
    Map<String, WriteRegisterValueBean> maps = new HashMap<>();

    /**
     * Only way the slave id and config reach the fragment; they are plain fields, not arguments.
     */
    public static LinkitInverterSettingFragment newInstance(int slaveId, ConfigTableBean configTableBean) {

        LinkitInverterSettingFragment linkitInverterSettingFragment = new LinkitInverterSettingFragment();
        linkitInverterSettingFragment.mCurrentModbusId = slaveId;
        linkitInverterSettingFragment.mConfigTableBean = configTableBean;
        return linkitInverterSettingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inverter_setting_g3, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads the protocol first; when nothing is stored locally the fragment pops itself before
        // the toolbar is set up.
        getAppRegisterSetting(String.valueOf(mConfigTableBean.getpId()));
        initToolBar();
    }

    /**
     * Casts the host to BaseActivity, so the host must be one.
     */
    private void showMsg(String content) {
        ((BaseActivity) getActivity()).showMsg(content);
    }


    /**
     * For type "2" each value range is replaced by the full signed range of the register width,
     * and for type "1" by the full unsigned range; other types keep their ranges. There is one new
     * range per old range, and then the edit dialog opens. Example: size 2 bytes is 16 bits,
     * giving -32768..32767 signed or 0..65535 unsigned.
     */
    private void showRatioErrorDialog(RegisterBean ratioBean) {
        String type = ratioBean.getType();
        List<RegisterBean.Range> valueRanges ;
        switch (type) {
            case "2":
                valueRanges = new ArrayList<>();
                for (RegisterBean.Range valueRange : ratioBean.getValueRange()) {
                    RegisterBean.Range range = new RegisterBean.Range();
                    range.setMinValue((float) (-Math.pow(2, Float.valueOf(ratioBean.getSize() * 8) - 1)));
                    range.setMaxValue((float) (Math.pow(2, Float.valueOf(ratioBean.getSize() * 8) - 1f) - 1));
                    valueRanges.add(range);
                }
                ratioBean.setValueRange(valueRanges);
                break;

            case "1":
                valueRanges = new ArrayList<>();
                for (RegisterBean.Range valueRange : ratioBean.getValueRange()) {
                    RegisterBean.Range range = new RegisterBean.Range();
                    range.setMinValue(0);
                    range.setMaxValue((float) (Math.pow(2, Float.valueOf(ratioBean.getSize() * 8)) - 1.0));
                    valueRanges.add(range);
                }
                ratioBean.setValueRange(valueRanges);
                break;
        }


        showEditDialog(ratioBean);
    }


    /**
     * Returns to the previous page when no protocol is stored for the product id.
     */
    private void getAppRegisterSetting(String pId) {
        if (!getApptRegisterSettingFromLocal(pId)) {
            //返回前一页
            pop();
        }
    }


    /**
     * True only for a non-null, non-empty group list. The list is kept, and the pages and first
     * read are then run through runOnUiThread; from the main thread this runs at once.
     */
    private boolean getApptRegisterSettingFromLocal(String pId) {
        List<RegisterGroup> registerGroupBeans = CommonUtil.getProtocolFromeLocal(getActivity(), pId);

        if (registerGroupBeans != null && registerGroupBeans.size() != 0) {
            mRegisterGroupBeans = registerGroupBeans;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Must come before refreshRegistersData, because the read batching goes
                    // through getCurrentAdapter, and that adapter is created only when a page's
                    // list is built.
                    refreshRvList();
                    refreshRegistersData();
                }
            });
        } else {
            return false;
        }
        return true;
    }


    /**
     * Null when the host activity does not implement Connecter; only the visibility callbacks
     * check for that, and every other caller uses the result directly.
     */
    private Connecter getMainActivity() {
        Connecter connecter = null;
        if (_mActivity instanceof Connecter) {
            connecter = ((Connecter) _mActivity);
        }
        return connecter;
    }


    /**
     * Inflates three pages from the same list layout and sets the pager adapter only on the first
     * call. It then wires page changes and builds the list of the page now showing.
     */
    private void refreshRvList() {
        List<View> allView = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View inRegistersExpandableListView = inflater.inflate(R.layout.expandable_list_view, null);
        View appRegistersExpandableListView = inflater.inflate(R.layout.expandable_list_view, null);
        View srRegistersExpandableListView = inflater.inflate(R.layout.expandable_list_view, null);
        allView.add(inRegistersExpandableListView);
        allView.add(appRegistersExpandableListView);
        allView.add(srRegistersExpandableListView);
        if (mViewPagerAdapter == null) {
            mViewPagerAdapter = new RegisterViewPagerAdapter(allView);
            mViewPager.setAdapter(mViewPagerAdapter);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshListByViewPagerPosition(position);
                selectTag(position);
                refreshRegistersData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The listener is not called for the starting page, so that page is built and tagged here
        // directly.
        int viewPagerPosition = mViewPager.getCurrentItem();

        refreshListByViewPagerPosition(viewPagerPosition);
        selectTag(viewPagerPosition);
    }

    /**
     * Highlights exactly one tab for positions 0 to 2; any other position leaves the tabs as they
     * are.
     */
    private void selectTag(int viewPagerPosition) {
        if (viewPagerPosition == 0) {
            mInfoButton.setSelected(true);
            mAppButton.setSelected(false);
            mSettingButton.setSelected(false);
        } else if (viewPagerPosition == 1) {
            mInfoButton.setSelected(false);
            mAppButton.setSelected(true);
            mSettingButton.setSelected(false);
        } else if (viewPagerPosition == 2) {
            mInfoButton.setSelected(false);
            mAppButton.setSelected(false);
            mSettingButton.setSelected(true);
        }
    }


    /**
     * Does nothing until groups are loaded. Each page's adapter is created lazily on its first
     * visit, and on that visit every group with children is expanded; later visits only hand the
     * group list to the existing adapter. The child-click listener is set again on every call.
     */
    private void refreshListByViewPagerPosition(int viewPagerPosition) {
        if (mRegisterGroupBeans == null || mRegisterGroupBeans.size() == 0) {
            return;
        }
        // Root view of the page at this position, looked up in the pager adapter; the list and its
        // empty view are found inside it.
        View rootView = mViewPagerAdapter.getPageRootView(viewPagerPosition);
        ExpandableListView expandableListView = rootView.findViewById(R.id.expand_list_view);
        View emptyView = rootView.findViewById(R.id.empty_view);
        expandableListView.setEmptyView(emptyView);
        switch (viewPagerPosition) {
            case 0:
                if (mInfoAdapter == null) {
                    mInfoAdapter = new RegisterExpandListAdapter(getActivity(), mRegisterGroupBeans, 5);
                    expandableListView.setAdapter(mInfoAdapter);
                    int groupCount = mInfoAdapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (mInfoAdapter.getChildrenCount(i) > 0) {
                            expandableListView.expandGroup(i);
                        }
                    }
                } else {
                    mInfoAdapter.notifyDataSetChanged(mRegisterGroupBeans);
                }
                break;
            case 1:
                if (mAppAdapter == null) {
                    mAppAdapter = new RegisterExpandListAdapter(getActivity(), mRegisterGroupBeans, 4);
                    expandableListView.setAdapter(mAppAdapter);
                    int groupCount = mAppAdapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (mAppAdapter.getChildrenCount(i) > 0) {
                            expandableListView.expandGroup(i);
                        }
                    }
                } else {
                    mAppAdapter.notifyDataSetChanged(mRegisterGroupBeans);
                }

                break;
            case 2:
                if (mSettingAdapter == null) {
                    mSettingAdapter = new RegisterExpandListAdapter(getActivity(), mRegisterGroupBeans, 3);
                    expandableListView.setAdapter(mSettingAdapter);
                    int groupCount = mSettingAdapter.getGroupCount();
                    for (int i = 0; i < groupCount; i++) {
                        if (mSettingAdapter.getChildrenCount(i) > 0) {
                            expandableListView.expandGroup(i);
                        }
                    }
                } else {
                    mSettingAdapter.notifyDataSetChanged(mRegisterGroupBeans);
                }
                break;
        }
        expandableListView.setOnChildClickListener(this);
    }

    /**
     * Back icon pops the fragment; the right icon reads the current page's registers again.
     */
    private void initToolBar() {
        mToolBar.setTvCenter(getString(R.string.common_inverterSet));
        mToolBar.setLeftBackIcon();
        mToolBar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
            }
        });
        mToolBar.setRightIcon(getString(R.string.fa_repeat));
        mToolBar.getTvRightIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshRegistersData();
            }
        });
    }

    /**
     * The tab buttons set their own highlight and switch page; a real page change then fires
     * onPageSelected, which triggers a new read.
     */
    @OnClick(R.id.info_button)
    public void showinfoFragment() {
        mInfoButton.setSelected(true);
        mAppButton.setSelected(false);
        mSettingButton.setSelected(false);
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.app_button)
    public void showAppOperatorFragment() {
        mInfoButton.setSelected(false);
        mAppButton.setSelected(true);
        mSettingButton.setSelected(false);
        mViewPager.setCurrentItem(1);
    }

    @OnClick(R.id.setting_button)
    public void showSettingFragment() {
        mInfoButton.setSelected(false);
        mAppButton.setSelected(false);
        mSettingButton.setSelected(true);
        mViewPager.setCurrentItem(2);
    }


    /**
     * Stops receiving replies while hidden, so frames sent by other screens are not decoded into
     * these lists.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(receiveInterface);
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            getMainActivity().addReceiveListener(receiveInterface);
        }
    }

    /**
     * Finds the tapped register in the adapter of the page on screen and ignores it unless its rw
     * text contains "w". Writable registers go, in this order, to the enum chooser, the ratio path
     * for rangeType 1, the time picker for types "9" and "4", or else the edit dialog. Returns
     * false in every case.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        RegisterBean tempRegisterBean = null;
        RegisterExpandListAdapter currentAdapter = null;
        switch (mViewPager.getCurrentItem()) {
            case 0:
                currentAdapter = mInfoAdapter;
                tempRegisterBean = (RegisterBean) mInfoAdapter.getChild(groupPosition, childPosition);
                break;
            case 1:
                currentAdapter = mAppAdapter;
                tempRegisterBean = (RegisterBean) mAppAdapter.getChild(groupPosition, childPosition);
                break;
            case 2:
                currentAdapter = mSettingAdapter;
                tempRegisterBean = (RegisterBean) mSettingAdapter.getChild(groupPosition, childPosition);
                break;
            default:
                break;
        }
        if (tempRegisterBean == null || !tempRegisterBean.getRw().contains("w")) {
            return false;
        }

        //存在枚举值 以拔选择框显示
        if (tempRegisterBean.getEnumValues() != null && tempRegisterBean.getEnumValues().size() != 0) {
            // Names are shown and values are written; the preselected row is the enum whose name
            // equals the text the adapter now shows for this register, or -1 when none does, with
            // the last match winning.
            final List<RegisterBean.EnumValue> enumValues = tempRegisterBean.getEnumValues();
            final List<String> itemName = new ArrayList<>();
            final List<String> itemContent = new ArrayList<>();
            int selectPosition = -1;
            for (int i = 0; i < enumValues.size(); i++) {
                RegisterBean.EnumValue enumValue = enumValues.get(i);
                String name = enumValue.getName();
                String value = enumValue.getValue();
                itemName.add(name);
                itemContent.add(value);
                String tempSelectString = currentAdapter.getValue(tempRegisterBean.getName());
                if (!TextUtils.isEmpty(tempSelectString)) {
                    if (tempSelectString.equals(name)) {
                        selectPosition = i;
                    }
                }
            }

            ListChooseDialog listChooseDialog = new ListChooseDialog(getActivity());
            listChooseDialog.setTitle(tempRegisterBean.getName());
            listChooseDialog.setCanceledOnTouchOutside(false);
            listChooseDialog.setItems(itemName, selectPosition);
            final RegisterBean finalTempRegisterBean = tempRegisterBean;
            listChooseDialog.setMyOnSelectedListener(new ListChooseDialog.MyOnSelectedListener() {
                @Override
                public void onSelected(int which) {
                    // The chosen name is parked for display before the write goes out, so the
                    // success reply can show it. Only registers that are also readable are flagged
                    // for display.
                    WriteRegisterValueBean writeRegisterValueBean = new WriteRegisterValueBean(itemName.get(which));
                    if (finalTempRegisterBean.getRw().contains("r")) {
                        writeRegisterValueBean.setNeedShowSettingValue(true);
                    }
                    writeRegisterValueBean.setUnit(finalTempRegisterBean);
                    maps.put(finalTempRegisterBean.getName(), writeRegisterValueBean);
                    writeRegister(finalTempRegisterBean, itemContent.get(which));
                }
            });
            listChooseDialog.show();
        }
        //rangeType为1的 是转律变量 点击需要显示需要操作下一个变量的操作。
        else if (tempRegisterBean.getRangeType() == 1) {
            // registerId points at another register, found by its getId, that holds the ratio; the
            // cache, however, is keyed by the tapped register's own id.
            String registerId = tempRegisterBean.getRegisterId();
            if (TextUtils.isEmpty(ratioDependValue.get(tempRegisterBean.getId()))) {
                //需要先发送命令，获取系数的值
                for (RegisterGroup mRegisterGroupBean : mRegisterGroupBeans) {
                    List<RegisterBean> templateList = mRegisterGroupBean.getTemplateList();
                    for (RegisterBean registerBean : templateList) {
                        if (registerBean.getId().equals(registerId)) {
                            // One register (size / 2 == 1) uses the readOne code and more use
                            // readMultiple; code 3 picks getGetModh and any other code picks
                            // getGetModi. Example: size 4 bytes is 2 registers, so readMultiple
                            // applies.
                            int startAddress = registerBean.getStartAddr();
                            int errorCount = registerBean.getSize() / 2;
                            int funcodeTemp = errorCount == 1 ? Integer.valueOf(registerBean.getReadOne()) : Integer.valueOf(registerBean.getReadMultiple());
                            byte[] funcode;
                            if (funcodeTemp == 3) {
                                funcode = LinKitProtocol.getGetModh(String.valueOf(mCurrentModbusId), String.valueOf(startAddress), String.valueOf(registerBean.getSize() / 2));
                            } else {
                                funcode = LinKitProtocol.getGetModi(String.valueOf(mCurrentModbusId), String.valueOf(startAddress), String.valueOf(registerBean.getSize() / 2));
                            }
                            // Both are remembered so the reply can be recognised. The method
                            // returns after the first matching register; if no register has that
                            // id, it falls through and opens no dialog.
                            ratioSendBean = tempRegisterBean;
                            ratioSendBytes = funcode;
                            LinkitCommand mCommand = new LinkitCommand(funcode);
                            getMainActivity().sendCommand(mCommand);
                            return false;
                        }
                    }
                }
            } else {
                // With a cached ratio the ranges were already scaled when the ratio reply arrived,
                // so the dialog opens without scaling again.
                showEditDialog(tempRegisterBean);
            }
        } else if (tempRegisterBean.getType().equals("9") || tempRegisterBean.getType().equals("4")) {
            showTimePickerView(tempRegisterBean);
        } else {
            showEditDialog(tempRegisterBean);
        }
        return false;
    }

    /**
     * Multiplies every range bound in place by the ratio, changing the bean's own ranges; a second
     * call would scale again. Example: 0..100 with ratio 10 becomes 0..1000. Null ranges are left
     * alone.
     */
    private void toRatioRangeRegisterBean(RegisterBean registerBean, float ratio) {
        if (registerBean.getValueRange() != null) {
            for (RegisterBean.Range range : registerBean.getValueRange()) {
                range.setMinValue(range.getMinValue() * ratio);
                range.setMaxValue(range.getMaxValue() * ratio);
            }
        }
    }

    /**
     * Edit dialog for a free-text value; the hint and the checks use the register's offset and
     * value ranges. The text as typed is what writeRegister receives, and it repeats the division
     * by the offset itself.
     */
    private void showEditDialog(RegisterBean tempRegisterBean) {
        final EditDialog dialog = new EditDialog(getActivity());
        dialog.setTitle(tempRegisterBean.getName());
        dialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
            @Override
            public void onOkClick() {
                RegisterBean registerBean = tempRegisterBean;
                // Empty input shows a tip and sends nothing.
                if (TextUtils.isEmpty(dialog.getContentInfo())) {
                    showTipsByDialog("empty input", null);
                    return;
                }
                String type = tempRegisterBean.getType();
                double currentValue = 0;
                switch (type) {
                    case "1":
                    case "2":
                        try {
                            currentValue = Double.valueOf(dialog.getContentInfo());
                            // Types "1" and "2" are checked in raw register units, meaning the
                            // typed value divided by the offset. Example: 50 with offset 0.5 gives
                            // 100.
                            currentValue = currentValue / registerBean.getOffset();
                        } catch (NumberFormatException e) {
                            showTipsByDialog("Invalid input", null);
                            return;
                        }
                        // Any one range that holds the raw value accepts it, bounds included; a
                        // register without ranges accepts any number.
                        boolean isValueValueNormal = false;
                        if (registerBean.getValueRange() != null) {
                            for (RegisterBean.Range range : registerBean.getValueRange()) {
                                double minValue = range.getMinValue();
                                double maxValue = range.getMaxValue();
                                if (currentValue >= minValue && currentValue <= maxValue) {
                                    isValueValueNormal = true;
                                }
                            }
                        } else {
                            isValueValueNormal = true;
                        }
                        if (!isValueValueNormal) {
                            showTipsByDialog(getString(R.string.common_invalid_value), null);
                            return;
                        }
                        // Raw value times offset is rebuilt from decimal strings, so 100.0 × 0.5
                        // shows as "50.0" and not as a binary-rounded double.
                        BigDecimal bigDecimal = new BigDecimal(Double.toString(currentValue));
                        BigDecimal offset = new BigDecimal(Double.toString(registerBean.getOffset()));
                        String showValue = String.valueOf(bigDecimal.multiply(offset).floatValue());
                        WriteRegisterValueBean writeRegisterValueBean = new WriteRegisterValueBean(showValue);
                        if (registerBean.getRw().contains("r")) {
                            writeRegisterValueBean.setNeedShowSettingValue(true);
                        }
                        writeRegisterValueBean.setUnit(registerBean);
                        maps.put(registerBean.getName(), writeRegisterValueBean);
                        break;
                    default:
                        // For type "3" the display text is what CommApi.hexStrFromRegisterCount
                        // makes of the input for size / 2 registers; other types park nothing, so
                        // a success reply shows no new value for them.
                        if ("3".equals(type)) {
                            WriteRegisterValueBean asciiValueBean = new WriteRegisterValueBean(CommApi.hexStrFromRegisterCount(dialog.getContentInfo(), registerBean.getSize() / 2));
                            if (registerBean.getRw().contains("r")) {
                                asciiValueBean.setNeedShowSettingValue(true);
                            }
                            asciiValueBean.setUnit(registerBean);
                            maps.put(registerBean.getName(), asciiValueBean);
                        }
                        break;
                }
                writeRegister(registerBean, dialog.getContentInfo());
            }

            @Override
            public void onCancelClick() {

            }
        });
        // Each range is shown as min×offset~max×offset, and ranges are joined by two spaces; trim
        // drops the leading spaces. Example: range 0..200 with offset 0.5 gives "0.0~100.0".
        String hint = "";
        if (tempRegisterBean.getValueRange() != null) {
            for (RegisterBean.Range range : tempRegisterBean.getValueRange()) {
                double offset = tempRegisterBean.getOffset();
                double minValue = range.getMinValue();
                double maxValue = range.getMaxValue();
                minValue = minValue * offset;
                maxValue = maxValue * offset;
                String value = TextUtils.isEmpty(hint) ? "" + minValue : "" + minValue;
                value += "~";
                value += maxValue;
                if (!TextUtils.isEmpty(value)) {
                    hint = hint + "  " + value;
                }
            }
        }

        hint = hint.trim();
        dialog.setHint(hint);
        dialog.showMyDialog();


    }


    /**
     * Picker with year through seconds. On confirm the date is written in a dash-separated form
     * fixed to Locale.US digits; a space-and-colon form is parked for display, flagged only for
     * readable registers and with no unit set.
     */
    private void showTimePickerView(final RegisterBean tempRegisterBean) {
        new TimePickerBuilder(getActivity(), (date, v) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
            SimpleDateFormat simpleDateFormatShow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateFormat = simpleDateFormat.format(date);
            // For type "4" writeRegister strips the dashes and appends "00", so 14 date digits
            // become 16 characters; type "9" goes through CommApi.formatHexTimeNum instead.
            writeRegister(tempRegisterBean, dateFormat);

            WriteRegisterValueBean writeRegisterValueBean = new WriteRegisterValueBean(simpleDateFormatShow.format(date));
            if (tempRegisterBean.getRw().contains("r")) {
                writeRegisterValueBean.setNeedShowSettingValue(true);
            }
            maps.put(tempRegisterBean.getName(), writeRegisterValueBean);

        }).setType(new boolean[]{true, true, true, true, true, true})
                .setSubmitText(getString(R.string.common_ok))
                .setCancelText(getString(R.string.common_cancel))
                .setLabel(getString(R.string.common_year), getString(R.string.common_month), getString(R.string.common_today), getString(R.string.common_hour), getString(R.string.common_minute), getString(R.string.common_seconds))
                .setTitleText(tempRegisterBean.getName())
                .setOutSideCancelable(true)
                .build()
                .show();


    }


    /**
     * Turns the value text into the frame payload by register type and sends one set frame that
     * covers size / 2 registers. When encoding leaves an empty string, including for types it does
     * not handle, it shows "Write Fail" and sends nothing.
     */
    private void writeRegister(RegisterBean registerBean, String currentValue) {


        int errorCount = registerBean.getSize() / 2;
        int funcodeTemp = errorCount == 1 ? Integer.valueOf(registerBean.getWriteOne()) : Integer.valueOf(registerBean.getWriteMultiple());
        switch (registerBean.getType()) {
            case "1":
            case "2":
                try {
                    // Invalid numbers are caught here with a tip, before Float.valueOf parses the
                    // same text.
                    Double.parseDouble(currentValue);
                } catch (NumberFormatException e) {
                    showTipsByDialog(getString(R.string.common_invalid_value), null);
                    return;
                }
                // Going through Float.toString keeps the digits a float prints, so 230.5 reaches
                // BigDecimal as "230.5" and not as its binary expansion.
                float floatCurrentValue = Float.valueOf(currentValue);
                BigDecimal bg = new BigDecimal(Float.toString(floatCurrentValue));
                BigDecimal bg2 = new BigDecimal(Double.toString(registerBean.getOffset()));
                // The entered value is divided by the offset and truncated to an int. For example,
                // 230.5 with offset 0.1 gives 2305, encoded as hex over size / 2 registers. A
                // quotient that does not terminate, for example 1 / 0.3, is rounded before the
                // truncation.
                currentValue = CommApi.getHexFromInt(bg.divide(bg2, MathContext.DECIMAL128).intValue(), registerBean.getSize() / 2);
                break;
            case "3":
                // Type "3" text is sent as entered.
                break;
            case "4":
                currentValue = currentValue.replaceAll("-", "");
                currentValue += "00";
                break;
            case "5":
                // Type "5" expects a decimal integer string, which is what the enum chooser
                // passes; it becomes hex over size / 2 registers.
                currentValue = CommApi.getHexFromInt(Integer.valueOf(currentValue), registerBean.getSize() / 2);
                break;
            case "9":
                currentValue = CommApi.formatHexTimeNum(currentValue);
                break;
            default:
                currentValue = "";
                break;
        }

        if (TextUtils.isEmpty(currentValue)) {
            showTipsByDialog("Write Fail", null);
            return;
        }
        byte[] cuttentSend;
        //写入寄存器的个数
        int writeRegisterCount = registerBean.getSize() / 2;
        //从站ID
        int modbusId = mCurrentModbusId;
        // Single and multi-register writes alike are framed by getSetModh, with the register count
        // and the encoded hex payload.
        cuttentSend = LinKitProtocol.getSetModh(String.valueOf(modbusId), String.valueOf(registerBean.getStartAddr()), String.valueOf(writeRegisterCount), currentValue);
        LinkitCommand mCommand = new LinkitCommand(cuttentSend);
        // The last write frame is kept so commandTimeOut can tell a timed-out write from a
        // timed-out read; writes get a 5000 ms timeout and no retry count here.
        mCurrentBytes = cuttentSend;
        mCommand.setTimeOut(5000);
        getMainActivity().sendCommand(mCommand);
    }

    /**
     * Frame of the most recent write, compared in commandTimeOut.
     */
    private byte[] mCurrentBytes;

    /**
     * Reply handler, registered only while the fragment is visible. receiveModbus ignores all
     * frames; receiveAgent checks for an OK reply, then an error reply, then read data, in that
     * order. Any exception in receiveAgent is caught and only printed.
     */
    TcpReceiveInterface receiveInterface = new TcpReceiveInterface() {
        @Override
        public void receiveModbus(byte[] currentSend, byte[] backInfo) {

        }

        @Override
        public void receiveAgent(byte[] currentSend, byte[] backInfo) {
            try {
                // Only OK replies to set commands act here: a success message is shown and flagged
                // pending values are written into the page as value plus unit, after which the
                // pending map is cleared and the list redrawn.
                if (LinKitProtocol.isOkResponse(backInfo)) {
                    final int cmdType = LinKitProtocol.getAgentCommandType(currentSend);
                    switch (cmdType) {
                        case LinKitProtocol.AGENT_SETMODH:
                            showMsg(getString(R.string.common_write_success));
                            //需要设置到界面上显示的值 或者单位 要调用setValue方法来操作
                            for (Map.Entry<String, WriteRegisterValueBean> entry : maps.entrySet()) {
                                WriteRegisterValueBean value = entry.getValue();
                                if (value.isNeedShowSettingValue()) {
                                    // Values go to the adapter of the page showing when the reply
                                    // arrives.
                                    getCurrentAdapter().setValue(entry.getKey(), value.getValue() + value.getUnit());
                                }
                            }
                            maps.clear();
                            getCurrentAdapter().notifyDataSetChanged();
                            break;

                    }
                } else if (LinKitProtocol.isErrorResponse(backInfo)) {
                    // Error text is shown only for replies to AGENT_GETMODIH and AGENT_SETMODH
                    // commands.
                    if (LinKitProtocol.AGENT_GETMODIH == LinKitProtocol.getAgentCommandType(currentSend)
                            || LinKitProtocol.AGENT_SETMODH == LinKitProtocol.getAgentCommandType(currentSend)) {
                        //错误码
                        String content = LinKitProtocol.getDataContentString(backInfo);
                        showMsg(content);
                        // A failed write drops its pending values, so a later success cannot show
                        // them.
                        if (LinKitProtocol.AGENT_SETMODH == LinKitProtocol.getAgentCommandType(currentSend)) {
                            maps.clear();
                        }
                    }
                } else if (LinKitProtocol.isQueryInverter(backInfo)) {
                    // A read reply is decoded as UTF-8 and trimmed, then split on spaces. The
                    // fifth token is the hex payload, cut at the first CRLF; a reply with fewer
                    // tokens throws and ends up in the outer catch.
                    byte[] dataContent = LinKitProtocol.getDataContent(backInfo);
                    String receiveString = null;
                    try {

                        receiveString = new String(dataContent, "utf-8").trim();
                        String[] split = receiveString.split(" ");
                        String realHex = split[4];
                        String[] split1 = realHex.split("\r\n");
                        realHex = split1[0];
                        if (ratioSendBean != null) {
                            RegisterBean ratioBean = ratioSendBean;
                            // A reply whose bytes equal the pending ratio frame is handled here
                            // alone: the ratio scales the register's ranges, the edit dialog
                            // opens, the ratio is cached and the pending state is cleared. The
                            // method then returns, so that reply never updates the list.
                            if (Arrays.equals(currentSend, ratioSendBytes)) {
                                int hexValue = CommApi.getIntByHexstr(realHex);
                                switch (ratioBean.getType()) {
                                    case "2":
                                        hexValue = CommApi.getIntByHexstr(realHex);
                                        break;
                                    case "1":
                                        //需要转为无符号传递
                                        hexValue = Integer.valueOf(realHex, 16);
                                        break;
                                }
                                toRatioRangeRegisterBean(ratioBean, hexValue);
                                int finalHexValue = hexValue;
                                showEditDialog(ratioBean);
                                ratioDependValue.put(ratioBean.getId(), "" + finalHexValue);
                                ratioSendBean = null;
                                return;
                            }
                        }
                        // Each batch's frame is rebuilt exactly as refreshRegistersData built it
                        // and compared byte for byte; batches that do not match are skipped. Only
                        // the reply to the last batch cancels the loading tip.
                        for (int i = 0; i < mCommandList.size(); i++) {
                            CommandBean commandBean = mCommandList.get(i);
                            int funcode = Integer.parseInt(commandBean.getFuncode());
                            byte[] commandHex;
                            if (funcode == 3) {
                                commandHex = LinKitProtocol.getGetModh(String.valueOf(mCurrentModbusId), String.valueOf(commandBean.getStartAddress()), String.valueOf(commandBean.getRegisterCount()));
                            } else {
                                commandHex = LinKitProtocol.getGetModi(String.valueOf(mCurrentModbusId), String.valueOf(commandBean.getStartAddress()), String.valueOf(commandBean.getRegisterCount()));
                            }
                            if (Arrays.equals(commandHex, currentSend)) {
                                if (i == mCommandList.size() - 1) {
                                    cancelTips();
                                }
                            } else {
                                continue;
                            }

                            // Registers of the matched group whose start address lies in [start,
                            // start + count). Example: start 100 and count 3 take addresses 100,
                            // 101 and 102.
                            List<RegisterBean> registerBeans = new ArrayList<>();
                            for (int j = 0; j < getCurrentAdapter().getGroupCount(); j++) {
                                RegisterGroup group = (RegisterGroup) getCurrentAdapter().getGroup(j);
                                if (commandBean.getGroupId().equals(group.getId())) {
                                    List<RegisterBean> templateList = group.getTemplateList();
                                    for (RegisterBean registerBean : templateList) {
                                        //符合在命令里面的参数
                                        if (commandBean.getStartAddress() <= registerBean.getStartAddr() && registerBean.getStartAddr() < commandBean.getStartAddress() + commandBean.getRegisterCount()) {
                                            registerBeans.add(registerBean);
                                        }
                                    }
                                }
                            }


                            // Slices the payload in list order; each register takes size / 2
                            // registers × 4 hex characters. Example: sizes 2 and 4 bytes take
                            // characters 0–4 and then 4–12, which relies on the contiguous
                            // ascending order the batches were built in.
                            int nextSplitPosition = 0;
                            for (int j = 0; j < registerBeans.size(); j++) {
                                RegisterBean registerBean = registerBeans.get(j);
                                int size = registerBean.getSize();
                                int singleCount = size / 2;
                                int startAddrLength = nextSplitPosition + singleCount * 4;
                                String tempStr = realHex.substring(nextSplitPosition, startAddrLength);
                                String type = registerBean.getType();
                                String temp;
                                switch (type) {
                                    case "2":
                                        // Raw value times offset through BigDecimal. Example: 2305
                                        // with offset 0.1 becomes "2305.0" × "0.1" and shows
                                        // "230.5"; zero shows as plain "0". A unit is appended
                                        // unless it is empty or "N/A".
                                        int touint16 = CommApi.getIntByHexstr(tempStr);
                                        double offset = registerBean.getOffset();
                                        if (touint16 == 0) {
                                            temp = String.valueOf(touint16);
                                        } else {
                                            BigDecimal bg = new BigDecimal(Float.toString(touint16));
                                            BigDecimal bg2 = new BigDecimal(Double.toString(offset));
                                            temp = String.valueOf(bg.multiply(bg2).floatValue());
                                        }
                                        if (!TextUtils.isEmpty(registerBean.getUnits()) && !"N/A".equals(registerBean.getUnits().trim())) {
                                            temp = temp + registerBean.getUnits();
                                        }
                                        tempStr = temp;
                                        break;
                                    case "7":
                                        // Type "7" turns the hex into bytes and reads them as text
                                        // in the platform's default charset.
                                        tempStr = new String(CommApi.hexStrtoBytes(tempStr));
                                        break;
                                    case "1":
                                        // Type "1" is read as unsigned. Example: "FFFF" with
                                        // offset 0.1 gives 6553.5, printed by toPlainString
                                        // without float rounding.
                                        int touint161 = Integer.valueOf(tempStr, 16);
                                        double offset1 = registerBean.getOffset();
                                        if (touint161 == 0) {
                                            temp = String.valueOf(touint161);
                                        } else {
                                            BigDecimal bg = new BigDecimal(touint161);
                                            BigDecimal bg2 = new BigDecimal(Double.toString(offset1));
                                            temp = bg.multiply(bg2).toPlainString();
                                        }

                                        if (!TextUtils.isEmpty(registerBean.getUnits()) && !"N/A".equals(registerBean.getUnits().trim())) {
                                            temp = temp + registerBean.getUnits();
                                        }
                                        tempStr = temp;
                                        break;
                                    case "5": {
                                        // the raw hex stays shown unless an enum value matches
                                        String enumStr = String.valueOf(Integer.parseInt(tempStr, 16));
                                        if (registerBean.getEnumValues() != null && registerBean.getEnumValues().size() != 0) {
                                            boolean isHaveContent = false;
                                            for (RegisterBean.EnumValue enumValue : registerBean.getEnumValues()) {
                                                String value = enumValue.getValue();
                                                String name = enumValue.getName();
                                                if (value != null && value.equals(enumStr)) {
                                                    isHaveContent = true;
                                                    enumStr = name;
                                                }
                                            }
                                            if (isHaveContent) {
                                                tempStr = enumStr;
                                            }
                                        }
                                        break;
                                    }
                                    case "4": {
                                        // Type "4" copies the hex characters as digits into a date
                                        // layout of characters 0–3, 4–5, 6–7, then 8–9, 10–11 and
                                        // 12–13; the slice must be at least 14 characters long.
                                        tempStr = tempStr.substring(0, 4) + "-" + tempStr.substring(4, 6) + "-" + tempStr.substring(6, 8) + " " + tempStr.substring(8, 10) + ":" + tempStr.substring(10, 12) + ":" + tempStr.substring(12, 14);
                                        break;
                                    }
                                    case "9":
                                        // Type "9" reads each field as a hex number; for example,
                                        // a pair "0C" shows as 12.
                                        tempStr = Integer.valueOf(tempStr.substring(0, 4), 16) + "-" + Integer.valueOf(tempStr.substring(4, 6), 16) + "-" + Integer.valueOf(tempStr.substring(6, 8), 16) + " " +
                                                Integer.valueOf(tempStr.substring(8, 10), 16) + ":" + Integer.valueOf(tempStr.substring(10, 12), 16) + ":" + Integer.valueOf(tempStr.substring(12, 14), 16);
                                        break;
                                    // Type "3" keeps the raw hex.
                                    case "3":
                                        break;
                                    default:
                                        // Unknown types are shown blank.
                                        tempStr = "";
                                        break;
                                }

                                getCurrentAdapter().setValue(registerBean.getName(), tempStr);
                                // The position moves on even for blanked types, so the registers
                                // after them stay aligned.
                                nextSplitPosition = startAddrLength;
                            }
                        }
                        // Redrawn once, after every register of the matched batch is set.
                        getCurrentAdapter().notifyDataSetChanged();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void commandTimeOut(byte[] currentSend, String errorMsg) {
            // For read and set commands the timed-out frame is popped from the activity's queue
            // and sending restarts, so the rest of the queue carries on. A set timeout also drops
            // the pending values. Other command types are ignored.
            int cmdType = LinKitProtocol.getAgentCommandType(currentSend);
            switch (cmdType) {
                case LinKitProtocol.AGENT_GETMODIH:
                case LinKitProtocol.AGENT_SETMODH:
                    //发送命令超时,继续发送剩余命令
                    getMainActivity().popCommand();
                    getMainActivity().startSendCommand();
                    if (cmdType == LinKitProtocol.AGENT_SETMODH) {
                        maps.clear();
                    }

                    // An empty error text gives the generic timeout tip; otherwise, if the frame
                    // is the last write frame, the text becomes "Write fail".
                    if (TextUtils.isEmpty(errorMsg)) {
                        showTipsByDialog("Command time out!", null);
                    } else {
                        if (mCurrentBytes != null && Arrays.equals(currentSend, mCurrentBytes)) {
                            errorMsg = "Write fail";
                        }
                        showTipsByDialog(errorMsg, null);
                    }
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * Adapter of the page on screen, or null for a page whose list has not been built yet or for
     * any other position; callers do not check for null.
     */
    private RegisterExpandListAdapter getCurrentAdapter() {
        int viewPagerItem = mViewPager.getCurrentItem();
        switch (viewPagerItem) {
            case 0:
                return mInfoAdapter;
            case 1:
                return mAppAdapter;
            case 2:
                return mSettingAdapter;
        }
        return null;
    }


    /**
     * Rebuilds the read batches for the page on screen and queues one frame per batch. Within each
     * group, readable registers whose addresses follow on from the previous readable one share a
     * batch. Example: registers at 100 and 101 of size 2 and one at 105 of size 4 give two
     * batches, start 100 count 2 and start 105 count 2, both using readMultiple.
     */
    private void refreshRegistersData() {
        mCommandList.clear();
        RegisterExpandListAdapter adapter = getCurrentAdapter();
        CommandBean mCommandBean = null;
        for (int i = 0; i < adapter.getGroupCount(); i++) {

            RegisterGroup group = (RegisterGroup) adapter.getGroup(i);
            List<RegisterBean> templateList = group.getTemplateList();
            if (templateList == null || templateList.size() == 0) {
                continue;
            }

            // -1 so that the first readable register always starts a new command
            int beforeStartAddr = -1;
            int beforeLength = 0;
            // Batches never cross groups, because the address and count trackers are reset for
            // every group.
            int beforeCount = 0;
            for (int i1 = 0; i1 < templateList.size(); i1++) {
                RegisterBean registerBean = templateList.get(i1);
                if (!registerBean.getRw().contains("r")) {
                    continue;
                }
                int startAddr = registerBean.getStartAddr();
                if (beforeStartAddr + beforeLength != startAddr) {
                    mCommandBean = new CommandBean();
                    mCommandBean.setStartAddress(startAddr);
                    mCommandBean.setGroupId(group.getId());
                    mCommandBean.setFuncode(registerBean.getReadOne());
                    mCommandList.add(mCommandBean);
                    beforeCount = 0;
                }
                beforeLength = registerBean.getSize() / 2;
                int tempCount = registerBean.getSize() / 2;
                beforeCount = beforeCount + tempCount;
                //大于一个参数 不是离散的  需要改一下命令类型
                if (beforeCount > 1) {
                    mCommandList.get(mCommandList.size() - 1).setFuncode(registerBean.getReadMultiple());
                }
                mCommandList.get(mCommandList.size() - 1).setRegisterCount(beforeCount);
                beforeStartAddr = startAddr;
            }

        }
        // Code 3 selects getGetModh and any other code getGetModi. receiveAgent rebuilds these
        // frames the same way to match replies, so both places must build them identically. Reads
        // get 2 retries and a 2000 ms timeout.
        for (int i = 0; i < mCommandList.size(); i++) {
            CommandBean commandBean = mCommandList.get(i);
            int startAddress = commandBean.getStartAddress();
            int funcode = Integer.parseInt(commandBean.getFuncode());
            byte[] commandHex;
            if (funcode == 3) {
                commandHex = LinKitProtocol.getGetModh(String.valueOf(mCurrentModbusId), String.valueOf(startAddress), String.valueOf(commandBean.getRegisterCount()));
            } else {
                commandHex = LinKitProtocol.getGetModi(String.valueOf(mCurrentModbusId), String.valueOf(startAddress), String.valueOf(commandBean.getRegisterCount()));
            }
            LinkitCommand linkitCommand = new LinkitCommand(commandHex);
            linkitCommand.setRetryTimes(2);
            linkitCommand.setTimeOut(2000);
            getMainActivity().sendCommand(linkitCommand);
        }
        // The loading tip appears only when at least one batch was queued; receiveAgent cancels it
        // when the last batch's reply arrives.
        if (mCommandList.size() != 0) {
            showLoading(getString(R.string.common_loading));
        }
    }


    /**
     * One read batch: the protocol's read function code as text, the first address, the register
     * count and the id of the group it came from; command holds a LinkitCommand through its
     * accessors.
     */
    public static class CommandBean {
        private LinkitCommand command;
        /**
         * Stored as the protocol's readOne or readMultiple text and parsed with Integer.parseInt
         * when the frame is built.
         */
        private String funcode;
        private int startAddress;
        private int registerCount;
        private String groupId;

        public String getFuncode() {
            return funcode;
        }

        public void setFuncode(String funcode) {
            this.funcode = funcode;
        }

        public int getStartAddress() {
            return startAddress;
        }

        public void setStartAddress(int startAddress) {
            this.startAddress = startAddress;
        }

        public int getRegisterCount() {
            return registerCount;
        }

        public void setRegisterCount(int registerCount) {
            this.registerCount = registerCount;
        }

        public LinkitCommand getCommand() {
            return command;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setCommand(LinkitCommand command) {
            this.command = command;
        }
    }


}
