/*
 * Declares a presenter with no operations beyond the base ones, and a view that shows loading and
 * sets the serial number, total kWh, current, model and today values.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface LcdLessMainContract {
    interface Presenter extends BasePresenter {

    }
    interface View extends BaseView<Presenter> {
        void showLoading(boolean show);
        void setSN(String value);
        void setTotalKwh(String value);
        void setCurrent(String value);
        void setModel(String value);
        void setToday(String value);
    }
}
