/*
 * Shows a list of Modbus IDs on a daisy chain, probes each ID for its device model, and opens the
 * right inverter or upgrade screen for a chosen ID. The view model supplies the list and does the
 * probing and entry queries, and the adapter draws each row from a mutable ModbusIdItem. Scans run
 * on Dispatchers.IO and switch to Main for every row update. Three volatile flags coordinate the
 * main thread with the scan loop: isScanning marks a running scan-all, stopSignal asks the loop to
 * halt before its next ID, and exitSignal makes the loop finish the activity when it ends.
 */
package com.dordatia.operator.smart_link.ui.dg.modbus

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.InvMainActivity
import com.dordatia.operator.smart_link.ui.inv.Solar4InvActivity
import com.dordatia.operator.smart_link.ui.inv.setting.firmware_upgrade.dg_link.StartUpgradeActivity
import com.dordatia.operator.smart_link.ui.inv.universal_inv.UniversalInvMainActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DgModbusScanActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    /**
     * Rows are updated in place by changing these var fields and then calling notifyItemChanged.
     * scanStatus holds NOT_SCANNING or SCANNING, and a null testTime leaves the time text blank.
     */
    data class ModbusIdItem(val modbusId: Int, var modelName: String, var idStatus: Int, var testTime: Date?, var scanStatus: Int) {
        companion object {
            const val NOT_SCANNING = 0
            const val SCANNING = 1
        }
    }

    private lateinit var viewModel: DgModbusScanViewModel

    private val adapter = ListAdapter()

    @Volatile
    private var stopSignal: Boolean = false

    @Volatile
    private var isScanning: Boolean = false

    @Volatile
    private var exitSignal: Boolean = false

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, DgModbusScanActivity::class.java)
            activity.startActivity(intent)
        }
    }

    /**
     * Slows programmatic smooth scrolling so the scan follows its current row visibly. The speed
     * is 200 / densityDpi ms per pixel, which is 200 ms per inch at any density. For example, at
     * 400 dpi one pixel takes 0.5 ms. Without display metrics it falls back to 200 ms per pixel.
     */
    class SmoothLayoutManager(context: Context) :LinearLayoutManager(context){
        override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
            val linearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context) {
                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                    return if (displayMetrics != null) 200F / displayMetrics.densityDpi else 200F
                }
            }
            linearSmoothScroller.targetPosition = position
            startSmoothScroll(linearSmoothScroller)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_modbus_scan)

        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        // Toolbar navigation and onBackPressed both route through exit(), so leaving waits for a
        // running scan to be stopped.
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
            exit()
        }
        title = getString(R.string.fgmain_scan_daisy_chain)

        viewModel = ViewModelProvider(this)[DgModbusScanViewModel::class.java]

        findViewById<RecyclerView>(R.id.recyclerView).let {
            val layoutManager = SmoothLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            it.layoutManager = layoutManager

            it.adapter = adapter
        }

        lifecycleScope.launchWhenCreated {
            // setList replaces the adapter's data with the view model's items. Later scans mutate
            // those same objects.
            viewModel.getList().observe(this@DgModbusScanActivity) {
                adapter.setList(it)
            }
        }


        adapter.addChildClickViewIds(R.id.scanBtn, R.id.enterInvBtn)
        // The scan button runs a one-off scan of its row on IO. The enter button first sets
        // stopSignal, so any scan-all loop halts before its next ID.
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.scanBtn -> {
                    lifecycleScope.launchWhenCreated {
                        launch(Dispatchers.IO) {
                            scan(position)
                        }
                    }
                }

                R.id.enterInvBtn -> {
                    stopSignal = true
                    lifecycleScope.launchWhenCreated {
                        viewModel.queryUpgradeStatusAsync()
                            .observe(this@DgModbusScanActivity) {
                                // If the upgrade status query reports true, the upgrade screen
                                // opens for this ID alone, passed as a one-element int array.
                                if(it == true) {
                                    cancelTips()
                                    Intent(this@DgModbusScanActivity, StartUpgradeActivity::class.java).also {
                                        it.putExtra("MODEBUS_ID_LIST", intArrayOf(item.modbusId))
                                        startActivity(it)
                                    }
                                } else {
                                    lifecycleScope.launchWhenCreated {
                                        viewModel.intoInv(item.modbusId)
                                            .observe(this@DgModbusScanActivity) { data ->
                                                when (data?.type) {
                                                    517 -> {
                                                        Intent(
                                                            this@DgModbusScanActivity,
                                                            InvMainActivity::class.java
                                                        ).also {
                                                            it.putExtra(
                                                                "TITLE",
                                                                intent.getStringExtra("TITLE")
                                                            )
                                                            startActivity(it)
                                                        }
                                                    }

                                                    530 -> {
                                                        Intent(
                                                            this@DgModbusScanActivity,
                                                            Solar4InvActivity::class.java
                                                        ).also {
                                                            it.putExtra("TITLE", intent.getStringExtra("TITLE"))
                                                            startActivity(it)
                                                        }
                                                    }

                                                    else -> {
                                                        UniversalInvMainActivity.start(this@DgModbusScanActivity)
                                                    }
                                                }
                                            }
                                    }
                                }
                            }
                    }
                }
            }
        }

        findViewById<MaterialButton>(R.id.scanAllBtn).click {
            // A second press while scanning only asks the loop to stop and shows loading. The loop
            // checks stopSignal only between IDs, so the current ID finishes first.
            if (isScanning) {
                stopSignal = true
                showLoading()
            } else {
                isScanning = true
                // Cleared before starting so that a stop request left over from an earlier press
                // or entry does not end the new loop at once.
                stopSignal = false
                // Every row is reset to "not scanned" with no time, so results from an earlier
                // pass are not mistaken for new ones.
                adapter.data.forEachIndexed { index, item ->
                    item.modelName = getString(R.string.not_scanned)
                    item.testTime = null
                    adapter.notifyItemChanged(index)
                }

                // While scanning, the button becomes an outlined primary-colored Stop button. The
                // block on Main after the loop restores the filled style and the scan label.
                findViewById<MaterialButton>(R.id.scanAllBtn).setBackgroundColor(Color.TRANSPARENT)
                findViewById<MaterialButton>(R.id.scanAllBtn).setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                findViewById<MaterialButton>(R.id.scanAllBtn).setStrokeColorResource(R.color.colorPrimary)
                findViewById<MaterialButton>(R.id.scanAllBtn).setStrokeWidth(SizeUtils.dp2px(3f))
                findViewById<MaterialButton>(R.id.scanAllBtn).text = getString(R.string.fgmain_stop_scan)
                lifecycleScope.launchWhenCreated {
                    findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)

                    launch(Dispatchers.IO) {
                        // The size is read on each check, and the IDs are scanned in order from
                        // index 0. Breaking on stopSignal resets it, so the next run starts clean.
                        for (i in 0 until adapter.data.size) {
                            if (stopSignal) {
                                stopSignal = false
                                break
                            }

                            scan(i)
                        }

                        // Cleared before the UI reset so a later press or exit sees the loop as
                        // finished.
                        isScanning = false

                        withContext(Dispatchers.Main) {
                            cancelTips()

                            findViewById<MaterialButton>(R.id.scanAllBtn).setBackgroundColor(ContextCompat.getColor(this@DgModbusScanActivity, R.color.colorPrimary))
                            findViewById<MaterialButton>(R.id.scanAllBtn).setTextColor(Color.WHITE)
                            findViewById<MaterialButton>(R.id.scanAllBtn).setStrokeWidth(0)
                            findViewById<MaterialButton>(R.id.scanAllBtn).text = getString(R.string.fgmain_scan_daisy_chain)

                            // exit() sets this while a scan runs, so the activity finishes as soon
                            // as the loop ends and the button is restored.
                            if (exitSignal) {
                                exitSignal = false
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Must be called off the main thread. It hops to Main for the two row updates and waits for
     * the view model's probe in between. A null model name is shown as the text "NULL".
     */
    private suspend fun scan(position: Int) {
        val item = adapter.getItem(position)

        // Scrolls to the row and marks it scanning before the probe, so the progress bar replaces
        // the row's scan button during the wait.
        withContext(Dispatchers.Main) {
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(position)
            item.scanStatus = ModbusIdItem.SCANNING
            item.testTime = null
            adapter.notifyItemChanged(position)
        }

        val preMs = System.currentTimeMillis()
        val modelName = viewModel.scanModbusId(item.modbusId)
        val aftMs = System.currentTimeMillis()
        val duration = aftMs - preMs
        // keep each scan shown for at least 800 ms
        delay(800 - duration)

        withContext(Dispatchers.Main) {
            item.modelName = modelName ?: "NULL"
            item.scanStatus = ModbusIdItem.NOT_SCANNING
            // The time of the result is stamped when the probe returns, not when it started.
            item.testTime = Date()
            adapter.notifyItemChanged(position)
        }
    }



    /**
     * When no scan-all is running, the activity finishes at once. Otherwise it shows an exiting
     * dialog and signals the loop to stop and finish. A 2000 ms timer also calls finish, so
     * leaving does not wait on a slow probe beyond that.
     */
    private fun exit() {
        if (!isScanning) {
            finish()
        } else {
            showLoading(getString(R.string.cm_exiting))
            stopSignal = true
            exitSignal = true

            lifecycleScope.launchWhenCreated {
                delay(2000)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        exit()
    }


    class ListAdapter : BaseQuickAdapter<ModbusIdItem, BaseViewHolder>(R.layout.item_dg_modbus_scan) {
        @SuppressLint("SetTextI18n")
        override fun convert(holder: BaseViewHolder, item: ModbusIdItem) {
            holder.setText(R.id.idTv, "ID: ${item.modbusId}")
            holder.setText(R.id.modelNameTv, "${context.getString(R.string.common_model)}: ${item.modelName}")

            // Status codes map to labels: 0 shows nothing, 1 is online, and 17 to 21 have their
            // own labels. Any other value shows the unknown label.
            val statusStr = when (item.idStatus) {
                0 -> ""
                1 -> context.getString(R.string.common_online)
                17 -> context.getString(R.string.sitelist_abnormal)
                18 -> context.getString(R.string.sitelist_offline)
                19 -> context.getString(R.string.statuse_error)
                20 -> context.getString(R.string.wrong_version)
                21 -> context.getString(R.string.resource_error)
                else -> context.getString(R.string.mainscan_unknow)
            }
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.statusTv, "${context.getString(R.string.communication_status)}: $statusStr")

            if (item.testTime == null) {
                holder.setText(com.zeninfor.operator.YaskawaPro.R.id.timeTv, "")
            } else {
                // The time is formatted with the device locale and time zone name. runCatching
                // means a formatting failure leaves the row's existing time text unchanged instead
                // of crashing the bind.
                runCatching {
                    holder.setText(com.zeninfor.operator.YaskawaPro.R.id.timeTv, SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault()).format(item.testTime!!))
                }
            }

            // While scanning, the scan button is made invisible but keeps its space, and the
            // progress bar is shown. Otherwise the button returns and the progress bar is removed
            // from the layout.
            if (item.scanStatus == ModbusIdItem.SCANNING) {
                holder.setVisible(R.id.scanBtn, false)
                holder.setGone(com.zeninfor.operator.YaskawaPro.R.id.progressBar, false)
            } else {
                holder.setVisible(R.id.scanBtn, true)
                holder.setGone(com.zeninfor.operator.YaskawaPro.R.id.progressBar, true)
            }
        }
    }
}
