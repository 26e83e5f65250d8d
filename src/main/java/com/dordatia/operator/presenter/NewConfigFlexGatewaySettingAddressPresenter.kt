/*
 * Shows and edits the gateway's eth0 address settings. onAddress reads the ip and dns lists from
 * the Analysis singleton and passes them to the view. showEditDialog opens a ConfigEditDialog for
 * one setting. When OK is pressed with non-empty text, the listener rebuilds the whole
 * space-separated ip or dns value by merging the edited slot into the gateway's current values. It
 * then sends that value to the view under a "key.attr" name such as "eth0.ip". The dialog's
 * firstKey, secondKey, tag and position fields carry the setting from opening to the click.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigFlexGatewaySettingAddressView

class NewConfigFlexGatewaySettingAddressPresenter(context: Context) : BasePresenter<NewConfigFlexGatewaySettingAddressView>(context) {

    override fun attachView(mvpView: NewConfigFlexGatewaySettingAddressView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    /**
     *功能描述：处理界面Address数据
     */
    fun onAddress() {
        val ip = Analysis.getInstance().getKeyValues("eth0", "ip") as List<String>
        val dns = Analysis.getInstance().getKeyValues("eth0", "dns") as List<String>
        // The view is updated only when eth0 has at least three ip entries and one dns entry;
        // otherwise nothing happens. With one DNS server, DNS 2 is shown empty.
        if (ip.size >= 3 && dns.size >= 1) {
            // The ip entries are passed in the order IP, mask and gateway, which matches the
            // dialog titles below.
            mvpView.onAddress(ip[0], ip[1], ip[2], dns[0], dns.getOrNull(1) ?: "")
        }
    }

    /**
     *功能描述：显示修改参数Dialog
     */
    fun showEditDialog(key: String, secondKey: String, attrValue: String, position: Int) {
        // Tags such as "ip0" or "dns1" map to the list names "ip" and "dns", and any key
        // containing "server" maps to "server". Other keys pass through unchanged. The original
        // secondKey is kept as the dialog tag.
        var myAttr = secondKey
        if (secondKey.contains("ip"))
            myAttr = "ip"
        else if (secondKey.contains("dns"))
            myAttr = "dns"
        if (myAttr.contains("server"))
            myAttr = "server"

        val name = Analysis.getInstance().getAttrsNameForShow(key, myAttr)//获取name数据显示
        // No dialog opens when Analysis has no display name for this attribute.
        if (name == null || name.size == 0)
            return

        // Values are looked up by the first display name only.
        val valueList = Analysis.getInstance().getAttrValues(key, myAttr, name[0])//获取参数
        val dialog = ConfigEditDialog(context)
        dialog.setOnOkClickListener {
            val firstKey = dialog.firstKey
            val secondKey = dialog.secondKey
            val content = dialog.content
            // The view receives the edited text for the row at position on every OK click, even
            // when the text is empty, before any setting is sent.
            mvpView.onSettingEdit(content, position)
            // Filled with the gateway's current values on every click, so the slots that were not
            // edited keep them. Tag "ip1" with "x" gives "<IP> x <Gateway>".
            val currentIp = Analysis.getInstance().getKeyValues(dialog.firstKey, "ip") as? List<*>
            val currentDns = Analysis.getInstance().getKeyValues(dialog.firstKey, "dns") as? List<*>
            val ip = Array(3) { currentIp?.getOrNull(it)?.toString() ?: "" }
            val dns = Array(2) { currentDns?.getOrNull(it)?.toString() ?: "" }
            // Empty content sends no setting change.
            if (TextUtils.isEmpty(content)) {
            } else {
                val position = dialog.position
                var secondKey1 = dialog.secondKey
                if (secondKey1 == "ip") {
                    val tag = dialog.tag
                    if ("ip0" == tag) {
                        ip[0] = content
                    } else if ("ip1" == tag) {
                        ip[1] = content
                    } else if ("ip2" == tag) {
                        ip[2] = content
                    }

                    // Slots are joined with single spaces, so an empty slot still keeps its place:
                    // editing ip0 to "a" with no current values gives "a  ".
                    val sb = StringBuilder()
                    for (i in 0 until ip.size) {
                        if (i != ip.size - 1)
                            sb.append(ip[i]).append(" ")
                        else
                            sb.append(ip[i])
                    }
                    // The setting name is prefixed with the dialog's firstKey, so key "eth0" gives
                    // "eth0.ip".
                    secondKey1 = dialog.firstKey + "." + secondKey1
                    mvpView.onSureAddress(secondKey1, sb.toString())
                } else if (secondKey1 == "dns") {
                    val tag = dialog.tag
                    if ("dns0" == tag) {
                        dns[0] = content
                    } else if ("dns1" == tag) {
                        dns[1] = content
                    }

                    val sb = StringBuilder()
                    // A space is added only when the next entry is non-empty. Tag "dns0" with "c"
                    // and no DNS 2 gives "c"; tag "dns1" gives "<DNS 1> c".
                    for (i in dns.indices) {
                        if (i != dns.size - 1) {
                            sb.append(dns[i])
                            if (!TextUtils.isEmpty(dns[i + 1]))
                                sb.append(" ")
                        } else
                            sb.append(dns[i])
                    }
                    secondKey1 = dialog.firstKey + "." + secondKey1
                    mvpView.onSureAddress(secondKey1, sb.toString())
                } else {
                    // Any other attribute sends the typed text as it is, under a name such as
                    // "mqtt0.server".
                    mvpView.onSureAddress("$firstKey.$secondKey", content)
                }
            }
        }
        // These fields are set after the listener is registered. The listener reads them only when
        // OK is clicked, so it sees these values.
        dialog.position = position
        dialog.firstKey = key
        dialog.secondKey = myAttr
        dialog.tag = secondKey
        // The title follows the original tag, so each of the three ip slots and two dns slots gets
        // its own name. Other keys show the mapped attribute name.
        when (secondKey) {
            "ip0" -> dialog.setTitle("IP")
            "ip1" -> dialog.setTitle("Mask")
            "ip2" -> dialog.setTitle("Gateway")
            "dns0" -> dialog.setTitle("DNS 1")
            "dns1" -> dialog.setTitle("DNS 2")
            else -> dialog.setTitle(myAttr)
        }
        dialog.content = attrValue

        // Only the first value is passed to showMyDialog. A null or empty list passes an empty
        // string.
        if (valueList != null && valueList.size > 0)
            dialog.showMyDialog(valueList[0])
        else
            dialog.showMyDialog("")
    }

}
