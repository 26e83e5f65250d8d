/*
 * Drives a device register settings screen through the shared HTTP client: it loads the register
 * groups for a site, reads the values of one group and writes a single register value. Each
 * request runs on an IO thread with its callbacks on the Android main thread. After the groups
 * load, the first group is selected and the view is asked to refresh values for it. After a
 * successful write, the same refresh is requested for the written group.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ModelBean;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.postParam.SendGroupRegPost;
import com.dordatia.operator.httpservice.postParam.SiteModelsPost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvSettingsPresenter implements InvSettingsContract.Presenter {
    private Activity mActivity;
    private InvSettingsContract.View mRootView;

    public InvSettingsPresenter(InvSettingsContract.View rootView, Activity mActivity){
        this.mActivity = mActivity;
        this.mRootView = rootView;
    }

    @Override
    public void start() {
    }

    // 获取对应的设备下对应的分组
    @Override
    public void getDeviceModbusGroupBySite(String siteId, SiteModelsPost post) {
        // Shows the wait state with isAsk false; in this method only the error consumer hides it.
        mRootView.showWaitInfo(true, false);
        OperatorHttpClient.getInstance(mActivity).getDeviceModbusGroupBySite(siteId, post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<ModelBean>>() {
                    @Override
                    public void accept(List<ModelBean> models) throws Exception {
                        // Fills the selector, then selects the first group and asks for its
                        // values. An empty list makes get(0) throw, which RxJava hands to the
                        // error consumer, so the wait state is hidden.
                        mRootView.setSpinner(models);
                        mRootView.setRefreshData(models.get(0));
                        mRootView.refreshvalues(models.get(0).getId());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showWaitInfo(false, false);
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void getGroupValues(String sn, String groupId, String platformId, Integer modbusId, String startAddr, String lenght, boolean isAsk) {
        // isAsk is passed unchanged to both the starting and ending wait calls, so the view sees
        // the same flag for the whole request. The parameters go to readGroupRegValues by
        // position: groupId, platformId, modbusId, startAddr, then lenght.
        mRootView.showWaitInfo(true, isAsk);
        OperatorHttpClient.getInstance(mActivity)
                .readGroupRegValues(sn, groupId, platformId, modbusId, startAddr, lenght)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, String>>() {
                    @Override
                    public void accept(HashMap<String, String> value) throws Exception {
                        mRootView.showWaitInfo(false, isAsk);
                        mRootView.setValues(value);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mRootView.showWaitInfo(false, isAsk);
                        throwable.printStackTrace();
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            mRootView.showMsg(mActivity.getString(R.string.error_network));
                        } else {
                            mRootView.showMsg(msg);
                        }
                    }
                });
    }

    // 下发分组寄存器
    @Override
    public void sendGroupRegValues(String sn, String groupId, String reg, String siteId, String slaveId, String value) {
        // A null or empty argument ends the call with no request sent and nothing shown to the
        // view.
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(reg)
                || TextUtils.isEmpty(siteId) || TextUtils.isEmpty(slaveId) || TextUtils.isEmpty(value)) {
            return;
        }
        // Builds a post for one device: a map holding only the reg-to-value pair, and a list with
        // one entry of siteId and the slave id. For example, reg "40001", value "5" and slaveId
        // "3" give values {40001=5} and one DevicesEntity(siteId, 3).
        List<SendGroupRegPost.DevicesEntity> devicesEntities = new ArrayList<>();
        HashMap<String, String> values = new HashMap<>();
        values.put(reg, value);
        // Integer.parseInt throws NumberFormatException for a non-numeric slaveId; this happens
        // before subscribing, so it reaches the caller and no wait state is shown.
        devicesEntities.add(new SendGroupRegPost.DevicesEntity(siteId, Integer.parseInt(slaveId)));
        SendGroupRegPost post = new SendGroupRegPost(groupId, values, devicesEntities);
        mRootView.showWaitInfo(true, false);
        OperatorHttpClient.getInstance(mActivity)
                .sendGroupRegValues(sn, post)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        // The emitted Boolean is not examined: any success emission shows the
                        // success text and asks the view to refresh the written group.
                        mRootView.showMsg(mActivity.getString(R.string.common_success));
                        mRootView.refreshvalues(groupId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.showWaitInfo(false, false);
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            mRootView.showMsg(mActivity.getString(R.string.error_network));
                        } else {
                            mRootView.showMsg(msg);
                        }
                    }
                });
    }
}
