/*
 * Loads a site's chart series and its site information for the view. getModeChart turns a flat
 * JSON object of timestamp keys and numeric values into a SiteChartBean holding a single series,
 * tags it with the request's mode and passes it to refreshChart. getSiteInfo passes the fetched
 * SiteInfoBean to the view unchanged. Both requests run on the IO scheduler, deliver on the main
 * thread and hide the loading indicator first. On error they show the throwable's message, or
 * R.string.error_network when that message is null or empty.
 */
package com.dordatia.g3.mvp;

import android.app.Activity;
import android.text.TextUtils;

import com.dordatia.g3.bean.site.SiteChartBean;
import com.dordatia.g3.bean.site.SiteInfoBean;
import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.ModeChartPost;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class SiteChartPresenter implements SiteChartContract.Presenter {

    private Activity mActivity;
    /**
     * The view reference is package-private, unlike the activity field.
     */
    SiteChartContract.View mView;

    public SiteChartPresenter(Activity activity, SiteChartContract.View view){
        view.setPresenter(this);
        mActivity = activity;
        mView = view;
    }

    @Override
    public void start() {

    }

    /**
     * MyHttpClient takes the post first and the portal second, the reverse of this method's order.
     */
    @Override
    public void getModeChart(String portal, ModeChartPost post) {
        mView.showLoading(true);
        MyHttpClient.getInstance(mActivity).getModeChart(post,portal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
            @Override
            public void accept(JsonObject jsonObject) throws Exception {
                mView.showLoading(false);
                // The single DataBean is added to the chart's list first. Points are then appended
                // to the list that getData returns.
                SiteChartBean chartBean = new SiteChartBean();
                SiteChartBean.DataBean dataBean = new SiteChartBean.DataBean();
                chartBean.getList().add(dataBean);
                List<SiteChartBean.PointBean> list = dataBean.getData();

                // If the object is JSON null, or has no entries, the chart gets one series with no
                // points.
                if(!jsonObject.isJsonNull()){
                    Set<Map.Entry<String, JsonElement>> entrys = jsonObject.entrySet();

                    // Gson's JsonObject keeps entries in the order it read them, so points follow
                    // the response order and are not sorted here.
                    for (Map.Entry<String,JsonElement> entry:entrys){
                        // Each key must parse as a long. For example, the entry "1000": 2.5
                        // becomes a point with time 1000 and value 2.5. A key that does not parse,
                        // or a value Gson cannot read as a double, throws here. RxJava then passes
                        // that exception to the error consumer below.
                        long time = Long.valueOf(entry.getKey());
                        double value = Double.valueOf(entry.getValue().getAsDouble());

                        SiteChartBean.PointBean pointBean = new SiteChartBean.PointBean();
                        pointBean.setTime(time);
                        pointBean.setValue(value);

                        list.add(pointBean);
                    }
                }

                // The series always gets an empty name and symbol and the fixed line type "line".
                dataBean.setSymbolName("");
                dataBean.setName("");
                dataBean.setLineType("line");
                // The numeric mode is turned into a string by concatenation; for example, mode 2
                // becomes "2".
                chartBean.settMode(post.getMode()+"");

                mView.refreshChart(chartBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                mView.showLoading(false);
                String msg = throwable.getMessage();
                // Falls back to the generic network error text when the throwable has no message.
                if(TextUtils.isEmpty(msg)){
                    mView.showMessage(mActivity.getString(R.string.error_network));
                }else {
                    mView.showMessage(msg);
                }
            }
        });
    }

    /**
     * Shows the loading indicator, then delivers the bean or an error message in the same way as
     * getModeChart.
     */
    @Override
    public void getSiteInfo(String siteId, String portal) {
        mView.showLoading(true);
        MyHttpClient.getInstance(mActivity)
                .getSiteInfo(siteId,portal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SiteInfoBean>() {
                    @Override
                    public void accept(SiteInfoBean bean) throws Exception {
                        mView.showLoading(false);
                        mView.showSiteInfo(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showLoading(false);
                        if(TextUtils.isEmpty(throwable.getMessage())){
                            mView.showMessage(mActivity.getString(R.string.error_network));
                        }else {
                            mView.showMessage(throwable.getMessage());
                        }

                    }
                });
    }
}
