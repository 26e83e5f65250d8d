/*
 * Shows a paged list of events for a site type and an optional site, filtered by event type,
 * confirmation status, error reason, keyword and a date range. Each filter control saves its value
 * in a field, resets currentAddress to 1, turns on the refresh indicator and calls
 * viewModel.getAllEvent with every current filter, so changing one filter keeps the others. The
 * assetLiveData observer replaces the list on page 1 and appends on later pages. The load-more
 * listener and the error observers move currentAddress forward and back. An unconfirmed row can be
 * confirmed through a dialog that calls evenCheck, and evenCheckLiveData then marks that row as
 * checked.
 */
package com.dordatia.operator.management_toolbox.home

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.management_toolbox.util.DropDownMenu
import com.dordatia.operator.management_toolbox.util.adapter.GirdDropDownAdapter
import com.dordatia.operator.mvp.assets_management.powerdetal.detail.DateInfo
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.common.ui.custom_view.recycle_view.DividerLine2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import java.util.Calendar

/**
 * Tips is implemented by delegating to a TipsDelegate, and it supplies the showTipsByDialog and
 * cancelTips calls made on the activity below.
 */
class AllEventFragment : BaseFragment(), Tips by TipsDelegate() {
    private var mDropDownMenu: DropDownMenu? = null
    /**
     * Search keyword sent with every request. Null means no keyword, and an empty submitted query
     * is stored as null.
     */
    private var key: String? = null
    /**
     * This field, checked and errorReasonType stay null while "All" is selected, because position
     * 0 of each value list is null.
     */
    private var eventType: Int? = null
    private var errorReasonType:Int? = null
    private var checked: Boolean? = null
    /**
     * Start and end dates are kept as year-MM-dd strings with zero-padded month and day, built in
     * the date picker callbacks.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * The tab view passed to the tab click listener; onActivityResult writes the picked site name
     * into it.
     */
    private var tabTextView: TextView? = null
    private var refreshLayout: SwipeRefreshLayout? = null
    private lateinit var adapter: CentralListAdapter
    private var list: List<DateInfo>? = null
    /**
     * 1-based page number of the last requested page. Filter changes reset it to 1, load-more
     * increments it, and a failed load-more decrements it.
     */
    private var currentAddress: Int = 1
    private val pageSize = 10
    /**
     * Taken from the last response's pageInfo. While it is still 0, the first load-more sees 2 > 0
     * and ends paging without a request.
     */
    private var totalPage = 0
    lateinit var viewModel: EventViewModel
    private var startTimeTv: AppCompatTextView? = null
    private var endTimeTv: AppCompatTextView? = null
    /**
     * Created on the first confirm tap and reused afterwards. The isInitialized checks guard it in
     * the click listener and in onDestroy.
     */
    private lateinit var confirmDialog: CupertinoDialog

