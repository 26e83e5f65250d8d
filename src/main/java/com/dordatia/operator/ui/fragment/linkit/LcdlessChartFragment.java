/*
 * Shows an energy-generation screen: total, today and current power labels across the top, and a
 * bar chart that is rendered in a local HTML page inside a bridged web view. On creation it reads
 * registers 22, 24 and 29 through the host activity's Connecter queue. Each reply comes back
 * through mReceiveDataListener, which caches it and refreshes the matching label. Chart data for
 * the day, month or year tab is read one point per command: each reply advances an address cursor
 * and chains the next read until a stop address, a timeout or an unparseable reply ends the pass.
 * The collected points are then serialized and pushed to the page, or parked on mHandler until the
 * page has finished loading.
 */
package com.dordatia.operator.ui.fragment.linkit;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.R;
import com.dordatia.operator.bean.ChartBean;
import com.dordatia.operator.bean.LcdlessChartBean;
import com.dordatia.operator.bean.LcdlessChartListBean;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.bean.protocol.RegisterBean;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.ui.widget.MyToolBar;
import com.dordatia.operator.ui.widget.StatusViewKitkat;
import com.dordatia.operator.util.InverterUpgrade;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.lin_kit.LinKitDataHandleDelegate;
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis;
import com.dordatia.operator.util.modbusanalysis.ModbusOperatorInfoMaps;
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol;
import com.dordatia.common.ui.custom_view.webview.WVJBWebView;
import com.dordatia.common.ui.custom_view.webview.WVJBWebViewClient;
import com.google.gson.Gson;
import com.j1adong.library.utils.DensityUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LcdlessChartFragment extends BaseSupportFragment {

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null.
     */
    Unbinder unbinder;

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(com.zeninfor.operator.YaskawaPro.R.id.toolbar)
    MyToolBar mToolbar;

    @BindView(R.id.tv_today)
    MyTextView mTvToday;

    @BindView(R.id.today_unit_tv)
    MyTextView mTodayUnitTv;

    @BindView(R.id.total_unit_tv)
    MyTextView mTotalUnitTv;

    @BindView(R.id.status_view)
    StatusViewKitkat mStatusView;

    @BindView(R.id.tv_total)
    MyTextView mTvTotal;

    @BindView(R.id.tv_current)
    MyTextView mTvCurrent;

    @BindView(R.id.current_unit_tv)
    MyTextView mCurrentUnitTv;

    @BindView(R.id.self_web_view)
    WVJBWebView mSelfWebView;

    @BindView(R.id.toolbar_top_layout)
    LinearLayout mToolbarTopLayout;

    @BindView(R.id.tv_day)
    MyTextView mTvDay;

    @BindView(R.id.tv_month)
    MyTextView mTvMonth;

    @BindView(R.id.tv_year)
    MyTextView mTvYear;

    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;

    @BindView(R.id.shadow_view)
    View mShadowView;

    /**
     * Becomes true in onPageFinished. It decides whether refreshChartData calls the page directly
     * or parks the payload on mHandler.
     */
    private boolean mIsWebInited;

    /**
     * Message code for a chart payload that is waiting for the page to finish loading.
     */
    private final int WAIT_WEBVIEW_INIT = 0x1001;

    /**
     * Tab indices for the day, month and year selectors. currentTag is the tab that
     * swipe-to-refresh re-requests.
     */
    private int DAY_TAG = 0;
    private int MONTH_TAG = 1;
    private int YEAR_TAG = 2;
    private int currentTag = DAY_TAG;

    /**
     * Read cursors for the chart passes. Each accepted reply advances its cursor by one;
     * sendChartCommand and commandTimeOut reset them. With stop values 11104, 11145 and 11166, a
     * full pass reads 24, 31 and 12 points.
     */
    private int DAY_ADDR = 11080;
    private int MONTH_ADDR = 11114;
    private int YEAR_ADDR = 11154;

    /**
     * Points gathered by the current pass, one list per tab. sendChartCommand clears all three,
     * and points are inserted at the front, so the list order is the reverse of the read order.
     */
    private List<ChartBean> mDayChartBeanList = new ArrayList<>();
    private List<ChartBean> mMonthChartBeanList = new ArrayList<>();
    private List<ChartBean> mYearChartBeanList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_chart, container, false);
        // Binds the annotated fields to this view. They must not be touched after onDestroyView
        // unbinds them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        initViews();
        initWebView();
        // Initial reads of the three label registers. Once the Connecter reports an empty queue
        // after a non-chart reply or timeout, the listener selects the day tab and starts its
        // chart pass.
        sendOperator();
        // Pulling to refresh restarts the pass for whichever tab was last selected.
        swipeRefresh.setOnRefreshListener(() -> sendChartCommand(currentTag));
    }

    private void initWebView() {
        // The chart page is a bundled asset; every chart call goes through its named bridge
        // handlers.
        mSelfWebView.loadUrl("file:///android_asset/inv_lcdless_chart.html");
        mSelfWebView.setWebViewClient(new WVJBWebViewClient(mSelfWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                try {
                    // The page can finish after the view is destroyed, and at that point the
                    // unbinder has nulled this field.
                    if (mSelfWebView == null){
                        return;
                    }
                    JSONObject initChartParam = new JSONObject();
                    // The measured height is in pixels and is converted to dp before the page's
                    // initCharts handler sizes its chart with it.
                    float webViewHeight = mSelfWebView.getMeasuredHeight();
                    initChartParam.put("height", DensityUtils.px2dp(getActivity(), webViewHeight));
                    mSelfWebView.callHandler("initCharts", initChartParam);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This is set even when building the JSON fails, so payloads parked on mHandler
                // are still delivered.
                mIsWebInited = true;
            }
        });
    }

    @Override
    public void onSupportInvisible() {
        // Detached while hidden, so replies to commands sent elsewhere do not update this screen's
        // labels or chart cursors.
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            // Re-attached on each return to visibility. No listener is registered before the first
            // onSupportVisible.
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }

    }

    private void initViews() {
        // Each tab highlights itself, records itself as currentTag, and then starts a fresh read
        // pass for that tab.
        mTvDay.setOnClickListener(view -> {
            handleBottomView(DAY_TAG);
            sendChartCommand(DAY_TAG);
        });

        mTvMonth.setOnClickListener(view -> {
            handleBottomView(MONTH_TAG);
            sendChartCommand(MONTH_TAG);

        });

        mTvYear.setOnClickListener(view -> {
            handleBottomView(YEAR_TAG);
            sendChartCommand(YEAR_TAG);
        });

        // Fills the labels from values already cached in the register map for the current protocol
        // number. Any exception here leaves the layout's default texts.
        try {
            RegisterBean totalRegisterBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(22);
            if (totalRegisterBean != null) {
                Double totalValue = null;
                try {
                    // A missing or non-numeric value leaves totalValue null, and the label is not
                    // touched.
                    totalValue = Double.parseDouble(totalRegisterBean.getValue());
                } catch (Exception e) {

                }
                if (totalValue != null) {
                    String units = totalRegisterBean.getUnits();
                    // Wh values are scaled by size: 2500000 becomes "2.5" with " MWH", 1500
                    // becomes "1.5" with " KWH", and 500 stays "500.0" with the stored unit text.
                    // Units other than Wh or KWh (case-insensitive) leave the label unchanged.
                    if ("Wh".equalsIgnoreCase(units)) {
                        if (totalValue >= 1000000) {
                            mTvTotal.setText(String.valueOf(totalValue / 1000000));
                            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " MWH");
                        } else if (totalValue >= 1000) {
                            mTvTotal.setText(String.valueOf(totalValue / 1000));
                            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " KWH");
                        } else {
                            mTvTotal.setText(String.valueOf(totalValue));
                            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " " + totalRegisterBean.getUnits());
                        }
                    } else if ("KWh".equalsIgnoreCase(units)) {
                        if (totalValue >= 1000) {
                            mTvTotal.setText(String.valueOf(totalValue / 1000));
                            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " MWH");
                        } else {
                            mTvTotal.setText(String.valueOf(totalValue));
                            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " " + totalRegisterBean.getUnits());
                        }
                    }
                }
            }

            // Register 24 feeds the today label, using the same scaling rules as register 22.
            RegisterBean todayRegisterBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(24);
            if (todayRegisterBean != null) {
                Double todayValue = null;
                try {
                    todayValue = Double.parseDouble(todayRegisterBean.getValue());
                } catch (Exception e) {

                }

                if (todayValue != null) {
                    String todayUnits = todayRegisterBean.getUnits();
                    if ("Wh".equalsIgnoreCase(todayUnits)) {
                        if (todayValue >= 1000000) {
                            mTvToday.setText(String.valueOf(todayValue / 1000000));
                            mTodayUnitTv.setText(getString(R.string.lcd_today) + " MWH");
                        } else if (todayValue >= 1000) {
                            mTvToday.setText(String.valueOf(todayValue / 1000));
                            mTodayUnitTv.setText(getString(R.string.lcd_today) + " KWH");
                        } else {
                            mTvToday.setText(String.valueOf(todayValue));
                            mTodayUnitTv.setText(getString(R.string.lcd_today) + " " + todayRegisterBean.getUnits());
                        }
                    } else if ("KWh".equalsIgnoreCase(todayUnits)) {
                        if (todayValue >= 1000) {
                            mTvToday.setText(String.valueOf(todayValue / 1000));
                            mTodayUnitTv.setText(getString(R.string.lcd_today) + " MWH");
                        } else {
                            mTvToday.setText(String.valueOf(todayValue));
                            mTodayUnitTv.setText(getString(R.string.lcd_today) + " " + todayRegisterBean.getUnits());
                        }
                    }
                }

            }

            RegisterBean currentRegisterBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(29);

            // The current-power label starts as a placeholder in KW until a reply for register 29
            // arrives.
            mTvCurrent.setText("- -");
            mCurrentUnitTv.setText(getString(R.string.lcd_current) + " KW");

        } catch (Exception e) {
        }

    }

    /**
     * 底部日月年控制
     *
     * @param index
     */
    private void handleBottomView(int index) {
        // Recording the tab here means a later swipe-to-refresh repeats it; the automatic day
        // selection made by the listener also passes through here.
        currentTag = index;

        // All three tabs are reset to black first, so only the selected one ends up green.
        mTvDay.setTextColor(getResources().getColor(R.color.black));
        mTvMonth.setTextColor(getResources().getColor(R.color.black));
        mTvYear.setTextColor(getResources().getColor(R.color.black));

        if (index == DAY_TAG) {
            mTvDay.setTextColor(getResources().getColor(R.color.green));
        } else if (index == MONTH_TAG) {
            mTvMonth.setTextColor(getResources().getColor(R.color.green));
        } else if (index == YEAR_TAG) {
            mTvYear.setTextColor(getResources().getColor(R.color.green));
        }

    }

    private void sendOperator() {
        // Registers with no entry in the map for the current protocol number are skipped, so fewer
        // than three reads may be queued.
        int[] addrs = {22, 24, 29};
        for (int i = 0; i < addrs.length; i++) {
            int indexAddr = addrs[i];
            RegisterBean scanRegister = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(indexAddr);
            if (scanRegister != null) {
                LinkitCommand linkitCommand = new LinkitCommand();
                linkitCommand.setBody(ModbusProtocol.getInputModbusCommand(
                        scanRegister.getReadMultiple(),
                        InverterUpgrade.int2CharacterList(scanRegister.getStartAddr(), 2),
                        scanRegister.getSize()
                ));
                // Each read waits 4000 and is retried twice; if it still fails, it ends in
                // commandTimeOut.
                linkitCommand.setTimeOut(4000);
                linkitCommand.setRetryTimes(2);
                getMainActivity().sendCommand(linkitCommand);
            }
        }
    }

    private Connecter getMainActivity() {
        // Returns null when the host activity is not a Connecter; the visibility hooks check for
        // this.
        if (_mActivity instanceof Connecter) {
            return (Connecter) _mActivity;
        } else {
            return null;
        }
    }

    private void handleYearChart() {
        // Ends the year pass. The same steps apply for month and day in their own handlers.
        cancelTips();

        // An empty list leaves the page showing whatever it last rendered.
        if (mYearChartBeanList.isEmpty()) {
            return;
        }
        refreshChartData(mYearChartBeanList);
        // Returns the horizontal chart scroll to its left edge so the newly rendered data starts
        // in view.
        mScrollView.smoothScrollTo(0, 0);
    }

    private void refreshChartData(List<ChartBean> chartBeanList) {
        if (chartBeanList == null || chartBeanList.size() == 0) {
            return;
        }
        List<LcdlessChartBean> barChartBeanList = new ArrayList<>();
        LcdlessChartListBean lcdlessChartListBean = new LcdlessChartListBean();
        // Every point in a pass carries the same type string, so the type set by the last bean is
        // the pass's type.
        for (ChartBean chartBean : chartBeanList) {
            barChartBeanList.add(new LcdlessChartBean(chartBean.getTime(), chartBean.getValue()));
            lcdlessChartListBean.setType(chartBean.getType());
        }

        lcdlessChartListBean.setList(barChartBeanList);

        // The bean is converted to JSON text with Gson and then re-parsed, because the bridge
        // handler takes a JSONObject.
        Gson gson = new Gson();
        String json = gson.toJson(lcdlessChartListBean);

        try {
            JSONObject param = new JSONObject(json);
            if (mIsWebInited) {
                mSelfWebView.callHandler("updateChartsData", param);
            } else {
                // Before the page is ready, the payload is posted to mHandler, which retries every
                // 100 until mIsWebInited is set.
                Message message = Message.obtain();
                message.what = WAIT_WEBVIEW_INIT;
                message.obj = param;
                mHandler.sendMessageDelayed(message, 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stops the pull-to-refresh spinner once data has been handed to the page or parked.
        swipeRefresh.setRefreshing(false);

    }

    private void handleMonthChart() {
        cancelTips();

        if (mMonthChartBeanList.isEmpty()) {
            return;
        }
        refreshChartData(mMonthChartBeanList);
        mScrollView.smoothScrollTo(0, 0);

    }

    private void handleDayChart() {
        cancelTips();
        if (mDayChartBeanList.isEmpty()) {
            return;
        }
        refreshChartData(mDayChartBeanList);
        mScrollView.smoothScrollTo(0, 0);
    }

    private void handleOperatorInfo() {
        // Returns without changes when ModbusAnalysis holds no operator info.
        ModbusOperatorInfoMaps modbusOperatorInfoBean = ModbusAnalysis.getInstance().getModbusOperatorInfoBean();
        if (modbusOperatorInfoBean == null) {
            return;
        }

        HashMap<String, String> infoMap = modbusOperatorInfoBean.getMaps();

        String Eff = infoMap.get("Eff");
        String Freq = infoMap.get("Freq");
        String TYield = infoMap.get("TYield");
        String Pac = infoMap.get("Pac");
        String DYield = infoMap.get("DYield");

        // The TYield, Pac and DYield strings go to the three setters, and each setter ignores an
        // empty string.
        setTotal(TYield);
        setCurrent(Pac);
        setToday(DYield);

    }

    private void setToday(String todayStr) {
        if (TextUtils.isEmpty(todayStr)) {
            return;
        }
        if (mTvToday == null) {
            return;
        }
        // Only the text before the first space is used, so "850 kWh" is read as "850". A
        // non-numeric remainder makes Double.valueOf throw.
        if (todayStr.contains(" ")) {
            todayStr = todayStr.split(" ")[0];
        }
        double todayPower = Double.valueOf(todayStr);
        // 1234 is shown as "1.2" with " MWH"; 850 is shown as "850.0" with " KWH".
        if (1000 <= todayPower) {
            mTodayUnitTv.setText(getString(R.string.lcd_today) + " MWH");
            todayPower = todayPower / 1000;
        } else {
            mTodayUnitTv.setText(getString(R.string.lcd_today) + " KWH");
        }
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        String format = decimalFormat.format(todayPower);
        mTvToday.setText(format);
    }

    private void setCurrent(String currentStr) {
        if (TextUtils.isEmpty(currentStr)) {
            return;
        }
        if (mTvCurrent == null) {
            return;
        }
        // Text is shown as received, without scaling, after the part from the first space onward
        // is removed.
        if (currentStr.contains(" ")) {
            currentStr = currentStr.split(" ")[0];
        }
        mTvCurrent.setText(currentStr);
    }

    private void setTotal(String totalStr) {
        if (TextUtils.isEmpty(totalStr)) {
            return;
        }
        if (mTvToday == null) {
            return;
        }
        if (totalStr.contains(" ")) {
            totalStr = totalStr.split(" ")[0];
        }
        double total = Double.valueOf(totalStr);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // 1234.5 becomes 1.2345 and is shown as "1.23" MWh. 999.6 uses the "0" pattern and rounds
        // to "1000" KWH.
        if (1000 <= total) {
            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " MWh");
            total = total / 1000;
        } else {
            mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " KWH");
            decimalFormat = new DecimalFormat("0");
        }
        String format = decimalFormat.format(total);
        mTvTotal.setText(format);
    }

    private void initToolbar() {
        mToolbar.setLeftText(getString(R.string.common_back));
        mToolbar.setTvCenter(getString(R.string.lcd_running_data));
        mToolbar.getTvLeftIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back pops this fragment off the fragment stack.
                pop();
            }
        });
    }

    private void sendChartCommand(int tag) {
        // Resetting the cursors first makes the first chart command start at each base address. It
        // also matters because replies are matched by rebuilding the command from the cursor.
        DAY_ADDR = 11080;
        MONTH_ADDR = 11114;
        YEAR_ADDR = 11154;

        // Points from an earlier pass are dropped so that they do not mix with the new ones.
        mMonthChartBeanList.clear();
        mYearChartBeanList.clear();
        mDayChartBeanList.clear();

        showLoading();

        // The Connecter's pending queue is cleared before new commands are queued, so commands
        // from an interrupted pass are dropped.
        getMainActivity().clearCommndQueue();

        // Registers 22 and 24 are re-read ahead of the chart command, so the total and today
        // labels are refreshed too.
        int[] addrs = {
                22,
                24,
        };
        for (int i = 0; i < addrs.length; i++) {
            int indexAddr = addrs[i];
            RegisterBean scanRegister = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(indexAddr);
            if (scanRegister != null) {
                LinkitCommand linkitCommand = new LinkitCommand();
                linkitCommand.setBody(ModbusProtocol.getInputModbusCommand(
                        scanRegister.getReadMultiple(),
                        InverterUpgrade.int2CharacterList(scanRegister.getStartAddr(), 2),
                        scanRegister.getSize()
                ));
                linkitCommand.setTimeOut(4000);
                linkitCommand.setRetryTimes(2);
                getMainActivity().sendCommand(linkitCommand);
            }
        }

        // Only the first point of the selected tab is requested here; receiveModbus chains each
        // further read.
        if (tag == DAY_TAG) {
            byte[] dayCmd = getDayChartCommand();
            LinkitCommand dayCommand = new LinkitCommand(dayCmd);
            dayCommand.setRetryTimes(2);
            getMainActivity().sendCommand(dayCommand);
        } else if (tag == MONTH_TAG) {
            byte[] monthCmd = getMonthChartCommand();
            LinkitCommand monthCommand = new LinkitCommand(monthCmd);
            monthCommand.setRetryTimes(2);
            getMainActivity().sendCommand(monthCommand);
        } else if (tag == YEAR_TAG) {
            byte[] yearCmd = getYearChartCommand();
            LinkitCommand yearCommand = new LinkitCommand(yearCmd);
            yearCommand.setRetryTimes(2);
            getMainActivity().sendCommand(yearCommand);
        }

    }

    private byte[] getYearChartCommand() {
        // Builds a one-value chart read at the current cursor. Because it is rebuilt from the
        // cursor, it doubles as the key for matching replies and timeouts.
        return ModbusProtocol.getChartNumCommand(InverterUpgrade.int2CharacterList(YEAR_ADDR, 2), 1);
    }

    private byte[] getMonthChartCommand() {
        return ModbusProtocol.getChartNumCommand(InverterUpgrade.int2CharacterList(MONTH_ADDR, 2), 1);
    }

    private byte[] getDayChartCommand() {
        return ModbusProtocol.getChartNumCommand(InverterUpgrade.int2CharacterList(DAY_ADDR, 2), 1);
    }

    /**
     * Holds chart payloads that arrived before the page loaded. Each message is re-posted every
     * 100 until mIsWebInited is true, and then its payload is pushed to the page.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WAIT_WEBVIEW_INIT) {
                if (!mIsWebInited) {
                    Message message = Message.obtain();
                    message.what = WAIT_WEBVIEW_INIT;
                    message.obj = msg.obj;
                    mHandler.sendMessageDelayed(message, 100);
                } else {
                    JSONObject refreshChartsParam = (JSONObject) msg.obj;
                    mSelfWebView.callHandler("updateChartsData", refreshChartsParam);
                }
            }
        }
    };

    /**
     * Creates an instance with no arguments; all state is built when the view is created.
     */
    public static LcdlessChartFragment newInstance() {

        return new LcdlessChartFragment();
    }

    /**
     * Caches raw register replies by protocol number and address, and recovers the register
     * address from a sent command.
     */
    private LinKitDataHandleDelegate linKitDataHandleDelegate = new LinKitDataHandleDelegate();

    /**
     * Receives every reply and timeout from the Connecter while this fragment is visible.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {
        @Override
        public void receiveModbus(byte[] sendCommand, byte[] wholeData) {
            // The payload is stripped from the frame and decoded as UTF-8 characters, which the
            // function-type check and the chart parser read.
            byte[] contentData = LinKitProtocol.getDataContent(wholeData);
            try {

                char[] readChars = new String(contentData, "utf-8").toCharArray();
                // The function type separates chart replies (66) from the register reads.
                int functionType = ModbusProtocol.getType(readChars);
                //缓存数据
                linKitDataHandleDelegate.cacheRegisterData(ModbusAnalysis.getInstance().getProtocolNumber(),
                        linKitDataHandleDelegate.getSendCmdAddress(sendCommand), wholeData);

                // The address comes from the sent command, not from the reply. The label is then
                // refreshed from the register map entry read just after the cache call.
                int sendCmdAddr = linKitDataHandleDelegate.getSendCmdAddress(sendCommand);
                // Uses the same Wh/KWh scaling as initViews: 2500000 Wh shows "2.5" with " MWH".
                if (sendCmdAddr == 22) {
                    RegisterBean snBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(22);
                    if (snBean != null) {
                        Double totalValue = null;
                        try {
                            totalValue = Double.parseDouble(snBean.getValue());
                        } catch (Exception e) {

                        }
                        if (totalValue != null) {
                            String units = snBean.getUnits();
                            if ("Wh".equalsIgnoreCase(units)) {
                                if (totalValue >= 1000000) {
                                    mTvTotal.setText(String.valueOf(totalValue / 1000000));
                                    mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " MWH");

                                } else if (totalValue >= 1000) {
                                    mTvTotal.setText(String.valueOf(totalValue / 1000));
                                    mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " KWH");

                                } else {
                                    mTvTotal.setText(String.valueOf(totalValue));
                                    mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " " + snBean.getUnits());


                                }
                            } else if ("KWh".equalsIgnoreCase(units)) {

                                if (totalValue >= 1000) {
                                    mTvTotal.setText(String.valueOf(totalValue / 1000));
                                    mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " MWH");

                                } else {
                                    mTvTotal.setText(String.valueOf(totalValue));
                                    mTotalUnitTv.setText(getString(R.string.common_total_power_generation) + " " + snBean.getUnits());
                                }
                            }
                        }
                    }
                } else if (sendCmdAddr == 24) {

                    // The today label follows the same scaling, for example 1500 Wh shows "1.5"
                    // with " KWH".
                    RegisterBean snBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(24);
                    if (snBean != null) {
                        Double todayValue = null;
                        try {
                            todayValue = Double.parseDouble(snBean.getValue());
                        } catch (Exception e) {

                        }
                        if (todayValue != null) {
                            String units = snBean.getUnits();
                            if ("Wh".equalsIgnoreCase(units)) {
                                if (todayValue >= 1000000) {
                                    mTvToday.setText(String.valueOf(todayValue / 1000000));
                                    mTodayUnitTv.setText(getString(R.string.lcd_today) + " MWH");

                                } else if (todayValue >= 1000) {
                                    mTvToday.setText(String.valueOf(todayValue / 1000));
                                    mTodayUnitTv.setText(getString(R.string.lcd_today) + " KWH");

                                } else {
                                    mTvToday.setText(String.valueOf(todayValue));
                                    mTodayUnitTv.setText(getString(R.string.lcd_today) + " " + snBean.getUnits());
                                }
                            } else if ("KWh".equalsIgnoreCase(units)) {

                                if (todayValue >= 1000) {
                                    mTvToday.setText(String.valueOf(todayValue / 1000));
                                    mTodayUnitTv.setText(getString(R.string.lcd_today) + " MWH");

                                } else {
                                    mTvToday.setText(String.valueOf(todayValue));
                                    mTodayUnitTv.setText(getString(R.string.lcd_today) + " " + snBean.getUnits());
                                }
                            }
                        }

                    }

                } else if (sendCmdAddr == 29) {

                    RegisterBean snBean = ProtocolRepository.INSTANCE.getRegisterMap(ModbusAnalysis.getInstance().getProtocolNumber()).get(29);
                    // With no map entry, the current label falls back to the "- -" placeholder in
                    // KW.
                    if (snBean == null) {
                        mTvCurrent.setText("- -");
                        mCurrentUnitTv.setText(getString(R.string.lcd_current) + " KW");
                    } else {
                        Double currentValue = null;
                        try {
                            currentValue = Double.parseDouble(snBean.getValue());
                        } catch (Exception e) {

                        }
                        if (currentValue != null) {
                            String units = snBean.getUnits();
                            // Current power scales from W: 1500 W shows "1.5" with " KW", and
                            // 2500000 W shows "2.5" with " MW".
                            if ("W".equalsIgnoreCase(units)) {
                                if (currentValue >= 1000000) {
                                    mTvCurrent.setText(String.valueOf(currentValue / 1000000));
                                    mCurrentUnitTv.setText(getString(R.string.lcd_current) + " MW");

                                } else if (currentValue >= 1000) {
                                    mTvCurrent.setText(String.valueOf(currentValue / 1000));
                                    mCurrentUnitTv.setText(getString(R.string.lcd_current) + " KW");

                                } else {
                                    mTvCurrent.setText(String.valueOf(currentValue));
                                    mCurrentUnitTv.setText(getString(R.string.lcd_current) + " " + snBean.getUnits());
                                }
                            } else if ("KW".equalsIgnoreCase(units)) {

                                if (currentValue >= 1000) {
                                    mTvCurrent.setText(String.valueOf(currentValue / 1000));
                                    mCurrentUnitTv.setText(getString(R.string.lcd_current) + " MW");

                                } else {
                                    mTvCurrent.setText(String.valueOf(currentValue));
                                    mCurrentUnitTv.setText(getString(R.string.lcd_current) + " " + snBean.getUnits());
                                }
                            }
                        }
                    }

                }

                // Chart replies never start a new pass; the return below skips the empty-queue
                // check.
                if (functionType == 66) {

                    // A reply is matched by rebuilding the command from the cursor. The cursor is
                    // only advanced after a match, so the next reply is compared against the
                    // command that was actually sent.
                    if (Arrays.equals(sendCommand, getDayChartCommand())) {
                        List<ChartBean> chartBeanList = ModbusAnalysis.getInstance().analyseChart(0, readChars);

                        // An unparseable reply ends the pass early and renders the points gathered
                        // so far.
                        if (chartBeanList == null) {
                            handleDayChart();
                            return;
                        }
                        // Only the first parsed point is used, since each command requests a
                        // single value.
                        ChartBean chartBean = chartBeanList.get(0);
                        chartBean.setType("day");
                        // A point is kept only when its time falls on the current day, and it is
                        // put in front of the earlier ones.
                        if (checkSameTime(1, chartBean.getTime())) {
                            mDayChartBeanList.add(0, chartBean);
                        }
                        DAY_ADDR = DAY_ADDR + 1;
                        // Starting from 11080, the 24th accepted reply moves the cursor to 11104,
                        // and the pass renders instead of reading further.
                        if (DAY_ADDR >= 11104) {
                            handleDayChart();
                            return;
                        }
                        byte[] newCommand = getDayChartCommand();
                        // Follow-up reads are sent without the timeout and retry settings used for
                        // the register reads.
                        getMainActivity().sendCommand(new LinkitCommand(newCommand));
                    } else if (Arrays.equals(sendCommand, getMonthChartCommand())) {
                        List<ChartBean> chartBeanList = ModbusAnalysis.getInstance().analyseChart(1, readChars);

                        if (chartBeanList == null) {
                            handleMonthChart();
                            return;
                        }
                        ChartBean chartBean = chartBeanList.get(0);
                        chartBean.setType("month");
                        if (checkSameTime(2, chartBean.getTime())) {
                            mMonthChartBeanList.add(0, chartBean);
                        }
                        MONTH_ADDR = MONTH_ADDR + 1;
                        if (MONTH_ADDR >= 11145) {
                            handleMonthChart();
                            return;
                        }
                        byte[] newCommand = getMonthChartCommand();
                        getMainActivity().sendCommand(new LinkitCommand(newCommand));
                    } else if (Arrays.equals(sendCommand, getYearChartCommand())) {
                        List<ChartBean> chartBeanList = ModbusAnalysis.getInstance().analyseChart(2, readChars);
                        if (chartBeanList == null) {
                            handleYearChart();
                            return;
                        }
                        ChartBean chartBean = chartBeanList.get(0);
                        chartBean.setType("year");
                        if (checkSameTime(3, chartBean.getTime())) {
                            mYearChartBeanList.add(0, chartBean);
                        }
                        YEAR_ADDR = YEAR_ADDR + 1;
                        if (YEAR_ADDR >= 11166) {
                            handleYearChart();
                            return;
                        }
                        byte[] newCommand = getYearChartCommand();
                        getMainActivity().sendCommand(new LinkitCommand(newCommand));
                    }
                    return;
                }
                // After a non-chart reply, an empty queue starts a day pass. This is how the chart
                // first loads after sendOperator's reads.
                if (getMainActivity().isCommandEmpty()) {
                    handleBottomView(DAY_TAG);
                    sendChartCommand(DAY_TAG);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void receiveAgent(byte[] agentBytes, byte[] command) {

        }

        @Override
        public void commandTimeOut(byte[] cmd, String hashKey) {
            // The timed-out command is popped from the Connecter before its content is inspected.
            getMainActivity().popCommand();
            // The function type is read from the sent command itself, because there is no reply.
            byte[] contentData = LinKitProtocol.getDataContent(cmd);
            try {
                char[] readChars = new String(contentData, "utf-8").toCharArray();
                int functionType = ModbusProtocol.getType(readChars);

                // A chart timeout ends the pass: the points collected so far are rendered, and the
                // tab's cursor is reset to its base address.
                if (functionType == 66) {
                    cancelTips();
                    if (Arrays.equals(cmd, getDayChartCommand())) {
                        handleDayChart();
                        DAY_ADDR = 11080;
                    } else if (Arrays.equals(cmd, getMonthChartCommand())) {
                        handleMonthChart();
                        MONTH_ADDR = 11114;
                    } else if (Arrays.equals(cmd, getYearChartCommand())) {
                        handleYearChart();
                        YEAR_ADDR = 11154;
                    }
                } else {
                    // A timed-out register read is treated like a reply: if nothing is queued, a
                    // day pass starts.
                    if (getMainActivity().isCommandEmpty()) {
                        handleBottomView(DAY_TAG);
                        sendChartCommand(DAY_TAG);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Chart data still parked for the page is dropped with the fragment, so the 100 ms
        // re-posts stop.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // cancelTips runs only while the host is a Connecter.
        if (getMainActivity() != null) {
            cancelTips();
        }
        super.onDestroyView();
        // Parked payloads are removed before unbind nulls the web view, which the handler would
        // otherwise call.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    /**
     * 判断图表是否是今天的数据
     *
     * @param isScan
     * @param str
     * @return
     */
    private boolean checkSameTime(int isScan, String str) {
        // A time string that is empty or shorter than 8 characters is accepted without checking
        // the date.
        if (TextUtils.isEmpty(str) || str.length() < 8) {
            return true;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        // Mode 1 compares the first 8 characters with today's yyyyMMdd, mode 2 compares the first
        // 6 with yyyyMM, and mode 3 compares the first 4 with yyyy. Any other mode compares the
        // original string with yyyyMMdd.
        if (1 == isScan) {
            str = str.substring(0, 8);
        } else if (2 == isScan) {
            simpleDateFormat = new SimpleDateFormat("yyyyMM");
            str = str.substring(0, 6);
        } else if (3 == isScan) {
            simpleDateFormat = new SimpleDateFormat("yyyy");
            str = str.substring(0, 4);
        }
        // The comparison uses the device's current clock and default time zone.
        if (simpleDateFormat.format(new Date(System.currentTimeMillis())).equals(str)) {
            return true;
        } else {
            return false;
        }
    }
}
