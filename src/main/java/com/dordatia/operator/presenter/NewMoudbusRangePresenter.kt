/*
 * Checks and stores modbus ID ranges for each protocol, for a view that edits them. onCheckID
 * tests a new range for overlap with the ranges of every ConfigTableBean. onCheckValueName gathers
 * protocol display names for the view to compare with typed input. onSaveRange appends the range
 * to each bean with a matching protocol number, or else to a config loaded from
 * ProtocolRepository, then hands the updated bean list to the view.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.db.dao.Protocols
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.view.NewMoudbusRangeView

class NewMoudbusRangePresenter(context: Context) : BasePresenter<NewMoudbusRangeView>(context) {
    override fun attachView(mvpView: NewMoudbusRangeView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }


    /**
     * Returns true when either endpoint falls inside any existing range, or the new range
     * encloses an existing one, bounds inclusive.
     * Example: existing 10–20, new 15–30 gives true because 15 lies within it.
     */
    fun onCheckID(startId: Int, endId: Int, configTableBeans: List<ConfigTableBean>): Boolean {
        for (configTableBean in configTableBeans) {
            val rangeList = configTableBean.idL

            for (rangeId in rangeList) {
                if (startId >= rangeId.s && startId <= rangeId.e) {
                    return true
                }
                if (endId >= rangeId.s && endId <= rangeId.e) {
                    return true
                }
                // This case covers a new range that wholly encloses an existing one, such as
                // existing 10–20 and new 5–25, where neither endpoint lies inside.
                if (startId <= rangeId.s && endId >= rangeId.e) {
                    return true
                }
            }
        }


        // The result is also false when the list is empty or every bean has no ranges.
        return false
    }

    /**
     * 功能：取出 valueName 的列表，检测是否与手动输入的相同
     */
    fun onCheckValueName(list: ArrayList<Protocols>?, isAdd: Boolean, position: Int) {
        // Null entries and null display names are skipped, and a null list gives an empty list, so
        // the view always receives a list.
        val stringList = ArrayList<String>()
        if (list != null) {
            for (protocols in list) {
                if (protocols != null) {
                    val displayName = protocols.displayName
                    if (displayName != null) {
                        stringList.add(displayName)
                    }
                }
            }
        }

        mvpView.onCheckValueName(stringList, isAdd, position)
    }

    fun onSaveRange(mSendConfigTableBean: List<ConfigTableBean>, startID: String, endId: String, protocolNumber: String, isAdd: Boolean) {

        // This is a copy of the incoming list, so appending a loaded config below leaves
        // mSendConfigTableBean unchanged. The beans inside are shared, so ranges added to them
        // show through both lists.
        val configTableBeans = ArrayList<ConfigTableBean>()
        configTableBeans.addAll(mSendConfigTableBean)
        var isHasLocal = false
        //mSendConfigTable中是否有对应的pId
        if (isAdd) {
            for (configTableBean in mSendConfigTableBean) {
                // Protocol numbers are compared as text against getpId(), and every bean that
                // matches gets the range, not only the first.
                if (protocolNumber == configTableBean.getpId().toString()) {
                    isHasLocal = true
                    val rangeId = ConfigTableBean.IDL().apply {
                        // startID and endId must parse as Int, since toInt throws
                        // NumberFormatException otherwise.
                        s = startID.toInt()
                        e = endId.toInt()
                    }
                    configTableBean.idL.add(rangeId)
                    //不require，因为list所有的值都存在，此处引用传递
                    mvpView.onEditBean(configTableBean)
                }
            }
        }

        //如果是第一次添加，mSendConfigTableBean 中是没有数据的
        if (!isHasLocal) {
            // This branch runs when no bean matched, and always when isAdd is false. If no stored
            // config exists for the protocol, nothing is added.
            val registerConfig = ProtocolRepository.takeProtocolContent(protocolNumber)
            val config = registerConfig?.config
            if (config != null) {
                val indexRange = ConfigTableBean.IDL().apply {
                    e = endId.toInt()
                    s = startID.toInt()
                }
                // A config that has no ranges gets a new list holding only this range.
                var idL = config.idL
                if (idL == null) {
                    idL = ArrayList<ConfigTableBean.IDL>()
                }
                idL.add(indexRange)
                config.idL = idL
                mvpView.onEditBean(config)
                configTableBeans.add(config)
            }

        }
        // The view receives the copy, with any loaded config added at the end.
        mvpView.onSaveRange(configTableBeans)
    }
}
