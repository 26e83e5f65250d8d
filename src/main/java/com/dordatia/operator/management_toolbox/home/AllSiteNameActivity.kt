/*
 * Lets the user pick a site, optionally filtered by typed text, and returns its name and id to the
 * caller with result code 600. onCreate gets AllSiteNameViewModel and reads the site type;
 * initView then wires the list, adapter and view-model observers and requests the first load, and
 * initListener reloads on every search edit. Each allSitesLiveData emission replaces the adapter's
 * data. Errors show as dialogs through TipsDelegate, and a not-logged-in signal sends the user to
 * MainActivity in a new task.
 */
package com.dordatia.operator.management_toolbox.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.assets_management.gatewaycenter.AllSiteBean2
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import kotlinx.android.synthetic.main.activity_allot_gateway.*

class AllSiteNameActivity : BaseActivity(), Tips {

    companion object {
        const val SITE_NAME = "SITE_NAME"
        const val SITE_ID = "SITE_ID"
        const val SITE_TYPE = "SITE_TYPE"
    }

    private lateinit var viewModel: AllSiteNameViewModel
    private lateinit var adapter: CentralListAdapter
    // Only ever set to an empty list that seeds the adapter; later results go straight to
    // adapter.setList.
    private lateinit var list: List<AllSiteBean2>
    // Read from the SITE_TYPE extra, 0 when absent, and passed to every getAllSites call.
    private var siteType = 0
    // Latest search text; an empty string is sent to the view model as null.
    private var key: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allot_gateway)
        viewModel = ViewModelProvider(this).get(AllSiteNameViewModel::class.java)

        siteType = intent.getIntExtra(SITE_TYPE, 0)
        initView()
        initListener()
    }

    private fun initView() {
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener { finish() }
        toolbar.setTitle(getString(R.string.common_site_name))
        adapter = CentralListAdapter()
        // This local RecyclerView shadows the list field, so the field is assigned through
        // this.list below.
        val list: RecyclerView = this.rv_homepage
        list.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        list.adapter = adapter
        list.addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        this.list = ArrayList<AllSiteBean2>()
        adapter.setList(this.list)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val intent = Intent()
            intent.putExtra(SITE_NAME, item.siteName)
            intent.putExtra(SITE_ID, item.siteId)
            // The caller gets 600 with both extras here; the same code without extras is set when
            // assetMoveLiveData emits.
            setResult(600, intent)
            finish()
        }
        // Null emissions are ignored, and filterNotNull drops null entries, so an emission of [A,
        // null, B] shows as the all-sites row, A, B.
        viewModel.allSitesLiveData.observe(this) { allCentralBeans ->
            if (allCentralBeans != null) {
                // Prepends an "all sites" row with a null id to a copy of the emitted list. Choosing it
                // returns a null SITE_ID.
                adapter.setList((listOf(AllSiteBean2(getString(R.string.leftevent_all_site), null)) + allCentralBeans).filterNotNull())
            }
        }
        // Initial load with only the site type, so the list starts unfiltered.
        viewModel.getAllSites(siteType)

        viewModel.assetMoveLiveData.observe(this) {
            setResult(600)
            finish()
        }

        // Both error channels show a dialog with the error icon and skip null values.
        viewModel.error_2.observe(this) { errTip ->
            if (errTip != null)
                showTipsByDialog(errTip, R.drawable.ic_login_error_hint)
        }
        viewModel.errorStringRes_2.observe(this) { errTipRes ->
            if (errTipRes != null)
                showTipsByDialog(getString(errTipRes), R.drawable.ic_login_error_hint)
        }
        // Any emission, whatever its value, opens MainActivity with logout set to true; the flags
        // clear the task so back cannot return here.
        viewModel.notLoggedIn.observe(this) { isOverTime ->
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("logout", true)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            finish()
        }
    }

    private fun initListener() {
        iv_cross.setOnClickListener {
            // Clearing the field fires afterTextChanged, which reloads the unfiltered list.
            searchSiteNameET.text.clear()
        }
        searchSiteNameET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Each edit empties the adapter and requests sites again, so typing ab triggers two
            // requests, for a and then ab.
            override fun afterTextChanged(s: Editable) {
                key = searchSiteNameET.text.toString()

                if (key == ""){
                    adapter.setList(null)
                    viewModel.getAllSites(siteType, null)
                }else{
                    adapter.setList(null)
                    viewModel.getAllSites(siteType, key)
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    class CentralListAdapter :
        BaseQuickAdapter<AllSiteBean2, BaseViewHolder>(R.layout.item_text_line) {
        /**
         * Writes the site name into tv_content and skips the row if the layout has no such view.
         */
        override fun convert(holder: BaseViewHolder, item: AllSiteBean2) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.let{ it.text = item.siteName }
        }
    }

    // ------ Tips ------
    private val tipsDelegate = TipsDelegate()

    // Each Tips override runs the matching TipsDelegate extension inside with(tipsDelegate),
    // keeping this Context as the receiver.
    override fun Context.showTipsByDialog(
        msg: String,
        iconRes: Int?
    ) = with(tipsDelegate) { showTipsByDialog(msg, iconRes) }
    override fun Context.showTipsByToast(
        msg: String,
        duration: Int,
        iconRes: Int?
    ) = with(tipsDelegate) { showTipsByToast(msg, duration, iconRes) }
    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) = with(tipsDelegate) { showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener) }
    override fun Context.showLoading(msg: String) = with(tipsDelegate) { showLoading(msg) }
    override fun Context.cancelTips() = with(tipsDelegate) { cancelTips() }
    // ------ Tips ------
}
