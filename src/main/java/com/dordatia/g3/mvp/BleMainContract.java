/*
 * Declares an empty presenter and view pair for BleMain, tying the view to its presenter type
 * through BaseView<Presenter>.
 */
package com.dordatia.g3.mvp;

import com.dordatia.g3.mvp.base.BasePresenter;
import com.dordatia.g3.mvp.base.BaseView;

public class BleMainContract {
    public interface Presenter extends BasePresenter {

    }

    public interface View extends BaseView<Presenter> {

    }
}
