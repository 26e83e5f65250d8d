/*
 * Fetches inverter statistics, attribute lists and chart data through the shared HTTP client and
 * hands each result to the view it registers itself with. Every request subscribes on an IO thread
 * and observes on the Android main thread, so callbacks update the view directly. The statistics
 * and attribute requests toggle the view's loading indicator around the call. Errors in all three
 * show the throwable's message, or the network-error string when that message is null or empty.
 * The chart request reshapes a nested JSON array into a SiteChartBean before display.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.DeviceStatistics;
import com.dordatia.operator.bean.site.InvChartAttr;
import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InvChartPresenter implements InvChartContract.Presenter {
    private Activity mActivity;
    InvChartContract.View mView;

    public InvChartPresenter(Activity activity, InvChartContract.View view) {
        // Registers this presenter with the view before the fields are set, so the view holds its
        // presenter as soon as construction finishes.
        view.setPresenter(this);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void getDeviceStatistics(String sn, String month, String year) {
        // Loading is shown before subscribing and hidden first in each callback.
        mView.showLoading(true);
        OperatorHttpClient.getInstance(mActivity)
                .getInvStatistics(sn, month, year)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DeviceStatistics>() {
                    @Override
                    public void accept(DeviceStatistics bean) throws Exception {
                        mView.showLoading(false);
                        mView.showStatistics(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.showLoading(false);
                        String msg = throwable.getMessage();
                        // TextUtils.isEmpty is true for both null and "", so a throwable without a
                        // message falls back to the network-error string.
                        if (TextUtils.isEmpty(msg)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(msg);
                        }
                    }
                });
    }

    @Override
    public void getInvAttrs(String deviceId, int id, String invSn) {
        // Clears the attribute list before the request so the previous attributes are not shown
        // while the new ones load. The arguments go on to getInvAttrs in the order they were
        // received.
        mView.refreshAttrs(new ArrayList<>());
        mView.showLoading(true);
        OperatorHttpClient.getInstance(mActivity)
                .getInvAttrs(deviceId, id, invSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InvChartAttr>>() {
                    @Override
                    public void accept(List<InvChartAttr> bean) throws Exception {
                        mView.showLoading(false);
                        mView.refreshAttrs(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.showLoading(false);
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(msg);
                        }
                    }
                });
    }

    @Override
    public void getDeviceChart(String deviceId, DeviceChartPost post) {
        // This request leaves the loading indicator untouched in both callbacks.
        OperatorHttpClient.getInstance(mActivity)
                .getDeviceChart(post, deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonArray>() {
                    @Override
                    public void accept(JsonArray array) throws Exception {
                        // Expects an array of objects whose keys are series names, each mapping to
                        // an array of per-device objects, whose entries map to objects of
                        // timestamp keys and numeric values. For example,
                        // [{"power":[{"p":{"1000":2.5,"2000":3}}]}] yields one DataBean named
                        // power, with line type line and points (1000, 2.5) and (2000, 3.0).
                        SiteChartBean chartBean = new SiteChartBean();
                        for (int i = 0; i < array.size(); i++) {
                            // This cast and the getAsJsonArray and getAsJsonObject calls throw if
                            // the payload has another shape; RxJava then disposes the stream and
                            // routes that exception to the error consumer below.
                            JsonObject object = (JsonObject)array.get(i);
                            for (Map.Entry<String, JsonElement> element: object.entrySet()) {
                                String name = element.getKey();
                                JsonArray devices = element.getValue().getAsJsonArray();
                                for (int x = 0; x < devices.size(); x++) {
                                    JsonObject points = (JsonObject) devices.get(x); // 获取某台设备的点的数据
                                    // One DataBean is made per device object, so a series name
                                    // shared by several devices appears as several lines with the
                                    // same name.
                                    SiteChartBean.DataBean dataBean = new SiteChartBean.DataBean();
                                    dataBean.setName(name);
                                    dataBean.setLineType("line");
                                    // The keys of these entries are not read; points from every
                                    // inner object are merged into the same DataBean in iteration
                                    // order.
                                    for (Map.Entry<String, JsonElement> ele:points.entrySet()) {
                                        JsonObject datas = ele.getValue().getAsJsonObject();
                                        for (Map.Entry<String, JsonElement> dd:datas.entrySet()) {
                                            // Keys must be decimal integers such as "1000";
                                            // otherwise Long.valueOf throws NumberFormatException,
                                            // which ends up in the error consumer.
                                            long key = Long.valueOf(dd.getKey());
                                            double value = Double.valueOf(dd.getValue().getAsDouble());
                                            SiteChartBean.PointBean pointBean = new SiteChartBean.PointBean();
                                            pointBean.setTime(key);
                                            pointBean.setValue(value);
                                            dataBean.getData().add(pointBean);
                                        }
                                    }
                                    chartBean.getList().add(dataBean);
                                }
                            }
                        }
                        // An empty response array still reaches refreshChart, with a bean to which
                        // no DataBean was added.
                        mView.refreshChart(chartBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        String msg = throwable.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(msg);
                        }
                    }
                });
    }
}
