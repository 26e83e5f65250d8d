/*
 * Lists an inverter's register setting groups in a RecyclerView and opens a detail screen for the
 * tapped group. The factory stores the device, a flag and a tab index. myInitView builds the
 * adapter over a shared list, attaches the presenter, and requests groups only when the permission
 * for that tab is granted. Groups arrive in getAppRegisterSetting and go to the presenter with
 * mFlag. The presenter's answer in onCheckSettingList then replaces what the adapter shows. The
 * presenter is attached in myInitView and is cancelled and detached in onDestroy.
 */
package com.dordatia.g3.ui.fragment

import com.dordatia.operator.ui.fragment.BaseSupportFragment
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dordatia.g3.adapter.NewInverterSettingModeListAdapter
import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.g3.ui.activity.NewInverterSettingModeSettingListActivity
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.presenter.MyInverterSettingRWRegisterPresenter
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.view.MyInverterSettingRWRegisterView
import kotlinx.android.synthetic.main.fragment_my_inverter_setting.*

/**
 * 逆变器寄存器设置分组列表
 */
class MyInverterSettingRWRegisterFragment : BaseSupportFragment(), MyInverterSettingRWRegisterView,
        OnRecyclerListener{
    companion object {
        /**
         * Sets the fields directly on the new instance. viewPosiont chooses which permission gates
         * loading: 0, 1 or 2.
         */
        fun newInstance(inverterDevice: MySiteInfoGatewayInvertersBean,flag:Int, viewPosiont: Int): MyInverterSettingRWRegisterFragment {
            val fragment = MyInverterSettingRWRegisterFragment()
            fragment.mInverterDevice = inverterDevice
            fragment.mFlag = flag
            fragment.viewPosiont = viewPosiont
            return fragment
        }
    }

    var presenter: MyInverterSettingRWRegisterPresenter? = null
    var mFlag: Int = 0
    var mInverterDevice: MySiteInfoGatewayInvertersBean? = null
    var viewPosiont:Int = 0
    // The adapter gets this same list instance in myInitView, so both callbacks refill it in
    // place. Assigning a new list here would leave the adapter on the old one.
    var list:ArrayList<NewRegisterGroupBean>?= null
    var adapter: NewInverterSettingModeListAdapter?=null

    override fun setLayoutId(): Int {
        return R.layout.fragment_my_inverter_setting
    }

    override fun myInitView() {
        list = ArrayList()
        recyclerView.layoutManager = LinearLayoutManager(onContext())
        adapter = NewInverterSettingModeListAdapter()
        adapter?.list = list
        adapter?.onRecyclerListener = this
        recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()

        presenter = MyInverterSettingRWRegisterPresenter(onContext())
        presenter?.attachView(this)
        // Tab 0 needs limitedReadRegisters, 1 needs expertReadRegister and 2 needs
        // upgradeFirmware. If the flag is not set, the permission notice is shown instead of a
        // request. Any other value neither requests nor shows the notice.
        when (viewPosiont) {
            0 -> {
                if (SharedPrefUtil.with(context).getBooleanEntity(Constants.limitedReadRegisters)) {
                    // Needs mInverterDevice, which newInstance sets, or the !! throws.
                    presenter?.getAppRegisterSetting(mInverterDevice!!.versionNumber,mInverterDevice!!.id)
                }else{
                    permissionTV.visibility = View.VISIBLE
                }
            }
            1 -> {
                if (SharedPrefUtil.with(context).getBooleanEntity(Constants.expertReadRegister)) {
                    presenter?.getAppRegisterSetting(mInverterDevice!!.versionNumber,mInverterDevice!!.id)
                }else{
                    permissionTV.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (SharedPrefUtil.with(context).getBooleanEntity(Constants.upgradeFirmware)) {
                    presenter?.getAppRegisterSetting(mInverterDevice!!.versionNumber,mInverterDevice!!.id)
                }else{
                    permissionTV.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onItemClickListener(position: Int) {
        val intent =  Intent(onContext(), NewInverterSettingModeSettingListActivity::class.java)
        val bundle = Bundle()
        // Sends the whole group list plus the tapped index, and the next screen picks the group
        // itself. For example, tapping the third row sends position 2 with all groups.
        bundle.putSerializable(Constants.APP_PROJECT, list)
        bundle.putSerializable("devices", mInverterDevice)
        intent.putExtras(bundle)
        intent.putExtra("position", position)
        intent.putExtra("viewPosiont", viewPosiont)
        startActivity(intent)
    }

    // First presenter callback. The raw groups replace the list contents. An empty result shows
    // empty_view and stops there. Otherwise the presenter checks the groups against mFlag and
    // answers through onCheckSettingList.
    override fun getAppRegisterSetting(list: ArrayList<NewRegisterGroupBean>) {
        this.list!!.clear()
        this.list!!.addAll(list)
        if (this.list!!.size==0){
            empty_view.visibility = View.VISIBLE
            return
        }
        presenter!!.onCheckSettingList(list,mFlag)
    }

    // Second presenter callback. The checked groups replace the list contents, and the adapter is
    // told to redraw.
    override fun onCheckSettingList(list: ArrayList<NewRegisterGroupBean>) {
        this.list!!.clear()
        this.list!!.addAll(list)
        adapter!!.notifyDataSetChanged()
    }

    // Cancels any pending request first, then detaches this view from the presenter.
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
