/*
 * Shows a paged list of event and alarm records for one site, narrowed by a search key, three
 * filter tabs (event type, confirmed state, reason) and a time range. The filters are kept in
 * fragment fields, and every load passes them with the page number currentAddress to
 * viewModel.getSingleAsset. The assetLiveData observer replaces the list for page 1 and appends
 * for later pages, using totalPage and pageSize to stop load-more. Confirming an unconfirmed row
 * calls evenCheck, and its result reloads page 1. The error and not-logged-in observers reset the
 * spinner and refresh state, and the download menu sends the entered email through eventDownload.
 */
package com.dordatia.operator.mvp.assets_management.powerdetal.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.utils.StringUtil
import com.dordatia.operator.R
import com.dordatia.operator.common.CommonUtil
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.dialog.SelectTimeDialog
import com.dordatia.operator.management_toolbox.asset.ess_site.ESSSiteDetailsActivity
import com.dordatia.operator.management_toolbox.asset.pv_site.details.PvSiteDetailsActivity
import com.dordatia.operator.mvp.assets_management.utils.ConfigEditDialogHint
import com.dordatia.operator.mvp.assets_management.utils.WarningBottomSheetDialog
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.mvp.smart_link.gatewaylist.util.BaseFilter
import com.dordatia.operator.mvp.smart_link.gatewaylist.util.CommPopAdapter
import com.dordatia.operator.mvp.smart_link.gatewaylist.util.PlaceBean
import com.dordatia.operator.mvp.smart_link.gatewaylist.util.TimeBean
import com.dordatia.operator.mvp.smart_link.gatewaylist.util.TypeBean
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.dialog.StateDialog
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

class EventAlarmlFragment : BaseFragment(), View.OnClickListener, Tips by TipsDelegate() {

    /**
     * Assigned in onCreateView, which runs before onViewCreated registers the observers that read
     * it.
     */
    lateinit var viewModel: EventAlarmlViewModel
    private lateinit var adapter: CentralListAdapter
    private lateinit var homePageRefresh: SwipeRefreshLayout
    /**
     * An empty list handed to the adapter once in onViewCreated; later loads go through setList
     * and addData instead.
     */
    private lateinit var list: MutableList<DateInfo>
    /**
     * Page number, starting at 1 and sent as a string. Every new query resets it to 1, load-more
     * adds 1, and a failed load-more takes the 1 back off.
     */
    private var currentAddress = 1L
    private var stateDialog: StateDialog? = null
    private var confirmDialog: CupertinoDialog? = null
    /**
     * Compared with the size of each returned page. A page with fewer than 20 rows ends load-more.
     */
    private val pageSize = 20
    /**
     * Taken from the last response's pageInfo. Until the first response it is 0, so any load-more
     * steps from page 2 past it and ends at once.
     */
    private var totalPage = 0
    /**
     * Search text from searchSiteNameET. It is null when the box is empty or after
     * pull-to-refresh.
     */
    private var key: String? = null
    /**
     * Id of the chosen event-type option in mPopBeens ("0" to "4"), or null for the All entry.
     */
    private var errorType: String? = null
    /**
     * Reason filter from mTimes ("0" or "1"), or null for All.
     */
    private var errorReasonType: String? = null
    /**
     * Confirmed-state filter: null lists all rows, false lists unconfirmed rows and true lists
     * confirmed rows.
     */
    private var checked: Boolean? = null
    private var mPlaceAll: LinearLayout? = null
    private var mPlaceCb: CheckBox? = null
    private var mTypeAll: LinearLayout? = null
    private var mTypeCb: CheckBox? = null
    private var mTimeAll: LinearLayout? = null
    private var mTimeCb: CheckBox? = null
    /**
     * The range sent with each load. It is set to the last three days in onViewCreated and on
     * pull-to-refresh, and replaced by the picked range from the date dialog.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    private var mConfigDialog: ConfigEditDialogHint? = null
    /**
     * Options for the three tabs, filled in onViewCreated. A popup row's position indexes straight
     * into the matching list.
     */
    private val mPopBeens: MutableList<PlaceBean> = ArrayList()
    private val mTypes: MutableList<TypeBean> = ArrayList()
    private val mTimes: MutableList<TimeBean> = ArrayList()


