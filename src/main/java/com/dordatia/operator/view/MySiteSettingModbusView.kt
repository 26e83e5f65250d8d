/*
 * Contract for editing brands and register range entries. Its callbacks deliver brand lists, the
 * single entry being edited, the saved list of entries and a changed value-name list.
 */
package com.dordatia.operator.view

import com.dordatia.g3.bean.MySiteSettingDetailModbusBean
import com.dordatia.g3.bean.MySiteSettingModbusBrandBean
import com.dordatia.operator.base.MvpView

/**
 * onCheckValueName pairs the updated name list with isAdd and the affected position, so one
 * callback covers both adding and removing.
 */
interface MySiteSettingModbusView : MvpView {
    fun getMySettingModbusBrand(list: ArrayList<MySiteSettingModbusBrandBean>)

    /**
     * check List
     */
    fun onCheckList(list: ArrayList<MySiteSettingModbusBrandBean>)

    /**
     * 点击加号
     */
    fun onEditBean(bean: MySiteSettingDetailModbusBean)

    /**
     * 添加字段点击确定
     */
    fun onSaveRange(list: ArrayList<MySiteSettingDetailModbusBean>)


    /**
     * value name 点击choice 或者 remove
     */
    fun onCheckValueName(list: ArrayList<String>, isAdd: Boolean, position: Int)
}
