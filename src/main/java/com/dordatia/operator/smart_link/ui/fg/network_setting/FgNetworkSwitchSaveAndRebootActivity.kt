/*
 * Runs a device save step, an optional gateway reboot and then a submodule detection wait, showing
 * each stage as a row in a status list. The launching screen builds the Intent with getIntent, and
 * onCreate reads those extras and starts startSave, which chains the view model's LiveData results
 * from one stage to the next. Rows are addressed by fixed ids: 0 for saving, 1 for restart and 2
 * for detection. All stages share the adapter rows and the single gotItBtn, whose text and click
 * listener are replaced at each final outcome.
 */
package com.dordatia.operator.smart_link.ui.fg.network_setting

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.connect_dev.Status
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

const val DETECTING_TIME: Int = 60

class FgNetworkSwitchSaveAndRebootActivity : KeepScreenOnActivity() {
    /**
     * Holds the status rows; stage code always addresses a row by its Status id, never by list
     * position.
     */
    private val saveStatusAdapter = SaveStatusListAdapter()

    companion object {
        // Extra keys read back in onCreate; the title uses the literal key "TITLE" instead of a
        // constant, so both sides must keep that same string.
        const val SHOW_CONTENT = "SHOW_CONTENT"
        private const val CMD_CONTENT = "CMD_CONTENT"
        const val NEED_SEND_REBOOT = "NEED_SEND_REBOOT"

        /**
         * @param saveCmd 保存命令
         */
        fun getIntent(
            activity: Activity,
            saveCmd: String,
            title: String = "",
            showContent: String = "",
            needSendReboot: Boolean = true
        ): Intent {
            // Every extra is always written, so onCreate's fallbacks only apply when the activity
            // is started with some other Intent.
            val intent = Intent(activity, FgNetworkSwitchSaveAndRebootActivity::class.java)
            intent.putExtra(CMD_CONTENT, saveCmd)
            intent.putExtra("TITLE", title)
            intent.putExtra(SHOW_CONTENT, showContent)
            intent.putExtra(NEED_SEND_REBOOT, needSendReboot)
            return intent
        }
    }

