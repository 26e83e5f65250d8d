package com.dordatia.operator.mvp.download_upgrade_firmware

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.common.Constant
import com.dordatia.g3.common.SPUtils
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.data.model.UserFirmwareInfo
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.ui.widget.recyclerview.DividerLine
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

abstract class BaseFirmwareListFragment : Fragment(), Tips {

    private var firmwareListRv: RecyclerView? = null
    private var emptyView: View? = null
    private var refreshIV: ImageView? = null
    private var searchModelET: EditText? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private val tipsDelegate = TipsDelegate()

    private val adapter: FirmwareListAdapter = FirmwareListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.firmware_list_fragment, container, false).apply {
            firmwareListRv = findViewById(R.id.firmwareListRv)
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        }.also {
            firmwareListRv?.apply {
                addItemDecoration(DividerLine())
                adapter = this@BaseFirmwareListFragment.adapter
            }
            emptyView = context?.let { ctx -> View.inflate(ctx, R.layout.empty_list, null) }
            emptyView?.let { adapter.setEmptyView(it) }
            it.findViewById<ImageView>(R.id.backTV)?.setOnClickListener { activity?.finish() }
            refreshIV = it.findViewById(R.id.refreshIV)
            refreshIV?.setOnClickListener {
                startLoad()
                // The search text is cleared so the field matches the refresh, which passes no
                // hardwareModel.
                searchModelET?.setText("")
                viewModel?.also { viewModel-> getFirmwareListInfo(viewModel) }
            }
            searchModelET = it.findViewById(R.id.searchModelET)
            searchModelET?.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    startLoad()
                    viewModel?.also { viewModel->
                        val model = searchModelET?.text?.toString()
                        // An empty search field is passed as an empty string, not null.
                        getFirmwareListInfo(viewModel,hardwareModel = model)
                    }
                    true
                } else {
                    false
                }
            }
            adapter.setOnItemClickListener { _, _, position ->
                activity?.also { activity ->
                    viewModel?.setCurrentFirmwareInfo(adapter.data[position])
                    // This fragment is hidden rather than replaced, so its view and loaded list
                    // remain when the back stack is popped.
                    activity.supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.h_fragment_enter,
                            R.anim.h_fragment_pop_exit,
                            R.anim.h_fragment_pop_enter,
                            R.anim.h_fragment_exit
                        )
                        .hide(this)
                        .add(R.id.container, DownloadFirmwareFragment.newInstance())
                        .addToBackStack(DownloadFirmwareFragment::class.java.name)
                        .commit()
                }
            }
        }
    }

    /**
     * Assigned only in onActivityCreated, after onCreateView has set up the listeners. Those
     * listeners read this field when tapped and do nothing if it is still null.
     */
    private var viewModel: FirmwareViewModel? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If the fragment has no activity, it returns before startLoad and before any observer is
        // registered, so nothing is loaded.
        viewModel = activity?.run {
            ViewModelProviders.of(this).get(FirmwareViewModel::class.java)
        } ?: return
        // The controls stay disabled until one of the three result observers below calls loaded().
        startLoad()
        viewModel?.apply {
            getFirmwareListInfo(this)
            firmwareInfoList.observe(viewLifecycleOwner) {
                adapter.setList(it)
                loaded()
            }
            errorStringRes_2.observe(viewLifecycleOwner) {
                loaded()
                // The empty view is attached again and the list is set to null, so the error
                // message appears in place of any earlier rows.
                emptyView?.run {
                    findViewById<TextView>(R.id.messageTv)?.text = getString(it)
                    adapter.setEmptyView(this)
                    adapter.setList(null)
                }
            }
            error_2.observe(viewLifecycleOwner){
                loaded()
                emptyView?.run {
                    findViewById<TextView>(R.id.messageTv)?.text = it
                    adapter.setEmptyView(this)
                    adapter.setList(null)
                }
            }
            notLoggedIn.observe(viewLifecycleOwner) {
                activity?.also { activity ->
                    val hintDialog = CupertinoDialog(activity)
                    hintDialog.setIconResource(R.drawable.ic_login_error_hint)
                    hintDialog.setMessage(getString(R.string.common_re_register))
                    // Both dismissing and confirming go to login, so the dialog cannot be closed
                    // without logging out.
                    hintDialog.setOnCancelListener {
                        gotoLogin(activity)
                    }
                    hintDialog.setLeftButton(getString(R.string.common_ok)) {
                        gotoLogin(activity)
                    }
                    hintDialog.show()
                }
            }
        }
    }

    fun gotoLogin(activity: Activity) {
        // The stored token and password are cleared before the restart. CLEAR_TASK with NEW_TASK
        // removes the current task, so Back cannot return here.
        SPUtils.put(activity, Constant.USER_TOKEN, "")
        com.dordatia.g3.common.SPUtils.put(this.activity, com.dordatia.g3.common.Constant.PASSWORD, "")
        val intent = Intent(this.activity, MainActivity::class.java)
        intent.putExtra("logout", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
        activity.finish()
    }

    private fun startLoad() {
        // Refresh and search are disabled while a request runs. This keeps a second request from
        // starting before loaded().
        refreshIV?.isEnabled = false
        searchModelET?.isEnabled = false
        swipeRefreshLayout?.isRefreshing = true
    }

    fun loaded() {
        // Each new result starts at the top of the list.
        firmwareListRv?.scrollToPosition(0)
        refreshIV?.isEnabled = true
        searchModelET?.isEnabled = true
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Refresh passes no arguments. Search passes only hardwareModel.
     */
    abstract fun getFirmwareListInfo(
        viewModel: FirmwareViewModel,
        templateId: String? = null,
        hardwareModel: String? = null,
        module: String? = null
    )

    class FirmwareListAdapter :
        BaseQuickAdapter<UserFirmwareInfo, BaseViewHolder>(R.layout.item_firmware_list) {
        override fun convert(holder: BaseViewHolder, item: UserFirmwareInfo) {
            holder.setText(
                R.id.nameTv,
                "${item.hardwareModel ?: ""}:${item.module ?: ""}"
            )
            holder.setText(
                R.id.timeTv,
                runCatching { CommApi.myStrToDate(item.uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ") }.getOrNull() ?: ""
            )
            holder.setText(R.id.versionTv, item.firmwareVersion)
        }
    }

    override fun showLoading(context: Context, msg: String) {
        tipsDelegate.showLoading(context, msg)
    }

    override fun cancelTips(context: Context) {
        tipsDelegate.cancelTips(context)
    }

    override fun showTipsWillUserClose(
        context: Context,
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: (CupertinoDialog) -> Unit
    ) {
        tipsDelegate.showTipsWillUserClose(context, msg, closeButtonNameStrRes, iconRes, cancelListener)
    }

    override fun showTipsByDialog(context: Context, msg: String, iconRes: Int?) {
        tipsDelegate.showTipsByDialog(context, msg, iconRes)
    }

    override fun showTipsByToast(context: Context, msg: String, duration: Int, iconRes: Int?) {
        tipsDelegate.showTipsByToast(context, msg, duration, iconRes)
    }
}
