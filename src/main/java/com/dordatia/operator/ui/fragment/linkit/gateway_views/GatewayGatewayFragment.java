/*
 * Shows the connected gateway's server and network details as text and keeps them current. While
 * the fragment is visible, it registers mReceiveDataListener with the host Connecter and sends a
 * show command. A reply to that command is parsed into Analysis, and setInfo then renders
 * Analysis's server info map. Timeouts are handed back to the Connecter, a refresh event of type 1
 * resends the command, and a test result event is appended below the details. On each touch, the
 * scroll view's arrow icons are recoloured to show whether more content lies above or below.
 */
package com.dordatia.operator.ui.fragment.linkit.gateway_views;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dordatia.operator.Event.EventGatewayRefresh;
import com.dordatia.operator.Event.EventRefreshTestResult;
import com.dordatia.operator.R;
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GatewayGatewayFragment extends BaseSupportFragment {
    @BindView(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.arrow_up_icon_tv)
    MyTextView mArrowUpIconTv;
    @BindView(R.id.arrow_down_icon_tv)
    MyTextView mArrowDownIconTv;
    @BindView(R.id.arrow_layout)
    RelativeLayout mArrowLayout;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gateway_server, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Colours are recomputed on every touch event; returning false leaves the event to the
        // ScrollView, so scrolling still works.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A scroll offset of 0 means the top is showing, so the up arrow turns black; any
                // other offset turns it green.
                if (mScrollView.getScrollY() == 0) {
                    mArrowUpIconTv.setTextColor(getResources().getColor(R.color.black));
                } else {
                    mArrowUpIconTv.setTextColor(getResources().getColor(R.color.green));
                }
                // The greatest scroll offset is the content height minus the viewport height: with
                // a 1500 px child in a 600 px scroll view, the down arrow turns black only at
                // offset 900.
                if (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight()
                        == mScrollView.getScrollY()) {
                    mArrowDownIconTv.setTextColor(getResources().getColor(R.color.black));
                } else {
                    mArrowDownIconTv.setTextColor(getResources().getColor(R.color.green));
                }
                return false;
            }
        });
    }

    /**
     * Returns null when the host activity is not a Connecter, so callers must check the result
     * before use.
     */
    private Connecter getMainActivity() {
        if (_mActivity instanceof Connecter) {
            return ((Connecter) _mActivity);
        }
        return null;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Registration is paired with removal in onSupportInvisible, so replies reach this
        // fragment only while it is shown.
        if (getMainActivity() != null) {
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }
        sendShowCommand();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
    }

    public static GatewayGatewayFragment newInstance() {
        return new GatewayGatewayFragment();
    }

    /**
     * Receives agent replies from the Connecter; only replies to the show command change the
     * display.
     */
    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {

        @Override
        public void receiveAgent(byte[] commandSent, byte[] receiveByte) {
            // The reply is classified by the command that was sent, not by its own bytes.
            int cmdType = LinKitProtocol.getAgentCommandType(commandSent);
            switch (cmdType) {
                case LinKitProtocol.AGENT_SHOW:
                    // Parsing must come before setInfo, which reads the server info map that this
                    // call fills.
                    Analysis.getInstance().analysisServerInfo(receiveByte);
                    setInfo("");
                    break;
            }
        }

        @Override
        public void receiveModbus(byte[] byte1, byte[] byte2) {

        }

        @Override
        public void commandTimeOut(byte[] bytes, String cmdType) {
            try {
                new String(bytes, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // A timed-out show command is popped from the Connecter, while a timed-out
            // AGENT_GETMODIH command restarts sending; other types are ignored.
            int type = LinKitProtocol.getAgentCommandType(bytes);
            if (LinKitProtocol.AGENT_SHOW == type) {
                getMainActivity().popCommand();
            } else if (LinKitProtocol.AGENT_GETMODIH == type) {
                getMainActivity().startSendCommand();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; anything that touches mTvContent or mScrollView after this point
        // meets null fields.
        unbinder.unbind();
    }

    @Subscribe
    public void receiveEventGatewayRefresh(EventGatewayRefresh event) {
        if (event.getType() == 1){
            mTvContent.setText("loading");
            sendShowCommand();
        }
    }

    @Subscribe
    public void subTestResult(EventRefreshTestResult event) {
        if (event == null) {
            return;
        }
        // A null event or an empty result leaves the display unchanged; otherwise the result is
        // shown beneath the server details.
        String data = event.getResult();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        setInfo(data);
    }

    public void sendShowCommand() {
        // Does nothing when there is no Connecter host.
        if (getMainActivity() == null) {
            return;
        }
        LinkitCommand command = new LinkitCommand(LinKitProtocol.getShowCommand());
        // The command carries a retry count of 2 and a 1000 ms delay; how they are applied is up
        // to the Connecter's sendCommand.
        command.setRetryTimes(2);
        command.setDelayMillSeconds(1000L);
        getMainActivity().sendCommand(command);
    }

    /**
     * Renders ten fixed labelled lines from the server info map, followed by the remind text. A
     * key absent from the map prints as null, since String.format writes null for a null %s
     * argument.
     */
    private void setInfo(String remind) {
        Map infoList = Analysis.getInstance().getServerInfoList();
        StringBuilder builder = new StringBuilder();
        builder.append(String.format("Runtime : %s\n", infoList.get("Runtime")));
        builder.append(String.format("MQTT Connection : %s\n", infoList.get("Server1")));
        builder.append(String.format("MQTT Server Host : %s\n", infoList.get("Server 1 address")));
        builder.append(String.format("Routing : %s\n", infoList.get("Ethernet")));
        builder.append(String.format("Mac : %s\n", infoList.get("Mac")));
        builder.append(String.format("IP Address : %s\n", infoList.get("Ip Address")));
        builder.append(String.format("Mask : %s\n", infoList.get("Mask")));
        builder.append(String.format("Gateway : %s\n", infoList.get("Gateway")));
        builder.append(String.format("DNS1 : %s\n", infoList.get("DNS1")));
        builder.append(String.format("DNS2 : %s", infoList.get("DNS2")));
        // A non-empty remind is set off by four line breaks; an empty one adds nothing.
        if (!TextUtils.isEmpty(remind)) {
            builder.append("\n\n\n\n" + remind);
        } else {
            builder.append(remind);
        }
        // Html.fromHtml treats plain newlines as spaces, so each one is turned into a <br /> tag
        // to keep one item per line.
        String s = builder.toString().replace("\n", "<br />");
        mTvContent.setText(Html.fromHtml(s));
        // The scroll to the bottom is posted so it runs after the new text has been laid out. It
        // happens only when remind text was added, bringing that text into view.
        if (!TextUtils.isEmpty(remind)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            });
        }
    }
}
