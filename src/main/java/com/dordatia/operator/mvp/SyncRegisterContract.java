/*
 * Declares the contract for syncing registers. The presenter lists register models for a token and
 * syncs one by id. The view shows the model list, the loading state and messages, and syncSuccess
 * reports a finished sync.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.bean.RegisterModelBean;
import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

import java.util.List;
import java.util.Map;

public interface SyncRegisterContract {
    interface View extends BaseView<SyncRegisterContract.Presenter> {

        void showLoading(boolean show);

        void showMessage(String message);

        void showRegisterModelList(List<RegisterModelBean> modelBeanList);

        void syncSuccess();
    }

    interface Presenter extends BasePresenter {

        void getModelList(String token);

        void syncRegister(String token, String id);

        Map<String, String> getUpdateMap();
    }
}
