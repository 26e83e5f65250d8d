/*
 * Lets the user pick a site for a gateway: the gateway id comes from the launching intent, sites
 * load through the view model into a list, and each edit of the search field reloads them by that
 * key. Tapping a row opens a confirm dialog whose OK button sends a move request pairing the
 * gateway id with the row's site id. LiveData results then drive the screen: a move result closes
 * it with a result code, errors show a tip dialog, and a lost login restarts the main screen.
 */
package com.dordatia.operator.mvp.assets_management.gatewaycenter

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import kotlin.collections.filterNotNull

class AllotGatewayActivity : BaseActivity(), Tips by TipsDelegate() {
    private lateinit var viewModel: AllotGatewayViewModel
    private lateinit var adapter: CentralListAdapter
    private lateinit var list : List<AllSiteBean>
    companion object {
        // Held in the companion, so it is shared by every instance and keeps an earlier launch's
        // id when a later intent has no "id" extra; if no launch ever set it, reading it in the
        // confirm callback throws.
        private lateinit var gatewayId : String
    }

    /**
     * Created lazily and reused for every row tap; onDestroy cancels it so it does not outlive the
     * activity.
     */
    private var confirmDialog: CupertinoDialog? = null

    private var key = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_allot_gateway)
        viewModel = ViewModelProviders.of(this).get(AllotGatewayViewModel::class.java)
        intent?.let {
            it.getStringExtra("id")?.let { intent ->
                gatewayId = intent
            }
        }
        initView()
        initListener()
    }

    private fun initView() {
        val toolBar: TitleBar? = findViewById(R.id.toolbar)
        setSupportActionBar(toolBar)
        toolBar?.setNavigationOnClickListener { finish() }

        adapter = CentralListAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.rv_homepage)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL
            )
        )
        // The adapter starts empty, so no rows show until the first site load arrives.
        list = ArrayList()
        adapter.setList(list)
        // Rows whose id is null ignore the tap.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position).id?.let {
                showDialog(it)
            }
        }
        viewModel.allSitesLiveData.observe(this) {
            it?.let {
                // Null entries are dropped before display, so a reply of [A, null, B] shows two
                // rows and click positions match the shown items.
                adapter.setList(it.filterNotNull())
            }
        }
        viewModel.getAllSites("")

        // Any value posted here counts as success: the caller gets result code 600 and the screen
        // closes.
        viewModel.assetMoveLiveData.observe(this) {
            setResult(600)
            finish()
        }

        viewModel.error_2.observe(this) { errorMsg ->
            errorMsg?.let {
                showTipsByDialog(it, R.drawable.ic_login_error_hint)
            }
        }
        viewModel.errorStringRes_2.observe(this) { strId ->
            strId?.let {
                showTipsByDialog(getString(it), R.drawable.ic_login_error_hint)
            }
        }
        viewModel.notLoggedIn.observe(this) {
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back cannot return
            // here after logout.
            val intent = Intent(this, MainActivity::class.java).apply {
                putExtra("logout", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
            finish()
        }

    }



    private fun initListener() {
        findViewById<ImageView>(R.id.iv_cross).setOnClickListener {
            findViewById<EditText>(R.id.searchSiteNameET).text.clear()
        }
        findViewById<EditText>(R.id.searchSiteNameET).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                key = findViewById<EditText>(R.id.searchSiteNameET).text.toString()

                // An empty key reloads all sites, as on the first load.
                if(key == ""){
                    // Clearing the rows first keeps results for the previous key off screen while
                    // the new load runs.
                    adapter.setList(null)
                    viewModel.getAllSites(key)
                }else{

                    adapter.setList(null)
                    viewModel.getAllSites(key)
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

        })
    }



    override fun onDestroy() {
        super.onDestroy()
        confirmDialog?.cancel()
    }

    private fun showDialog(siteId: String) {
        // Dismisses a dialog still showing before it is set up for the new site, so only one
        // confirmation is open at a time.
        confirmDialog?.cancel()
        if (confirmDialog == null) {
            confirmDialog = CupertinoDialog(this)
        }
        confirmDialog!!.setIconResource(R.drawable.ic_login_error_hint)
            .setMessage(getString(R.string.cm_confim_allocate))
            .setLeftButton(getString(R.string.common_cancel), {})
            .setRightButton(getString(R.string.common_ok), {
                // The outcome returns through assetMoveLiveData or the error LiveData observed in
                // initView; the cancel button sends nothing.
                viewModel.assetMove(AssetMoveRq(gatewayId,siteId))
            }).show()
    }

    class CentralListAdapter : BaseQuickAdapter<AllSiteBean, BaseViewHolder>(R.layout.item_text_line) {
        override fun convert(holder: BaseViewHolder, item: AllSiteBean) {
            val content = holder.getViewOrNull<AppCompatTextView>(com.zeninfor.operator.YaskawaPro.R.id.tv_content)
            content?.text = item.siteName
        }
    }
}
