/*
 * Builds the rows for the gateway's index screen and hands them to the view in one call to
 * onContentList. Device details come from the passed map, and the time zone, MQTT server list and
 * serial line come from the shared Analysis singleton. Status and IP Address get fixed values.
 * Rows are added in a fixed order.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigFlexGatewayIndexView

class NewConfigFlexGatewayIndexPresenter(context: Context) : BasePresenter<NewConfigFlexGatewayIndexView>(context) {

    var tcp: TcpReceiveInterface? = null

    override fun attachView(mvpView: NewConfigFlexGatewayIndexView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     *功能描述：处理页面数据
     */
    fun onContentList(maps: Map<String, String>) {
        val list = ArrayList<NewConfigFlexGatewayIndexBean>()
        var bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Model"
        // A key missing from maps leaves the value null. The map key can differ from the row name,
        // as "Hardware Ver" feeds the "Hardware" row.
        bean.value = maps["Model"]
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "SN"
        bean.value = maps["SN"]
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Hardware"
        bean.value = maps["Hardware Ver"]
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "MAC"
        bean.value = maps["MAC"]
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Firmware"
        bean.value = maps["Firmware Ver"]
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Status"
        // Only the Status row sets type to 1; every other row keeps the bean's default type.
        bean.type = 1
        bean.value = "Ready for test"
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Time Zone"
        bean.value = Analysis.getInstance().timeZone
        list.add(bean)
        val serverString: String
        val server = Analysis.getInstance().getKeyValues("mqtt0", "server") as List<String>
        // Each server is followed by a space, and trim removes the last one, so ["a","b"] gives "a
        // b " and then "a b". An empty list shows "- -" instead.
        if (server.isNotEmpty()) {
            var str = ""
            for (i in server) {
                str += "$i "
            }
            serverString = str
        } else {
            serverString = "- -"
        }
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Server"
        bean.value = serverString.trim { it <= ' ' }
        list.add(bean)

        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "IP Address"
        // The IP Address row always shows this fixed value and is not read from eth0.
        bean.value = "0.0.0.0"
        list.add(bean)

        val serialPort = Analysis.getInstance().getKeyValues("ser0", "line") as ArrayList<String>
        // ser0.line must hold at least two entries, and only the first two are shown:
        // ["x","y","z"] gives "x y".
        val serialPortString = String.format("%s %s", serialPort[0], serialPort[1])
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Baud Rate"
        bean.value = serialPortString
        list.add(bean)
        mvpView.onContentList(list)
    }

}
