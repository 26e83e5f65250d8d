/*
 * Sends one save command to the gateway, then follows restart and reconnection as a list of
 * numbered steps. getIntent packs the title, function code, content, tip text and reboot flag.
 * onCreate reads them back, starts SaveAndRebootViewModel.startSave only on a fresh start, and
 * reacts to four LiveData streams. Step ids are 0 for saving, 1 for waiting for restart, 2 for
 * reconnecting and 3 for done. Each result moves a step in SaveStatusListAdapter. Any failure
 * turns gotItBtn into a retry button, and final success turns it into a close button.
 */
package com.dordatia.operator.smart_link.ui.dg

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.connect_dev.Status
import com.google.android.material.button.MaterialButton

import java.io.Serializable

class SaveAndRebootActivity : KeepScreenOnActivity() {

    companion object {
        private const val CMD_FCODE = "CMD_FCODE"
        private const val CMD_CONTENT = "CMD_CONTENT"
        private const val NEED_SEND_REBOOT = "NEED_SEND_REBOOT"
        private const val SHOW_CONTENT = "SHOW_CONTENT"

        /**
         * The nullable Byte is boxed as Serializable so a null code can be passed; onCreate reads
         * it with getByteExtra and a default of -1.
         */
        fun getIntent(
            activity: Activity,
            title: String?,
            cmdFCode: Byte?,
            cmdContent: String?,
            showContent: String?,
            needSendReboot: Boolean
        ): Intent = Intent(activity, SaveAndRebootActivity::class.java).apply {
            putExtra("TITLE", title)
            putExtra(CMD_FCODE, cmdFCode as Serializable?)
            putExtra(CMD_CONTENT, cmdContent)
            putExtra(SHOW_CONTENT, showContent)
            putExtra(NEED_SEND_REBOOT, needSendReboot)
        }
    }

    private var viewModel: SaveAndRebootViewModel? = null

    private val saveStatusAdapter: SaveStatusListAdapter = SaveStatusListAdapter()

    /**
     * Rows are keyed by the caller's step id; the same id may appear twice if addStatus is called
     * for it when it is not the current PROCESSING row.
     */
    class SaveStatusListAdapter : BaseQuickAdapter<Status, BaseViewHolder>(R.layout.item_connect_status) {
        fun addStatus(id: Int, desc: String) {
            // Only the first PROCESSING row is checked: a matching id updates that row's text, and
            // any other id appends a new PROCESSING row.
            val currentProcessing = data.firstOrNull { it.status == Status.PROCESSING }
            if (currentProcessing != null && id == currentProcessing.id) {
                setStatus(id, Status.PROCESSING, desc)
            } else {
                addData(Status(id, Status.PROCESSING, desc))
            }
        }

        fun setStatus(id: Int, status: Int, desc: String) {
            // When no row has the id, index is -1, getOrNull returns null and nothing changes.
            val index = data.indexOfFirst { it.id == id }
            data.getOrNull(index)?.let {
                it.status = status
                it.description = desc
                notifyItemChanged(index)
            }
        }

        // FAILURE and TIPS clear the tint so the drawable keeps its own colours, SUCCESS tints the
        // icon with colorPrimary, and INFO hides both the progress bar and the icon.
        override fun convert(holder: BaseViewHolder, item: Status) {
            holder.setText(R.id.descriptionTv, item.description)
            when (item.status) {
                Status.PROCESSING -> {
                    holder.setVisible(R.id.statusPb, true)
                    holder.setGone(R.id.okStatusIv, true)
                }

                Status.FAILURE -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                        it.imageTintList = null
                        it.setImageResource(R.drawable.ic_fail)
                    }
                }