    /**
     * Tab titles. The fourth site title exists only when siteType is non-null. Entries 0 to 2 also
     * restore a tab's title when "All" is picked.
     */
    private val headers: List<String> by lazy {
        if (siteType == null) {
        listOf(getString(R.string.cm_alarm_type),getString(R.string.fgmain_status),getString(R.string.cm_category))
        }else
        {listOf(getString(R.string.cm_alarm_type),getString(R.string.fgmain_status),getString(R.string.cm_category),getString(R.string.common_site))}
    }
    private val eventTypeNames: List<String> by lazy {
        listOf(getString(R.string.common_all),getString(R.string.common_alarm),getString(R.string.common_fault),getString(R.string.leftevent_inverter_protect),getString(R.string.common_inverter_offine),getString(R.string.cm_gw_offline))
    }
    private val statusNames:List<String> by lazy {listOf(getString(R.string.common_all),getString(R.string.cm_site_unconfirmed),getString(R.string.cm_site_confirmed))}
    private val errorReasonNames:List<String> by lazy {listOf(getString(R.string.common_all),getString(R.string.cm_communication_abnormal),getString(R.string.cm_inverter_alarm))}
    /**
     * The same titles interleaved with empty strings, with the site title only when siteType is
     * non-null.
     */
    private val headers2 by lazy{
        if (siteType==null){
            listOf(getString(R.string.common_alarm), "", getString(R.string.fgmain_status), "",getString(R.string.cm_category))
        } else
        {listOf(getString(R.string.cm_alarm_type), "", getString(R.string.fgmain_status), "",getString(R.string.cm_category), "",getString(R.string.common_site))}
    }
    // Filter values matching the entries of eventTypeNames, statusNames and errorReasonNames by
    // position
    private var eventTypes: List<Int?> = listOf(null, 0, 1, 2, 3, 4)
    private var checkedStates: List<Boolean?> =listOf(null,false,true)
    private var errorReasonTypes: List<Int?> = listOf(null, 0, 1)
    /**
     * One popup view per tab, in the same order as headers, so both lists have three entries, or
     * four when siteType is non-null.
     */
    private val popupViews:MutableList<View> = mutableListOf()
    private var eventTypeAdapter: GirdDropDownAdapter? = null
    private var statusAdapter: GirdDropDownAdapter? = null
    private var errorReasonAdapter: GirdDropDownAdapter? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // siteId starts from the arguments set by newInstance. A site picked later replaces it in
        // onActivityResult.
        siteId = arguments?.getString("siteId")
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // findItem returns null when the menu has no settingMenu item, and the safe call then
        // skips the change.
        menu.findItem(R.id.settingMenu)?.isVisible=false
    }


    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title comes back after returning from another screen.
        activity?.setTitle(getString(R.string.cm_event))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all_event, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, so the same EventViewModel is returned for the fragment's
        // lifetime.
        viewModel = ViewModelProvider(this).get(EventViewModel::class.java)
        mDropDownMenu = view.findViewById(R.id.dropDownMenu)
        // Reading the lazy lists here builds them while the fragment is attached, which getString
        // needs.
        eventTypeNames
        statusNames
        errorReasonNames
        headers

        val eventTypeListView = ListView(activity)
        eventTypeAdapter = GirdDropDownAdapter(activity,eventTypeNames)
        eventTypeListView.setDividerHeight(0)
        eventTypeListView.adapter = eventTypeAdapter

        val statusListView = ListView(activity)
        statusListView.setDividerHeight(0)
        statusAdapter = GirdDropDownAdapter(activity, statusNames)
        statusListView.adapter = statusAdapter


        val errorReasonListView = ListView(activity)
        errorReasonListView.setDividerHeight(0)
        errorReasonAdapter = GirdDropDownAdapter(activity, errorReasonNames)
        errorReasonListView.adapter = errorReasonAdapter

        popupViews.add(eventTypeListView)
        popupViews.add(statusListView)
        popupViews.add(errorReasonListView)
        // The site tab opens an activity instead of a list, so a plain View only keeps popupViews
        // the same length as headers.
        if (siteType != null) {
            val textview = View(activity)
            popupViews.add(textview)
        }

        eventTypeListView.setOnItemClickListener { _, _, position, _ ->
            eventTypeAdapter?.setCheckItem(position)
            // Picking position 0 ("All") puts back the header title instead of showing the word
            // "All" on the tab.
            mDropDownMenu?.setTabText(if (position == 0) headers[0] else eventTypeNames[position])
            mDropDownMenu?.closeMenu()
            // eventTypes, checkedStates and errorReasonTypes are read by the same position as the
            // visible labels. They must keep the same length and order as eventTypeNames,
            // statusNames and errorReasonNames.
            eventType = eventTypes[position]
            currentAddress = 1
            refreshLayout?.isRefreshing = true
            // Every current filter is passed, so changing the event type keeps the keyword,
            // status, error reason, site and dates.
            viewModel!!.getAllEvent(siteType, currentAddress, pageSize, key, siteId, eventType, checked, startTime, endTime,errorReasonType)
        }

        statusListView.setOnItemClickListener { _, _, position, _ ->
            statusAdapter?.setCheckItem(position)
            mDropDownMenu?.setTabText(if (position == 0) headers[1] else statusNames[position])
            mDropDownMenu?.closeMenu()
            checked = checkedStates[position]
            currentAddress = 1
            refreshLayout?.isRefreshing = true
            viewModel!!.getAllEvent(siteType, currentAddress, pageSize, key, siteId, eventType, checked, startTime, endTime,errorReasonType)
        }

        errorReasonListView.setOnItemClickListener { _, _, position, _ ->
            errorReasonAdapter?.setCheckItem(position)
            mDropDownMenu?.setTabText(if (position == 0) headers[2] else errorReasonNames[position])
            mDropDownMenu?.closeMenu()
            errorReasonType = errorReasonTypes[position]
            currentAddress = 1
            refreshLayout?.isRefreshing = true
            viewModel!!.getAllEvent(siteType, currentAddress, pageSize, key, siteId, eventType, checked, startTime, endTime,errorReasonType)
        }

        // The list area shown under the drop-down tabs. It holds the date fields, the refresh
        // layout and the RecyclerView, and is handed to setDropDownMenu below.
        val contentView = View.inflate(activity, R.layout.event_list, null)
        startTimeTv = contentView.findViewById(R.id.start_time)
        endTimeTv = contentView.findViewById(R.id.end_time)
        refreshLayout = contentView.findViewById(R.id.refreshLayout)
        // The indicator stays on until one of the observers below answers the first request.
        refreshLayout?.isRefreshing = true
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_event)
        val divider2 = DividerLine2()
        // A 0.7 dp divider converted to pixels for the current screen density.
        divider2.setSize(SizeUtils.dp2px(0.7f))
        recyclerView.addItemDecoration(divider2)
        adapter = CentralListAdapter()
        recyclerView.adapter = adapter
        list = ArrayList()
        adapter.setEmptyView(R.layout.empty_list)
        refreshLayout?.setOnRefreshListener {
            // Pull-to-refresh triggers no reload
        }
        // Asks for the next page only while pages remain. With totalPage 3 and currentAddress 3,
        // the counter becomes 4, which is more than 3, so it goes back to 3 and paging ends with
        // no request.
        adapter.loadMoreModule.setOnLoadMoreListener{
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress++
            if (currentAddress > totalPage) {
                currentAddress--
                adapter.loadMoreModule.loadMoreEnd()
            } else
                viewModel!!.getAllEvent(siteType,currentAddress,pageSize,key,siteId,eventType,checked,startTime,endTime,errorReasonType)
        }

        // headers and popupViews must be passed with matching sizes and order.
        mDropDownMenu?.setDropDownMenu(headers, popupViews, contentView)
        // Index 3 is the site tab's position, which exists only when siteType is non-null.
        mDropDownMenu?.setEnableIndex(3)

        // Keeps the clicked tab's view for onActivityResult and opens the site picker with request
        // code 200, which onActivityResult matches.
        mDropDownMenu?.setOnTabClickListener {
            tabTextView = it
            var intent = Intent(activity,AllSiteNameActivity::class.java)
            intent.putExtra("SITE_TYPE",siteType)
            startActivityForResult(intent,200)
        }

        // The first load passes only siteType, page, size and siteId, and leaves the other
        // arguments to getAllEvent's defaults.
        viewModel!!.getAllEvent(siteType, currentAddress, pageSize, siteId = siteId)

        viewModel.assetLiveData.observe(viewLifecycleOwner) {
            // totalPage is changed only when the response carries it, otherwise the last known
            // count stays.
            if (it?.pageInfo?.totalPage != null)
                totalPage = it.pageInfo!!.totalPage!!
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // When dateInfo is null, the list and the load-more footer are left unchanged apart
            // from the indicator.
            if (it?.dateInfo != null) {
                if (it.dateInfo!!.isEmpty()) {
                    // An empty first page clears the list and shows the empty view. An empty later
                    // page appends nothing.
                    if (currentAddress <= 1) {
                        adapter.setList(null)
                        adapter.setEmptyView(R.layout.empty_list)
                    } else {
                        adapter.addData(it.dateInfo!!.filterNotNull())
                    }
                } else {
                    // currentAddress decides between replacing the list (page 1) and appending to
                    // it.
                    if (currentAddress <= 1) {
                        adapter.setList(it.dateInfo!!.filterNotNull())
                    } else {
                        adapter.addData(it.dateInfo!!.filterNotNull())
                    }
                }
                // A short page means it is the last one. With pageSize 10, 7 items end paging,
                // while exactly 10 items allow another load-more.
                if (it.dateInfo!!.size < pageSize) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

        // Any value from eventDownloadLiveData shows the success tip.
        viewModel.eventDownloadLiveData().observe(viewLifecycleOwner){
            activity?.let{activity->
                activity.showTipsByDialog(getString(R.string.common_execut_success),R.drawable.ic_login_error_hint)
            }
        }

        // The emitted value is the id of a confirmed event. The first row with that id is marked
        // checked and rebound, which hides its confirm controls.
        viewModel.evenCheckLiveData().observe(viewLifecycleOwner){
            for (i in 0 until adapter.data.size){
                if (adapter.getItem(i).id==it){
                    adapter.getItem(i).checked=true
                    adapter.notifyItemChanged(i)
                    break
                }
            }
        }

        // Failures stop the indicator and re-enable load-more. A message, when present, is shown
        // in a tip dialog.
        viewModel.error.observe(viewLifecycleOwner) {
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule?.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            if (it != null) {
                activity?.let { activity->
                    activity.showTipsByDialog(it,R.drawable.ic_login_error_hint)
                }

            }
        }

        // Same handling as above, for errors given as a string resource id.
        viewModel.errorStringRes.observe(viewLifecycleOwner) {
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule?.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress--
                adapter.loadMoreModule.loadMoreFail()
            }
            if (it != null) {
                activity?.let { activity ->
                    activity.showTipsByDialog(getString(it),R.drawable.ic_login_error_hint)
                }
            }
        }

        // Restarts MainActivity with the "logout" extra in a new task that clears the back stack,
        // then finishes the current activity.
        viewModel.notLoggedIn.observe(viewLifecycleOwner) {
            refreshLayout?.isRefreshing = false
            adapter.loadMoreModule?.isEnableLoadMore = true
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            activity?.finish()
        }

        // Both callbacks return false, so SearchView still performs its default handling after the
        // listener.
        view.findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            override fun onQueryTextSubmit(query: String?): Boolean {
                currentAddress = 1
                // An empty query is stored as null, so no keyword is sent.
                key = if (query == "") null else query
                refreshLayout?.isRefreshing = true
                viewModel!!.getAllEvent(siteType, currentAddress, pageSize,key,siteId,eventType,checked,startTime,endTime,errorReasonType)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Clearing the text drops the keyword and reloads from page 1. It keeps the other
                // filters.
                if (newText==""){
                    currentAddress = 1
                    key = null
                    refreshLayout?.isRefreshing = true
                    viewModel!!.getAllEvent(siteType, currentAddress, pageSize,null,siteId,eventType,checked,startTime,endTime,errorReasonType)
                }
                return false
            }
        })
        // Read once when the view is created, so both pickers open at that day.
        val calendar = Calendar.getInstance()
        startTimeTv?.setOnClickListener {
            val dialog = activity?.let {activity ->
                DatePickerDialog(activity,{view, year, month, dayOfMonth ->
                    startTimeTv?.text = String.format("%d/%d/%d", year, month + 1, dayOfMonth)
                    // date() pads month and day, so month index 2 and day 5 give "-03-05" after
                    // the year.
                    startTime = year.toString() + "-" + date(month + 1) + "-" + date(dayOfMonth)
                    currentAddress = 1
                    refreshLayout?.isRefreshing = true
                    viewModel!!.getAllEvent(siteType, currentAddress, pageSize, key, siteId, eventType, checked, startTime, endTime,errorReasonType)
                },calendar[Calendar.YEAR],calendar[Calendar.MONTH],calendar[Calendar.DAY_OF_MONTH])
            }

            // The start date may not be later than the chosen end date
            val maxDate = if (endTime == null) {
                System.currentTimeMillis()
            } else {
                runCatching { TimeUtils.string2Millis(endTime, "yyyy-MM-dd") }.getOrNull() ?: System.currentTimeMillis()
            }

            // maxDate limits which days the picker allows.
            dialog?.datePicker?.maxDate=maxDate
            dialog?.show()
        }
        endTimeTv?.setOnClickListener{
            val dialog = activity?.let {activity ->
                DatePickerDialog(activity,{view, year, month, dayOfMonth ->
                    endTimeTv?.text = String.format("%d/%d/%d", year, month + 1, dayOfMonth)
                    endTime = year.toString() + "-" + date(month + 1) + "-" + date(dayOfMonth)
                    currentAddress = 1
                    refreshLayout?.isRefreshing = true
                    viewModel!!.getAllEvent(siteType, currentAddress, pageSize,key,siteId,eventType,checked,startTime,endTime,errorReasonType)
                },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
            }


            // The end date may not be earlier than the chosen start date
            val minDate = if (startTime == null) {
                0L
            } else {
                runCatching { TimeUtils.string2Millis(startTime, "yyyy-MM-dd") }.getOrNull() ?: 0L
            }
            dialog?.datePicker?.minDate=minDate
            // The end date can also never be after the current time.
            dialog?.datePicker?.maxDate=System.currentTimeMillis()
            dialog?.show()

        }
        // Only views registered here trigger the child click listener below.
        adapter.addChildClickViewIds(R.id.check,R.id.checkTv)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            val dateInfo = baseQuickAdapter.getItem(position) as DateInfo
            // Acts only on a real press of a row whose checked is false. Rows with true or null
            // are ignored.
            if (view.isPressed && dateInfo.checked == false){
                // An open dialog is cancelled before it is shown again. The dialog is created only
                // once, while an activity is present.
                if (::confirmDialog.isInitialized) confirmDialog.cancel()
                if (!::confirmDialog.isInitialized){
                    activity?.let {activity->
                        confirmDialog = CupertinoDialog(activity)
                    }
                }

                confirmDialog
                    .setIconResource(R.drawable.ic_login_error_hint)
                    .setMessage(getString(R.string.cm_check_alarm))
                    .setLeftButton(getString(R.string.common_cancel)) {}
                    .setRightButton(getString(R.string.common_ok)) {
                        // The id is read from the tapped row when OK is pressed. Null ids send no
                        // request, and a confirmed id comes back through evenCheckLiveData.
                        val checkId = dateInfo.id
                        if (checkId!=null){
                            viewModel.evenCheck(checkId)
                        }
                    }
                    .show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes an open drop-down and cancels any tip or confirm dialog, so none is left showing
        // after the fragment is gone.
        if(mDropDownMenu?.isShowing == true)
            mDropDownMenu?.closeMenu()
        activity?.let {activity ->
            activity.cancelTips()
        }
        if (::confirmDialog.isInitialized) confirmDialog.cancel()
    }

    companion object {
        /**
         * siteType and siteId are kept in the fragment arguments, so each instance has its own
         * and a recreated fragment gets them back. A site picked in onActivityResult changes only
         * this instance's siteId.
         */
        fun newInstance(siteType:Int?,siteId:String?): AllEventFragment {
            val fragment = AllEventFragment()
            fragment.arguments = Bundle().apply {
                // siteType is stored only when non-null, so containsKey can tell a missing type
                // apart from 0.
                siteType?.let { putInt("siteType", it) }
                putString("siteId", siteId)
            }
            return fragment
        }
    }
    /**
     * Read from the arguments on every access. A missing key gives null, which selects the
     * three-tab layout.
     */
    private val siteType: Int? get() = arguments?.takeIf { it.containsKey("siteType") }?.getInt("siteType")
    private var siteId: String? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 200 with result code 600 carries a site. The new siteId is kept by this
        // instance before the reload.
        if (requestCode==200&&resultCode==600){
            // When data is null, siteId and the tab text both become null before the reload.
            siteId=data?.getStringExtra("SITE_ID")
            tabTextView?.text = data?.getStringExtra("SITE_NAME")
            currentAddress = 1
            refreshLayout?.isRefreshing = true
            viewModel!!.getAllEvent(siteType, currentAddress, pageSize, key, siteId, eventType, checked, startTime, endTime,errorReasonType)
        }
    }
    /**
     * Pads single-digit values with a leading zero, so 3 becomes "03" while 12 stays "12".
     */
    fun date(date:Int):String{
        return if (date>9)
            date.toString()
        else
            "0$date"
    }


    /**
     * LoadMoreModule gives the adapter the loadMoreModule used for paging in the fragment.
     */
    class CentralListAdapter : BaseQuickAdapter<DateInfo, BaseViewHolder>(R.layout.event_alarml_item3),LoadMoreModule {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: DateInfo) {
            holder.getViewOrNull<TextView>(R.id.eventTime)?.text=item.actionDateFormat
            holder.getViewOrNull<TextView>(com.zeninfor.operator.YaskawaPro.R.id.siteName)?.text=context.getString(R.string.common_site_name)+"\uff1a"+item.siteName
            holder.getViewOrNull<TextView>(R.id.model)?.text=context.getString(R.string.cm_device_model)+"\uff1a"+item.model
            holder.getViewOrNull<TextView>(R.id.deviceSn)?.text=context.getString(R.string.lcd_sn)+"\uff1a"+item.deviceSn
            holder.getViewOrNull<TextView>(R.id.alarm_types)?.text=context.getString(R.string.cm_alarm_type)+"\uff1a"+item.errorType
            // For actionType 3, the content line adds the model, modbusId, invAssetAlins and an
            // error description (empty when null). StaticCache.isChinese picks the Zh or English
            // fields.
            if (item.actionType==3)
                holder.getViewOrNull<TextView>(R.id.content)?.text=context.getString(R.string.siteEvent_content)+"\uff1a"+(if (StaticCache.isChinese()) "${item.contentZh}\n${item.model} , ${item.modbusId} , ${item.invAssetAlins} , ${item.errorDescZh ?: ""}" else "${item.content}\n${item.model} , ${item.modbusId} , ${item.invAssetAlins} , ${item.errorDescEn ?: ""}")
            else
                holder.getViewOrNull<TextView>(R.id.content)?.text=context.getString(R.string.siteEvent_content)+"\uff1a"+item.content+" , "+(if (StaticCache.isChinese()) item.descriptionZh else item.description )
            val check = holder.getViewOrNull<AppCompatImageView>(R.id.check)
            val checkTv = holder.getViewOrNull<AppCompatTextView>(R.id.checkTv)
            // Both controls are hidden first because row views are reused. Only checked == false
            // shows them again, while true and null stay hidden.
            check?.visibility=View.GONE
            checkTv?.visibility=View.GONE

            if (item.checked!=null){
                if (item.checked==true){
                    check?.visibility=View.GONE
                    checkTv?.visibility=View.GONE
                }else
                {
                    check?.visibility=View.VISIBLE
                    check?.setBackgroundResource(R.drawable.ic_clock)
                    checkTv?.visibility=View.VISIBLE
                }
            }
        }
    }
}
