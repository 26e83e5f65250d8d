/*
 * Lists LoRa nodes from LoraTestViewModel and lets the user test each node's link, one node at a
 * time or as a sweep over all of them. Row buttons run test() for TEST_TIMES attempts, and the
 * header button runs one attempt per node in list order. The work runs on Dispatchers.IO, and each
 * change to a LoRaTestItem is made on the main thread before the adapter is notified. Three
 * volatile flags are shared between the main thread and the IO coroutines: testing prevents
 * overlapping runs, stopSignal ends a loop early, and exitSignal lets a running loop close the
 * screen. ListAdapter renders each item's counts, success rate, time and progress state.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.cupertino.CupertinoDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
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

@SuppressLint("SetTextI18n")
class LoraTestActivity : KeepScreenOnActivity(), Tips {

    companion object {

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, LoraTestActivity::class.java))
        }

        /**
         * Number of attempts for a single-row test. It also sets how long exit() waits before
         * finishing: 4 × 800 ms = 3200 ms.
         */
        private const val TEST_TIMES = 4
    }

    private val tipsDelegate = TipsDelegate()

    private lateinit var viewModel: LoraTestViewModel

    /**
     * Set by exit() while a test runs. test() checks it after its attempt loop, and the sweep's
     * completion block checks it too. Whichever check sees it first clears it and calls finish().
     */
    @Volatile
    private var exitSignal = false

    /**
     * A loop that sees this flag clears it and breaks, so one stop request is used up by whichever
     * check reads it first.
     */
    @Volatile
    private var stopSignal = false

    /**
     * Set on the main thread when a run starts and cleared from the IO coroutine when the run
     * ends. Taps on either test button check it so that a second run cannot start.
     */
    @Volatile
    private var testing = false

    /**
     * While testing, raises both flags and shows a loading tip. It then finishes after TEST_TIMES
     * × 800 ms even if no loop has reacted. Otherwise it finishes at once.
     */
    private fun exit() {
        if (testing) {
            showLoading(getString(R.string.cm_exiting))
            stopSignal = true
            exitSignal = true
            lifecycleScope.launchWhenCreated {
                delay(TEST_TIMES * 800L)
                finish()
            }
        } else
            finish()
    }

    override fun onBackPressed() {
        exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_dg_lora_test)

        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))

        setSupportActionBar(findViewById(R.id.titleBar))

        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
            exit()
        }

        title = getString(R.string.station_communication_test)

        viewModel = ViewModelProvider(this).get(LoraTestViewModel::class.java)

        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@LoraTestActivity.adapter
        }

        // setList replaces the adapter's data, so a later emission drops any counts recorded on
        // the old items.
        lifecycleScope.launchWhenCreated {
            viewModel.getList().observe(this@LoraTestActivity) {
                adapter.setList(it)
            }
        }

        adapter.apply {
            addChildClickViewIds(R.id.testBtn)
            setOnItemChildClickListener { _, view, position ->
                val item = adapter.getItem(position)
                when (view.id) {
                    R.id.testBtn -> {
                        if (testing) return@setOnItemChildClickListener
                        testing = true
                        lifecycleScope.launchWhenCreated {
                            // After test() returns, the flags are reset and the loading tip is
                            // dismissed on Main, whether or not a stop or exit had shown it.
                            launch(Dispatchers.IO) {
                                test(TEST_TIMES, position)
                                stopSignal = false
                                testing = false
                                withContext(Dispatchers.Main) {
                                    this@LoraTestActivity.cancelTips()
                                }
                            }
                        }
                    }
                }
            }
        }

        findViewById<MaterialButton>(R.id.testAllBtn).click {
            // A tap during a run only requests a stop and shows loading. The sweep's completion
            // block dismisses the loading and restores the button.
            if (testing) {
                stopSignal = true
                showLoading()
            } else {
                testing = true

                // Clears every row first, so nodes the sweep never reaches still show as not
                // tested.
                adapter.data.forEachIndexed { index, item ->
                    item.sendTimes = 0
                    item.lostTimes = 0
                    item.testTime = null
                    adapter.notifyItemChanged(index)
                }

                // Restyles the button as an outlined stop button. The completion block below
                // reverses each of these changes.
                findViewById<MaterialButton>(R.id.testAllBtn).setBackgroundColor(Color.TRANSPARENT)
                findViewById<MaterialButton>(R.id.testAllBtn).setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
                findViewById<MaterialButton>(R.id.testAllBtn).setStrokeColorResource(R.color.colorPrimary)
                findViewById<MaterialButton>(R.id.testAllBtn).strokeWidth = SizeUtils.dp2px(3f)

                findViewById<MaterialButton>(R.id.testAllBtn).text =
                    getString(R.string.fgmain_stop_scan)
                lifecycleScope.launchWhenCreated {
                    launch(Dispatchers.IO) {
                        // Checks stopSignal before each node. A stop raised during test(1, i) is
                        // not cleared inside test(), because its single attempt ends the loop
                        // first, so this check picks it up before the next node.
                        for (i in 0 until adapter.data.size) {
                            if (stopSignal) {
                                stopSignal = false
                                break
                            }
                            test(1, i)
                        }
                        stopSignal = false
                        testing = false

                        withContext(Dispatchers.Main) {
                            this@LoraTestActivity.cancelTips()
                            findViewById<MaterialButton>(R.id.testAllBtn).setBackgroundColor(
                                ContextCompat.getColor(
                                    this@LoraTestActivity,
                                    R.color.colorPrimary
                                )
                            )
                            findViewById<MaterialButton>(R.id.testAllBtn).setTextColor(Color.WHITE)
                            findViewById<MaterialButton>(R.id.testAllBtn).strokeWidth = 0
                            findViewById<MaterialButton>(R.id.testAllBtn).text =
                                getString(R.string.fgmain_scan_daisy_chain)

                            // Closes the screen if exit was requested and test() did not already
                            // finish and clear the flag.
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
     * Scrolls to the row, resets its counts and marks it TESTING. It then makes up to testTimes
     * attempts, setting sendTimes to the attempt number and adding to lostTimes on a false result.
     * For example, results true, false, true, true give sendTimes 4 and lostTimes 1. A null result
     * shows a tip and stops the attempts.
     */
    private suspend fun test(testTimes: Int, position: Int) {
        val item = adapter.getItem(position)
        withContext(Dispatchers.Main) {
            findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(position)
            item.status = LoRaTestItem.TESTING
            item.sendTimes = 0
            item.lostTimes = 0
            item.testTime = null
            adapter.notifyItemChanged(position)
        }

        val interval: Long = 800
        val start = System.currentTimeMillis()
        for (i in 1..testTimes) {
            if (stopSignal) {
                stopSignal = false
                break
            }

            // Runs on the IO dispatcher. True counts as a success, false as a loss, and null means
            // another node is being tested.
            val r = viewModel.test(item.lnId)
            if (r == null) {
                withContext(Dispatchers.Main) {
                    this@LoraTestActivity.showTipsWillUserClose(
                        getString(R.string.other_nodes_being_tested)
                    )
                }
                break
            } else if (r == true)
                withContext(Dispatchers.Main) {
                    item.sendTimes = i
                    adapter.notifyItemChanged(position)
                }
            else
                withContext(Dispatchers.Main) {
                    item.sendTimes = i
                    item.lostTimes++
                    adapter.notifyItemChanged(position)
                }

            if (i == testTimes)
                break
        }
        val cost = System.currentTimeMillis() - start

        // Finishes without restoring the row's status, since the screen is closing.
        if (exitSignal) {
            exitSignal = false
            finish()
            return
        }

        // Pads a run to at least 800 ms in total. For example, a cost of 300 ms waits 500 ms more.
        // When cost is 800 ms or more, delay gets zero or a negative value and returns
        // immediately.
        delay(interval - cost)
        // Marks the row as done and stamps the time, which hides its progress bar and shows the
        // time text.
        withContext(Dispatchers.Main) {
            item.status = LoRaTestItem.NOT_TESTED
            item.testTime = Date()
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Initialized when the activity is constructed, so it already exists when onCreate attaches it
     * to the RecyclerView.
     */
    private val adapter = ListAdapter()

    /**
     * Binds one LoRaTestItem to item_lora_test. Every view is set in both branches because holders
     * are reused.
     */
    class ListAdapter : BaseQuickAdapter<LoRaTestItem, BaseViewHolder>(R.layout.item_lora_test) {
        override fun convert(holder: BaseViewHolder, item: LoRaTestItem) {
            holder.setText(
                R.id.nameTv,
                context.getString(R.string.lora_lnId) + ": " + item.lnId
            )

            val statusView = holder.getView<View>(R.id.statusView)

            // The status view is hidden before any attempt, red if any attempt was lost, and green
            // otherwise.
            if (item.sendTimes == 0) {
                statusView.visibility = View.INVISIBLE
            } else {

                if (item.lostTimes > 0) {
                    statusView.setBackgroundColor(Color.RED)
                    statusView.visibility = View.VISIBLE
                } else {
                    statusView.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
                    statusView.visibility = View.VISIBLE
                }
            }

            // Success rate is (sendTimes − lostTimes) / sendTimes × 100 as a float. For example, 4
            // sent and 1 lost gives 75.0%. The sendTimes == 0 branch keeps the division from
            // running on zero.
            if (item.sendTimes == 0)
                holder.setText(R.id.testTv, context.getString(R.string.not_tested))
            else
                holder.setText(
                    R.id.testTv,
                    context.getString(R.string.number_of_tests) + ": " + item.sendTimes + "，" + context.getString(
                        R.string.success_rate
                    ) + ": " + (item.sendTimes.toFloat() - item.lostTimes) / item.sendTimes * 100 + "%"
                )

            // The time is shown with its zone. runCatching drops any formatting failure, which
            // leaves the text the holder already had.
            val date = item.testTime
            if (date == null)
                holder.setText(R.id.timeTv, "")
            else
                runCatching {
                    holder.setText(
                        R.id.timeTv,
                        SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss z",
                            Locale.getDefault()
                        ).format(date)
                    )
                }

            // While TESTING, the button becomes invisible and keeps its space, and the progress
            // bar is shown.
            if (item.status == LoRaTestItem.TESTING) {
                holder.setVisible(R.id.testBtn, false)
                holder.setGone(R.id.progressBar, false)
            } else {
                holder.setVisible(R.id.testBtn, true)
                holder.setGone(R.id.progressBar, true)
            }
        }

    }

    /**
     * Mutable per-node test state, changed only on the main thread by test() and the sweep. Status
     * takes one of the two constants below.
     */
    data class LoRaTestItem(
        /**
         * Lora lnId
         */
        val lnId: Int,
        // 已测试次数
        var sendTimes: Int,
        var lostTimes: Int,
        // 测试时刻
        var testTime: Date?,
        /**
         * 0：未测试/测试完
         * 1：正在测试
         */
        var status: Int
    ) {
        companion object {
            const val NOT_TESTED = 0

            const val TESTING = 1
        }
    }


    /**
     * Each Tips method forwards to tipsDelegate with the same receiver context.
     */
    override fun Context.showTipsByDialog(msg: String, iconRes: Int?) {
        with(tipsDelegate) { this@showTipsByDialog.showTipsByDialog(msg, iconRes) }
    }

    override fun Context.showTipsWillUserClose(
        msg: String,
        closeButtonNameStrRes: Int,
        iconRes: Int?,
        cancelListener: ((CupertinoDialog) -> Unit)?
    ) {
        with(tipsDelegate) {
            this@showTipsWillUserClose.showTipsWillUserClose(msg, closeButtonNameStrRes, iconRes, cancelListener)
        }
    }

    override fun Context.showTipsByToast(
        msg: String,
        duration: Int,
        iconRes: Int?
    ) {
        with(tipsDelegate) { this@showTipsByToast.showTipsByToast(msg, duration, iconRes) }
    }

    override fun Context.cancelTips() {
        with(tipsDelegate) { this@cancelTips.cancelTips() }
    }


    override fun Context.showLoading(msg: String) {
        with(tipsDelegate) { this@showLoading.showLoading(msg) }
    }

}