    companion object {
        // The id is kept in the fragment arguments, so each instance reads its own site's id.
        fun newInstance(id: String): EventAlarmlFragment {
            val fragment = EventAlarmlFragment()
            fragment.arguments = Bundle().apply { putString("id", id) }
            return fragment
        }

    }

    /**
     * requireArguments throws when the fragment has no arguments, and the !! throws when "id" is
     * missing, so newInstance must be used to create it.
     */
    private val id_2: String get() = requireArguments().getString("id")!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The menu is only used when the host is neither site details activity, and
        // onCreateOptionsMenu checks the same condition.
        if (activity !is PvSiteDetailsActivity && activity !is ESSSiteDetailsActivity) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the ViewModel survives configuration changes but not the
        // fragment.
        viewModel = ViewModelProviders.of(this).get(EventAlarmlViewModel::class.java)
        // Without a context stateDialog stays null, and every later stateDialog?. call does
        // nothing.
        context?.let {
            stateDialog = StateDialog(it)
        }
        return inflater.inflate(R.layout.fragment_event_alarm, container, false)
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(getString(R.string.cm_event))
        // Runs on every resume, after onViewCreated has set the three-day range. Page 1 is asked
        // for with the search, tab filters and range the screen shows, so it replaces the list.
        currentAddress = 1L
        viewModel.getSingleAsset(
            id_2,
            currentAddress.toString(),
            key,
            errorType,
            checked,
            startTime,
            endTime,
            errorReasonType
        )
        // Uses 0 as the icon while loading. The spinner is closed by the assetLiveData observer or
        // by one of the error observers.
        stateDialog?.show(getString(R.string.common_loading), 0)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (activity !is PvSiteDetailsActivity && activity !is ESSSiteDetailsActivity) {
            // Only the download item stays visible. filtrate and subscribe are hidden.
            menu.findItem(R.id.filtrate).isVisible = false
            menu.findItem(R.id.subscribe).isVisible = false
            menu.findItem(R.id.download).isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens a bottom sheet. R.id.dtv asks for an email through showEditDialog with this
            // site's id, and R.id.mbt just closes the sheet.
            R.id.download -> {
                activity?.let {
                    val bottomSheetDialog = WarningBottomSheetDialog(
                        it,
                        it.getString(R.string.cm_event), null,
                        it.getString(R.string.common_cancel), R.color.green
                    )
                    bottomSheetDialog.setOnDialogClickListener(object :
                            WarningBottomSheetDialog.DialogClickListener {
                            override fun dialogClickListener(which: Int) {
                                when (which) {
                                    R.id.dtv -> {
                                        showEditDialog(
                                            id_2,
                                            it.getString(R.string.cm_down_alarm),
                                            it.getString(R.string.fg_email_address)
                                        )
                                        bottomSheetDialog.dismiss()
                                    }
                                    R.id.mbt -> {
                                        bottomSheetDialog.dismiss()
                                    }
                                }
                            }

                        }
                    )
                    bottomSheetDialog.show()
                }
            }
        }
        // Returns the superclass result, so this handler does not mark the item as consumed.
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homePageRefresh = requireView().findViewById(R.id.home_page_refresh)
        adapter = CentralListAdapter()
        // Each tab's first entry is All, with a null value, so that filter is sent as null.
        val bean = PlaceBean(getString(R.string.common_all), null)
        val bean1 = PlaceBean(getString(R.string.common_alarm), "0")
        val bean2 = PlaceBean(getString(R.string.common_fault), "1")
        val bean3 = PlaceBean(getString(R.string.leftevent_inverter_protect), "2")
        val bean4 = PlaceBean(getString(R.string.sitelist_offline), "3")
        val bean5 = PlaceBean(getString(R.string.leftevent_gateway_notice), "4")
        mPopBeens.add(bean)
        mPopBeens.add(bean1)
        mPopBeens.add(bean2)
        mPopBeens.add(bean3)
        mPopBeens.add(bean4)
        mPopBeens.add(bean5)

