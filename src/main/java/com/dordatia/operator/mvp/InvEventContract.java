/*
 * Declares an inverter event-list presenter, which takes a serial number, a time range, a keyword,
 * paging, a sort key and order and an event type, and a view that shows the event result, messages
 * and loading.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.site.InvEvent;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface InvEventContract {
    interface Presenter extends BasePresenter {
        void getInvEvents(boolean showLoading, String sn, String startTime, String endTime, String keyword,
                          int page, int limit, String orderKey, String orderValue, String eventType);
    }

    interface View extends BaseView<Presenter> {
        void showMessage(String msg);
        void showEvent(InvEvent event);
        void showLoading(boolean show);
    }
}
