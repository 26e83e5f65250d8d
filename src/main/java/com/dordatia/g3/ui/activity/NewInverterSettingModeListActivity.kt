/*
 * Lists the register groups passed in the launching intent and opens the setting screen for the
 * group the user taps. onCreate reads the group list, the inverter devices and viewPosiont, then
 * initView hands the list to the adapter and attaches the presenter. A tap comes back through
 * onItemClickListener, which forwards the whole list, the devices and viewPosiont together with
 * the tapped index to NewInverterSettingModeSettingListActivity.
 */
package com.dordatia.g3.ui.activity

import android.content.Intent
import android.os.Bundle
import com.dordatia.g3.adapter.NewInverterSettingModeListAdapter
import com.dordatia.g3.bean.NewRegisterGroupBean
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.presenter.NewInverterSettingModeListPresenter
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.view.OnRecyclerListener
import com.dordatia.operator.view.NewInverterSettingModeListView
import kotlinx.android.synthetic.main.activity_new_inverter_setting_mode_list.*

class NewInverterSettingModeListActivity : BaseActivity(), NewInverterSettingModeListView,
    OnRecyclerListener {

    var list:ArrayList<NewRegisterGroupBean>? = null

    var presenter: NewInverterSettingModeListPresenter? = null

    var devices: MySiteInfoGatewayInvertersBean? = null

    var adapter: NewInverterSettingModeListAdapter? = null

    // Received from the caller and passed on unchanged; it defaults to 0 when the extra is absent.
    var viewPosiont: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_inverter_setting_mode_list)
        setSupportActionBar(titleBar)
        // The toolbar's navigation icon closes this screen.
        titleBar.setNavigationOnClickListener { finish() }

        //接收傳過來的資訊
        list = intent.getSerializableExtra(Constants.APP_PROJECT) as ArrayList<NewRegisterGroupBean>
        devices = intent.getSerializableExtra("devices") as MySiteInfoGatewayInvertersBean
        viewPosiont = intent.getIntExtra("viewPosiont", 0)
        initView()
    }

    private fun initView() {

        recyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)

        adapter = NewInverterSettingModeListAdapter()
        adapter?.list = list
        // The activity receives row taps through onItemClickListener with the row's index.
        adapter?.onRecyclerListener = this
        recyclerView.adapter = adapter
        adapter?.notifyDataSetChanged()

        presenter = NewInverterSettingModeListPresenter(this)
        presenter?.attachView(this)
    }

    override fun onItemClickListener(position: Int) {
        //跳出設定頁面
        val intent = Intent(this, NewInverterSettingModeSettingListActivity::class.java)
        val bundle = Bundle()
        // The whole list is sent instead of a single group, so the next screen picks its group by
        // the "position" extra.
        bundle.putSerializable(Constants.APP_PROJECT, list)
        bundle.putSerializable("devices", devices)
        intent.putExtras(bundle)
        intent.putExtra("position", position)
        intent.putExtra("viewPosiont", viewPosiont)
        startActivity(intent)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleans up the presenter in the reverse order of initView: cancel its request, then
        // detach the view.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

}
