/*
 * Shows a list of register groups that a presenter loads, and posts an event when one is tapped.
 * newInstance puts the title, type and config table into the arguments and sets the Modbus id on
 * the field. myInitView reads the arguments, binds one list to the adapter, attaches the presenter
 * and requests groups using the title, the type and the table's pId as text. The presenter answers
 * through onCheckTypeList, which refills that shared list in place. onDestroy relies on myInitView
 * having created the presenter.
 */
package com.dordatia.operator.ui.fragment.linkit

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.Event.ScanDaisyChainSettingListEventBus
import com.dordatia.operator.R
import com.dordatia.operator.adapter.ScanDaisyChainGroupListSettingListAdapter
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.bean.protocol.RegisterGroup
import com.dordatia.operator.presenter.ScanDaisyChainLCDMenuPresenter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.view.ScanDaisyChainLCDMenuView
import de.greenrobot.event.EventBus

/**
 * Configured only through newInstance, which puts the config table, type and title into the
 * arguments; myInitView reads them back, so they survive the fragment's re-creation.
 */
class ScanDaisyChainLCDMenuFragment : BaseSupportFragment(), ScanDaisyChainLCDMenuView, OnRecyclerListener {

    /**
     * Assigned only by newInstance, directly on the instance; it is not written to the arguments.
     */
    private var mCurrentModbusId:Int = 0
    private var mConfigTableBean:ConfigTableBean ?=null
    var presneter:ScanDaisyChainLCDMenuPresenter ?=null

    var adapter:ScanDaisyChainGroupListSettingListAdapter?=null
    /**
     * The adapter is given this same instance, so clicks and refreshes both work on one shared
     * list.
     */
    var list:ArrayList<RegisterGroup> ?=null

    var type:Int = 0
    var title = ""

    companion object {
        fun newInstance(title:String, type: Int, modbusId: Int, protocolBean: ConfigTableBean): ScanDaisyChainLCDMenuFragment {
            val fragment = ScanDaisyChainLCDMenuFragment()
            fragment.mCurrentModbusId = modbusId
            fragment.arguments = Bundle().apply {
                putParcelable("configTable", protocolBean)
                putInt("type", type)
                putString("title", title)
            }
            return fragment
        }
    }

    override fun setLayoutId(): Int = R.layout.fragment_scan_daisy_chain_lcd_menu

    override fun myInitView() {
        mConfigTableBean = arguments!!.getParcelable("configTable")
        type = arguments!!.getInt("type")
        title = arguments!!.getString("title")!!

        list = ArrayList()

        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(onContext())

        adapter = ScanDaisyChainGroupListSettingListAdapter()
        adapter!!.list = list
        adapter!!.onRecyclerListener = this

        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        adapter!!.notifyDataSetChanged()

        presneter = ScanDaisyChainLCDMenuPresenter(onContext())

        presneter!!.attachView(this)
        // The presenter's result comes back through onCheckTypeList; pId is passed as its string
        // form.
        presneter!!.onCheckTypeList(title, type, mConfigTableBean!!.getpId().toString())
    }

    override fun onItemClickListener(position: Int) {
        // position indexes the shared list, so it matches the adapter's row; the event carries
        // true, the type, the group id and that group's template list.
        EventBus.getDefault().post(ScanDaisyChainSettingListEventBus(true, type, list!![position].id, list!![position].templateList))
    }

    override fun onCheckTypeList(list: ArrayList<RegisterGroup>) {
        // Clearing and refilling in place keeps the adapter's reference valid; assigning a new
        // list here would leave the adapter showing the old one.
        this.list!!.clear()
        this.list!!.addAll(list)

        adapter!!.notifyDataSetChanged()
    }

    override fun onSelectSettingModeList(list: ArrayList<String>) {

    }

    override fun onSendCommand() {

    }


    override fun onDestroy() {
        super.onDestroy()
        presneter!!.cancleRequest()
        presneter!!.detachView()
    }

}
