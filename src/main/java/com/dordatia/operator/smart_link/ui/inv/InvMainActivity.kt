/*
 * Shows the inverter main screen: a ViewPager2 of top-level menu pages with tabs, a slide-in list
 * of second-level menu items, a header with model, serial number and run mode, and a bottom
 * navigation bar. onCreate asks InvMainViewModel for a protocol, and the pages are built only when
 * isGoToInitLiveData reports anything but true, or isEnSLiveData reports true; each case parses
 * one of two embedded JSON menu trees into PageContent with Gson. Menu clicks reach the page
 * fragments through the shared view model, and password results, basic info and run status come
 * back through its LiveData. Leaving by back, home or the exit button clears the global
 * repository, protocol and authority state in exitIsDisconnect.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.LinkRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.DcInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.FlexGwInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.NetworkInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.PcsInvRepository
import com.dordatia.operator.smart_link.data.repository.inv_repository.init
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.inv.chart.InvChartActivity
import com.dordatia.operator.smart_link.ui.inv.event.InvEventActivity
import com.dordatia.operator.smart_link.ui.inv.setting.IWriteErrorHandle
import com.dordatia.operator.smart_link.ui.inv.setting.InvSettingActivity
import com.dordatia.operator.smart_link.ui.inv.setting.WriteErrorHandleDelegate
import com.dordatia.operator.ui.widget.PasswordDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_inv_main.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val SETTING = 0
private const val MORE = 1
/**
 * Has the same value as SWITCH_INV_REQUEST_CODE, so onActivityResult handles a result for either
 * code in the same branch.
 */
const val GOTO_INIT_REQUEST_CODE = 0x5408

/**
 * MainScope() makes the activity a coroutine scope on the main dispatcher, so every launch below
 * belongs to it and onDestroy cancels it with cancel().
 */
