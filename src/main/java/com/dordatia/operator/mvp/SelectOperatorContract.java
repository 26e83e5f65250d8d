/*
 * Contract for choosing an operator: the presenter searches by token and query, and the view shows
 * the results as a TreeMap, so keys come in sorted order, along with loading, message and logout
 * results.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.SearchOperatorBean;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.List;
import java.util.TreeMap;

public interface SelectOperatorContract {

    interface View extends BaseView<Presenter> {

        void logout(boolean success);

        void showMessage(String msg);

        void showLoading(boolean show);

        void showSearchResult(TreeMap<String, List<SearchOperatorBean>> searchResult);
    }

    interface Presenter extends BasePresenter {

        void getOperator(String userToken, String query);
    }
}
