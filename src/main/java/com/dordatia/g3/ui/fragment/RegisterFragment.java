/*
 * Shows one inverter's registers, grouped in an expandable list, and lets the user read and write
 * them through the server. onViewCreated fetches the register definitions for the device's version
 * and id, builds the adapter, then reads every group's current values into the adapter's
 * name-to-text map. Tapping a writable child opens either a choice dialog for enumerated registers
 * or a text dialog with range checking for the rest. Each write is posted to the server, and a
 * successful write triggers a full re-read so the displayed values follow the device. The adapter
 * and the stored group list are the state that these calls share.
 */
package com.dordatia.g3.ui.fragment;

import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dordatia.g3.adapter.RegisterExpandListAdapter;
import com.dordatia.g3.adapter.ViewHolder;
import com.dordatia.g3.bean.RegisterBean;
import com.dordatia.g3.bean.RegisterGroupBean;
import com.dordatia.g3.bean.site.SiteGatewayBean;
import com.dordatia.g3.common.CommonUtil;
import com.dordatia.g3.ui.widget.EditDialog;
import com.dordatia.g3.ui.widget.ListChooseDialog;
import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegisterFragment extends BaseSupportFragment {
    /**
     * Assigned in onViewCreated and used by every callback for messages and wait indicators, so no
     * callback can run before the view is created.
     */
    private BaseActivity _Activity;


    /**
     * These flags are only passed on unchanged to the adapter; this class does not branch on them
     * itself.
     */
    public static final int APP_OPERATOR_FLAG = 4;
    public static final int SETTING_FLAG = 3;
    public static final int SHOWING_FLAG = 5;

    private ExpandableListView mExpandListView;
    private RegisterExpandListAdapter mAdapter;
    private SiteGatewayBean.InverterDevice mInverterDevice;

    private int mFlag = APP_OPERATOR_FLAG;
    /**
     * The groups from the last successful definition load, kept so that a successful write can
     * trigger a re-read.
     */
    private List<RegisterGroupBean> registerGroupBeans;

    /**
     * Assigns fields directly; mInverterDevice must be non-null, because onViewCreated reads its
     * version number and id straight away.
     */
    public static RegisterFragment newInstance(SiteGatewayBean.InverterDevice mInverterDevice, int mFlag) {
        RegisterFragment registerFragment = new RegisterFragment();
        registerFragment.mInverterDevice = mInverterDevice;
        registerFragment.mFlag = mFlag;
        return registerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expandable_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        _Activity = (BaseActivity) getActivity();

        mExpandListView = ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.expand_list_view);
        mExpandListView.setEmptyView(ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.empty_view));
        mExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The adapter is expected to tag each child view with its RegisterBean; a register
                // whose rw string has no "w" gets no dialog at all.
                final RegisterBean bean = (RegisterBean) v.getTag();
                //无法进行写操作
                if (!bean.getRw().contains("w")) {
                    return false;
                }
                //判断是否属于enumValues
                if (bean.getEnumValues() != null && bean.getEnumValues().size() != 0) {
                    // Registers with a non-empty enum list are written by picking a label; the
                    // chosen entry's "value" string is what gets sent, not the label.
                    List<Map<String, String>> enumValues = bean.getEnumValues();
                    List<String> nameList = new ArrayList<String>();
                    final List<String> valueList = new ArrayList<String>();
                    // Stays at -1 when no entry matches the currently shown text, so nothing is
                    // preselected in the dialog.
                    int lastSelectedPosition = -1;
                    for (int i = 0; i < enumValues.size(); i++) {
                        Map<String, String> stringStringMap = enumValues.get(i);
                        String name = stringStringMap.get("name");
                        String enName = stringStringMap.get("enName");
                        String value = stringStringMap.get("value");
                        if (CommonUtil.getLanguage().equals("zh")) {
                            nameList.add(name);
                        } else {
                            nameList.add(enName);
                        }
                        valueList.add(value);

                        // The adapter holds the display text set by setRegisterValue, which is the
                        // localized label, so it is compared against both name and enName. For
                        // example, a shown text of "Off" selects the entry whose enName is "Off".
                        String lastSelected = mAdapter.getValue(bean.getName());
                        if (!TextUtils.isEmpty(lastSelected) && (lastSelected.equals(name)
                                || lastSelected.equals(enName))) {
                            lastSelectedPosition = i;
                        }
                    }
                    //对列表进行显示
                    ListChooseDialog dialog = new ListChooseDialog(getActivity());
                    //对名字进行判定
                    dialog.setTitle(getRegisterName(bean));
                    dialog.setCanceledOnTouchOutside(false);
                    // nameList and valueList are filled in the same loop, so a list position
                    // picked in the dialog indexes the matching value.
                    dialog.setItems(nameList, lastSelectedPosition);
                    dialog.setMyOnSelectedListener(new ListChooseDialog.MyOnSelectedListener() {
                        @Override
                        public void onSelected(int position) {
                            WriteRegisterPost post = new WriteRegisterPost();
                            post.setKeyId(bean.getId());
                            List<String> devices = new ArrayList<>();
                            // The target device is identified as gateway location id, a dash, then
                            // Modbus id; for example, location 12 and Modbus id 3 give "12-3".
                            devices.add(mInverterDevice.getGatewayLocationId() + "-" + mInverterDevice.getModbusId());

                            post.setDevices(devices);
                            //对数据进行获取
                            post.setValue(valueList.get(position));
                            writeRegister(post);
                        }
                    });
                    dialog.show();
                } else {
                    //不是enum写入
                    final EditDialog dialog = new EditDialog(getActivity());
                    // Registers that are not enumerated are written from free text, checked on OK
                    // before any request is made.
                    dialog.setTitle(getRegisterName(bean));
                    dialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
                        @Override
                        public void onOkClick() {
                            //对数据进行输入判定
                            if (TextUtils.isEmpty(dialog.getContentInfo())) {
                                // Blank input is rejected with a message and the dialog's text is
                                // not sent.
                                _Activity.showMsg("empty input");
                                return;
                            }

                            String type = bean.getType();
                            // Only types "1" and "2" are parsed and range-checked; text for any
                            // other type is sent as typed, with no check.
                            boolean isInputValueValid = true;
                            //对数字进行判定
                            if (type.equals("1") || type.equals("2")) {
                                try {
                                    // Double.valueOf throws NumberFormatException for text that is
                                    // not a number, which the catch below turns into a message.
                                    double value = Double.valueOf(dialog.getContentInfo());
                                    //对数据范围进行判定
                                    List<Map<String, Object>> list = bean.getValueRange();
                                    // A missing range list allows any number.
                                    isInputValueValid = list == null;
                                    // With a non-null range list the input starts invalid and must
                                    // fall inside at least one range, so an empty list rejects
                                    // every number.
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    for (Map<String, Object> valueRange : list) {
                                        // A range map with no minValue or maxValue key leaves that
                                        // bound at 0. The casts expect Gson's Double values for
                                        // numbers in an Object map.
                                        double minValue = 0, maxValue = 0;
                                        for (Map.Entry<String, Object> rangeEntry : valueRange.entrySet()) {
                                            if (rangeEntry.getKey().equals("minValue")) {
                                                minValue = (Double) rangeEntry.getValue();
                                            } else if (rangeEntry.getKey().equals("maxValue")) {
                                                maxValue = (Double) rangeEntry.getValue();
                                            }
                                        }
                                        //对数据进行判定
                                        if (value >= minValue && value <= maxValue) {
                                            // Ranges are alternatives: with ranges 0~100 and
                                            // 200~300, an input of 250 passes and 150 fails.
                                            isInputValueValid = true;
                                        }
                                    }

                                } catch (NumberFormatException e) {
                                    _Activity.showMsg("Invalid input");
                                    return;
                                }
                            }

                            // Numeric input that passed, and all input of non-numeric types, is
                            // written with the raw dialog text rather than the parsed double.
                            if (isInputValueValid) {
                                WriteRegisterPost post = new WriteRegisterPost();
                                post.setKeyId(bean.getId());
                                List<String> devices = new ArrayList<>();
                                devices.add(mInverterDevice.getGatewayLocationId() + "-" + mInverterDevice.getModbusId());

                                post.setDevices(devices);

                                post.setValue(dialog.getContentInfo());
                                writeRegister(post);
                            } else {
                                // Reached only when a range list existed and no range contained
                                // the value.
                                _Activity.showMsg(getString(R.string.common_invalid_value));
                            }
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    // The hint lists each range as "min~max", separated by two spaces; for
                    // example, ranges 0 to 100 and 200 to 300 give "0.0~100.0  200.0~300.0" after
                    // the trim.
                    String hint = "";
                    List<Map<String, Object>> list = bean.getValueRange();
                    if (list != null) {
                        for (Map<String, Object> valueRange : bean.getValueRange()) {
                            String rangeText = "";
                            for (Map.Entry<String, Object> rangeEntry : valueRange.entrySet()) {
                                if (rangeEntry.getKey().equals("minValue")) {
                                    double minValue = (Double) rangeEntry.getValue();
                                    // The map's entry order is not fixed, so a minValue seen after
                                    // maxValue is placed in front of the existing "~max" text to
                                    // keep the min~max order.
                                    if (TextUtils.isEmpty(rangeText)) {
                                        rangeText += minValue;
                                    } else {
                                        rangeText = minValue + rangeText;
                                    }
                                } else if (rangeEntry.getKey().equals("maxValue")) {
                                    double maxValue = (Double) rangeEntry.getValue();
                                    rangeText += "~"+maxValue;
                                }
                            }
                            if (!TextUtils.isEmpty(rangeText)) {
                                // A range map with neither key adds nothing to the hint.
                                hint += "  " + rangeText;
                            }
                        }
                    }
                    dialog.setHint(hint.trim());
                    dialog.showMyDialog();
                }
                // Returning false in both branches reports the click as not consumed.
                return false;
            }
        });
        // Loading the definitions must come first: the read of values walks the adapter, which is
        // only created once this response arrives.
        getAppRegisterSetting(mInverterDevice.getVersionNumber(), mInverterDevice.getId());
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    //对列表的名称进行设置
    private String getRegisterName(RegisterBean bean) {
        // The Chinese name is used only when the app language is "zh"; every other language uses
        // the plain name.
        if (CommonUtil.getLanguage().equals("zh")) {
            return bean.getCnName();
        } else {
            return bean.getName();
        }
    }

    //对数据进行写操作
    private void writeRegister(WriteRegisterPost post) {
        // The request runs on the IO scheduler and its result is handled on the main thread, where
        // the UI can be touched.
        MyHttpClient.getInstance(onContext())
                .writeRegister(post, getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The wait indicator is cleared on success, on failure and on error alike.
                        _Activity.showWaitInfo(false);
                        if (aBoolean) {
                            _Activity.showMsg("Write Success");
                            // A successful write re-reads every group, so the list shows the value
                            // the device now reports rather than the typed text.
                            readAllRegister(registerGroupBeans);
                        } else {
                            _Activity.showMsg("Write Fail");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        _Activity.showWaitInfo(false);
                        _Activity.showMsg("write fail");
                    }
                });
    }

    //对点源进行设置
    private void getAppRegisterSetting(String versionNumber, String id) {
        // The loading view stays up until readAllRegister starts or the request fails.
        showLoading();
        MyHttpClient.getInstance(onContext())
                .getAppRegisterSetting(versionNumber, id, getUserToken()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RegisterGroupBean>>() {
                    @Override
                    public void accept(final List<RegisterGroupBean> registerGroupBeans) throws Exception {
                        // The list is stored before the refresh so later re-reads after writes can
                        // use it.
                        RegisterFragment.this.registerGroupBeans = registerGroupBeans;
                        refreshRvList(registerGroupBeans);

                        // The read is posted through the activity's UI thread after the adapter
                        // has been built or updated by refreshRvList.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                readAllRegister(registerGroupBeans);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the loading view is hidden; no adapter is built and no
                        // read is started.
                        hideLoading();
                    }
                });
    }

    private void readAllRegister(List<RegisterGroupBean> list) {
        hideLoading();
        // Swaps the loading view for a blocking wait message while the per-group reads are in
        // flight.
        _Activity.showWaitStatus(true, getString(R.string.common_reading_inv_data));
        // One read request is issued per adapter group, all at once; each one fills its own
        // group's values when it returns.
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            final RegisterGroupBean groupBean = (RegisterGroupBean) mAdapter.getGroup(i);
            final int pos = i;
            MyHttpClient.getInstance(onContext())
                    .readGroupRegister(groupBean.getGroupId(), mInverterDevice.getGatewayLocationId(), mInverterDevice.getModbusId(), getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject jsonObject) throws Exception {
                            setRegisterValue(jsonObject, groupBean);
                            // The wait message is cleared when the response for the last group
                            // position arrives, after a 1500 ms delay posted on the window's decor
                            // view.
                            if (pos == mAdapter.getGroupCount() - 1) {
                                getActivity().getWindow().getDecorView()
                                        .postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                _Activity.showWaitInfo(false);
                                            }
                                        }, 1500);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed read of the last group position clears the wait message at
                            // once, without the delay.
                            if (pos == mAdapter.getGroupCount() - 1) {
                                _Activity.showWaitInfo(false);
                            }
                        }
                    });
        }
    }

    private void setRegisterValue(JsonObject jsonObject, RegisterGroupBean groupBean) {
        // The server's JSON is keyed by register name, with the Chinese name tried as a fallback;
        // keys found under neither name are skipped and keep their old text.
        List<RegisterBean> keys = groupBean.getKeys();
        for (RegisterBean key : keys) {
            JsonElement element = jsonObject.get(key.getName());
            if (element == null) {
                //按照中文获取key
                element = jsonObject.get(key.getCnName());
            }
            if (element == null) {
                continue;
            }
            String value = "";
            // For enumerated registers the raw value is matched to an entry's "value" and shown as
            // its localized label. An unmatched value is shown raw.
            if (key.getEnumValues()!=null&&key.getEnumValues().size() != 0) {
                //对值进行显示
                for (Map<String, String> stringStringMap : key.getEnumValues()) {
                    String enumValue = stringStringMap.get("value");
                    String enName = stringStringMap.get("enName");
                    String name = stringStringMap.get("name");
                    if (enumValue != null && enumValue.equals(element.getAsString())) {
                        if (CommonUtil.getLanguage().equals("zh")) {
                            value = name;
                        } else {
                            value = enName;
                        }
                    }
                }
                if (TextUtils.isEmpty(value)) {
                    value = element.getAsString();
                }
            } else {
                String unit = "";
                // A unit of "N/A" is left out; otherwise the unit is appended with no space, so
                // "230" with unit "V" shows as "230V".
                if (!key.getUnits().equals("N/A")) {
                    unit = key.getUnits();
                }
                value = element.getAsString() + unit;
            }
            // Values are stored under the register's name, the same key the enum dialog looks up
            // to preselect an entry.
            mAdapter.setValue(key.getName(), value);
        }
        // One redraw for the whole group after all its keys are set.
        mAdapter.notifyDataSetChanged();
    }


    //列表刷新
    private void refreshRvList(List<RegisterGroupBean> registerGroupBeans) {
        // The first call creates the adapter and expands each group that has children; later calls
        // hand the new list to the existing adapter instead of replacing it.
        if (mAdapter == null) {
            mAdapter = new RegisterExpandListAdapter(getActivity(), registerGroupBeans, mFlag);
            mExpandListView.setAdapter(mAdapter);
            int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (mAdapter.getChildrenCount(i) > 0) {
                    mExpandListView.expandGroup(i);
                }
            }
        } else {
            // This overload of notifyDataSetChanged takes the new group list and leaves the
            // expanded state of the list as it is.
            mAdapter.notifyDataSetChanged(registerGroupBeans);
        }
    }
}
