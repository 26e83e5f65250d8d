/*
 * Fills a list of inverter rows for one site, each showing model and serial, a status label,
 * runtime, income, two progress bars for power and daily energy, and a web-view chart. Each row's
 * chart choice is kept in two maps keyed by list position. Tapping the power or energy tab records
 * a day or month range and redraws the list, and getView turns the selected tab back into a range
 * and a mode. The row's web view then loads a local chart page. When the page finishes loading,
 * getChart fetches the series on an IO thread and refreshChart hands the result to the page on the
 * main thread.
 */
package com.dordatia.g3.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordatia.g3.bean.GatewayAndInverterBean;
import com.dordatia.g3.bean.site.SiteChartBean;
import com.dordatia.g3.common.CommonUtil;
import com.dordatia.g3.ui.widget.ChartStatisticsView;
import com.dordatia.g3.ui.widget.MyTextRoundProgressBar;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient;
import com.dordatia.operator.R;
import com.dordatia.operator.httpclient.MyHttpClient;
import com.dordatia.operator.httpclient.postparam.ModeChartPost;
import com.dordatia.operator.ui.widget.MyTextView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.j1adong.library.utils.DensityUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SiteCheckAdapter extends BaseAdapter {


    /**
     * Range codes stored in mChartRange. They choose the date format of the request and the chart
     * type and legend sent to the page.
     */
    private final int DAY_CHART = 1001;
    private final int MONTH_CHART = 1002;
    private final int YEAR_CHART = 1003;

    /**
     * Sent as the request's mode and echoed back into the chart bean as text, for example 1
     * becomes "1".
     */
    private final int MODE_CURRENT_POWER = 1;
    private final int MODE_TOTAL_KWH = 2;

    /**
     * The adapter's own list. The constructor and notifyDataSetChanged(list) copy the caller's
     * elements into it, so later changes to the caller's list do not show here until it is passed
     * in again.
     */
    private List<GatewayAndInverterBean.InverterInfo> minverterList = new ArrayList<>();
    /**
     * Keyed by list position, not by inverter. A tab choice therefore stays with the row position
     * when a new list is supplied.
     */
    private Map<Integer, Integer> mChartRange = new HashMap<>();
    /**
     * Filled by getView together with mChartRange. getChart unboxes both values for the position,
     * so both must be present before a chart request is made.
     */
    private Map<Integer, Integer> mChartMode = new HashMap<>();
    private Context mContext;

    public SiteCheckAdapter(Context context, List<GatewayAndInverterBean.InverterInfo> inverterList) {
        mContext = context;
        minverterList.clear();
        minverterList.addAll(inverterList);
    }

    @Override
    public int getCount() {
        return minverterList.size();
    }

    @Override
    public Object getItem(int position) {
        return minverterList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * A holder is found through the row's tag. When the tag holds none, a new ViewHolder is bound
     * to the row. The row is then filled from the inverter at this position, tab listeners are
     * attached, the range and mode are stored, and a chart load starts.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.site_check_inveter_item, parent, false);
            holder = null;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Covers both a freshly inflated row and a recycled row whose tag holds no holder. Either
        // way the views are bound anew.
        if (holder == null) {
            holder = new ViewHolder(convertView);
        }
        GatewayAndInverterBean.InverterInfo bean = minverterList.get(position);
        holder.inverterModelSn.setText(bean.getModel() + ": " + bean.getSn());
        setStatusTv(bean.getStatus(), holder.inveterStatus);

        // "#.00" always gives two decimals, but no integer digit is forced. For example, 1234.5
        // becomes "1234.50" and 0.5 becomes ".50".
        DecimalFormat format = new DecimalFormat("#.00");

        holder.mRuntimeView.setTextInfo(bean.getRunningDays() + "", "(Days)", "Runtime");
        // Income and both progress bars are written only when income is present. With a null
        // income these views are left as they were.
        if (bean.getIncome() != null) {
            // A "zh" language setting shows the CNY amount. Any other language shows the USD
            // amount.
            if ("zh".equals(CommonUtil.getLanguage())) {
                holder.mIncomeView.setTextInfo(format.format(bean.getIncome()) + "", "(CNY)", "Income");
            } else {
                holder.mIncomeView.setTextInfo(format.format(bean.getIncomeUSD()) + "", "(USD)", "Income");
            }
            holder.mPacTitle.setText(bean.getMaxPower() + "");
            holder.pacDes.setText(bean.getCurrentPower() + "");
            holder.pacProgress.setMax(bean.getMaxPower().floatValue());
            holder.pacProgress.setProgress(bean.getCurrentPower().floatValue());
            holder.totalTitle.setText(bean.getMaxEToday() + "");
            holder.totalDes.setText(bean.geteToday() + "");
            holder.totalProgress.setMax(bean.getMaxEToday().floatValue());
            holder.totalProgress.setProgress(bean.geteToday().floatValue());
        }

        // Final copies, so the click listeners can reach this row's tab views and position.
        final MyTextView pacChartTemp = holder.pacChart;
        final MyTextView kwhChartTemp = holder.kwhChart;
        final int itemPosition = position;
        holder.pacChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pacChartTemp.setSelected(true);
                kwhChartTemp.setSelected(false);
                // The click only records the range and redraws the list. getView then rebuilds the
                // selection and the mode from this range.
                mChartRange.put(itemPosition, DAY_CHART);
                notifyDataSetChanged();
            }
        });
        holder.kwhChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pacChartTemp.setSelected(false);
                kwhChartTemp.setSelected(true);
                mChartRange.put(itemPosition, MONTH_CHART);
                notifyDataSetChanged();
            }
        });
        // Tab selection is restored from this position's range. A position with no range yet
        // defaults to power.
        boolean kwhSelected = mChartRange.containsKey(position) && MONTH_CHART == mChartRange.get(position);
        // These two lines always leave exactly one tab selected, so the power branch below is
        // taken whenever the energy tab is not selected.
        pacChartTemp.setSelected(!kwhSelected);
        kwhChartTemp.setSelected(kwhSelected);
        // The selected tab fixes both maps at once: power gives the day range with mode 1, and
        // energy gives the month range with mode 2.
        if (holder.pacChart.isSelected()) {
            mChartRange.put(position, DAY_CHART);
            mChartMode.put(position, MODE_CURRENT_POWER);
        } else if (holder.kwhChart.isSelected()) {
            mChartRange.put(position, MONTH_CHART);
            mChartMode.put(position, MODE_TOTAL_KWH);
        }
        // This call must come after the maps are filled, because the page-finished callback reads
        // both maps for this position.
        initWebView(holder.webView, position);

        return convertView;
    }


    /**
     * Maps codes 0 to 4 and 9 to a label and color. Any other code clears the text, so a recycled
     * row does not keep the status it showed before.
     */
    private void setStatusTv(int inveterStatus, MyTextView statusView) {
        switch (inveterStatus) {
            case 0:
                statusView.setText("[INIT]");
                statusView.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case 1:
                statusView.setText("[STANDBY]");
                statusView.setTextColor(mContext.getResources().getColor(R.color.black));
                break;
            case 2:
                statusView.setText("[FAULT]");
                statusView.setTextColor(mContext.getResources().getColor(R.color.red));
                break;
            case 3:
                statusView.setText("[RUNNING]");
                statusView.setTextColor(mContext.getResources().getColor(R.color.green));
                break;
            case 4:
                statusView.setText("[UPGRADING]");
                statusView.setTextColor(mContext.getResources().getColor(R.color.orange));

                break;
            case 9:
                statusView.setText("[SHUTDOWN]");
                statusView.setTextColor(mContext.getResources().getColor(R.color.grey));
                break;
            default:
                statusView.setText("");
                break;
        }
    }

    /**
     * Each call reloads the chart page and replaces the client. When a page finishes, its height
     * is sent to the page's "initCharts" handler, and then the data request for this position
     * starts.
     */
    private void initWebView(final WVJBWebView wvjbWebView, final int position) {
        // The position tag marks which item the web view currently shows. getChart's reply
        // compares against it and drops data that arrives after the view has been reused for
        // another position.
        wvjbWebView.setTag(position);
        wvjbWebView.loadUrl("file:///android_asset/site_chart.html");
        wvjbWebView.setWebViewClient(new WVJBWebViewClient(wvjbWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    JSONObject jsonObject = new JSONObject();
                    // The view's measured height in pixels, converted to dp for the chart page.
                    float chartHeight = wvjbWebView.getMeasuredHeight();
                    jsonObject.put("height", DensityUtils.px2dp(mContext, chartHeight));
                    wvjbWebView.callHandler("initCharts", jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getChart(wvjbWebView, position);
            }
        });
    }

    public void notifyDataSetChanged(List<GatewayAndInverterBean.InverterInfo> inverterList) {
        minverterList.clear();
        minverterList.addAll(inverterList);
        notifyDataSetChanged();
    }

    /**
     * Builds the request from this position's range and mode and the inverter's site id. The date
     * range is day: the same "yyyy-MM-dd" value for begin and end. The month range sends only a
     * "yyyy-MM" begin, and any other range sends only a "yyyy" begin.
     */
    private void getChart(final WVJBWebView wvjbWebView, final int position) {
        String end = "";
        String begin = "";

        ModeChartPost modeChartPost = new ModeChartPost();
        if (DAY_CHART == mChartRange.get(position)) {
            begin = getCurrentDate(true, true);
            end = getCurrentDate(true, true);

        } else if (MONTH_CHART == mChartRange.get(position)) {
            begin = getCurrentDate(true, false);

        } else {
            begin = getCurrentDate(false, false);

        }
        modeChartPost.setBegin(begin);
        // The end value is set only for the day range, because the other branches leave end empty.
        if (!TextUtils.isEmpty(end)) {
            modeChartPost.setEnd(end);
        }
        modeChartPost.setMode(mChartMode.get(position));
        modeChartPost.setSid(minverterList.get(position).getSiteId());
        // The request runs on an IO thread. The reply is observed on the main thread, so the web
        // view can be touched in the callback.
        MyHttpClient.getInstance(mContext)
                .getModeChart(modeChartPost, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject modeChartBeans) throws Exception {
                        // Drops the reply when the web view's tag no longer equals this position,
                        // which happens when the row has been reused for another item meanwhile.
                        if (!Integer.valueOf(position).equals(wvjbWebView.getTag())) {
                            return;
                        }

                        // The chart gets a single series. Its point list is filled in place
                        // through getData().
                        SiteChartBean siteChartBean = new SiteChartBean();
                        SiteChartBean.DataBean dataBean = new SiteChartBean.DataBean();
                        siteChartBean.getList().add(dataBean);
                        List<SiteChartBean.PointBean> pointBeans = dataBean.getData();
                        if (!modeChartBeans.isJsonNull()) {
                            // each key is a timestamp, each value the reading at that time
                            Iterator iterator = modeChartBeans.entrySet().iterator();
                            while (iterator.hasNext()) {
                                Map.Entry<String, JsonElement> entry = (Map.Entry<String, JsonElement>) iterator.next();
                                // Each key is read as a long time and each value as a double. The
                                // points are added in the order the reply's entries are iterated.
                                long key = Long.valueOf(entry.getKey());
                                double value = Double.valueOf(entry.getValue().getAsDouble());
                                SiteChartBean.PointBean point = new SiteChartBean.PointBean();
                                point.setTime(key);
                                point.setValue(value);
                                pointBeans.add(point);
                            }
                        }
                        dataBean.setSymbolName("");
                        dataBean.setName("");
                        dataBean.setLineType("line");
                        // Copies the requested mode into the bean, for example mode 2 becomes the
                        // text "2".
                        siteChartBean.settMode(modeChartPost.getMode() + "");
                        refreshChart(wvjbWebView, siteChartBean, position);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        String error = throwable.getMessage();
                        if (!TextUtils.isEmpty(error)) {
                        }
                    }
                });
    }

    /**
     * Colours every series, sets the chart type and legend from the position's range, and sends
     * the result to the page's "updateChartsData" handler. Day gives type "day" with legend
     * "power", month gives "month" with "E_Total", and any other range gives "year" with no legend
     * set.
     */
    public void refreshChart(final WVJBWebView wvjbWebView, SiteChartBean siteChartBean, int position) {
        List<SiteChartBean.DataBean> dataBeans = siteChartBean.getList();
        for (int i = 0; i < dataBeans.size(); i++) {
            dataBeans.get(i).setColor("#ff5a22");
        }
        if (DAY_CHART == mChartRange.get(position)) {
            siteChartBean.settType("day");
            List<String> legend = new ArrayList<>();
            legend.add("power");
            siteChartBean.setLegendData(legend);
        } else if (MONTH_CHART == mChartRange.get(position)) {
            List<String> legend = new ArrayList<>();
            legend.add("E_Total");
            siteChartBean.setLegendData(legend);
            siteChartBean.settType("month");
        } else {
            siteChartBean.settType("year");
        }
        // Gson turns the bean into a JSON string, which is parsed again into an org.json object
        // because callHandler takes that type.
        String result = new Gson().toJson(siteChartBean);
        JSONObject js = null;
        try {
            js = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        wvjbWebView.callHandler("updateChartsData", js);
    }

    /**
     * Formats the current time with the default time zone. needDay wins over needMonth: (true,
     * true) gives "yyyy-MM-dd", (true, false) gives "yyyy-MM", and (false, false) gives "yyyy".
     */
    private String getCurrentDate(boolean needMonth, boolean needDay) {
        Date date = new Date();//用户系统的日期
        DateFormat dateformat = null;
        if (needDay) {
            dateformat = new SimpleDateFormat("yyyy-MM-dd");
        } else if (needMonth) {
            dateformat = new SimpleDateFormat("yyyy-MM");
        } else {
            dateformat = new SimpleDateFormat("yyyy");
        }
        return dateformat.format(date);
    }


    /**
     * Holds one row's views. Each annotated field must have a matching id in
     * site_check_inveter_item.
     */
    public class ViewHolder {
        @BindView(R.id.inverter_model_SN)
        MyTextView inverterModelSn;
        @BindView(R.id.inverter_status)
        MyTextView inveterStatus;
        @BindView(R.id.site_runtime)
        ChartStatisticsView mRuntimeView;
        @BindView(R.id.site_income)
        ChartStatisticsView mIncomeView;
        @BindView(R.id.pac_title)
        MyTextView mPacTitle;
        @BindView(R.id.pac_progressbar)
        MyTextRoundProgressBar pacProgress;
        @BindView(R.id.pac_des)
        MyTextView pacDes;
        @BindView(R.id.total_title)
        MyTextView totalTitle;
        @BindView(R.id.total_progressbar)
        MyTextRoundProgressBar totalProgress;
        @BindView(R.id.total_des)
        MyTextView totalDes;
        @BindView(R.id.self_web_view)
        WVJBWebView webView;
        @BindView(R.id.pac_chart)
        MyTextView pacChart;
        @BindView(R.id.kwh_chart)
        MyTextView kwhChart;

        /**
         * ButterKnife.bind fills the annotated fields through the matching binding class.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
