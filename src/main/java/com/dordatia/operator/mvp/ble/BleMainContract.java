/*
 * Groups the BLE screen's presenter and view types, which add nothing beyond start and
 * setPresenter.
 */
package com.dordatia.operator.mvp.ble;

import com.dordatia.operator.mvp.base.BasePresenter;
import com.dordatia.operator.mvp.base.BaseView;

public class BleMainContract  {

    public interface Presenter extends BasePresenter {

    }
    public interface View extends BaseView<Presenter> {

    }

}
