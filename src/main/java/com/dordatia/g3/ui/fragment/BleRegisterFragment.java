/*
 * Shows the register settings for one version number as an expandable list of register groups.
 * onViewCreated reads the flag and version from the arguments that newInstance stored, attaches a
 * child-click handler and then requests the group list over HTTP. The result goes to
 * refreshRvList, which builds the adapter on the first call and only refreshes it after that.
 * Clicking a child whose register has enumeration values opens a single-choice dialog of the entry
 * names, with the adapter's current value preselected. The request's Disposable is kept so that
 * onDestroyView can cancel it and clear the wait indicator.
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
import com.dordatia.g3.ui.widget.ListChooseDialog;
import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BleRegisterFragment extends BaseSupportFragment {
    private BaseActivity _Activity;
    private String versionNumber;
    private List<RegisterGroupBean> mRegisterGroupBeans;
    private RegisterExpandListAdapter mAdapter;
    private ExpandableListView mExpandListView;
    /**
     * Holds the running settings request. It is disposed and set to null in onDestroyView.
     */
    private Disposable mSettingDisposable;
    public static final int SHOWING_FLAG = 2;
    public static final int SETTING_FLAG = 3;
    public static final int APP_OPERATOR_FLAG = 4;
    /**
     * These flags are passed unchanged to RegisterExpandListAdapter. The default applies only
     * until onViewCreated replaces it with the "flag" argument.
     */
    private int mFlag = APP_OPERATOR_FLAG;

    /**
     * Both values go into the arguments Bundle under the keys that onViewCreated reads back.
     * onViewCreated uses getArguments() without a null check, so the fragment has to be created
     * through this method.
     */
    public static BleRegisterFragment newInstance(String versionNumber, int flag) {
        BleRegisterFragment fragment = new BleRegisterFragment();
        Bundle args = new Bundle();
        args.putString("versionNumber", versionNumber);
        args.putInt("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.expandable_list_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mFlag = getArguments().getInt("flag");
        versionNumber = getArguments().getString("versionNumber");
        // The host activity must be a BaseActivity, or this cast throws. The wait indicator is
        // shown and hidden through it.
        _Activity = (BaseActivity) getActivity();

        mExpandListView = ViewHolder.get(view, com.zeninfor.operator.YaskawaPro.R.id.expand_list_view);
        mExpandListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The row's tag is cast straight to RegisterBean, so every child view must carry
                // one.
                RegisterBean bean = (RegisterBean) v.getTag();
                // Only registers with a non-empty enumeration list open a dialog. Any other click
                // falls through and reports the click as not handled.
                if (bean.getEnumValues() != null && bean.getEnumValues().size() != 0) {
                    List<Map<String, String>> enumValues = bean.getEnumValues();

                    List<String> names = new ArrayList<>();
                    List<String> values = new ArrayList<>();
                    int selectedIndex = -1;
                    for (int i = 0; i < enumValues.size(); i++) {
                        Map<String, String> entry = enumValues.get(i);
                        String name = entry.get("name");
                        String value = entry.get("value");
                        names.add(name);
                        values.add(value);

                        // The adapter's displayed text is compared with each entry's name, and the
                        // matching index is preselected. For example, entries "Off" and "On" with
                        // "On" displayed give index 1. If no entry matches, the index stays -1. If
                        // several match, the last one wins.
                        String currentValue = mAdapter.getValue(bean.getName());
                        if (!TextUtils.isEmpty(currentValue) && currentValue.equals(name)) {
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
                        }
                    });
                    dialog.show();
                }
                // Returning false tells ExpandableListView that the click was not consumed.
                return false;
            }
        });
        // The request starts only after the click listener is attached. Its result fills the list
        // that the listener reads from.
        getAppRegisterSetting(versionNumber);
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

    /**
     * Returns the Chinese name when the app language is "zh", and the plain name for every other
     * language.
     */
    private String getRegisterName(RegisterBean bean) {
        String name = "";
        if (CommonUtil.getLanguage().equals("zh")) {
            name = bean.getCnName();
        } else {
            name = bean.getName();
        }
        return name;
    }

    private void getAppRegisterSetting(String versionNumber) {
        // The wait indicator is shown before subscribing. Both callbacks hide it, and
        // onDestroyView hides it if the request is disposed before either callback runs.
        _Activity.showWaitInfo(true);
        // The request runs on the io scheduler, and its results are delivered on the main thread,
        // so the callbacks can touch views and the activity.
        mSettingDisposable = MyHttpClient.getInstance(onContext())
                .getAppRegisterSetting(versionNumber, null, getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<RegisterGroupBean>>() {
                    @Override
                    public void accept(List<RegisterGroupBean> registerGroupBeans) throws Exception {
                        _Activity.showWaitInfo(false);
                        refreshRvList(registerGroupBeans);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the wait indicator is hidden but no message is shown, and the
                        // list keeps whatever it held before.
                        _Activity.showWaitInfo(false);
                    }
                });

    }

    /**
     * The first call creates the adapter and expands every group that has at least one child.
     * Later calls pass the new list to the adapter's notifyDataSetChanged overload and leave the
     * expansion state alone.
     */
    private void refreshRvList(List<RegisterGroupBean> registerGroupBeans) {
        mRegisterGroupBeans = registerGroupBeans;
        if (mAdapter == null) {
            mAdapter = new RegisterExpandListAdapter(getActivity(), mRegisterGroupBeans, mFlag);
            mExpandListView.setAdapter(mAdapter);
            int groupCount = mAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (mAdapter.getChildrenCount(i) > 0) {
                    mExpandListView.expandGroup(i);
                }
            }
        } else {
            mAdapter.notifyDataSetChanged(mRegisterGroupBeans);
        }
    }


    @Override
    public void onDestroyView() {
        // A request still running is dropped with the view; its wait indicator, shown on the
        // activity, is hidden here since neither callback will run.
        if (mSettingDisposable != null && !mSettingDisposable.isDisposed()) {
            mSettingDisposable.dispose();
            _Activity.showWaitInfo(false);
        }
        mSettingDisposable = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