class InvMainActivity : KeepScreenOnActivity(), Tips by TipsDelegate(), CoroutineScope by MainScope(),
    IWriteErrorHandle by WriteErrorHandleDelegate() {

    /**
     * 菜单内容字段
     */
    private val ensJson = """{
    "temlist": [
        {
            "firstMenuTitleCh": "PCS",
            "firstMenuTitleEn": "PCS",
            "subMenu": [
                {
                    "menuTitleCh": "当日摘要",
                    "menuTitleEn": "Daily Summary",
                    "registers": []
                },
                {
                    "menuTitleCh": "总计",
                    "menuTitleEn": "Total Summary",
                    "registers": []
                },
                {
                    "menuTitleCh": "直流",
                    "menuTitleEn": "DC",
                    "registers": []
                },
                {
                    "menuTitleCh": "交流",
                    "menuTitleEn": "AC",
                    "registers": []
                },
                {
                    "menuTitleCh": "其它",
                    "menuTitleEn": "Other",
                    "registers": []
                },
                {
                    "menuTitleCh": "版本",
                    "menuTitleEn": "Version",
                    "registers": []
                }
            ]
        },
        {
            "firstMenuTitleCh": "Battery",
            "firstMenuTitleEn": "Battery",
            "subMenu": [
                {
                    "menuTitleCh": "SoC 摘要",
                    "menuTitleEn": "SoC Summary",
                    "registers": []
                },
                {
                    "menuTitleCh": "Bank",
                    "menuTitleEn": "Bank",
                    "registers": []
                },
                {
                    "menuTitleCh": "Rack 1",
                    "menuTitleEn": "Rack 1",
                    "registers": []
                }
            ]
        }
    ]
}"""
    /**
     * The default menu tree. It has one top-level page with five sub-menus. It is used when the
     * device needs no initialisation and again whenever onActivityResult receives
     * SWITCH_INV_REQUEST_CODE.
     */
    private val json = """{
    "temlist": [
        {
            "firstMenuTitleCh": "基本信息",
            "firstMenuTitleEn": "INFO",
            "subMenu": [
                {
                    "menuTitleCh": "当日摘要",
                    "menuTitleEn": "Daily Summary",
                    "registers": []
                },
                {
                    "menuTitleCh": "直流",
                    "menuTitleEn": "DC",
                    "registers": []
                },
                {
                    "menuTitleCh": "交流",
                    "menuTitleEn": "AC",
                    "registers": []
                },
                {
                    "menuTitleCh": "其它",
                    "menuTitleEn": "Other",
                    "registers": []
                },
                {
                    "menuTitleCh": "版本",
                    "menuTitleEn": "Version",
                    "registers": []
                }
            ]
        }
    ]
}"""

    /**
     * Kept so that onDestroy can dismiss the not-initialised dialog if it is still showing.
     */
    private var initTips: CupertinoDialog? = null

    /**
     * Assigned at the end of onCreate, after its observers are registered. LiveData delivers
     * values only once the activity is started, so the observers that call initView always find
     * this field set.
     */
    internal var invMainViewModel: InvMainViewModel? = null

    private var contentVP2: ViewPager2? = null
    /**
     * Replaced on every initView call, so the pager always shows the latest menu tree.
     */
    private var invMainFragmentStateAdapter: InvMainFragmentStateAdapter? = null
    /**
     * Kept so that a new settings or more tap can close the previous password dialog, and so that
     * the password observer can clear or close the dialog that is open.
     */
    private var passwordDialog: PasswordDialog? = null
    /**
     * A single instance for the life of the activity. Each initView call gives it a new list
     * through the page callback and a new click listener.
     */
    private val invBMenuAdapter = InvBMenuRvAdapter()
    /**
     * Kept between builds so a rebuilt menu can detach the old mediator before attaching a new
     * one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Guards the one-time observer block in initView, which can run more than once per activity.
     */
    private var observersRegistered = false

    companion object {
        /**
         * Used by showSwitchInvDialog when it launches a new InvMainActivity. When that activity
         * returns, onActivityResult rebuilds this one with the default menu tree.
         */
        const val SWITCH_INV_REQUEST_CODE = 0x5408
    }

    /**
     * The order matters here. The loading tip goes up first, the protocol query starts while the
     * view model is being fetched, and the page build waits for the LiveData answers below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inv_main)
        setSupportActionBar(titleBar)
        // The connection status view receives this activity's lifecycle events.
        lifecycle.addObserver(connectStatusLayout)
        // This tip is closed by cancelTips when queryBasicInfoLiveData emits. That observer is
        // registered inside initView.
        showLoading(getString(R.string.common_loading))

        // The "TITLE" extra is optional, and without it the title falls back to the generic
        // inverter string.
        val title = intent.getStringExtra("TITLE") ?: getString(R.string.common_inverter)
        this.title = title

        // ViewModelProviders.of(this) returns the same InvMainViewModel for this activity.
        // queryProtocol is started at once, and its answer arrives through queryProtocolLiveData.
        val invMainViewModel = ViewModelProviders.of(this).get(InvMainViewModel::class.java).apply { queryProtocol() }
        // Any value other than true counts as no protocol, including null. Closing that tip
        // finishes the activity.
        invMainViewModel.queryProtocolLiveData.observe(this) { isExists ->
            if (isExists != true) {
                //该设备没有协议
                showTipsWillUserClose(getString(R.string.no_protocol), cancelListener = { finish() })
            }
        }
        // True shows a dialog whose OK button finishes the activity. False or null builds the
        // default menu. If isEnSLiveData then also reports true, initView runs a second time with
        // the two-page tree, which is why initView undoes the previous mediator and callback.
        invMainViewModel.isGoToInitLiveData.observe(this) { goToInit ->
            if (goToInit == true) {
                initTips = CupertinoDialog(this).apply {
                    setIconResource(R.drawable.ic_login_error_hint)
                    setMessage(getString(R.string.nolcd_not_initialized))
                    setRightButton(getString(R.string.common_ok)) { finish() }
                    show()
                }
            } else {
                // The tree is parsed again on every build, so each build gets its own PageContent
                // and SubMenu objects.
                val pageContent = Gson().fromJson(json, PageContent::class.java)
                initView(pageContent)
            }
        }
        // Only true triggers a build here. A false or null value leaves in place whatever the
        // other observer built.
        invMainViewModel.isEnSLiveData.observe(this) { isEnS ->
            if (isEnS == true) {
                val pageContent = Gson().fromJson(ensJson, PageContent::class.java)
                initView(pageContent)
            }
        }
        this.invMainViewModel = invMainViewModel
    }

    /**
     * Can run several times in one activity: from the two onCreate observers and from
     * onActivityResult. Each run replaces the pager adapter, the tab mediator, the page callback
     * and the click listeners. The LiveData observers are added only on the first run. Every run
     * requests basic info again.
     */
    private fun initView(pageContent: PageContent) {
        // Shows whatever ModelManager.determineLogo last chose, or its default if it has not run.
        logoIv.setImageResource(ModelManager.currentlyLogo)
        // A new adapter makes the pager recreate its fragments for the new tree.
        invMainFragmentStateAdapter = InvMainFragmentStateAdapter(pageContent, this)
        contentVP2 = contentViewPager2
        contentVP2?.apply {
            adapter = invMainFragmentStateAdapter
            // A rebuilt menu drops the previous build's mediator and page callback first, so only
            // the current pages drive the tabs and the sub-menu list.
            tabLayoutMediator?.detach()
            // The tab titles follow the app language. A position outside temlist gets an empty
            // title rather than failing.
            tabLayoutMediator = TabLayoutMediator(aMenuTableLayout, this) { tab, position ->
                tab.text = if (CommonUtil.languageIsChinese()) {
                    pageContent.temlist?.getOrNull(position)?.firstMenuTitleCh ?: ""
                } else {
                    pageContent.temlist?.getOrNull(position)?.firstMenuTitleEn ?: ""
                }
            }.apply { attach() }
            pageChangeCallback?.let { unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Fills the second-level list with the selected page's sub-menus. A position
                    // outside temlist passes null.
                    invBMenuAdapter.setList(pageContent.temlist?.getOrNull(position)?.subMenu)
                }
            }.also { registerOnPageChangeCallback(it) }
        }

        //展开二级菜单
        menuIv.setOnClickListener {
            // The panel opens if hidden and closes if shown. makeOutAnimation(this, false) slides
            // the card out to the left, and makeInAnimation(this, true) slides it in from the
            // left.
            if (invAMenuGroup.isShown) {
                invBMenuCv.setAnimation(AnimationUtils.makeOutAnimation(this, false))
                invAMenuGroup.visibility = View.GONE
            } else {
                invBMenuCv.setAnimation(AnimationUtils.makeInAnimation(this, true))
                invAMenuGroup.visibility = View.VISIBLE
            }
        }
        //折叠二级菜单
        transitionBg.setOnClickListener {
            // A tap on the background behind the panel always closes it, with the same slide-out
            // animation.
            invBMenuCv.setAnimation(AnimationUtils.makeOutAnimation(this, false))
            invAMenuGroup.visibility = View.GONE
        }
        //二级菜单被点击
        invBMenuAdapter.setOnItemClickListener { _, _, position ->
            //设置选中状态
            invBMenuAdapter.setItemSelected(position)
            //设置显示的内容
            launch(Dispatchers.Main) {
                // FragmentStateAdapter tags each page fragment "f" plus its item id, and the item
                // id defaults to the position, so this finds the fragment of page 0. Its
                // changeSubMenu posts the position to the shared InvMainViewModel, which every
                // page observes, so the visible page changes its content.
                val fragmentTag = "f0"
                val fragment = supportFragmentManager.findFragmentByTag(fragmentTag)
                // The selected tab index is passed as the first-level position, together with the
                // clicked row as the second-level position.
                val cTabPosition = aMenuTableLayout.selectedTabPosition
                if (fragment is InvContentFragment) {
                    fragment.changeSubMenu(cTabPosition, position)
                } else {
                    // Shown when no InvContentFragment is found under that tag. The dialog cannot
                    // be cancelled, so the user must either reset the pager or exit.
                    AlertDialog.Builder(this@InvMainActivity)
                        .setTitle(R.string.common_tips)
                        .setMessage(R.string.cm_fragment_not_found_msg)
                        .setPositiveButton(R.string.common_ok) { _, _ ->
                            contentVP2?.setCurrentItem(cTabPosition, false)
                            contentVP2?.setCurrentItem(0, false)

                        }
                        .setCancelable(false)
                        .setNegativeButton(R.string.common_exit) { _, _ ->
                            exitIsDisconnect()
                            // exitIsDisconnect is called first, so the shared state is cleared
                            // before the activity finishes.
                            finish()
                        }
                        .create()
                        .show()
                }
            }
        }

        //订阅二级菜单位置
        // Only the first build subscribes. Each LiveData hands its last value to a new observer,
        // so a rebuilt menu would replay an old password result and double every later one.
        invMainViewModel?.takeIf { !observersRegistered }?.apply {
            // The flag is set before the observers are added, so a later initView call skips this
            // whole block.
            observersRegistered = true
            bLevelPageChangeLiveData.observe(this@InvMainActivity) { position ->
                position ?: return@observe
                // A null position is ignored. Otherwise the row matching the page's current
                // sub-menu is highlighted, which keeps the list in step with changes that come
                // from the pages.
                invBMenuAdapter.setItemSelected(position)
            }

            modelLiveData.observe(this@InvMainActivity) { model ->
                model?.let { invNameTv.text = it }
            }

            snlLiveData.observe(this@InvMainActivity) { snl ->
                snl?.let { invSnTv.text = "SN:$it" }
            }

            // A null status shows "Mode:--". Otherwise the text after the colon is coloured by
            // originalValue: "0800" grey, "1000" green, "4000" orange, "8000" red, and "2000" or
            // any other value black.
            runStatusLiveData.observe(this@InvMainActivity) { runStatusEnum ->
                invModeTv.text = if (runStatusEnum == null) {
                    "Mode:--"
                } else {
                    val modeText = "Mode:${runStatusEnum.value}"
                    val spannableString = SpannableString(modeText)
                    val color: Int = when (runStatusEnum.originalValue) {
                        "0800" -> {
                            ContextCompat.getColor(this@InvMainActivity, R.color.grey)
                        }
                        "1000" -> {
                            ContextCompat.getColor(this@InvMainActivity, R.color.green)
                        }
                        "2000" -> {
                            ContextCompat.getColor(this@InvMainActivity, R.color.black)
                        }
                        "4000" -> {
                            ContextCompat.getColor(this@InvMainActivity, R.color.orange)
                        }
                        "8000" -> {
                            ContextCompat.getColor(this@InvMainActivity, R.color.red)
                        }
                        else -> {
                            ContextCompat.getColor(this@InvMainActivity, R.color.black)
                        }
                    }
                    // The span starts just past the first colon. For example, with "Mode:ABC" the
                    // colon is at index 4, so the span runs from 5 to 8 and covers only "ABC".
                    spannableString.setSpan(ForegroundColorSpan(color), modeText.indexOf(':') + 1, modeText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spannableString
                }
            }

            queryBasicInfoLiveData.observe(this@InvMainActivity) {
                // Any emission closes the loading tip, whatever its value. This includes the
                // answers to refresh requests.
                cancelTips()
            }
            // The pair holds success and the action code that was passed to verifyPassword: 0 from
            // the settings item, 1 from the more item. On failure the dialog stays open with its
            // input cleared. A success with any other code is ignored.
            verifyPasswordLiveData.observe(this@InvMainActivity) { success2Password ->
                if (success2Password == null || !success2Password.first) {
                    passwordDialog?.clearPassword()
                    showTipsByDialog(getString(R.string.lcd_password_incorrent))
                } else {
                    when (success2Password.second) {
                        0 -> {
                            passwordDialog?.closeDialog()
                            startActivity(Intent(this@InvMainActivity, InvSettingActivity::class.java))
                        }
                        1 -> {
                            passwordDialog?.closeDialog()
                            //直接切换设备
                            val registerBean = ProtocolManager.currentProtocolRegisterMap?.get(0x2700)
                            // If the protocol map or register 0x2700 is missing, nothing is shown
                            // after the dialog closes.
                            registerBean?.let { showListChooseDialog(this@InvMainActivity, it) }
                        }
                    }
                }
            }
        }
        //请求基本信息
        invMainViewModel?.queryBasicInfo()

        // The adapter is attached after its listener is set.
        invBMenuRv.adapter = invBMenuAdapter

        //底部导航菜单
        invBottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.invMainSettingMenu -> {
                    // A NetworkInvRepository skips the password and grants super-administrator
                    // rights directly. Every other repository has to pass verifyPassword with
                    // action code 0.
                    when (InvRepository.repository) {
                        is NetworkInvRepository -> {
                            AuthorityManagement.superAdministrator = true
                            startActivity(Intent(this, InvSettingActivity::class.java))
                        }
                        else -> {
                            // Any earlier password dialog is closed first, so only one is held in
                            // passwordDialog.
                            passwordDialog?.closeDialog()
                            passwordDialog = PasswordDialog(this).apply {
                                //设置cancelByBack属性会监听返回键
                                setCancelByBack(true)
                                setTitle(getString(R.string.common_password))
                                passwordView.setOnFinishInput {
                                    val password = passwordView.strPassword
                                    invMainViewModel?.verifyPassword(password, 0)
                                }
                                showMyDialog()
                            }
                        }
                    }
                }
                R.id.invMainEventMenu -> {
                    // The event, chart and more items are not available for network and FlexGw
                    // repositories. A tip is shown instead.
                    if (InvRepository.repository is NetworkInvRepository || InvRepository.repository is FlexGwInvRepository) {
                        showTipsWillUserClose(getString(R.string.cm_the_feature_not_open))
                    } else {
                        startActivity(Intent(this, InvEventActivity::class.java))
                    }
                }
                R.id.invMainChartMenu -> {
                    if (InvRepository.repository is NetworkInvRepository || InvRepository.repository is FlexGwInvRepository) {
                        showTipsWillUserClose(getString(R.string.cm_the_feature_not_open))
                    } else {
                        startActivity(Intent(this, InvChartActivity::class.java))
                    }
                }
                R.id.invMainMoreMenu -> {
                    if (InvRepository.repository is NetworkInvRepository || InvRepository.repository is FlexGwInvRepository) {
                        showTipsWillUserClose(getString(R.string.cm_the_feature_not_open))
                    } else {
                        passwordDialog?.closeDialog()
                        passwordDialog = PasswordDialog(this).apply {
                            //设置cancelByBack属性会监听返回键
                            setCancelByBack(true)
                            setTitle(getString(R.string.common_password))
                            passwordView.setOnFinishInput {
                                val password = passwordView.strPassword
                                invMainViewModel?.verifyPassword(password, 1)
                            }
                            showMyDialog()
                        }
                    }
                }
            }
            // Returning false means the tapped item is never marked selected, so every tap, even
            // on the same item, runs its action again.
            false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the dialog from outliving the activity's window.
        initTips?.dismiss()
        cancelTips()
        // Cancels the MainScope, and with it any write still launched from the choice dialogs.
        cancel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.refresh_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The activity finishes before the shared state is cleared. The back button does
                // the same, in the same order.
                finish()
                exitIsDisconnect()
            }
            R.id.refreshMenu -> {
                // The refresh shows the loading tip again. queryBasicInfo's answer closes it
                // through the queryBasicInfoLiveData observer, and notifyContentRefresh asks the
                // pages to reload.
                invMainViewModel?.apply {
                    showLoading(getString(R.string.common_loading))
                    //向当前设备请求基本信息
                    queryBasicInfo()
                    //刷新二级菜单内容
                    notifyContentRefresh()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 当前Activity的任务结束前需要调用
     */
    private fun exitIsDisconnect() {
        // Only a DcInvRepository also disconnects LinkRepository. For the other repositories the
        // link stays open.
        if (InvRepository.repository is DcInvRepository) {
            //DC的逆变器会将LinkRepository直接断开
            val linkRepository = LinkRepository.repository
            linkRepository?.disconnect()
        }
        val repository = InvRepository.repository
        // The old repository's modbusId is reset to 200 before the global reference is dropped.
        repository?.modbusId = 200
        // The repository, the protocol and both authority values are cleared, so the next device
        // starts without a protocol and must be granted access again.
        InvRepository.repository = null
        ProtocolManager.clear()
        AuthorityManagement.superAdministrator = null
        AuthorityManagement.normalPassword = null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        exitIsDisconnect()
    }

    /**
     * The result code and data are ignored. Any result for SWITCH_INV_REQUEST_CODE rebuilds the
     * default single-page menu.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SWITCH_INV_REQUEST_CODE -> {
                val pageContent = Gson().fromJson(json, PageContent::class.java)
                initView(pageContent)
            }
        }
    }

    /**
     * The page count is the size of temlist, or 0 when it is null. Each page is built from its own
     * subMenu list.
     */
    class InvMainFragmentStateAdapter(private val pageContent: PageContent, activity: FragmentActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = pageContent.temlist?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            // A position outside temlist passes null sub-menus to the fragment.
            val subMenus = pageContent.temlist?.getOrNull(position)?.subMenu
            // Every top-level page after the first shows the battery pages.
            val isBattery = position != 0
            return InvContentFragment.newInstance(subMenus, isBattery)
        }
    }

    /**
     * The selection lives in each SubMenu's own isSelected flag, so setItemSelected changes the
     * items themselves, and convert reads the flag on every bind.
     */
    class InvBMenuRvAdapter :
        BaseQuickAdapter<SubMenu, BaseViewHolder>(R.layout.item_inv_main_b_menu) {
        /**
         * 设置被选中的position
         */
        fun setItemSelected(position: Int) {
            // Clears every selected row and rebinds only those rows, then selects the target if it
            // is in range. For example, with 5 rows and row 2 selected, setItemSelected(4) rebinds
            // rows 2 and 4. An out-of-range position such as -1 leaves no row selected.
            val size = itemCount
            for (i in 0 until size) {
                if (getItem(i).isSelected) {
                    getItem(i).isSelected = false
                    notifyItemChanged(i)
                }
            }
            if (position in 0 until size) {
                getItem(position).isSelected = true
                notifyItemChanged(position)
            }
        }

        override fun convert(holder: BaseViewHolder, item: SubMenu) {
            // Selected rows use the colorPrimary background, and all other rows use the fixed
            // colour #3C3C3C.
            holder.setBackgroundColor(
                R.id.contentTv,
                if (item.isSelected) ContextCompat.getColor(context, R.color.colorPrimary)
                else Color.parseColor("#3C3C3C")
            )
            holder.setText(R.id.contentTv, if (CommonUtil.languageIsChinese()) item.menuTitleCh else item.menuTitleEn)
        }
    }

    /**
     * 选择设备种类
     */
    private fun showListChooseDialog(context: Context, registerBean: RegisterBean) {
        // The choice list comes from writeValues when there are any, and otherwise from
        // enumValues. If both are null or empty, no dialog opens.
        val values = registerBean.writeValues
        val keys: Array<String>
        if (values != null && values.isNotEmpty()) {
            keys = values.map { it.name }.toTypedArray()
        } else {
            val enumValues = registerBean.enumValues
            if (enumValues == null || enumValues.isEmpty()) {
                return
            }
            keys = enumValues.map { it.name }.toTypedArray()
        }
        // A missing or non-numeric current value gives -1, which shows no item as checked. If OK
        // is pressed without a choice, nothing is written.
        var checkedItemId = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
        // The selection is kept in the local checkedItemId, which the positive button reads.
        AlertDialog.Builder(context)
            .setTitle(registerBean.name ?: "")
            .setSingleChoiceItems(keys, checkedItemId
            ) { _, which -> checkedItemId = which }
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                if (checkedItemId < 0) return@setPositiveButton
                // The loading tip stays up until the write finishes or fails.
                context.showLoading()
                // The write runs on Dispatchers.IO, and the chosen list index is passed to
                // writeRegister. The tip changes are made back on the main thread.
                launch(Dispatchers.IO) {
                    try {
                        InvRepository.repository?.writeRegister(registerBean, checkedItemId)
                        withContext(Dispatchers.Main) {
                            context.cancelTips()
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            context.cancelTips()
                            context.showTipsByDialog(getString(getWriteErrorMsg(e)))
                        }
                    }
                }
            }
            .show()
    }

    /**
     * 切换设备种类
     */
    private fun showSwitchInvDialog(context: Context) {
        val registerBean = ProtocolManager.currentProtocolRegisterMap?.get(0x2700)
        registerBean ?: return

        val values = registerBean.writeValues
        val keys: Array<String>
        if (values != null && values.isNotEmpty()) {
            keys = values.map { it.name }.toTypedArray()
        } else {
            val enumValues = registerBean.enumValues
            if (enumValues == null || enumValues.isEmpty()) {
                return
            }
            keys = enumValues.map { it.name }.toTypedArray()
        }
        // The list is built the same way as in showListChooseDialog, and with the same -1 default.
        var checkedItemId = registerBean.valueOfEnumIndex?.toIntOrNull() ?: -1
        AlertDialog.Builder(context)
            .setTitle(registerBean.name ?: "")
            .setSingleChoiceItems(keys, checkedItemId,
                DialogInterface.OnClickListener { _, which ->
                    checkedItemId = which
                })
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_ok) { _, _ ->
                if (checkedItemId < 0) return@setPositiveButton
                context.showLoading()
                launch(Dispatchers.IO) {
                    val result: Boolean = try {
                        // The register is looked up again from ProtocolManager on the IO thread
                        // instead of reusing the local registerBean.
                        ProtocolManager.currentProtocolRegisterMap?.get(0x2700)?.let {
                            InvRepository.repository?.writeRegister(it, checkedItemId)
                        }
                        true
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            context.cancelTips()
                            context.showTipsByDialog(getString(getWriteErrorMsg(e)))
                        }
                        false
                    }
                    if (result) {
                        // After a write, list index 0 installs a PcsInvRepository, index 1
                        // installs a DcInvRepository(200), and any other index throws
                        // IllegalArgumentException.
                        InvRepository.repository = when (checkedItemId) {
                            0 -> PcsInvRepository()
                            1 -> DcInvRepository(200)
                            else -> throw IllegalArgumentException("Unexpected position")
                        }
                        //初始化新的Repository
                        InvRepository.repository?.init()
                        withContext(Dispatchers.Main) {
                            context.cancelTips()
                            // Launches a fresh InvMainActivity for the new repository. When it
                            // returns, this activity's onActivityResult rebuilds the default menu.
                            startActivityForResult(Intent(this@InvMainActivity, InvMainActivity::class.java), SWITCH_INV_REQUEST_CODE)
                        }
                    }
                }
            }
            .show()
    }

}
