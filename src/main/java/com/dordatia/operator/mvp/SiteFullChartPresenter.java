/*
 * Loads chart data for a full-screen site chart and pushes it to the view bound in the
 * constructor. Every request runs on the RxJava io scheduler and reports on the Android main
 * thread. A failure shows the throwable's message, or the network-error string when that message
 * is null or empty. Device and mode chart JSON becomes a SiteChartBean of named lines of time and
 * value points, while attribute lists go straight to refreshAttrs. getDeviceChart never touches
 * the loading indicator; the other two methods switch it on before the call and off in both
 * callbacks.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.InvChartAttr;
import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.httpservice.postParam.ModeChartPost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class SiteFullChartPresenter implements SiteFullChartContract.Presenter {
    /**
     * These are range codes compared against getModeChart's range argument. Any value other than
     * DAY_CHART and MONTH_CHART, including YEAR_CHART, falls to the last label.
     */
    private final int DAY_CHART = 1;
    private final int MONTH_CHART = 2;
    private final int YEAR_CHART = 3;
    private Activity mActivity;
    SiteFullChartContract.View mView;

    public SiteFullChartPresenter(Activity activity, SiteFullChartContract.View view) {
        view.setPresenter(this);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getDeviceChart(String token, DeviceChartPost post) {
        // Unlike SiteChartPresenter, this method reads every element of the response array and
        // names each line after the key it came from.
        OperatorHttpClient.getInstance(mActivity).getDeviceChart(post, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonArray>() {
                    @Override
                    public void accept(JsonArray jsonArray) throws Exception {

                        SiteChartBean chartBean = new SiteChartBean();
                        // For example, [{"A":[{"x":{"10":1}},{"y":{"20":2}}]}] gives two lines,
                        // both named A, one with the point (10, 1) and one with (20, 2).
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JsonObject first = (JsonObject) jsonArray.get(i);
                            for (Map.Entry<String, JsonElement> entry : first.entrySet()) {
                                String title = entry.getKey();
                                JsonArray lineArray = entry.getValue().getAsJsonArray();
                                for (int j = 0; j < lineArray.size(); j++) {
                                    SiteChartBean.DataBean dataBean = new SiteChartBean.DataBean();
                                    dataBean.setName(title);
                                    dataBean.setLineType("line");
                                    // The cast needs every entry of a title's array to be a JSON
                                    // object whose values are objects too.
                                    JsonObject point = (JsonObject) lineArray.get(j);
                                    for (Map.Entry<String, JsonElement> entry1 :
                                            point.entrySet()) {
                                        JsonObject pointParam = entry1.getValue().getAsJsonObject();
                                        for (Map.Entry<String, JsonElement> param : pointParam.entrySet()) {
                                            // Keys must parse as longs, and values must be
                                            // numbers, otherwise the parse throws.
                                            long timestamp = Long.valueOf(param.getKey());
                                            double value = Double.valueOf(param.getValue().getAsDouble());
                                            SiteChartBean.PointBean pointBean = new SiteChartBean.PointBean();
                                            pointBean.setTime(timestamp);
                                            pointBean.setValue(value);

                                            dataBean.getData().add(pointBean);
                                        }
                                    }
                                    chartBean.getList().add(dataBean);
                                }
                            }
                        }
                        mView.refreshChart(chartBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is shown here, because this method never set a loading
                        // state.
                        String error = throwable.getMessage();

                        if (TextUtils.isEmpty(error)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(error);
                        }
                    }
                });
    }

    @Override
    public void getModeChart(String token, ModeChartPost post, int range) {
        mView.showLoading(true);
        OperatorHttpClient.getInstance(mActivity).getModeChart(post, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        // This uses the same single-line parsing as
                        // SiteChartPresenter.getModeChart; only the series label differs.
                        SiteChartBean siteChartBean = new SiteChartBean();
                        SiteChartBean.DataBean dataBean1 = new SiteChartBean.DataBean();
                        siteChartBean.getList().add(dataBean1);
                        List<SiteChartBean.PointBean> temp1 = dataBean1.getData();
                        if (!jsonObject.isJsonNull()) {
                            // keys are timestamps, values are the measured values
                            for (Map.Entry<String, JsonElement> point : jsonObject.entrySet()) {
                                long timestamp = Long.valueOf(point.getKey());
                                double value = Double.valueOf(point.getValue().getAsDouble());
                                SiteChartBean.PointBean pointBean = new SiteChartBean.PointBean();
                                pointBean.setTime(timestamp);
                                pointBean.setValue(value);

                                temp1.add(pointBean);
                            }

                        }
                        dataBean1.setSymbolName("");
                        // For example, range 1 labels the line Power, 2 labels it Today, and 3 or
                        // any other value labels it Total.
                        if (range == DAY_CHART) {
                            dataBean1.setName("Power");
                        } else if (MONTH_CHART == range) {
                            dataBean1.setName("Today");
                        } else {
                            dataBean1.setName("Total");
                        }
                        dataBean1.setLineType("line");
                        mView.showLoading(false);
                        mView.refreshChart(siteChartBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLoading(false);
                        String error = throwable.getMessage();

                        if (TextUtils.isEmpty(error)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(error);
                        }
                    }
                });
    }

    @Override
    public void getInvAttrs(String token, int chartType, String siteId) {
        mView.showLoading(true);
        // The third argument goes to the client unchanged as the site id.
        OperatorHttpClient.getInstance(mActivity).getInvAttrs(token, chartType, siteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<InvChartAttr>>() {
                    @Override
                    public void accept(List<InvChartAttr> invChartAttrs) throws Exception {
                        mView.showLoading(false);
                        // The list is handed over as received, with no filtering or reordering.
                        mView.refreshAttrs(invChartAttrs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLoading(false);
                        String error = throwable.getMessage();

                        if (TextUtils.isEmpty(error)) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(error);
                        }
                    }
                });
    }

    /**
     * Left empty, so loads start only through the request methods.
     */
    @Override
    public void start() {

    }
}