    /**
     * Assigned in onCreate before startSave runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FgNetworkSwitchSaveAndRebootViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_save)
        setSupportActionBar(findViewById(R.id.titleBar))
        val statusRv = findViewById<RecyclerView>(R.id.statusRv)
        statusRv.adapter = saveStatusAdapter
        // Must come before startSave below, which reads viewModel inside its coroutine.
        viewModel = ViewModelProvider(this).get(FgNetworkSwitchSaveAndRebootViewModel::class.java)
        // getIntent defaults the title to an empty string, not null, so the title bar is set even
        // when no title was passed.
        val title = intent.getStringExtra("TITLE")
        if (title != null) {
            findViewById<TitleBar>(R.id.titleBar).setTitle(title)
        }
        findViewById<TextView>(R.id.ftTv).text = intent.getStringExtra(SHOW_CONTENT) ?: ""
        val cmdContent = intent.getStringExtra(CMD_CONTENT)
        // The false default applies only when the extra is missing; getIntent itself defaults it
        // to true.
        val needSendReboot = intent.getBooleanExtra(NEED_SEND_REBOOT, false)
        startSave(cmdContent, needSendReboot)
        // A true value adds row 1 as processing; if row 1 is already the first processing row,
        // addStatus only updates its text. A false value marks the save row 0 as a restart failure
        // and offers a retry.
        viewModel.sendRebootOkLiveData.observe(this) {
            if (it == true) {
                saveStatusAdapter.addStatus(1, getString(R.string.sl_waiting_restart))
            } else {
                saveStatusAdapter.setStatus(
                    0,
                    Status.FAILURE,
                    getString(R.string.sl_failed_restart_gateway)
                )
                findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                findViewById<MaterialButton>(R.id.gotItBtn).text =
                    getString(R.string.error_retry)
                findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                    startSave(cmdContent, needSendReboot)
                }
            }
        }
    }

    /**
     * Starts or restarts the whole chain; each retry button calls back here with the same command
     * and reboot flag.
     */
    private fun startSave(cmdContent: String?, needSendReboot: Boolean) {
        this.lifecycleScope.launchWhenCreated {
            // Clears every row so a retry rebuilds ids 0, 1 and 2 from scratch rather than
            // matching stale rows.
            saveStatusAdapter.setList(null)
            saveStatusAdapter.addStatus(0, getString(R.string.saving))
            val saveDataLiveData = viewModel.startSave(cmdContent)
            // A true result marks row 0 as done and moves on to the reboot step or the wait row;
            // false or null marks row 0 failed and shows the retry button.
            saveDataLiveData.observe(this@FgNetworkSwitchSaveAndRebootActivity) {
                if (it == true) {
                    saveStatusAdapter.setStatus(
                        0,
                        Status.SUCCESS,
                        getString(R.string.common_save_success)
                    )
                    // Only this branch can reach detectingSubmodule, and only after the reboot is
                    // confirmed sent.
                    if (needSendReboot) {
                        lifecycleScope.launchWhenCreated {
                            val rebootResultLiveData = viewModel.sendReboot()
                            rebootResultLiveData.observe(this@FgNetworkSwitchSaveAndRebootActivity) { sendResult ->
                                if (sendResult == true) {
                                    saveStatusAdapter.setStatus(
                                        1,
                                        Status.SUCCESS,
                                        getString(R.string.sl_gateway_restarted)
                                    )
                                    detectingSubmodule()
                                } else {
                                    saveStatusAdapter.setStatus(
                                        1,
                                        Status.FAILURE,
                                        getString(R.string.sl_failed_restart_gateway)
                                    )
                                    findViewById<MaterialButton>(R.id.gotItBtn).visibility =
                                        View.VISIBLE
                                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                                        getString(R.string.error_retry)
                                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                                        findViewById<MaterialButton>(R.id.gotItBtn).visibility =
                                            View.GONE
                                        startSave(cmdContent, needSendReboot)
                                    }
                                }
                            }
                        }
                    } else {
                        // Without a reboot the flow stops here with row 1 still processing; no
                        // detection is started.
                        saveStatusAdapter.addStatus(1, getString(R.string.sl_waiting_restart))
                    }
                } else {
                    saveStatusAdapter.setStatus(
                        0,
                        Status.FAILURE,
                        getString(R.string.common_save_faild)
                    )
                    // The same button later turns into the final "got it"/quit control, so its
                    // listener is overwritten at each outcome.
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                        getString(R.string.error_retry)
                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                        findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                        startSave(cmdContent, needSendReboot)
                    }
                }
            }
        }
    }


    /**
     * Adds detection row 2, runs a visible countdown in a child job and ends it on the view
     * model's first result. Both outcomes show the button, and any press finishes the activity.
     */
    private fun detectingSubmodule() {
        saveStatusAdapter.addStatus(2, getString(R.string.cm_detecting_submodule))
        this.lifecycleScope.launchWhenCreated {
            // Countdown shown while waiting for the submodule detection result
            val job = launch {
                // Timing example: the first update appears at 1.2 s showing (60), then one per 1.2
                // s down to (0), 61 updates in all. After (0) progress becomes -1, the loop breaks
                // and the text switches to "..." at about 73.2 s.
                delay(1200)
                var progress = 60
                while (true) {
                    // Cancellation also surfaces as a CancellationException from delay; this check
                    // catches it between updates.
                    if (!isActive) {
                        return@launch
                    }
                    saveStatusAdapter.setStatus(
                        2,
                        Status.PROCESSING,
                        getString(R.string.cm_detecting_submodule) + "(" + progress + ")"
                    )
                    progress--
                    if (progress < 0) {
                        break
                    }
                    delay(1200)
                }
                saveStatusAdapter.setStatus(
                    2,
                    Status.PROCESSING,
                    getString(R.string.cm_detecting_submodule) + "..."
                )
            }
            val switchResultLiveData = viewModel.detectingSubmodule()
            switchResultLiveData.observe(this@FgNetworkSwitchSaveAndRebootActivity) {
                // Stops the countdown first so a pending tick cannot overwrite the final success
                // or failure text in row 2.
                job.cancel()
                if (it == true) {
                    saveStatusAdapter.setStatus(
                        2,
                        Status.SUCCESS,
                        getString(R.string.cm_switch_success)
                    )
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                        getString(R.string.common_got_it)
                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                        finish()
                    }
                } else {
                    saveStatusAdapter.setStatus(
                        2,
                        Status.FAILURE,
                        getString(R.string.cm_switch_fail)
                    )
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                        getString(R.string.common_quit)
                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The toolbar home arrow closes the screen; the superclass still receives the event
     * afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each row is a mutable Status rendered with item_connect_status; updates change the object in
     * place and refresh one position.
     */
    class SaveStatusListAdapter : BaseQuickAdapter<Status, BaseViewHolder>(
        R.layout.item_connect_status
    ) {

        /**
         * Updates in place only when the first processing row has the same id. Example: rows [0
         * SUCCESS, 1 PROCESSING] with addStatus(1, …) rewrite row 1, while addStatus(2, …) appends
         * a new processing row. A matching id on a non-processing row is appended as a duplicate.
         */
        fun addStatus(id: Int, description: String) {
            val firstProcessStatus = data.firstOrNull { it.status == Status.PROCESSING }
            if (firstProcessStatus != null && id == firstProcessStatus.id) {
                setStatus(id, Status.PROCESSING, description)
            } else {
                addData(Status(id, Status.PROCESSING, description))
            }
        }

        fun setStatus(id: Int, status: Int, description: String) {
            // indexOfFirst gives -1 for an unknown id and getOrNull(-1) is null, so setStatus on
            // an id that is missing does nothing.
            val index = data.indexOfFirst { id == it.id }
            val orNull = data.getOrNull(index)
            if (orNull != null) {
                orNull.status = status
                orNull.description = description
                notifyItemChanged(index)
            }
        }

        /**
         * Maps each status code to the spinner and icon views; a code outside these five leaves
         * the recycled views as they were.
         */
        override fun convert(holder: BaseViewHolder, item: Status) {
            holder.setText(R.id.descriptionTv, item.description)
            when (item.status) {
                Status.PROCESSING -> {
                    holder.setVisible(R.id.statusPb, true)
                    holder.setGone(R.id.okStatusIv, true)
                }
                Status.FAILURE -> {
                    // setVisible(false) keeps the spinner's space, unlike setGone, so the row
                    // layout does not shift between states.
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    val icon = holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)
                    if (icon != null) {
                        // Rows are recycled and SUCCESS applies a primary-colour tint, so the
                        // other icon states must clear it.
                        icon.imageTintList = null
                        icon.setImageResource(R.drawable.ic_fail)
                    }
                }
                Status.SUCCESS -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    val icon = holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)
                    if (icon != null) {
                        icon.imageTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    icon.context,
                                    R.color.colorPrimary
                                )
                            )
                        icon.setImageResource(R.drawable.ic_success)
                    }
                }
                Status.TIPS -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    val icon = holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)
                    if (icon != null) {
                        icon.imageTintList = null
                        icon.setImageResource(R.drawable.ic_my_site_sos_gray)
                    }
                }
                // Informational rows show text only, with both the spinner and icon removed from
                // the layout.
                Status.INFO -> {
                    holder.setGone(R.id.statusPb, true)
                    holder.setGone(R.id.okStatusIv, true)
                }
            }
        }

    }
}
