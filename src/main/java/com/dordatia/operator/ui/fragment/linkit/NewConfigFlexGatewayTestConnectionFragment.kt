/*
 * Tests the gateway's MQTT server link through the hosting activity's Connecter and shows the
 * result in row 5 of the same list layout. While the fragment is visible, a TcpReceiveInterface
 * listener is registered and a link status check is sent. Replies are routed by the type of the
 * last sent command. Status text goes through the presenter to onCheckStatus, which polls again,
 * fails, or sends an mqtt0.reconnect with the configured server. An OK reply to TEST_SET_MQTT_INFO
 * starts polling mqtt0.reconnSta until the text reads as connected or disconnected.
 */
package com.dordatia.operator.ui.fragment.linkit

import androidx.recyclerview.widget.LinearLayoutManager
import com.dordatia.operator.Event.NewConfigFlexGatewayTestEventBus
import com.dordatia.operator.R
import com.dordatia.operator.adapter.NewConfigFlexGatewayIndexAdapter
import com.dordatia.operator.bean.LinkStatusBean
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.NewConfigFlexGatewayIndexBean
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.presenter.NewConfigFlexGatewayTestPresenter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.LinKitProtocol
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.dordatia.operator.util.linkitanalysis.Analysis
import com.dordatia.operator.view.NewConfigFlexGatewayTestView
import com.hwangjr.rxbus.annotation.Subscribe
import kotlinx.android.synthetic.main.fragment_new_config_flex_gateway_index.*
import java.io.UnsupportedEncodingException

/**
 * The Tips delegation supplies showTipsByDialog, showLoading and cancelTips.
 */
class NewConfigFlexGatewayTestConnectionFragment : BaseSupportFragment(), NewConfigFlexGatewayTestView, Tips by TipsDelegate() {

    var presenter: NewConfigFlexGatewayTestPresenter? = null
    var list: ArrayList<NewConfigFlexGatewayIndexBean>? = null
    var adapter: NewConfigFlexGatewayIndexAdapter? = null
    val mAnalysis = Analysis.getInstance()

    override fun myInitView() {

        list = ArrayList<NewConfigFlexGatewayIndexBean>()
        presenter = NewConfigFlexGatewayTestPresenter(onContext())
        presenter!!.attachView(this)
        recyclerView.layoutManager = LinearLayoutManager(onContext())

        adapter = NewConfigFlexGatewayIndexAdapter()
        adapter!!.list = list
        recyclerView.adapter = adapter
        adapter!!.notifyDataSetChanged()
        presenter!!.onContentList(mAnalysis.getInfoList())
    }

    /**
     * Any event of this type restarts the test from the link status check.
     */
    @Subscribe
    fun onEventMainThread(eventBus: NewConfigFlexGatewayTestEventBus) {
        onStartTest()
    }

    private fun onTestConnection() {
        // The first two values are used as the two reconnect arguments, so ["host","port"] gives
        // "mqtt0.reconnect host port". With fewer than two values, a dialog is shown and no
        // command is sent.
        val params = Analysis.getInstance().getKeyValues("mqtt0", "server") as List<String>
        if (params.size < 2) {
            context?.apply {
                showTipsByDialog("Test server addr illegal")
            }
            return
        }

        val cmd = LinKitProtocol.getSetCommand("mqtt0.reconnect ${params[0]} ${params[1]}")

        val command = LinkitCommand(cmd)
        command.retryTimes = 1
        getConnecter()?.sendCommand(command)
        context?.apply {
            // The loading tip shown here is cleared by cancelTips in the status handlers once a
            // final state arrives.
            showLoading()
        }
    }

    override fun onContentList(list: ArrayList<NewConfigFlexGatewayIndexBean>) {
        this.list = list
        adapter!!.list = list
        adapter!!.notifyDataSetChanged()
    }

    override fun onTestSuccess(list: ArrayList<NewConfigFlexGatewayIndexBean>) {
        this.list = list
        adapter!!.list = list
        adapter!!.notifyDataSetChanged()
    }

    override fun onCheckStatus(bean: LinkStatusBean) {
        // The first matching substring wins. Any status containing none of the three restarts the
        // check, so polling continues until LINKING, LINK_OF or LINK_ON appears; LINKING itself
        // also polls again.
        if (bean.sta.contains("LINKING")) {
            onStartTest()
            context?.apply {
                cancelTips()
            }
        } else if (bean.sta.contains("LINK_OF")) {
            doTestFail()
            context?.apply {
                cancelTips()
            }
        } else if (bean.sta.contains("LINK_ON")) {
            onTestConnection()
            context?.apply {
                cancelTips()
            }
        } else {
            onStartTest()
        }
    }

    /**
     * Returns null when the activity does not implement Connecter, so every send and listener call
     * in this fragment is skipped.
     */
    private fun getConnecter(): Connecter? {
        if (activity is Connecter) {
            return activity as Connecter
        }
        return null
    }

