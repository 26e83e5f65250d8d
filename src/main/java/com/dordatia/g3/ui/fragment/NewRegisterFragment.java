/*
 * Shows an inverter's registers as an expandable list of groups, reads their live values and lets
 * the user write the writable ones. onViewCreated requests the register layout for the device's
 * version and id. On success, refreshRvList builds the list and readAllRegister requests each
 * group's values, which setRegisterValue turns into display text stored in the adapter. Clicking a
 * writable child opens a choice dialog for enumerated registers or a range-checked edit dialog for
 * the rest. Both dialogs build a WriteRegisterPost aimed at "gatewayLocationId-modbusId", and
 * writeRegister rereads all groups after a successful write.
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
import com.dordatia.g3.common.CommonUtil;
import com.dordatia.g3.ui.widget.EditDialog;
import com.dordatia.g3.ui.widget.ListChooseDialog;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.WriteRegisterPost;
import com.dordatia.operator.ui.activity.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewRegisterFragment extends BaseSupportFragment {
    private BaseActivity _Activity;
    /**
     * The group list from the last settings response. After a successful write it is passed to
     * readAllRegister.
     */
    private List<RegisterGroupBean> registerGroupBeans;
    private RegisterExpandListAdapter mAdapter;
    private ExpandableListView mExpandListView;
    public static final int SHOWING_FLAG = 5;
    public static final int SETTING_FLAG = 3;
    public static final int APP_OPERATOR_FLAG = 4;
    public static final int APP_OPERATOR_FLAG_TWO = 8;
    private int mFlag = APP_OPERATOR_FLAG;
    /**
     * The device whose registers are shown. It is set only by newInstance and is needed for the
     * settings request, every group read and every write.
     */
    private MySiteInfoGatewayInvertersBean mInverterDevice;
    /**
     * Holds only the settings request, so that onDestroyView can cancel it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * The device and flag are assigned to fields directly rather than stored in arguments, so they
     * exist only on the instance created here.
     */
    public static NewRegisterFragment newInstance(MySiteInfoGatewayInvertersBean inverterDevice, int flag) {
        NewRegisterFragment fragment = new NewRegisterFragment();
        fragment.mInverterDevice = inverterDevice;
        fragment.mFlag = flag;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expandable_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        _Activity = (BaseActivity) getActivity();
        mExpandListView = ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.expand_list_view);
        // The empty view is shown while the adapter is missing or has no groups.
        mExpandListView.setEmptyView(ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.empty_view));
        mExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                final RegisterBean bean = (RegisterBean) v.getTag();

                // A register whose rw string lacks "w" is read-only, and clicking it does nothing.
                // For example, "r" is ignored and "rw" continues.
                if (!bean.getRw().contains("w")) {
                    return false;
                }
                if (bean.getEnumValues() != null && bean.getEnumValues().size() != 0) {
                    List<Map<String, String>> enumValues = bean.getEnumValues();

                    List<String> names = new ArrayList<>();
                    final List<String> values = new ArrayList<>();
                    int selectedIndex = -1;
                    for (int i = 0; i < enumValues.size(); i++) {
                        Map<String, String> entry = enumValues.get(i);
                        String name = entry.get("name");
                        String enName = entry.get("enName");
                        String value = entry.get("value");
                        // The list shows the label for the current language, but the write sends
                        // the matching entry in values. Both lists share an index.
                        if (CommonUtil.getLanguage().equals("zh")) {
                            names.add(name);
                        } else {
                            names.add(enName);
                        }
                        values.add(value);

                        String currentValue = mAdapter.getValue(bean.getName());
                        // The displayed text may be in either language, because setRegisterValue
                        // picks the label by language. So both labels are checked against it to
                        // find the preselected entry.
                        if (!TextUtils.isEmpty(currentValue) && (currentValue.equals(name) || currentValue.equals(enName))) {
                            selectedIndex = i;
                        }
                    }

                    ListChooseDialog dialog = new ListChooseDialog(getActivity());
                    dialog.setTitle(getRegisterName(bean));
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setItems(names, selectedIndex);
                    dialog.setMyOnSelectedListener(new ListChooseDialog.MyOnSelectedListener() {
                        @Override
                        public void onSelected(int index) {
                            // The chosen index refers to the labels, and the value at the same
                            // index in values is sent.
                            WriteRegisterPost post = new WriteRegisterPost();
                            post.setKeyId(bean.getId());
                            List<String> devices = new ArrayList<>();
                            // The device key joins the gateway location id and the Modbus id with
                            // a hyphen. For example, gateway "12" and Modbus id "3" give "12-3".
                            devices.add(mInverterDevice.getGatewayLocationId() + "-" + mInverterDevice.getModbusId());
                            post.setDevices(devices);
                            post.setValue(values.get(index));

                            writeRegister(post);
                        }
                    });
                    dialog.show();
                } else {
                    // Registers without enumeration values are edited as free text.
                    EditDialog dialog = new EditDialog(getActivity());
                    dialog.setTitle(getRegisterName(bean));

                    dialog.setOnOkClickListener(new EditDialog.OkOnClickListener() {
                        @Override
                        public void onOkClick() {
                            // Empty input is rejected before any parsing or request.
                            if (TextUtils.isEmpty(dialog.getContentInfo())) {
                                _Activity.showMsg("empty input");
                                return;
                            }

                            String type = bean.getType();
                            // Only types "1" and "2" are parsed and range-checked. Input for any
                            // other type is sent exactly as typed.
                            if (type.equals("1") || type.equals("2")) {
                                List<Map<String, Object>> valueRanges = bean.getValueRange();
                                double numberOfInput = 0;
                                boolean inputIsValid = valueRanges == null;
                                try {
                                    // Input that Double.valueOf cannot parse, such as "abc", stops
                                    // the write with a message.
                                    numberOfInput = Double.valueOf(dialog.getContentInfo());
                                } catch (NumberFormatException e) {
                                    _Activity.showMsg("Invalid input");
                                    return;
                                }
                                // inputIsValid becomes true once any check passes. If it
                                // stays false, the write is refused with common_invalid_value.
                                // A missing range list allows any number.
                                for (Map<String, Object> valueRange : valueRanges == null ? new ArrayList<Map<String, Object>>() : valueRanges) {
                                    // A bound whose key is absent stays 0. A range with only
                                    // maxValue 10 accepts 0 to 10, while a range with only
                                    // minValue 5 accepts nothing, since max stays 0.
                                    double minValue = 0;
                                    double maxValue = 0;
                                    for (Map.Entry<String, Object> rangeEntry : valueRange.entrySet()) {
                                        if (rangeEntry.getKey().equals("minValue")) {
                                            // Range values are cast to Double, so any other boxed
                                            // type throws ClassCastException.
                                            minValue = (Double) rangeEntry.getValue();
                                        } else if (rangeEntry.getKey().equals("maxValue")) {
                                            maxValue = (Double) rangeEntry.getValue();
                                        }
                                    }
                                    // Both bounds are inclusive, so an input of 10 passes the
                                    // range {0, 10}.
                                    if (numberOfInput >= minValue && numberOfInput <= maxValue) {
                                        inputIsValid = true;
                                    }
                                }
                                if (!inputIsValid) {
                                    _Activity.showMsg(getString(R.string.common_invalid_value));
                                    return;
                                }
                            }
                            WriteRegisterPost post = new WriteRegisterPost();
                            post.setKeyId(bean.getId());
                            List<String> devices = new ArrayList<>();
                            devices.add(mInverterDevice.getGatewayLocationId() + "-" + mInverterDevice.getModbusId());
                            post.setDevices(devices);
                            // The text is sent as typed, not as the parsed number, so "5" is sent
                            // as "5" and not "5.0".
                            post.setValue(dialog.getContentInfo());

                            writeRegister(post);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                    // Hint lists the allowed ranges as "min~max" separated by spaces
                    List<Map<String, Object>> valueRanges = bean.getValueRange();
                    String hint = "";
                    if (valueRanges != null) {
                        for (Map<String, Object> valueRange : valueRanges) {
                            String rangeText = "";
                            for (Map.Entry entry : valueRange.entrySet()) {
                                if (((String) entry.getKey()).equals("minValue")) {
                                    double bound = (double) entry.getValue();
                                    if (TextUtils.isEmpty(rangeText)) {
                                        // When minValue comes first, the text starts as "0.0", and
                                        // the later maxValue turns it into "0.0~10.0".
                                        rangeText = rangeText + bound;
                                    } else {
                                        // If maxValue came first, rangeText already reads "~max",
                                        // so min is put in front to give "min~max". The output is
                                        // the same in either key order.
                                        rangeText = bound + rangeText;
                                    }
                                } else if (((String) entry.getKey()).equals("maxValue")) {
                                    double bound = (double) entry.getValue();
                                    rangeText = rangeText + "~" + bound;
                                }
                            }
                            // For example, ranges {0, 10} and {20, 30} give "0.0~10.0  20.0~30.0".
                            // A range with neither key adds nothing.
                            if (!TextUtils.isEmpty(rangeText)) {
                                hint = hint + "  " + rangeText;
                            }
                        }
                    }
                    // trim drops the two leading spaces that come before the first range.
                    dialog.setHint(hint.trim());
                    dialog.showMyDialog();
                }
                return false;
            }
        });
        // The request sends the device id as well as the version, unlike the request that passes
        // null in place of the id.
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

    @Override
    public void onDestroyView() {
        // clear disposes the pending settings request but keeps the composite usable, so a later
        // view can add a new request.
        mDisposables.clear();
        super.onDestroyView();
    }

    private String getRegisterName(RegisterBean bean) {
        String name = "";
        if (CommonUtil.getLanguage().equals("zh")) {
            name = bean.getCnName();
        } else {
            name = bean.getName();
        }
        return name;
    }

    /**
     * The request runs on the io scheduler. A true result shows a success message and rereads all
     * groups so that the written value appears. A false result or an error only shows a failure
     * message.
     */
    private void writeRegister(WriteRegisterPost post) {

        MyHttpClient.getInstance(onContext())
                .writeRegister(post, getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        _Activity.showWaitInfo(false);
                        if (aBoolean) {
                            _Activity.showMsg("Write Success");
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

    private void getAppRegisterSetting(String versionNumber, String deviceId) {
        // The loading state is cleared by readAllRegister on success or by the error callback on
        // failure.
        showLoading();
        mDisposables.add(MyHttpClient.getInstance(onContext())
                .getAppRegisterSetting(versionNumber, deviceId, getUserToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RegisterGroupBean>>() {
                    @Override
                    public void accept(final List<RegisterGroupBean> registerGroupBeans) throws Exception {
                        // The list is kept so that writeRegister can trigger a full reread later.
                        NewRegisterFragment.this.registerGroupBeans = registerGroupBeans;
                        refreshRvList(registerGroupBeans);
                        // This callback already runs on the main thread, and
                        // Activity.runOnUiThread runs the action at once when called from that
                        // thread. So the reads start right after the adapter is built.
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
                        hideLoading();
                        _Activity.showMsg("Load fail");
                    }
                }));

    }

    /**
     * Loops over the adapter's groups and sends one read per group. Each response fills its
     * group's values and hides the wait indicator, so the first response to arrive hides it.
     */
    private void readAllRegister(final List<RegisterGroupBean> registerGroupBeans) {
        hideLoading();
        _Activity.showWaitStatus(true, getString(R.string.common_reading_inv_data));
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            final RegisterGroupBean groupBean = (RegisterGroupBean) mAdapter.getGroup(i);
            MyHttpClient.getInstance(onContext())
                    .readGroupRegister(groupBean.getGroupId(), mInverterDevice.getGatewayLocationId(), Integer.valueOf(mInverterDevice.getModbusId()), getUserToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JsonObject>() {
                        @Override
                        public void accept(JsonObject jsonObject) throws Exception {
                            setRegisterValue(jsonObject, groupBean);
                            _Activity.showWaitInfo(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            _Activity.showWaitInfo(false);
                        }
                    });
        }
        // The wait indicator is hidden after 1500 ms whether or not the reads have finished, so it
        // lasts at most that long even when a read never answers.
        getActivity().getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                _Activity.showWaitInfo(false);
            }
        }, 1500);
    }

    /**
     * Each register is looked up in the response first by its name and then by its Chinese name. A
     * register found under neither key is skipped and keeps its previous text.
     */
    private void setRegisterValue(JsonObject jsonObject, RegisterGroupBean groupBean) {
        List<RegisterBean> beans = groupBean.getKeys();
        for (RegisterBean bean : beans) {
            JsonElement jsonElement = jsonObject.get(bean.getName());
            if (jsonElement == null) {
                jsonElement = jsonObject.get(bean.getCnName());

            }
            if (jsonElement == null) {
                continue;
            }

            String text = "";
            if (bean.getEnumValues() != null && bean.getEnumValues().size() != 0) {
                for (Map<String, String> map : bean.getEnumValues()) {
                    String enumValue = map.get("value");
                    String enName = map.get("enName");
                    String name = map.get("name");
                    // The raw value is matched against each entry's "value", and the label for the
                    // current language is used. If several entries match, the last one wins. If
                    // none match, the raw value itself is shown.
                    if (enumValue != null && enumValue.equals(jsonElement.getAsString())) {
                        if (CommonUtil.getLanguage().equals("zh")) {
                            text = name;
                        } else {
                            text = enName;
                        }

                    }
                }
                if (TextUtils.isEmpty(text)) {
                    text = jsonElement.getAsString();
                }
            } else {
                // Non-enumerated values get their unit appended unless the unit is "N/A". For
                // example, "230" with unit "V" becomes "230V", and with "N/A" it stays "230".
                if (bean.getUnits().equals("N/A")) {
                    text = "";
                } else {
                    text = bean.getUnits();
                }
                text = jsonElement.getAsString() + text;

            }


            // The text is stored under the register's name, which is the same key the click
            // handler uses to look up the current value.
            mAdapter.setValue(bean.getName(), text);

        }
        // The list is refreshed once for each group response, not once per register.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the adapter on the first call and expands each group that has children. Later calls
     * hand the new list to the existing adapter. Unlike the settings callback, this method does
     * not store the list in a field.
     */
    private void refreshRvList(List<RegisterGroupBean> registerGroupBeans) {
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
            mAdapter.notifyDataSetChanged(registerGroupBeans);
        }
    }

}
