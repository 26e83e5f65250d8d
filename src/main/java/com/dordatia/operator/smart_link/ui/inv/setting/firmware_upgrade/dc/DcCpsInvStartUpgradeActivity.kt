/*
 * Runs one firmware upgrade on screen. It reads a firmware id and the current version from the
 * launching intent, builds a view model for that id, starts the upgrade on an IO coroutine and
 * shows the view model's LiveData streams. A loading tip stays up until the first file-transfer
 * progress arrives, which becomes row 0 of the progress list. Step progress rows are then added or
 * updated by id. A result, error resource or error message each shows a closing tip that finishes
 * the activity, and back or home asks for confirmation first.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.mvp.firmware_broadcast_upgrade.UpgradeProgress
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.UPGRADE_USER_EXIT
import com.dordatia.operator.ui.widget.HorProgressView
import com.dordatia.operator.util.CommApi
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DcCpsInvStartUpgradeActivity : KeepScreenOnActivity(), Tips {

    private val tipsDelegate = TipsDelegate()
    private var cupertinoDialog: CupertinoDialog? = null
    /**
     * Set only when a firmware id is present. onCreate returns before assigning it otherwise, so
     * code reached after that path must not read it.
     */
    private lateinit var viewModel : DcCpsInvStartUpgradeViewModel
    private var adapter = ProgressListAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_upgrade)

        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // Cancelled in showFileUpdateStatus only while the list is still empty, that is, on the
        // first file-transfer progress value.
        showLoading()
        findViewById<RecyclerView>(R.id.progressList).adapter = adapter
        // A missing CURRENT_VER extra shows as empty text.
        findViewById<TextView>(R.id.upgradeTypeTv).text=intent.getStringExtra(CURRENT_VER)?:""
        val firmwareId = intent.getStringExtra("FIRMWARE_ID")
        // Without a firmware id no view model is built. The user can only dismiss the tip, which
        // finishes the activity.
        if (firmwareId==null){
            showTipsWillUserClose(getString(R.string.invupgrade_no_firmware_aletr)){
                finish()
            }
            return
        }

        // The provider is scoped to this activity, and the factory hands the firmware id to the
        // view model it creates.
        viewModel = ViewModelProvider(this, DcCpsInvStartUpgradeViewModelFactory(firmwareId = firmwareId))[DcCpsInvStartUpgradeViewModel::class.java]
        lifecycleScope.launchWhenCreated {
            viewModel.showBasicInfo().observe(this@DcCpsInvStartUpgradeActivity){
                it?.run {
                    title = hardwareModel
                    findViewById<TextView>(R.id.modelTv)?.text="$hardwareModel : $module"
                    findViewById<TextView>(R.id.toVersionTv)?.text=firmwareVersion
                    findViewById<TextView>(R.id.fileNameTv)?.text=fileName
                    // Any exception from parsing uploadAt with this pattern, or a null result,
                    // leaves the time field empty.
                    findViewById<TextView>(R.id.timeTv)?.text= kotlin.runCatching {
                        CommApi.myStrToDate(uploadAt, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                    }.getOrNull()?: ""


                }
            }

            // The upgrade work runs off the main thread. The observers registered below still get
            // the latest value posted before they attach, because LiveData delivers its current
            // value to a newly active observer.
            viewModel.launch(Dispatchers.IO) {
                viewModel.start()
            }

            // The value is a percentage, formatted to two decimals with the default locale. For
            // example, 37.5 shows as "1. <hint> 37.50%" with a matching bar.
            viewModel.fileUpdateProgressLiveData.observe(this@DcCpsInvStartUpgradeActivity){
                it?.run {
                    val hintString = getString(R.string.upgrade_send_firmware)
                    showFileUpdateStatus(
                        UpgradeProgress(
                            content= "1. $hintString ${String.format("%.2f",this)}%",
                            progress = this
                        )

                    )
                }
            }
            viewModel.upgradeProgressLiveData.observe(this@DcCpsInvStartUpgradeActivity){
                it?.run {
                    // items are matched by id, not by equality
                    val position = adapter.data.indexOfFirst { item -> item.id == this.id }
                    // A known id replaces the stored item and updates the attached progress view
                    // in place. If the row is off screen, getViewByPosition returns null and
                    // convert binds the stored item when the row next appears.
                    if (position!=-1){
                        adapter.data[position] = this
                        adapter.getViewByPosition(position, R.id.progress_view)?.let {
                            if (it is HorProgressView){
                                it.progress =this.progress
                                it.setShowInfo(this.content)
                            }
                        }

                    }else{
                        // Ids not yet listed are appended as new rows at the end.
                        adapter.addData(it)
                    }
                }
            }
            viewModel.upgradeResultLiveData.observe(this@DcCpsInvStartUpgradeActivity){
                // Null and false both take the failure path.
                if (it == true){
                    showTipsWillUserClose(getString(R.string.common_firmware_upgrade_success), iconRes = R.drawable.ic_success_1){
                        finish()
                    }
                }else{
                    showTipsWillUserClose(getString(R.string.common_firmware_upgrade_fail), iconRes = R.drawable.ic_login_error_hint){
                        finish()
                    }
                }
            }
            viewModel.errorStringRes_2.observe(this@DcCpsInvStartUpgradeActivity){
                // A null resource id falls back to the generic failure text.
                val resourceId = it ?: R.string.common_firmware_upgrade_fail
                showTipsWillUserClose(getString(resourceId), iconRes = R.drawable.ic_login_error_hint){
                    finish()
                }
            }

            viewModel.error_2.observe(this@DcCpsInvStartUpgradeActivity){
                // A null or blank message also falls back to the generic failure text.
                val msg = it.let { if (it.isNullOrBlank()) getString(R.string.common_firmware_upgrade_fail) else it }
                showTipsWillUserClose(msg, iconRes = R.drawable.ic_login_error_hint){
                    finish()
                }
            }
        }




    }

    /**
     * Binds each UpgradeProgress to the row's HorProgressView. getViewOrNull skips a row whose
     * layout lacks that view.
     */
    class ProgressListAdapter :BaseQuickAdapter<UpgradeProgress,BaseViewHolder>(R.layout.item_progress) {
        override fun convert(holder: BaseViewHolder, item: UpgradeProgress) {
            holder.getViewOrNull<HorProgressView>(R.id.progress_view)?.progress =item.progress
            holder.getViewOrNull<HorProgressView>(R.id.progress_view)?.setShowInfo(item.content)
        }
    }

    /**
     * The first call, on an empty list, closes the loading tip and adds the row. Later calls write
     * straight to the view at position 0 if it is attached, without changing adapter.data.
     */
    private fun showFileUpdateStatus(upgradeProgress: UpgradeProgress){
        if (adapter.data.isEmpty()){
            cancelTips()
            adapter.addData(upgradeProgress)
        }else{
            adapter.getViewByPosition(0, R.id.progress_view)?.let {
                if (it is HorProgressView){
                    it.progress =upgradeProgress.progress
                    it.setShowInfo(upgradeProgress.content)
                }
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home opens the exit confirmation, and the super call still runs afterwards.
            android.R.id.home -> {
                exit()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so back only opens the confirmation and never closes the screen
     * directly.
     */
    override fun onBackPressed() {
        exit()
    }

    fun exit() {
        // Dismissing any earlier dialog keeps repeated back presses from stacking several
        // confirmations.
        cupertinoDialog?.dismiss()
        cupertinoDialog =
            CupertinoDialog(this@DcCpsInvStartUpgradeActivity).apply {
                setIconResource(R.drawable.ic_login_error_hint)
                setMessage(getString(R.string.lcd_upgrade_exit))
                // Only this button sets a result and finishes. The cancel button gets no listener.
                setLeftButton(getString(R.string.common_ok)) {
                        // The caller receives result code UPGRADE_USER_EXIT when the user confirms leaving.
                        this@DcCpsInvStartUpgradeActivity.setResult(UPGRADE_USER_EXIT)
                        this@DcCpsInvStartUpgradeActivity.finish()
                    }
                setRightButton(getString(R.string.common_cancel))
                show()
            }
    }

    /**
     * Closes any open tip and the exit dialog as the activity is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTips()
        cupertinoDialog?.dismiss()
    }

    companion object{
        /**
         * startActivity returns no result, so callers that need UPGRADE_USER_EXIT should start
         * getIntent for a result instead.
         */
        fun start(activity: Activity, firmwareId:String?,currentVer:String?) {
            activity.startActivity(getIntent(activity,firmwareId,currentVer))
        }

        fun getIntent(activity: Activity, firmwareId:String?,currentVer:String?) = Intent(activity, DcCpsInvStartUpgradeActivity::class.java).apply {
            // A null firmwareId is stored as a null extra, which makes onCreate show the
            // no-firmware tip.
            putExtra("FIRMWARE_ID", firmwareId)
            putExtra(CURRENT_VER, currentVer)
        }

        private const val CURRENT_VER = "CURRENT_VER"
    }

    //region  Tips by delegate
    override fun Context.cancelTips() {
        // Each Tips method runs the delegate's matching extension with this Context as receiver,
        // through with(tipsDelegate).
        with(tipsDelegate) {
            cancelTips()
        }
    }

    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) {
            showLoading(msg)
        }
    }

    override fun Context.showTipsByDialog(msg: String, @DrawableRes iconRes: Int?) {
        with(tipsDelegate) {
            showTipsByDialog(msg, iconRes)
        }
    }

    override fun Context.showTipsByToast(msg: String, duration: Int, @DrawableRes iconRes: Int?) {
        with(tipsDelegate) {
            showTipsByToast(msg, duration, iconRes)
        }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        @StringRes closeButtonNameStrRes: Int,
        @DrawableRes iconRes: Int?,
        cancelListener: ((cupertinoDialog: CupertinoDialog) -> Unit)?
    ) {
        with(tipsDelegate) {
            showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener)
        }
    }

    //endregion
}