                Status.SUCCESS -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                        it.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(it.context, R.color.colorPrimary))
                        it.setImageResource(R.drawable.ic_success)
                    }
                }

                Status.TIPS -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                        it.imageTintList = null
                        it.setImageResource(R.drawable.ic_my_site_sos_gray)
                    }
                }

                Status.INFO -> {
                    holder.setGone(R.id.statusPb, true)
                    holder.setGone(R.id.okStatusIv, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_save)
        setSupportActionBar(findViewById(R.id.titleBar))
        findViewById<RecyclerView>(R.id.statusRv).apply {
            adapter = saveStatusAdapter
        }
        viewModel = ViewModelProviders.of(this).get(SaveAndRebootViewModel::class.java)
        val title = intent.getStringExtra("TITLE") ?: getString(R.string.common_save)
        setTitle(title)
        val tipsContent = intent.getStringExtra(SHOW_CONTENT) ?: ""
        findViewById<TextView>(R.id.ftTv).text = tipsContent
        // -1 marks that no save command was passed
        val cmdFCode = intent.getByteExtra(CMD_FCODE, (-1).toByte())
        val cmdContent = intent.getStringExtra(CMD_CONTENT)
        val needSendReboot = intent.getBooleanExtra(NEED_SEND_REBOOT, false)
        // Without a function code, only the tip text is shown and no command or step list appears.
        if (cmdFCode != (-1).toByte() && viewModel != null) {
            saveStatusAdapter.addStatus(0, getString(R.string.saving))
            // Commands are sent only on a fresh start; after recreation the view model is still
            // running, and the observers below receive the latest values again.
            if (savedInstanceState == null) {
                viewModel!!.startSave(cmdFCode, cmdContent)
                viewModel!!.connectStatusListener()
            }
            viewModel!!.saveSuccessLiveData.observe(this) { saveSuccess ->
                if (saveSuccess == true) {
                    // RESULT_OK is set as soon as the save succeeds, whatever happens during
                    // restart or reconnection.
                    setResult(Activity.RESULT_OK)
                    saveStatusAdapter.setStatus(0, Status.SUCCESS, getString(R.string.common_save_success))
                    // When the reboot flag is set, step 1 is added only after
                    // rebootSuccessLiveData reports true; otherwise step 1 is added at once.
                    if (needSendReboot) {
                        viewModel!!.sendReboot()
                    } else {
                        saveStatusAdapter.addStatus(1, getString(R.string.sl_waiting_restart))
                    }
                } else {
                    saveStatusAdapter.setStatus(0, Status.FAILURE, getString(R.string.common_save_faild))
                    findViewById<MaterialButton>(R.id.gotItBtn).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.error_retry)
                        // Retry clears every step and sends the same save again;
                        // connectStatusListener is not called again.
                        setOnClickListener {
                            saveStatusAdapter.setList(null)
                            saveStatusAdapter.addStatus(0, getString(R.string.saving))
                            findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                            viewModel!!.startSave(cmdFCode, cmdContent)
                        }
                    }
                }
            }
            viewModel!!.rebootSuccessLiveData.observe(this) {
                if (it == true) {
                    saveStatusAdapter.addStatus(1, getString(R.string.sl_waiting_restart))
                } else {
                    // Step 1 does not exist yet when the reboot fails, so the failure is shown on
                    // the save row, id 0.
                    saveStatusAdapter.setStatus(0, Status.FAILURE, getString(R.string.sl_failed_restart_gateway))
                    findViewById<MaterialButton>(R.id.gotItBtn).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.error_retry)
                        setOnClickListener {
                            saveStatusAdapter.setList(null)
                            saveStatusAdapter.addStatus(0, getString(R.string.saving))
                            findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                            viewModel!!.startSave(cmdFCode, cmdContent)
                        }
                    }
                }
            }
            // False is expected first, meaning the gateway restarted: step 1 is marked done and
            // step 2 starts; true then completes step 2 and adds step 3.
            viewModel!!.connectStatusLiveData.observe(this) {
                if (it == true) {
                    saveStatusAdapter.setStatus(2, Status.SUCCESS, getString(R.string.sl_success_reconnected))
                    // Step 3 is appended as PROCESSING and immediately marked SUCCESS, so it
                    // appears straight away as a finished row.
                    saveStatusAdapter.addStatus(3, getString(R.string.common_execut_success))
                    saveStatusAdapter.setStatus(3, Status.SUCCESS, getString(R.string.common_execut_success))
                    findViewById<MaterialButton>(R.id.gotItBtn).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.common_got_it)
                        setOnClickListener {
                            finish()
                        }
                    }
                } else {
                    saveStatusAdapter.setStatus(1, Status.SUCCESS, getString(R.string.sl_gateway_restarted))
                    saveStatusAdapter.addStatus(2, getString(R.string.sl_reconnecting))
                }
            }
            viewModel!!.connectFailLiveData.observe(this) {
                if (it == true) {
                    saveStatusAdapter.setStatus(2, Status.FAILURE, getString(R.string.sl_reconnect_device_failed))
                    findViewById<MaterialButton>(R.id.gotItBtn).apply {
                        visibility = View.VISIBLE
                        text = getString(R.string.error_retry)
                        // This retry only reconnects; step 2 keeps its FAILURE mark until a later
                        // true from connectStatusLiveData marks it successful.
                        setOnClickListener {
                            findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                            viewModel!!.reconnect()
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            this.finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
