/*
 * Drives the LCD menu screen for a daisy-chained device scan. It turns register groups into
 * display names and filters the locally stored protocol for groups that match a model title and
 * group type. It also builds a register read frame and sends it through a Connecter. Every method
 * reports back to the attached view through a same-named callback.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.view.ScanDaisyChainLCDMenuView

import java.util.ArrayList

class ScanDaisyChainLCDMenuPresenter(context: Context) : BasePresenter<ScanDaisyChainLCDMenuView>(context) {

    override fun attachView(mvpView: ScanDaisyChainLCDMenuView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onSelectSettingModeList(list: ArrayList<RegisterGroup>) {
        val list1 = ArrayList<String>()
        for (i in list.indices) {
            // Each name comes from RegisterGroup.getName with the presenter's Context, so the list
            // keeps the input order.
            val group = list[i].getName(context)
            list1.add(group)
        }
        mvpView!!.onSelectSettingModeList(list1)
    }

    fun onCheckTypeList(title: String, type: Int, protocolNumber: String) {
        mvpView!!.showLoading()

        val list: ArrayList<RegisterGroup> = ArrayList()
        val protocol = CommonUtil.getProtocolFromeLocal(context, protocolNumber)
        for (group in protocol) {
            for (model in group.models) {
                // A group is added once for every entry in its models that equals title. A model
                // listed twice therefore adds that group twice.
                if (model == title && group.groupType == type) {
                    list.add(group)
                }
            }
        }
        mvpView!!.onCheckTypeList(list)
        mvpView!!.hideLoading()
    }

    fun onSendCommand(connecter: Connecter?, readOne: String, id: String, startReg: String, count: Int) {
        var message: ByteArray? = null
        // A readOne of "3" selects getGetModh; any other value selects getGetModi.
        message = if (readOne == "3") {
            // The count is halved with integer division before it is sent, so a count of 5 becomes
            // "2".
            LinKitProtocol.getGetModh(id, startReg, (count / 2).toString())
        } else {

            LinKitProtocol.getGetModi(id, startReg, (count / 2).toString())
        }

        val command = LinkitCommand()
        command.body = message
        command.timeOut = 2000
        // If connecter is null, nothing is sent, but the view is still told through onSendCommand.
        connecter?.sendCommand(command)
        mvpView!!.onSendCommand()
    }
}
