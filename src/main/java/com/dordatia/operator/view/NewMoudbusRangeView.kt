/*
 * Range editing contract built on ConfigTableBean. It has a callback for a single entry, one for
 * the saved list, and one that updates a value-name list with isAdd and a position.
 */
package com.dordatia.operator.view

import com.dordatia.operator.base.MvpView
import com.dordatia.operator.bean.ConfigTableBean

interface NewMoudbusRangeView : MvpView {
    /**
     * 点击加号
     */
    fun onEditBean(bean: ConfigTableBean)

    /**
     * 添加字段点击确定
     */
    fun onSaveRange(mSendConfigTableBean: ArrayList<ConfigTableBean>)


    /**
     * value name 点击choice 或者 remove
     */
    fun onCheckValueName(list: ArrayList<String>, isAdd: Boolean, position: Int)
}