    /**
     * The listener is removed while hidden, so replies are handled only while the fragment is
     * shown.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        getConnecter()?.removeReceiveListener(mReceiveDataListener)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getConnecter()?.addReceiveListener(mReceiveDataListener)
        // Each time the fragment becomes visible, the test starts over from the link status check.
        onStartTest()
    }

    var mReceiveDataListener: TcpReceiveInterface = object : TcpReceiveInterface {
        override fun receiveModbus(lastSendCommand: ByteArray?, retData: ByteArray) {

        }

        // Link status replies are handled whether or not they are an OK response; other commands
        // split on OK versus data-bearing replies.
        override fun receiveAgent(lastSendCommand: ByteArray?, retData: ByteArray) {
            val commandType = LinKitProtocol.getAgentCommandType(lastSendCommand)
            if (LinKitProtocol.CHECK_LINK_STATUS == commandType) {
                handleStatusResult(retData)
            } else {
                if (LinKitProtocol.isOkResponse(retData)) {
                    when (commandType) {
                        LinKitProtocol.TEST_SET_MQTT_INFO -> {
                            sendTestMqttStatus()
                        }
                    }
                } else {
                    when (commandType) {
                        // Parses the full read result into Analysis and clears the tip.
                        LinKitProtocol.AGENT_GET_ALL -> { // 解析读取结果
                            Analysis.getInstance().analysisAll(retData, true)
                            context?.apply {
                                cancelTips()
                            }
                        }
                        LinKitProtocol.TEST_GET_MQTT_INFO -> {
                            handleMqttStatusResult(retData)
                        }
                        LinKitProtocol.AGENT_SHOW -> {
                            Analysis.getInstance().analysisServerInfo(retData)
                            // Success only if Server1 maps exactly to "CONNECT"; a missing key
                            // gives null and counts as a failure.
                            if ("CONNECT" == Analysis.getInstance().serverInfoList["Server1"]) {
                                doTestSuccess()
                            } else {
                                doTestFail()
                            }
                        }
                    }
                }
            }
        }

        override fun commandTimeOut(lastSendCommand: ByteArray?, errStr: String) {

        }

    }

    private fun sendTestMqttStatus() {
        // The visibility guard ends the polling loop once the fragment is hidden.
        if (!isSupportVisible) return
        val cmd = LinKitProtocol.getGetCommand("mqtt0.reconnSta")
        val command = LinkitCommand(cmd)
        command.retryTimes = 1
        getConnecter()?.sendCommand(command)
    }

    private fun onStartTest() {
        val cmd = LinKitProtocol.onCheckLinkStatus()
        val command = LinkitCommand(cmd)
        command.retryTimes = 1
        getConnecter()?.sendCommand(command)
    }

    private fun doTestSuccess() {
        // Requires at least six rows. Success sets type 2 and goes through the presenter, which
        // answers in onTestSuccess; failure sets type 1 and redraws the adapter directly.
        list!![5].value = "Connected to the server"
        list!![5].type = 2
        presenter!!.onTestSuccess(list!!)
    }

    private fun doTestFail() {
        list!![5].value = "Disconnect"
        list!![5].type = 1
        adapter!!.list = list
        adapter!!.notifyDataSetChanged()
    }


    private fun handleMqttStatusResult(retData: ByteArray?) {
        if (!isSupportVisible) return
        retData?.apply {
            val result = LinKitProtocol.getDataContent(this)
            try {
                val string = AppUtils.onChangeString(result)
                // "reconnecting" is checked first because it contains "connecting", which would
                // otherwise count as success. The checks are case-sensitive, so "Disconnected"
                // never matches "Connected".
                if (string.contains("reconnecting")) {
                    sendTestMqttStatus()
                    context?.apply {
                        cancelTips()
                    }
                } else if (string.contains("Disconnected") || string.contains("DISCONNECT")) {
                    doTestFail()
                    context?.apply {
                        cancelTips()
                    }
                } else if (string.contains("Connected") || string.contains("connecting")) {
                    doTestSuccess()
                    context?.apply {
                        cancelTips()
                    }
                } else {
                    // Unrecognised text keeps polling without clearing the tip.
                    sendTestMqttStatus()
                }

            } catch (e: UnsupportedEncodingException) {
                // A decoding error is only logged; no further command is sent and the tip is left
                // as it is.
                e.printStackTrace()
            }
        }
    }


    private fun handleStatusResult(retData: ByteArray?) {
        if (!isSupportVisible) return
        retData?.apply {
            val result = LinKitProtocol.getDataContent(this)
            try {
                val string = AppUtils.onChangeString(result)
                // The decoded status text is handed to the presenter rather than acted on here.
                presenter!!.onCheckStatus(string)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // presenter is non-null here only if myInitView ran.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

    override fun setLayoutId() = R.layout.fragment_new_config_flex_gateway_index

}