        val bean6 = TypeBean(getString(R.string.common_all), null)
        val bean7 = TypeBean(getString(R.string.cm_site_unconfirmed), false)
        val bean8 = TypeBean(getString(R.string.cm_site_confirmed), true)
        mTypes.add(bean6)
        mTypes.add(bean7)
        mTypes.add(bean8)

        val bean9 = TimeBean(getString(R.string.common_all), null)
        val bean10 = TimeBean(getString(R.string.cm_communication_abnormal), "0")
        val bean11 = TimeBean(getString(R.string.cm_inverter_alarm), "1")
        mTimes.add(bean9)
        mTimes.add(bean10)
        mTimes.add(bean11)

        mPlaceAll = requireView().findViewById(R.id.ll_place_tab)
        mPlaceCb = requireView().findViewById(R.id.cb_place)

        mTypeAll = requireView().findViewById(R.id.ll_type)
        mTypeCb = requireView().findViewById(R.id.cb_type)

        mTimeAll = requireView().findViewById(R.id.ll_time)
        mTimeCb = requireView().findViewById(R.id.cb_time)

        requireView().findViewById<RecyclerView>(R.id.rv_homepage).let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(this.parentFragment?.activity, LinearLayoutManager.VERTICAL,
                    false)
            recyclerView.adapter = adapter
        }
        list = mutableListOf()
        adapter.setList(list)
        // Clears the list and turns off load-more while reloading. It drops the search key and all
        // three tab filters, resets the range to the last three days and requests page 1.
        homePageRefresh.setOnRefreshListener {
            adapter.setList(null)
            adapter.loadMoreModule.isEnableLoadMore = false
            currentAddress = 1L
            key = null

            errorType = null
            checked = null
            errorReasonType = null

            // 1000 * 60 * 60 * 24 * 3 = 259,200,000 ms. That fits in an Int before it is
            // subtracted from the Long current time.
            startTime = StringUtil.formatStringDataV2((System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3))
            endTime = StringUtil.formatStringDataV2(System.currentTimeMillis())
            viewModel?.getSingleAsset(
                id_2,
                currentAddress.toString(),
                null,
                null,
                null,
                startTime,
                endTime, null
            )
        }
        // Tapping a tab bar flips its checkbox, which fires that checkbox's change listener and so
        // filterTabToggleT.
        mPlaceAll?.setOnClickListener {
            mPlaceCb?.let {
                it.isChecked = !it.isChecked
            }
        }
        mTypeAll?.setOnClickListener {
            mTypeCb?.let {
                // The type bar flips its checkbox only while the checkbox reports a pressed state.
                if (it.isPressed) {
                    it.isChecked = !it.isChecked
                }
            }
        }
        mTimeAll?.setOnClickListener {
            mTimeCb?.let {
                it.isChecked = !it.isChecked
            }
        }

        // Each tab passes its own options and click handler, itself as the current tab, and the
        // other two tabs so they are unchecked.
        mPlaceCb?.setOnCheckedChangeListener { _, isChecked ->
            filterTabToggleT(isChecked, mPlaceAll,
                mPopBeens,
                { parent, view, position, _ ->
                    hidePopListView()
                    // The chosen label replaces the tab text, and the stored filter is sent with
                    // page 1 on an emptied list.
                    mPlaceCb?.text = mPopBeens[position].filterStr
                    errorType = mPopBeens[position].id
                    currentAddress = 1L
                    adapter.setList(null)
                    viewModel?.getSingleAsset(
                        id_2,
                        currentAddress.toString(),
                        key,
                        errorType,
                        checked,
                        startTime,
                        endTime,
                        errorReasonType
                    )
                    stateDialog?.show(getString(R.string.common_loading), 0)
                },
                mPlaceCb, mTypeCb, mTimeCb)
        }
        mTypeCb?.setOnCheckedChangeListener { _, isChecked ->
            filterTabToggleT(isChecked, mTypeAll,
                mTypes,
                { parent, view, position, _ ->
                    hidePopListView()
                    mTypeCb?.text = mTypes[position].filterStr
                    checked = mTypes[position].checked
                    currentAddress = 1L
                    adapter.setList(null)
                    viewModel?.getSingleAsset(
                        id_2,
                        currentAddress.toString(),
                        key,
                        errorType,
                        checked,
                        startTime,
                        endTime,
                        errorReasonType
                    )
                    stateDialog?.show(getString(R.string.common_loading), 0)
                },
                mTypeCb, mPlaceCb, mTimeCb)
        }
        mTimeCb?.setOnCheckedChangeListener { _, isChecked ->
            filterTabToggleT(isChecked, mTimeAll,
                mTimes,
                { parent, view, position, _ ->
                    hidePopListView()
                    mTimeCb?.text = mTimes[position].filterStr
                    errorReasonType = mTimes[position].timeEvent
                    currentAddress = 1L
                    adapter.setList(null)
                    viewModel?.getSingleAsset(
                        id_2,
                        currentAddress.toString(),
                        key,
                        errorType,
                        checked,
                        startTime,
                        endTime,
                        errorReasonType
                    )
                    stateDialog?.show(getString(R.string.common_loading), 0)
                },
                mTimeCb, mPlaceCb, mTypeCb)
        }
        // For example, with totalPage 3 and page 3 shown, page 4 is over the limit. currentAddress
        // goes back to 3 and the footer shows the end, otherwise the next page is requested.
        adapter.loadMoreModule.setOnLoadMoreListener {
            adapter.loadMoreModule.isEnableLoadMore = true
            currentAddress += 1
            if (currentAddress > totalPage) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                viewModel?.getSingleAsset(
                    id_2,
                    currentAddress.toString(),
                    key,
                    errorType,
                    checked,
                    startTime,
                    endTime,
                    errorReasonType
                )
            }

        }
        // Makes taps on the row's check icon reach setOnItemChildClickListener.
        adapter.addChildClickViewIds(R.id.check)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val info = adapter.getItem(position) as DateInfo

            when (view) {
                is AppCompatImageView -> {
                    // Only unconfirmed rows (checked == false) react. Confirmed rows, and rows
                    // with a null state, ignore the tap.
                    if (view.isPressed && info.checked == false) {
                        // Any open confirm dialog is cancelled first, and one dialog instance is
                        // reused for later taps.
                        confirmDialog?.cancel()
                        if (confirmDialog == null) {
                            confirmDialog = CupertinoDialog(requireActivity())
                        }
                        confirmDialog!!.setIconResource(R.drawable.ic_login_error_hint)
                            .setMessage(getString(R.string.cm_event))
                            .setLeftButton(getString(R.string.common_cancel)) { dialog ->
                            }
                            .setRightButton(getString(R.string.common_ok)) {
                                // A row with a null id sends no request. A confirmation's result
                                // arrives through evenCheckLiveData, which reloads page 1.
                                info.id?.let { viewModel.evenCheck(it) }
                            }
                            .show()
                    }
                }
            }
        }
        viewModel.assetLiveData.observe(viewLifecycleOwner) {
            stateDialog?.dismiss()
            // totalPage is only updated when the response carries it, so a missing pageInfo keeps
            // the previous value.
            it?.pageInfo?.totalPage?.toInt()?.let { page -> totalPage = page }
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            it?.dateInfo?.let {
                if (it.isNotEmpty()) {
                    // Page 1 replaces the rows and later pages are appended, with null entries
                    // dropped either way.
                    if (currentAddress <= 1) {
                        adapter.setList(it.filterNotNull())
                    } else {
                        adapter.addData(it.filterNotNull())
                    }
                    // A full page of 20 leaves load-more open, while 7 rows mark the end.
                    if (it.size < pageSize) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    // An empty page shows the empty layout if nothing is listed yet, or otherwise
                    // ends load-more. A null dateInfo leaves the list as it is.
                    if (adapter.data.isNullOrEmpty()) {
                        adapter.setEmptyView(R.layout.empty_list)
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }
        }

        // Any emitted value counts as success and shows the tip.
        viewModel.eventDownloadLiveData().observe(viewLifecycleOwner) {
            activity?.showTipsByDialog(getString(R.string.common_execut_success),
                R.drawable.ic_login_error_hint)
        }

        viewModel.evenCheckLiveData().observe(viewLifecycleOwner) {
            // This reload asks for page 1 with the search, tab filters and range the screen shows.
            currentAddress = 1L
            viewModel?.getSingleAsset(id_2, currentAddress.toString(), key, errorType, checked, startTime, endTime, errorReasonType)
        }

        // Carries a message string. The spinner and refresh state are reset the same way as on
        // success.
        viewModel.error_2.observe(viewLifecycleOwner) {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreFail()
            }
            if (it != null) {
                stateDialog?.show(it, R.drawable.ic_login_error_hint)
            }
        }

        // The value is turned into an Int and used as a string resource id for the message.
        viewModel.errorStringRes_2.observe(viewLifecycleOwner) {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            // A failed load-more steps back to the last loaded page and marks the footer failed.
            if (adapter.loadMoreModule.isLoading) {
                currentAddress -= 1
                adapter.loadMoreModule.loadMoreFail()
            }
            if (it != null) {
                stateDialog?.show(
                    getString(it.toInt()),
                    R.drawable.ic_login_error_hint
                )
            }
        }

        // Restarts MainActivity in a cleared task with logout set to true, then finishes the
        // current activity.
        viewModel.notLoggedIn.observe(viewLifecycleOwner, {
            stateDialog?.dismiss()
            homePageRefresh.isRefreshing = false
            adapter.loadMoreModule.isEnableLoadMore = true
            activity?.let {
                val intent = Intent(activity, MainActivity::class.java).apply {
                    putExtra("logout", true)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity?.startActivity(intent)
                activity?.finish()
            }
        })

        // On the keyboard's search action the keyboard is hidden and page 1 is requested on an
        // emptied list. Empty text sends a null key, and any other text is sent as typed. Other
        // editor actions are left to the system by returning false.
        requireView().findViewById<EditText>(R.id.searchSiteNameET)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(p0: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        AppUtils.hideKeyboard(requireView().findViewById<EditText>(R.id.searchSiteNameET))
                        var search: String? = requireView().findViewById<EditText>(R.id.searchSiteNameET).getText().toString()
                        search = requireView().findViewById<EditText>(R.id.searchSiteNameET).getText().toString()
                        currentAddress = 1
                        adapter.setList(null)
                        if (search == "") {
                            key = null
                            viewModel?.getSingleAsset(
                                id_2,
                                currentAddress.toString(),
                                key,
                                errorType,
                                checked,
                                startTime,
                                endTime,
                                errorReasonType
                            )
                            stateDialog?.show(getString(R.string.common_loading), 0)
                        } else {
                            key = search
                            viewModel?.getSingleAsset(
                                id_2,
                                currentAddress.toString(),
                                key,
                                errorType,
                                checked,
                                startTime,
                                endTime,
                                errorReasonType
                            )
                            stateDialog?.show(getString(R.string.common_loading), 0)
                        }
                        return true
                    }
                    return false
                }
            })
        // default range: the last three days
        startTime = StringUtil.formatStringDataV2((System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 3))
        endTime = StringUtil.formatStringDataV2(System.currentTimeMillis())
        // Routed to onClick through this fragment's View.OnClickListener.
        requireView().findViewById<ImageView>(R.id.date).setOnClickListener(this)
    }


    /**
     * The single filter popup currently shown, or null when none is open.
     */
    private var popListView: PopupWindow? = null

    /**
     * Opens the filter list of a tab below its bar (and unchecks the other tabs), or closes it when
     * the tab is unchecked. Closing the list unchecks the tab.
     */
    private fun filterTabToggleT(
        isChecked: Boolean,
        showView: View?,
        list: List<BaseFilter>,
        listener: AdapterView.OnItemClickListener,
        current: CheckBox?,
        vararg others: CheckBox?
    ) {
        if (!isChecked) {
            hidePopListView()
            return
        }
        // Unchecking the other tabs fires their listeners with false, which closes any popup they
        // had open before this one is built.
        others.forEach { it?.isChecked = false }
        hidePopListView()
        // Without a context no popup is shown, and this tab stays checked.
        val context = context ?: return
        val content = LayoutInflater.from(context).inflate(R.layout.common_popup_list_dialog, null)
        content.findViewById<ListView>(R.id.lv_pop).apply {
            adapter = CommPopAdapter(context, list.map { it.filterStr })
            onItemClickListener = listener
        }
        // The window is focusable and closes on outside touches.
        popListView = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            isOutsideTouchable = true
            setOnDismissListener {
                // The check leaves popListView alone if a newer popup has already replaced it.
                // Unchecking the tab afterwards keeps the tab state in step with the popup.
                if (popListView === this) popListView = null
                current?.isChecked = false
            }
            // Drops down below the tab bar, or below the checkbox when no bar is given.
            showAsDropDown(showView ?: current)
        }
    }

    private fun hidePopListView() {
        // dismiss runs the popup's dismiss listener, which also unchecks its tab.
        popListView?.dismiss()
        popListView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // cancelTips comes from the TipsDelegate that the Tips interface is delegated to.
        activity?.cancelTips()
        stateDialog?.dismiss()
        confirmDialog?.cancel()
    }




    /**
     * Binds one event row, and LoadMoreModule supplies the loadMoreModule used for paging.
     */
    class CentralListAdapter : BaseQuickAdapter<DateInfo, BaseViewHolder>(R.layout.event_alarml_item2),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: DateInfo) {
            holder.getViewOrNull<TextView>(R.id.eventTime)?.text = item.actionDateFormat
            holder.getViewOrNull<TextView>(R.id.eventNameTv)?.text = item.errorType
            holder.getViewOrNull<TextView>(R.id.eventType)?.text = item.errorDescEn

            // actionType 3 adds a second line with model, modbusId, invAssetAlins and errorDescEn,
            // while every other type shows content and description. Null fields appear as the text
            // "null" in these joined strings.
            when (item.actionType) {
                3 ->
                    holder.getViewOrNull<TextView>(R.id.eventContent)?.text =
                        item.content + "\n" + item.model + " , " + item.modbusId + " , " + item.invAssetAlins + " , " + item.errorDescEn;
                else ->
                    holder.getViewOrNull<TextView>(R.id.eventContent)?.text =
                        item.content + " , " + item.description;
            }

            holder.getViewOrNull<AppCompatImageView>(R.id.check)?.let {
                // A null state changes nothing, so the icon keeps whatever visibility and
                // background the reused view already had.
                when (item.checked) {
                    true -> {
                        it.visibility = View.VISIBLE
                        it.setBackgroundResource(R.drawable.ic_checked)
                    }
                    false -> {
                        it.visibility = View.VISIBLE
                        it.setBackgroundResource(R.drawable.ic_un_check)
                    }
                    null -> {}
                }
            }
        }
    }


    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.date -> {
                // The builder gets 15 with the selectTime_day_15 label. The callback takes the
                // picked start and end strings and reloads page 1 with them and the current
                // filters.
                val dialog = SelectTimeDialog.SelectTimeDialogBuilder(
                    context, 15,
                    context?.getString(R.string.selectTime_day_15)
                )
                { start: String?, end: String? ->
                    startTime = start
                    endTime = end
                    currentAddress = 1
                    adapter.setList(null)
                    viewModel?.getSingleAsset(
                        id_2,
                        currentAddress.toString(),
                        key,
                        errorType,
                        checked,
                        startTime,
                        endTime,
                        errorReasonType
                    )
                    stateDialog?.show(getString(R.string.common_loading), 0)
                }
                SelectTimeDialog(dialog)
            }

        }
    }


    /**
     * The site id is stored as firstKey before the dialog is shown. On OK, nothing is sent unless
     * the typed content is non-empty, and the call passes the app language, that id, the content,
     * seven nulls and 1. Success is reported through eventDownloadLiveData.
     */
    private fun showEditDialog(siteId: String, title: String, hint: String) {
        mConfigDialog = ConfigEditDialogHint(activity)
        mConfigDialog?.setOnOkClickListener {
            val firstKey = mConfigDialog?.firstKey
            val content = mConfigDialog?.content
            if (!TextUtils.isEmpty(content)) {
                val language = CommonUtil.getLanguage()
                if (firstKey != null && content != null) {
                    viewModel.eventDownload(
                        language,
                        firstKey, content, null, null, null, null, null, null, null, 1
                    )
                }
            }
        }
        mConfigDialog?.firstKey = siteId
        mConfigDialog?.setTitle(title)
        mConfigDialog?.setHint(hint)
        mConfigDialog?.showMyDialog("")
    }

}
