/*
 * Shows one gateway asset's details and its inverter list, and lets the user pick one inverter to
 * delete or rename. onCreate reads the launching extras, then initView starts the load and wires
 * the view model's LiveData: assetLiveData fills the header and list, removeSiteLiveData reloads
 * after a delete, and the error and not-logged-in streams stop the spinners. The current selection
 * lives in manageBean, which the checkbox handler writes and the manager button, delete
 * confirmation and rename dialog read. The initial load, pull-to-refresh and a completed delete
 * all call getSingleAsset with the same assetId.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.activity.MySiteSettingDetailActivity
import com.dordatia.g3.ui.activity.NewInverterSettingActivity
import com.dordatia.operator.R
import com.dordatia.operator.bean.MySiteInfoGatewayInvertersBean
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.powercenter.ManageBean
import com.dordatia.operator.mvp.assets_management.powercenter.RenameDeviceRq
import com.dordatia.operator.mvp.assets_management.utils.IosTipsDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.IItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.ConfigEditDialog
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.StateDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView

/**
 * Implements View.OnClickListener so the manager button registered in initListener is handled by
 * onClick.
 */
class GatewayDetailActivity : BaseActivity(), View.OnClickListener {
    /**
     * Created lazily on the first delete request and reused afterwards; any earlier instance is
     * cancelled before it is configured again.
     */
    private var confirmDialog: CupertinoDialog? = null
    /**
     * Shows the loading spinner from initView until the first asset result or an error arrives,
     * and is then reused to show error messages; onDestroy dismisses it.
     */
    private var stateDialog: StateDialog? = null

    lateinit var viewModel: GateWayDetailViewModel
    private var totalPage: Long = 0
    /**
     * The header is filled only while this is at most 1; pull-to-refresh sets it back to 1.
     */
    private var currentAddress: Long = 1
    private val pageSize = 10
    /**
     * Starts as an empty list handed to the adapter; later results replace the adapter data
     * through setList.
     */
    private lateinit var list: MutableList<InverterList>
    private lateinit var adapter: CentralListAdapter
    /**
     * Holds all extras of the launching intent and is forwarded unchanged to
     * MySiteSettingDetailActivity from the settings menu item.
     */
    private lateinit var bundle: Bundle
    /**
     * Current selection: empty id and siteName with checked false mean nothing is selected. It is
     * reset on refresh, after a delete and when a checkbox is unchecked.
     */
    lateinit var manageBean: ManageBean
    private var iosTipsDialog: IosTipsDialog? = null
    private lateinit var homePageRefresh: SwipeRefreshLayout//设置下拉刷新控件
    /**
     * A new dialog is built on every showEditDialog call.
     */
    private var mConfigDialog: ConfigEditDialog? = null

