/*
 * Runs a gateway reboot from one screen and shows its progress as a list of numbered steps. The
 * activity asks RebootViewModel to send the reboot, then watches three LiveData values. Each value
 * adds a step to SaveStatusListAdapter or changes an existing step, matching it by id 0 to 3. One
 * shared button is hidden until a result arrives, and each observer sets its text and click action
 * to either retry or close the screen.
 */
package com.dordatia.operator.smart_link.ui.dg.more

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.connect_dev.Status
import com.google.android.material.button.MaterialButton

class RebootActivity : KeepScreenOnActivity() {

    /**
     * Created in onCreate from ViewModelProviders, so the same instance is reused when the
     * activity is recreated.
     */
    private var viewModel: RebootViewModel? = null
    /**
     * Holds the step rows, and its ids tie each observer's updates to the row it changes.
     */
    private val saveStatusAdapter = SaveStatusListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_save)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.common_Reboot)
        findViewById<RecyclerView>(R.id.statusRv).adapter = saveStatusAdapter
        viewModel = ViewModelProviders.of(this).get(RebootViewModel::class.java)
        viewModel?.apply {
            // The listener is attached and the reboot is sent only on first creation, so
            // recreating the activity does not send a second reboot through the reused view model.
            if (savedInstanceState == null) {
                connectStatusListener()
                sendReboot()
            }
            // True adds step 1 as in progress, while waiting for the gateway to restart. False
            // shows a failed step 0 and turns the button into a retry that starts the whole
            // sequence again.
            rebootSuccessLiveData.observe(this@RebootActivity, Observer {
                if (it == true) {
                    saveStatusAdapter.addStatus(1, getString(R.string.sl_waiting_restart))
                } else {
                    // A row with id 0 is added first so that step 0 can be marked failed.
                    saveStatusAdapter.addStatus(0, getString(R.string.sl_failed_restart_gateway))
                    saveStatusAdapter.setStatus(
                        0,
                        Status.FAILURE,
                        getString(R.string.sl_failed_restart_gateway)
                    )
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                        getString(R.string.error_retry)
                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                        // Emptying the list lets the retried sequence rebuild its steps from an
                        // empty list.
                        saveStatusAdapter.setList(null)
                        findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                        sendReboot()
                    }
                }
            })

            // False means the restart was seen: step 1 is marked done and step 2 (reconnecting) is
            // added. True completes step 2 and appends a finished step 3, then the button closes
            // the screen.
            connectStatusLiveData.observe(this@RebootActivity, Observer {
                if (it == true) {
                    saveStatusAdapter.setStatus(
                        2,
                        Status.SUCCESS,
                        getString(R.string.sl_success_reconnected)
                    )
                    // addStatus always creates a row as PROCESSING, so the setStatus that follows
                    // is what turns step 3 into SUCCESS.
                    saveStatusAdapter.addStatus(3, getString(R.string.common_execut_success))
                    saveStatusAdapter.setStatus(
                        3,
                        Status.SUCCESS,
                        getString(R.string.common_execut_success)
                    )
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                        getString(R.string.common_got_it)
                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                        finish()
                    }
                } else {
                    saveStatusAdapter.setStatus(
                        1,
                        Status.SUCCESS,
                        getString(R.string.sl_gateway_restarted)
                    )
                    saveStatusAdapter.addStatus(2, getString(R.string.sl_reconnecting))
                }
            })

            // Only true is acted on. It marks step 2 as failed and offers a retry that reconnects
            // without clearing the existing rows.
            connectFailLiveData.observe(this@RebootActivity, Observer {
                if (it == true) {
                    saveStatusAdapter.setStatus(
                        2,
                        Status.FAILURE,
                        getString(R.string.sl_reconnect_device_failed)
                    )
                    findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.gotItBtn).text =
                        getString(R.string.error_retry)
                    findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                        findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.GONE
                        reconnect()
                    }
                }
            })
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow closes the screen, and the item is still passed to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each Status row carries a step id, a state constant and a text. Rows are found by id, not by
     * position.
     */
    class SaveStatusListAdapter : BaseQuickAdapter<Status, BaseViewHolder>(
        R.layout.item_connect_status, null
    ) {

        // Reuses the step still in progress when it has the same id, otherwise appends a new step
        fun addStatus(index: Int, description: String) {
            val item =
                data.firstOrNull { it.status == Status.PROCESSING }
            if (item != null && index == item.id) {
                setStatus(index, Status.PROCESSING, description)
            } else {
                addData(Status(index, Status.PROCESSING, description))
            }
        }

        fun setStatus(index: Int, status: Int, description: String) {
            // Changes only the first row with this id.
            val i = data.indexOfFirst { it.id == index }
            // When no row has the id, indexOfFirst returns -1 and getOrNull(-1) is null, so the
            // call does nothing. For example, setStatus(3, …) before step 3 is added changes
            // nothing.
            data.getOrNull(i)?.let {
                it.status = status
                it.description = description
                // Rebinds just this row through convert, so its spinner and icon follow the new
                // state.
                notifyItemChanged(i)
            }
        }

        /**
         * Maps the row's state to the progress spinner and the icon. Every branch sets both views
         * because recycled holders keep whatever the previous row left on them.
         */
        override fun convert(helper: BaseViewHolder, item: Status) {
            helper.setText(R.id.descriptionTv, item.description)
            when (item.status) {
                Status.PROCESSING -> {
                    helper
                        .setVisible(R.id.statusPb, true)
                        .setGone(R.id.okStatusIv, true)
                }
                Status.FAILURE -> {
                    helper
                        .setVisible(R.id.statusPb, false)
                        .setVisible(R.id.okStatusIv, true)
                        .getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                            it.setImageResource(R.drawable.ic_fail)
                            // The tint is cleared so a recycled icon does not keep the primary
                            // tint from a SUCCESS row.
                            it.imageTintList = null
                        }
                }
                Status.SUCCESS -> {
                    helper
                        .setVisible(R.id.statusPb, false)
                        .setVisible(R.id.okStatusIv, true)
                        .getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                            it.setImageResource(R.drawable.ic_success)
                            // Only success icons are tinted, using the app's primary color.
                            it.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    it.context,
                                    R.color.colorPrimary
                                )
                            )
                        }
                }

                Status.TIPS -> {
                    helper
                        .setVisible(R.id.statusPb, false)
                        .setVisible(R.id.okStatusIv, true)
                        .getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                            it.setImageResource(R.drawable.ic_my_site_sos_gray)
                            it.imageTintList = null
                        }
                }

                // INFO rows show only their text, with no spinner or icon.
                Status.INFO -> {
                    helper
                        .setGone(R.id.statusPb, true)
                        .setGone(R.id.okStatusIv, true)
                }
            }
        }
    }

    companion object {

        private const val CMD_FCODE = "CMD_FCODE"
        private const val CMD_CONTENT = "CMD_CONTENT"
        private const val SHOW_CONTENT = "SHOW_CONTENT"
        private const val NEED_SEND_REBOOT = "NEED_SEND_REBOOT"

        /**
         * Builds an explicit intent with no extras, and a new screen sends its reboot as soon as
         * it is created.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, RebootActivity::class.java)
        }
    }

}
