/*
 * Shows the connected gateway's details: a Flex Card Name line, then every entry of Analysis's
 * info map, then optional remind text. setInfo rebuilds the whole text each time it runs, which is
 * when the fragment becomes visible, when a name arrives through setGatewayNameFromB4e, and when a
 * test result event arrives. The name is the passed-in value if there is one. Otherwise it comes
 * from lookups in locally stored agent, to-install and clone gateway lists, keyed by Analysis's
 * agent id or by the clone id given to newInstance. The scroll arrows are recoloured on touch just
 * as in GatewayGatewayFragment.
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

import com.dordatia.operator.Event.EventRefreshTestResult;
import com.dordatia.operator.R;
import com.dordatia.operator.model.AgentModel;
import com.dordatia.operator.model.CloneGatewayModel;
import com.dordatia.operator.model.ToInstallModel;
import com.dordatia.operator.mvp.data.Connecter;
import com.dordatia.operator.ui.fragment.BaseSupportFragment;
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface;
import com.dordatia.operator.ui.widget.MyTextView;
import com.dordatia.operator.util.LinKitProtocol;
import com.dordatia.operator.util.MyUserLiteOrm;
import com.dordatia.operator.util.linkitanalysis.Analysis;
import com.hwangjr.rxbus.annotation.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GatewayInfoFragment extends BaseSupportFragment {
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
    private String mCloneId;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gateway_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Top of the content when the offset is 0; bottom when the offset equals content
                // height minus viewport height, e.g. 1500 − 600 = 900.
                if (mScrollView.getScrollY() == 0) {
                    mArrowUpIconTv.setTextColor(getResources().getColor(R.color.black));
                } else {
                    mArrowUpIconTv.setTextColor(getResources().getColor(R.color.green));
                }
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
     * The clone id is kept only in this field; setInfo uses it for the last name lookup.
     */
    public static GatewayInfoFragment newInstance(String cloneId) {
        GatewayInfoFragment fragment = new GatewayInfoFragment();
        fragment.mCloneId = cloneId;
        return fragment;
    }

    /**
     * Empty means no name has been supplied, so setInfo falls back to the stored lists.
     */
    private String mGatewayNameFromB4e = "";

    /**
     * 设置从B4E中获取来的gatewayName
     * @param gatewayName
     */
    public void setGatewayNameFromB4e(String gatewayName) {
        // Empty input is ignored, so a supplied name cannot be cleared this way. A non-empty name
        // redraws at once, which needs the view to be bound.
        if (!TextUtils.isEmpty(gatewayName)) {
            this.mGatewayNameFromB4e = gatewayName;
            setInfo("");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (getMainActivity() != null) {
            getMainActivity().addReceiveListener(mReceiveDataListener);
        }
        setInfo("");
    }

    @Override
    public void onSupportInvisible() {
        // The listener is removed before the superclass call, the reverse of the order used in
        // onSupportVisible.
        if (getMainActivity() != null) {
            getMainActivity().removeReceiveListener(mReceiveDataListener);
        }
        super.onSupportInvisible();
    }

    /**
     * Returns null only when there is no activity; any attached activity is cast to Connecter.
     */
    private Connecter getMainActivity() {
        if (_mActivity == null) {
            return null;
        }
        return ((Connecter) _mActivity);
    }

    private TcpReceiveInterface mReceiveDataListener = new TcpReceiveInterface() {

        @Override
        public void receiveAgent(byte[] commandSent, byte[] receiveByte) {
            LinKitProtocol.getAgentCommandType(commandSent);
        }

        @Override
        public void receiveModbus(byte[] byte1, byte[] byte2) {
        }

        @Override
        public void commandTimeOut(byte[] bytes, String cmdType) {
        }
    };

    /**
     * Builds the name line, then one key : value line per info map entry in the map's iteration
     * order, then the remind text, and shows the result as HTML.
     */
    private void setInfo(String remind) {
        Map<String, String> infoList = Analysis.getInstance().getInfoList();
        List<String> lines = new ArrayList<>();
        int consumerType = getMainActivity().getRoleType();
        String gatewayName = "Unknown";
        // A name passed through setGatewayNameFromB4e takes priority. The lookups run only when no
        // such name is set, Analysis is not in B4ED mode and the role type is not 0; in every
        // other case the name stays Unknown.
        if (TextUtils.isEmpty(mGatewayNameFromB4e)) {
            if (!Analysis.getInstance().isB4ED() && consumerType != 0) {
                List<AgentModel> agentList = MyUserLiteOrm.getInstance(getContext()).getAgentModelList();
                // The first lookup matches each agent's gateway id against the current agent id;
                // agents with an empty gateway id are skipped.
                for (AgentModel agentModel : agentList) {
                    if (!TextUtils.isEmpty(agentModel.getGatewayId()) && agentModel.getGatewayId().equals(Analysis.getInstance().getAgentId())) {
                        gatewayName = agentModel.getAgentName();
                        break;
                    }
                }
                // Each later lookup runs only while the name is still Unknown, so the first list
                // that matches decides the name.
                if (gatewayName.equals("Unknown")) {
                    List<ToInstallModel> models = MyUserLiteOrm.getInstance(getContext()).getToInstallList();
                    for (ToInstallModel toInstallModel : models) {
                        if (toInstallModel.getAgentId().equals(Analysis.getInstance().getAgentId())) {
                            gatewayName = toInstallModel.getAgentName();
                            break;
                        }
                    }
                }
                if (gatewayName.equals("Unknown") && !TextUtils.isEmpty(mCloneId)) {
                    List<CloneGatewayModel> cloneGatewayList = MyUserLiteOrm.getInstance(getContext()).getCloneGatewayList();
                    for (CloneGatewayModel cloneGatewayModel : cloneGatewayList) {
                        String gatewayId = cloneGatewayModel.getGatewayId();
                        int installType = cloneGatewayModel.getInstallType();
                        // A clone entry counts only if its gateway id equals the clone id and its
                        // install type is 1.
                        if (mCloneId.equals(gatewayId) && installType == 1) {
                            gatewayName = cloneGatewayModel.getAgentName();
                            break;
                        }
                    }
                }
            }
        } else {
            gatewayName = mGatewayNameFromB4e;
        }
        lines.add("Flex Card Name : " + gatewayName);
        // Each entry becomes one line, so the number of lines after the name equals the map's
        // size.
        for (Map.Entry<String, String> entry : infoList.entrySet()) {
            lines.add(entry.getKey() + " : " + entry.getValue());
        }
        StringBuilder builder = new StringBuilder();
        for (String line : lines) {
            builder.append(line);
            builder.append("\n");
        }
        if (!TextUtils.isEmpty(remind)) {
            builder.append("\n\n\n\n" + remind);
        } else {
            builder.append(remind);
        }
        // Newlines become <br /> tags because Html.fromHtml would otherwise render them as spaces.
        String s = builder.toString().replace("\n", "<br />");
        mTvContent.setText(Html.fromHtml(s));
        // The scroll is posted so it runs after the new text is laid out; unlike
        // GatewayGatewayFragment, it scrolls to the bottom on every redraw.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, so setInfo must not run until the view is created
        // again.
        unbinder.unbind();
    }

    @Subscribe
    public void subTestResult(EventRefreshTestResult event) {
        // A null event or an empty result is ignored; otherwise the result is appended under the
        // details after four line breaks.
        if (event == null) {
            return;
        }
        String data = event.getResult();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        setInfo(data);
    }
}