    /**
     * Held per instance; it is set in onCreate only when the launching intent carries an "id"
     * extra.
     */
    private lateinit var assetId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gateway_detail)
        // Scoping the view model to this activity keeps its LiveData across configuration changes.
        viewModel = ViewModelProviders.of(this).get(GateWayDetailViewModel::class.java)
        val intent = intent
        if (intent != null) {
            // The bundle is captured only inside this block, so it stays unset when the intent has
            // no "id" extra.
            intent.getStringExtra("id")?.let {
                assetId = it
                intent.extras?.let { bundle = it }
            }
        }
        initView()
        initListener()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Making the TitleBar the support action bar lets the settings item from
        // onCreateOptionsMenu appear in it; its navigation icon closes the screen.
        findViewById<TitleBar>(R.id.toolbar).let {
            setSupportActionBar(it)
            it?.setNavigationOnClickListener { finish() }
        }
        findViewById<TextView>(R.id.deviceListTv)?.text = getString(R.string.cm_inverter_list)
        stateDialog = StateDialog(this)
        stateDialog?.show(getString(R.string.common_loading), 0)
        // Starts with nothing selected, so the manager button shows a hint until a row is checked.
        manageBean = ManageBean("", "", false)
        iosTipsDialog = IosTipsDialog(this)


        homePageRefresh = findViewById(R.id.home_page_refresh)//布局中的id为home_page_refresh
        adapter = CentralListAdapter()
        findViewById<RecyclerView>(R.id.rv_homepage).apply {
            layoutManager = LinearLayoutManager(this@GatewayDetailActivity)
            adapter = this@GatewayDetailActivity.adapter
        }
        list = ArrayList()
        adapter.setList(list)
        // Refresh clears the list, turns load-more off, resets the page counter and selection,
        // then fetches again; the error observers turn load-more back on.
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false
            viewModel.getSingleAsset(assetId) //listener reload data
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            // nothing more to load
        }

        // The request starts before the observer is attached on the next line; LiveData delivers
        // its latest value once the observer becomes active, so an early result is not lost.
        viewModel.getSingleAsset(assetId) //init load data
        viewModel.assetLiveData.observe(this, { bean ->
            if (currentAddress <= 1) {
                stateDialog?.dismiss()
                //填充头布局
                findViewById<TextView>(R.id.allSiteNumber)?.text = "：${bean?.model}"
                findViewById<TextView>(R.id.residentialSiteNumber)?.text = "：${bean?.sn}"
                bean?.moduleVersion?.let { list ->
                    if (list.isNotEmpty()) {
                        // Only the first module version entry is shown, as "：module：value".
                        findViewById<TextView>(R.id.commercialSiteNumber)?.text =
                            "：${list[0]?.module}：${list[0]?.value}"
                    }
                }
                // The interval gets an "s" suffix, e.g. a value of 300 shows as "：300s".
                findViewById<TextView>(R.id.otherTypeNumber)?.text =
                    "：${bean?.attributes?.interval?.value}s"
                findViewById<TextView>(R.id.otherTypeNumber2)?.text = "：${bean?.createdAtStr}"
                findViewById<TextView>(R.id.otherTypeNumber3)?.text = "：${bean?.updatedStr}"
            }
            homePageRefresh.isRefreshing = false
            // Null entries are dropped before display. loadMoreEnd runs in both branches, so the
            // list ends after one page; a null inverterList leaves the list and load-more state
            // unchanged.
            bean?.inverterList?.let { list ->
                if (list.isNotEmpty()) {
                    adapter.setList(list.filterNotNull())
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreEnd()
                }
            }
        })
        //删除电站,删除完后重新刷新列表
        viewModel.removeSiteLiveData.observe(this, {
            // After a successful delete the list and selection are cleared and the asset is
            // reloaded, so the deleted inverter disappears.
            iosTipsDialog?.show(getString(R.string.common_execut_success), 0)
            adapter.setList(null)
            manageBean.id = ""
            manageBean.siteName = ""
            manageBean.checked = false
            viewModel.getSingleAsset(assetId)
        })

        // This observer and the next share one handling: stop the dialog and refresh spinner,
        // re-enable load-more, then reuse stateDialog to show the message with an error icon.
        viewModel.error_2.observe(this, {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (it != null) {
                stateDialog?.show(it.toString(), R.drawable.ic_login_error_hint)
            }
        })
        viewModel.errorStringRes_2.observe(this, {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            if (it != null) {
                stateDialog?.show(getString(it), R.drawable.ic_login_error_hint)
            }
        })
        viewModel.notLoggedIn.observe(this, {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
            // return here after the redirect to MainActivity with the "logout" flag.
            val logoutIntent = Intent(this, MainActivity::class.java)
            logoutIntent.putExtra("logout", true)
            logoutIntent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(logoutIntent)
            finish()
        })
        // Registering the checkbox id lets the adapter report its clicks to
        // setOnItemChildClickListener below.
        adapter.addChildClickViewIds(R.id.state_checkbox)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            // Acts only when the checkbox reports being pressed, that is, on a touch by the user.
            if (view.id == R.id.state_checkbox && view is CheckBox && view.isPressed) {
                if (view.isChecked) {
                    // Selection is recorded only when both id and alias are present; otherwise
                    // manageBean is cleared.
                    if (item.id != null && item.assetAlias != null) {
                        manageBean.id = item.id
                        manageBean.siteName = item.assetAlias
                        manageBean.checked = true
                    } else {
                        manageBean.id = ""
                        manageBean.siteName = ""
                        manageBean.checked = false
                    }
                    // Single selection: every row is unchecked, the tapped row is checked, and
                    // notifyDataSetChanged rebinds all rows so convert clears the other boxes.
                    adapter.data.forEach {
                        it.isChecked = false
                    }
                    item.isChecked = true
                    adapter.notifyDataSetChanged()
                } else {
                    // Unchecking clears the selection; no redraw is requested because the tapped
                    // box already shows unchecked.
                    manageBean.id = ""
                    manageBean.siteName = ""
                    manageBean.checked = false
                    item.isChecked = false
                }
            }
        }
    }

    private fun initListener() {
        findViewById<MaterialButton>(R.id.manager).setOnClickListener(this)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.filtrate_menu, menu)
        val item = menu.findItem(R.id.filtrate)
        // The menu item's title is replaced with the settings string.
        val s = SpannableString(getString(R.string.common_setting))
        item?.title = s
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.filtrate -> {
                val intent = Intent(this, MySiteSettingDetailActivity::class.java)
                // Forwards the extras this screen was started with; the event still goes to super,
                // whose result is returned.
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (stateDialog != null) {
            // Dismissed here so the dialog does not outlive the activity's window.
            stateDialog?.dismiss()
        }
    }


    override fun onClick(v: View?) {
        val id = v?.id
        when (id) {
            R.id.manager -> {
                // The edit actions need a selected row; without one only a hint is shown.
                if (!manageBean.checked) {
                    iosTipsDialog?.show(getString(R.string.cm_select_device_edited), 0)
                } else {
                    multiChoiceDialog()
                }
            }
        }
    }

    //弹出对话框，修改当前选中的电站名称
    private fun showEditDialog(firstKey: String, title: String, contentKey: String?) {
        // The OK listener reads the key and text back from the dialog when clicked, so it renames
        // with what the user typed; the key comes from manageBean.id and the prefilled text from
        // manageBean.siteName.
        mConfigDialog = ConfigEditDialog(this)
        mConfigDialog?.setOnOkClickListener {
            val renameKey: String? = mConfigDialog?.firstKey
            val inputUser: String? = mConfigDialog?.content
            val rq: RenameDeviceRq
            // isEmpty rejects both null and "" input; the explicit null checks let both values be
            // passed as non-null.
            if (!TextUtils.isEmpty(inputUser) && renameKey != null && inputUser != null) {
                rq = RenameDeviceRq(renameKey, inputUser)
                viewModel.renameSite(rq)
            }
        }
        mConfigDialog?.firstKey = firstKey
        mConfigDialog?.setTitle(title)
        mConfigDialog?.content = contentKey
        mConfigDialog?.showMyDialog("")
    }

    private fun multiChoiceDialog() {
        val list: MutableList<IItem> = ArrayList()
        // Dialog positions follow the order of insertion: 0 is delete, 1 is rename.
        list.add(BottomListDialog.ContentItem("", getString(R.string.common_delete), 0))
        list.add(BottomListDialog.ContentItem("", getString(R.string.cm_rename), 1))
        BottomListDialog(this)
            .setList(list)
            .setOnItemClickListener { item, position, dialog ->
                when (position) {
                    0 -> {//删除
                        dialog.dismiss()
                        confirmDialog?.cancel()
                        if (confirmDialog == null) {
                            confirmDialog = CupertinoDialog(this)
                        }
                        confirmDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                            .setMessage(getString(R.string.common_delete))
                            .setLeftButton(getString(R.string.common_cancel)) {
                            }
                            .setRightButton(getString(R.string.common_ok)) {
                                // Deletes the selected id; the success result returns through
                                // removeSiteLiveData, which reloads the list.
                                viewModel.removeSite(manageBean.id)
                            }
                            .show()
                    }
                    1 -> { //编辑
                        dialog.dismiss()
                        showEditDialog(manageBean.id, getString(R.string.cm_rename), manageBean.siteName)
                    }
                }
            }
            .setLeftButton(getString(R.string.common_cancel)) { dialog -> dialog.dismiss() }
            .show()
    }

    /**
     * Binds InverterList rows into R.layout.inverter_center; LoadMoreModule supplies the
     * loadMoreModule the activity drives. As a nested class it uses the adapter's own context.
     */
    class CentralListAdapter :
        BaseQuickAdapter<InverterList, BaseViewHolder>(R.layout.inverter_center), LoadMoreModule {



        override fun convert(holder: BaseViewHolder, item: InverterList) {
             var colorStr = item.statusColor?.trim()

            holder.getViewOrNull<TextView>(R.id.siteName)?.text = item.sn
            // A null or blank color clears the background; a missing '#' is added, e.g.
            // "FF0000" becomes "#FF0000". Color.parseColor throws IllegalArgumentException on any
            // other unknown format.
            if (colorStr != null && colorStr != "") {
                // A missing '#' is prepended before parsing, e.g. "FF0000" becomes "#FF0000".
                if (colorStr[0] != '#') {
                    colorStr = "#$colorStr"
                }
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)?.setBackgroundColor(Color.parseColor(colorStr))
            } else {
                holder.getViewOrNull<ShapeableImageView>(R.id.siteStateRGB)?.setBackgroundColor(Color.TRANSPARENT)
            }
            holder.getViewOrNull<TextView>(R.id.kwp)?.text = item.model
            holder.getViewOrNull<TextView>(R.id.currentTotalPower)?.text = item.activePowerWithUnit
            holder.getViewOrNull<TextView>(R.id.eToday)?.text = item.eTodayWithUnit
            holder.getViewOrNull<ConstraintLayout>(R.id.cl_root)?.setOnClickListener {
                // A row tap opens NewInverterSettingActivity only when thirdParty is 0 and at
                // least one of the stored flags expertReadRegister, limitedReadRegisters or
                // upgradeFirmware is true; otherwise the tap does nothing.
                if (item.thirdParty == 0) {
                    if (SharedPrefUtil.with(context).getBooleanEntity(Constants.expertReadRegister) ||
                        SharedPrefUtil.with(context).getBooleanEntity(Constants.limitedReadRegisters) ||
                        SharedPrefUtil.with(context).getBooleanEntity(Constants.upgradeFirmware)
                    ) {
                        val intent = Intent(context, NewInverterSettingActivity::class.java)
                        val bundle = Bundle()
                        // The row is copied into a MySiteInfoGatewayInvertersBean passed as the
                        // Serializable extra "inverter"; modbusId and connected are turned into
                        // text with toString, and a null status becomes 0.
                        val bean = MySiteInfoGatewayInvertersBean()
                        bean.id = item.id
                        bean.model = item.model
                        bean.modbusId = item.modbusId.toString()
                        bean.sn = item.sn
                        bean.gatewayLocationId = item.gatewayLocationId
                        bean.assetAlias = item.assetAlias
                        bean.status = item.status ?: 0
                        bean.siteId = item.siteId
                        bean.createdAt = item.createdAt
                        bean.siteName = item.siteName
                        bean.versionNumber = item.versionNumber
                        bean.connected = item.connected.toString()
                        bundle.putSerializable("inverter", bean)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                }
            }
            // The checkbox is reset from the item on every bind because row views are recycled
            // between items.
            holder.getViewOrNull<CheckBox>(R.id.state_checkbox)?.isChecked = item.isChecked
        }
    }

}
