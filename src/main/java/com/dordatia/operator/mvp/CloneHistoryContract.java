/*
 * Declares the presenter and view pair for a clone-history screen: the presenter fetches the list,
 * and the view receives items, messages and the refresh state.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.CloneHistoryBean;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.List;

public interface CloneHistoryContract {
   interface Presenter extends BasePresenter {
       void getHistoryList();
   }
   interface View extends BaseView<Presenter> {
       void showMessage(String msg);
       void setItems(List<CloneHistoryBean> items);
       void setRefresh(boolean flag);
   }
}
