/*
 * Builds the rows for the gateway test screen, updates them after a successful test and parses a
 * status line for the view. onContentList fills the same rows as the index screen plus Mask,
 * Gateway and DNS Server, giving thirteen rows in a fixed order. onTestSuccess relies on that
 * order: it changes rows by index and fills the address rows from eth0. onCheckStatus turns a
 * space-separated list of key:value tokens into a LinkStatusBean.
 */
package com.dordatia.operator.presenter

import android.content.Context

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.bean.LinkStatusBean
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigFlexGatewayTestView

class NewConfigFlexGatewayTestPresenter(context: Context) : BasePresenter<NewConfigFlexGatewayTestView>(context) {

    var tcp: TcpReceiveInterface? = null

    override fun attachView(mvpView: NewConfigFlexGatewayTestView) {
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
        bean.type = 1
        bean.value = "Ready for test"
        list.add(bean)
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Time Zone"
        bean.value = Analysis.getInstance().timeZone
        list.add(bean)
        val serverString: String
        val server = Analysis.getInstance().getKeyValues("mqtt0", "server") as List<String>
        // Each server is followed by a space, which trim then removes. An empty list shows "- -"
        // instead.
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
        bean.value = "0.0.0.0"
        list.add(bean)

        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Mask"
        bean.value = "0.0.0.0"
        bean.type = 2
        bean.show = true
        list.add(bean)

        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Gateway"
        bean.value = "0.0.0.0"
        bean.type = 2
        bean.show = true
        list.add(bean)

        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "DNS Server"
        bean.value = "0.0.0.0"
        bean.type = 2
        bean.show = true
        list.add(bean)

        val serialPort = Analysis.getInstance().getKeyValues("ser0", "line") as ArrayList<String>
        // ser0.line must hold at least two entries, and only the first two are shown, separated by
        // a space.
        val serialPortString = String.format("%s %s", serialPort[0], serialPort[1])
        bean = NewConfigFlexGatewayIndexBean()
        bean.name = "Baud Rate"
        bean.value = serialPortString
        list.add(bean)

        mvpView.onContentList(list)
    }

    /**
     *功能描述：测试通过
     */
    fun onTestSuccess(list: ArrayList<NewConfigFlexGatewayIndexBean>) {

        // Index 5 is Status, and indexes 6 to 8 are Time Zone, Server and IP Address, in the order
        // onContentList adds them. The list passed in must therefore come from onContentList.
        list[5].type = 2

        list[6].type = 2
        list[7].type = 2
        list[8].type = 2

        // Mask, Gateway and DNS Server (indexes 9 to 11) get show set to false, the reverse of
        // what onContentList set.
        list[9].show = false
        list[10].show = false
        list[11].show = false

        // eth0 must have at least three ip entries and one dns entry here. The ip entries fill IP,
        // Mask and Gateway, and only the first DNS server is shown.
        val ip = Analysis.getInstance().getKeyValues("eth0", "ip") as List<String>
        val dns = Analysis.getInstance().getKeyValues("eth0", "dns") as List<String>

        list[8].value = ip[0]
        list[9].value = ip[1]
        list[10].value = ip[2]
        list[11].value = dns[0]

        mvpView.onTestSuccess(list)
    }

    /**
     *功能描述：检测状态
     */
    fun onCheckStatus(str: String) {
        val bean = LinkStatusBean()
        // The first 12 characters are skipped and only the rest is parsed, so the string must be
        // at least 12 characters long.
        val substring = str.substring(12, str.length)
        // The text is split on single spaces and trailing empty tokens are dropped, so "Sta:1
        // Mac:m " gives ["Sta:1","Mac:m"].
        val array = substring.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val hashMap = HashMap<String, String>()
        for (i in array) {
            val array1 = i.split(":".toRegex(), 2).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A token without a non-empty value after ':' (such as "Sta:" or an empty token from a
            // double space) throws here. For "a:b:c" the value is "b:c". A repeated key keeps its
            // last value.
            hashMap[array1[0]] = array1[1]
        }
        // Keys are matched case-sensitively, and a key absent from the line leaves its field null.
        bean.sta = hashMap["Sta"]
        bean.type = hashMap["Type"]
        bean.setIP4(hashMap["IP4"])
        bean.mask = hashMap["Mask"]
        bean.gateway = hashMap["Gateway"]
        bean.dnS1 = hashMap["DNS1"]
        bean.dnS2 = hashMap["DNS2"]
        bean.mac = hashMap["Mac"]

        mvpView.onCheckStatus(bean)
    }

}
