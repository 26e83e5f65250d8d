/*
 * Contract pairing the main screen's view and presenter through the base interfaces only.
 */
package com.dordatia.operator.mvp;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public interface MainContract {

    interface View extends BaseView<Presenter> {

    }

    interface Presenter extends BasePresenter {

    }
}
