/*
 * Contract for reporting a damaged gateway: the presenter loads sites with their agents and
 * uploads a fault text for a gateway id; the view shows agents, keeps the original list and
 * supplies the text.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.AgentListBean;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface ReportDamageContract {

    interface View extends BaseView<Presenter> {
        void showMessage(String message);

        void showAgents(AgentListBean bean);

        void setOriginAgentList(AgentListBean bean);

        String getContent();
    }

    interface Presenter extends BasePresenter {
        void getSiteListAndAgentList(String userToken);

        void uploadGatewayFault(String content, String gatewayId, String userToken);
    }
}
