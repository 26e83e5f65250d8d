/*
 * Loads site data for a chart screen through the operator HTTP client and passes the results to
 * the view that the constructor binds. Each request method follows the same path. It turns on the
 * view's loading indicator, runs the call on the RxJava io scheduler and switches back to the
 * Android main thread. On success it passes the result on. On failure it clears the indicator and
 * shows the error message, or the network-error string when that message is null or empty. The two
 * chart methods turn JSON into a SiteChartBean of lines built from time and value points before
 * calling refreshChart.
 */
package com.dordatia.operator.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.site.DiagramInfo;
import com.dordatia.operator.bean.site.SiteChartBean;
import com.dordatia.operator.bean.site.SiteDeviceBean;
import com.dordatia.operator.httpservice.OperatorHttpClient;
import com.dordatia.operator.httpservice.postParam.DeviceChartPost;
import com.dordatia.operator.httpservice.postParam.ModeChartPost;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteChartPresenter implements SiteChartContract.Presenter {
    private Activity mActivity;
    SiteChartContract.View mView;

    /**
     * Registers this presenter with the view before storing the references, so the view holds it
     * from construction on. The activity serves two uses: it reaches the HTTP client singleton and
     * it reads string resources.
     */
    public SiteChartPresenter(Activity activity, SiteChartContract.View view) {
        view.setPresenter(this);
        this.mActivity = activity;
        this.mView = view;
    }

    @Override
    public void getDevices(String token, String siteId) {
        // The success callback only clears this indicator and hands nothing from the returned map
        // of device lists to the view.
        mView.showLoading(true);
        // The argument order here is siteId first, then token, which is the reverse of
        // getDiagramInfo.
        OperatorHttpClient.getInstance(mActivity).getSiteDevices(siteId, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HashMap<String, List<SiteDeviceBean>>>() {
                    @Override
                    public void accept(HashMap<String, List<SiteDeviceBean>> stringListHashMap) throws Exception {
                        mView.showLoading(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLoading(false);
                        // A null or empty message falls back to the localized network-error
                        // string, so the user always sees some text.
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
    public void getDiagramInfo(String token, String siteId) {
        mView.showLoading(true);
        // This client call takes the token first and the siteId second.
        OperatorHttpClient.getInstance(mActivity).getDiagramInfo(token, siteId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DiagramInfo>() {
                    @Override
                    public void accept(DiagramInfo diagramInfo) throws Exception {
                        mView.showLoading(false);
                        // The indicator is cleared before the diagram is shown, the same order
                        // used in getModeChart.
                        mView.showDiagramInfo(diagramInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLoading(false);
                        if (TextUtils.isEmpty(throwable.getMessage())) {
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        } else {
                            mView.showMessage(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void getModeChart(String token, ModeChartPost post) {
        // Builds a single-line chart. The one DataBean is added to the bean's list before any
        // points are read, and the points are then appended to the list returned by its getData.
        mView.showLoading(true);
        OperatorHttpClient.getInstance(mActivity).getModeChart(post, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        SiteChartBean siteChartBean = new SiteChartBean();
                        SiteChartBean.DataBean dataBean1 = new SiteChartBean.DataBean();
                        siteChartBean.getList().add(dataBean1);
                        List<SiteChartBean.PointBean> temp1 = dataBean1.getData();
                        if (!jsonObject.isJsonNull()) {
                            // keys are timestamps, values are the measured values
                            for (Map.Entry<String, JsonElement> point : jsonObject.entrySet()) {
                                // Each key must parse as a long and each value as a number,
                                // otherwise Long.valueOf or getAsDouble throws. For example,
                                // {"10": 3.5, "20": 4} yields two points, (10, 3.5) then (20, 4),
                                // in the object's entry order.
                                long timestamp = Long.valueOf(point.getKey());
                                double value = Double.valueOf(point.getValue().getAsDouble());
                                SiteChartBean.PointBean pointBean = new SiteChartBean.PointBean();
                                pointBean.setTime(timestamp);
                                pointBean.setValue(value);

                                temp1.add(pointBean);
                            }

                        }
                        // The one series gets a blank symbol and name and is drawn as a plain
                        // line.
                        dataBean1.setSymbolName("");
                        dataBean1.setName("");
                        dataBean1.setLineType("line");
                        // Loading is cleared before the chart is refreshed. getDeviceChart does
                        // the same two steps in the opposite order.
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
    public void getDeviceChart(String token, DeviceChartPost post) {
        mView.showLoading(true);
        // Only the first element of the response array is read. It must be an object whose keys
        // are titles, each mapping to an array of line objects.
        OperatorHttpClient.getInstance(mActivity).getDeviceChart(post, token)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonArray>() {
                    @Override
                    public void accept(JsonArray jsonArray) throws Exception {
                        SiteChartBean chartBean = new SiteChartBean();
                        // The cast needs element 0 to be a JSON object, and an empty array makes
                        // get(0) throw.
                        JsonObject first = (JsonObject) jsonArray.get(0);
                        for (Map.Entry<String, JsonElement> entry : first.entrySet()) {
                            String title = entry.getKey();
                            JsonArray lineArray = entry.getValue().getAsJsonArray();
                            // Each entry in a title's array becomes its own DataBean, so a title
                            // with two entries gives two lines. Titles are not attached to the
                            // lines here.
                            for (int i = 0; i < lineArray.size(); i++) {
                                SiteChartBean.DataBean dataBean = new SiteChartBean.DataBean();
                                dataBean.setLineType("line");
                                JsonObject point = (JsonObject) lineArray.get(i);
                                // Every value in a line object is itself an object of timestamp
                                // keys to numbers, and all of them are merged into one line. For
                                // example, {"a":{"10":1},"b":{"20":2}} yields the points (10, 1)
                                // and (20, 2).
                                for (Map.Entry<String, JsonElement> entry1 :
                                        point.entrySet()) {
                                    JsonObject pointParam =entry1.getValue().getAsJsonObject();
                                    for (Map.Entry<String, JsonElement > param : pointParam.entrySet()) {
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
                        // The chart is refreshed before the loading indicator is cleared.
                        mView.refreshChart(chartBean);
                        mView.showLoading(false);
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
     * Left empty, so loads start only through the request methods above.
     */
    @Override
    public void start() {

    }
}
