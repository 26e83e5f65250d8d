/*
 * Shows a gateway's address settings and edits them one at a time through a ConfigEditDialog.
 * onAddress reads IP, mask, gateway and two DNS values from the server info held by Analysis.
 * showEditDialog maps the row tag to a group key, looks up the attribute name and its values, then
 * sets up and shows the dialog. When OK is pressed, the edited slot is merged with the current
 * values, and the whole group is sent to the view as one space-separated string.
 */
package com.dordatia.operator.presenter

import android.content.Context
import android.text.TextUtils

import com.dordatia.operator.base.BasePresenter
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigFlexGatewaySettingAddressView

class NewGTwoConfigFlexGatewaySettingAddressPresenter(context: Context) : BasePresenter<NewConfigFlexGatewaySettingAddressView>(context) {
    override fun attachView(mvpView: NewConfigFlexGatewaySettingAddressView) {
        super.attachView(mvpView)
    }

    override fun detachView() {
        super.detachView()
    }

    fun onAddress() {
        val serverList = Analysis.getInstance().serverInfoList
        // All five keys must be present in serverInfoList, since an absent key makes the !! lookup
        // throw.
        val ipAddress = serverList["Ip Address"]!!
        val mask = serverList["Mask"]!!
        val gateway = serverList["Gateway"]!!
        val dns1 = serverList["DNS1"]!!
        val dns2 = serverList["DNS2"]!!
        mvpView.onAddress(ipAddress, mask, gateway, dns1, dns2)
    }


    /**
     * 功能：弹出编辑对话框
     * takeKey:     要取值的key
     * tag:        ip0：IP 、ip1：Mask 、ip2：Gateway 、dns0：DNS1 、dns1：DNS2
     * attrValue:    待修改控件的原值
     */
    fun showEditDialog(key: String, secondKey: String, attrValue: String, position: Int) {
        // Tags collapse to a group key: "ip0" to "ip2" become "ip", "dns0" and "dns1" become
        // "dns", and any other tag is kept as is. For example, "ip1" gives "ip".
        var mKey = when {
            secondKey.contains("ip") -> {
                "ip"
            }
            secondKey.contains("dns") -> {
                "dns"
            }
            else -> {
                secondKey
            }
        }
        // After that mapping, any key that still contains "server" is cut down to exactly
        // "server".
        if (mKey.contains("server")) {
            mKey = "server"
        }
        val attrsNameForShow = Analysis.getInstance().getAttrsNameForShow(key, mKey)

        // If there is no attribute name for this key pair, no dialog is shown.
        if (attrsNameForShow == null || attrsNameForShow.size == 0) {
            return
        }
        val takeKey = attrsNameForShow[0]
        // The first attribute name selects the value list; the first entry of that list is later
        // passed to showMyDialog.
        val valueNameForShow = Analysis.getInstance().getAttrValues(key, mKey, takeKey)

        val configEditDialog = ConfigEditDialog(context)
        configEditDialog.setOnOkClickListener {
            val firstKey1 = configEditDialog.firstKey
            val secondKey1 = configEditDialog.secondKey
            val content = configEditDialog.content

            // The view gets the new content for this position even when the content is empty; only
            // the write below is skipped in that case.
            mvpView.onSettingEdit(content, position)

            // Fresh arrays per click, filled with the current values so the slots that were not
            // edited keep them. "--" is what Analysis stores for a value the status did not hold,
            // so such a slot stays empty.
            val serverList = Analysis.getInstance().serverInfoList
            val current = { key: String -> serverList[key]?.trim()?.takeUnless { it == "--" } ?: "" }
            val ipStringArray = arrayOf(current("Ip Address"), current("Mask"), current("Gateway"))
            val dnsStringArray = arrayOf(current("DNS1"), current("DNS2"))

            if (!TextUtils.isEmpty(content)) {
                val mPosition = configEditDialog.position
                val tSecondKey = configEditDialog.secondKey
                if (tSecondKey == "ip") {
                    val tag = (configEditDialog.tag)
                    if ("ip0" == tag) {
                        ipStringArray[0] = content
                    } else if ("ip1" == tag) {
                        ipStringArray[1] = content
                    } else if ("ip2" == tag) {
                        ipStringArray[2] = content
                    }

                    var ipString = ipStringArray[0]
                    ipString = ipString + " " + ipStringArray[1] + " " + ipStringArray[2]

                    mvpView.onSureAddress(configEditDialog.firstKey + "." + tSecondKey, ipString)
                } else if (tSecondKey == "dns") {
                    val tag = configEditDialog.tag
                    if ("dns0" == tag) {
                        dnsStringArray[0] = content
                    } else if ("dns1" == tag) {
                        dnsStringArray[1] = content
                    }

                    var dnsString = dnsStringArray[0]
                    // DNS 2 is appended only when non-empty, so without a DNS 2 the line holds
                    // just DNS 1.
                    if (!TextUtils.isEmpty(dnsStringArray[1])) {
                        dnsString = dnsString + " " + dnsStringArray[1]
                    }
                    mvpView.onSureAddress(configEditDialog.firstKey + "." + tSecondKey, dnsString)
                } else {
                    // Any other group sends the raw content under "key.mappedKey".
                    mvpView.onSureAddress("$firstKey1.$secondKey1", content)
                }
            }
        }
        // These setters run before the dialog is shown. The OK listener reads position, keys and
        // tag back from the dialog, so it works on the mapped group key and the original tag.
        configEditDialog.setPosition(position)
        configEditDialog.firstKey = key
        configEditDialog.setSecondKey(mKey)
        configEditDialog.setTag(secondKey)

        // The title follows the raw tag; for any other tag, the mapped key becomes the title.
        when (secondKey) {
            "ip0" -> {
                configEditDialog.setTitle("IP")
            }
            "ip1" -> {
                configEditDialog.setTitle("Mask")
            }
            "ip2" -> {
                configEditDialog.setTitle("Gateway")
            }
            "dns0" -> {
                configEditDialog.setTitle("DNS 1")
            }
            "dns1" -> {
                configEditDialog.setTitle("DNS 2")
            }
            else -> {
                configEditDialog.setTitle(mKey)
            }
        }
        configEditDialog.setContent(attrValue)

        // If there is no value list, an empty string is passed instead.
        if (valueNameForShow != null && valueNameForShow.size > 0) {
            configEditDialog.showMyDialog(valueNameForShow[0])
        } else {
            configEditDialog.showMyDialog("")
        }

    }
}
