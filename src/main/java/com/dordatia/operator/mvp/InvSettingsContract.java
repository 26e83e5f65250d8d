/*
 * Declares the presenter and view for device register settings. The presenter loads register
 * groups for a site, reads a group's values and writes one register. The view fills a group
 * selector, shows values and shows wait or message states.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.ModelBean;
import com.dordatia.operator.httpservice.postParam.SiteModelsPost;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.HashMap;
import java.util.List;

public interface InvSettingsContract {
    interface Presenter extends BasePresenter {
        void getDeviceModbusGroupBySite(String deviceId, SiteModelsPost post);
        void getGroupValues(String sn, String modelId, String type, Integer slaveId, String id, String value, boolean isAsk);
        void sendGroupRegValues(String sn, String groupId, String reg, String siteId, String slaveId, String value);
    }

    interface View extends BaseView<Presenter> {
        void setSpinner(List<ModelBean> models);
        void setRefreshData(ModelBean model);
        void setValues(HashMap<String, String> data);
        void showWaitInfo(boolean show, boolean isAsk);
        void showMsg(String show);
        void refreshvalues(String modelId);
    }
}
