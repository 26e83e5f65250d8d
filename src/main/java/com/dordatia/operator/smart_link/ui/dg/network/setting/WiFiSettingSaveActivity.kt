/*
 * Shows the progress of saving a Wi-Fi setting command, passed in the intent, and then of the
 * reconnect that follows, as a list of status rows. onCreate reads the command, adds row 0 as
 * processing, starts the save and observes two LiveData streams from the view model. The save
 * result updates row 0 and adds row 1. Connection status codes then update row 1. Both observers
 * share one button, so the handler set most recently decides whether a click retries the save,
 * reconnects or closes the screen.
 */
package com.dordatia.operator.smart_link.ui.dg.network.setting

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.connect_dev.Status
import com.google.android.material.button.MaterialButton

class WiFiSettingSaveActivity : KeepScreenOnActivity() {
    companion object {
        /**
         * Intent extra key for the command string; without it onCreate shows no rows and starts no
         * save.
         */
        const val CMD_CONTENT = "CMD_CONTENT"
    }

    /**
     * Assigned in onCreate; the let block below skips all saving and observing if it is still
     * null.
     */
    private var viewModel: WiFiSettingSaveViewModel? = null
    /**
     * Single adapter instance written to by both observers; row ids are 0 for the save step and 1
     * for the reconnect step.
     */
    private val saveStatusAdapter = SaveStatusListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_dg_save)
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        setSupportActionBar(titleBar)
        viewModel =
            ViewModelProviders.of(this).get(WiFiSettingSaveViewModel::class.java)
        findViewById<RecyclerView>(R.id.statusRv).adapter = saveStatusAdapter
        title = getString(R.string.connect_wifi_setting)
        // Clears the footer text so no leftover layout text shows under the list.
        findViewById<TextView>(R.id.ftTv).text = ""
        val cmdContent = intent.getStringExtra(CMD_CONTENT)
        if (cmdContent != null) {
            saveStatusAdapter.addStatus(0, getString(R.string.saving))
            viewModel?.let { viewModel ->
                viewModel.saveWiFiSetting(cmdContent)
                viewModel.saveSuccessLiveData.observe(this) { save_success ->
                    if (save_success == true) {
                        saveStatusAdapter.setStatus(
                            0,
                            Status.SUCCESS,
                            getString(R.string.common_save_success)
                        )
                        // addStatus appends row 1 as processing, or relabels it if row 1 is
                        // already the first processing row, as happens on a second success after a
                        // retry.
                        saveStatusAdapter.addStatus(1, getString(R.string.common_reconnect))
                    } else {
                        saveStatusAdapter.setStatus(
                            0,
                            Status.FAILURE,
                            getString(R.string.common_save_faild)
                        )
                        findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                        findViewById<MaterialButton>(R.id.gotItBtn).text =
                            getString(R.string.error_retry)
                        // The retry resends the same cmdContent; row 0 keeps its failure look
                        // until the next save result arrives.
                        findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                            viewModel.saveWiFiSetting(cmdContent)
                        }
                    }
                }
                // Integer codes from the view model decide row 1's text and icon; codes outside 0
                // to 9 change no row.
                viewModel.apConnectStatusChangeLiveData.observe(this) { result ->
                    when (result) {
                        0 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.FAILURE,
                                getString(R.string.invalid_ssid)
                            )
                        }
                        1 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.SUCCESS,
                                getString(R.string.config_route_hint_connect)
                            )
                        }
                        // Code 2 gives the same success row as code 1.
                        2 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.SUCCESS,
                                getString(R.string.config_route_hint_connect)
                            )
                        }
                        3 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.FAILURE,
                                getString(R.string.disconnect)
                            )
                        }
                        // Timeout is one of the codes whose retry asks for a reconnect rather than
                        // a new save.
                        4 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.FAILURE,
                                getString(R.string.connection_timed_out)
                            )
                            findViewById<MaterialButton>(R.id.gotItBtn).visibility =
                                View.VISIBLE
                            findViewById<MaterialButton>(R.id.gotItBtn).text =
                                getString(R.string.error_retry)
                            findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                                viewModel.reconnectAp()
                            }
                        }
                        // Codes 5 and 6 share one failure message and fall through to the Got it
                        // button below.
                        5, 6 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.FAILURE,
                                getString(R.string.config_route_hint_ssd)
                            )
                        }
                        // Codes 7 and 8 offer a reconnect retry, like the timeout code.
                        7, 8 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.FAILURE,
                                getString(R.string.config_route_hint_error)
                            )
                            findViewById<MaterialButton>(R.id.gotItBtn).visibility =
                                View.VISIBLE
                            findViewById<MaterialButton>(R.id.gotItBtn).text =
                                getString(R.string.error_retry)
                            findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                                viewModel.reconnectAp()
                            }
                        }
                        // Code 9 puts row 1 back into a spinner while the reconnect runs.
                        9 -> {
                            saveStatusAdapter.setStatus(
                                1,
                                Status.PROCESSING,
                                getString(R.string.common_reconnect)
                            )
                        }
                    }
                    // Every code except the three retry codes turns the button into Got it, which
                    // closes the screen. This includes code 9, so the user can leave while row 1
                    // is still spinning.
                    if (result != 4 && result != 7 && result != 8) {
                        findViewById<MaterialButton>(R.id.gotItBtn).visibility = View.VISIBLE
                        findViewById<MaterialButton>(R.id.gotItBtn).text =
                            getString(R.string.common_got_it)
                        findViewById<MaterialButton>(R.id.gotItBtn).setOnClickListener {
                            finish()
                        }
                    }
                }
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Keeps a list of Status rows addressed by their id field rather than by position, and redraws
     * a row whenever its state changes.
     */
    class SaveStatusListAdapter :
        BaseQuickAdapter<Status, BaseViewHolder>(R.layout.item_connect_status) {

        /**
         * Only the first processing row is checked. Example: with rows [0 processing],
         * addStatus(0, text) relabels row 0, while addStatus(1, text) appends a new row 1.
         */
        fun addStatus(id: Int, description: String) {
            //第一个状态
            data.firstOrNull { item -> item.status == Status.PROCESSING }?.let {
                if (id == it.id) {
                    setStatus(id, Status.PROCESSING, description)
                    return
                }
            }
            addData(Status(id, Status.PROCESSING, description))
        }

        fun setStatus(id: Int, status: Int, description: String) {
            // An unknown id gives index -1, getOrNull returns null and nothing changes; with
            // duplicate ids only the first match is updated.
            val index = data.indexOfFirst { it.id == id }
            data.getOrNull(index)?.let {
                it.status = status
                it.description = description
                // Redraws only the changed row, which runs convert again for it.
                notifyItemChanged(index)
            }
        }

        /**
         * Maps the status to the spinner and icon views. Each branch sets both views because rows
         * are recycled and may still show another state.
         */
        override fun convert(holder: BaseViewHolder, item: Status) {
            holder.setText(R.id.descriptionTv, item.description)
            when (item.status) {
                Status.PROCESSING -> {
                    holder.setVisible(R.id.statusPb, true)
                    // The icon is made gone, not just invisible, while the spinner shows.
                    holder.setGone(R.id.okStatusIv, true)
                }
                Status.FAILURE -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                        // Clears any primary-colour tint left from a recycled success row, so the
                        // failure drawable shows in its own colours.
                        it.imageTintList = null
                        it.setImageResource(R.drawable.ic_fail)
                    }
                }
                Status.SUCCESS -> {
                    holder.setVisible(R.id.statusPb, false)
                    holder.setVisible(R.id.okStatusIv, true)
                    holder.getViewOrNull<AppCompatImageView>(R.id.okStatusIv)?.let {
                        // Success icons are tinted with the app's primary colour.
                        it.imageTintList = ColorStateList.valueOf(
                                ContextCompat.getColor(it.context, R.color.colorPrimary)
                            )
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
                    // Info rows show only their text, with both the spinner and the icon removed
                    // from the layout.
                    holder.setGone(R.id.statusPb, true)
                    holder.setGone(R.id.okStatusIv, true)
                }
            }
        }
    }
}
