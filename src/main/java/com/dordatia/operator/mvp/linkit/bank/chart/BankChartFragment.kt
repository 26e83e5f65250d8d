/*
 * Shows the running-data page: four totals at the top and a four-tab pager of hour, day, month and
 * year charts below. While the page is visible, a receive listener is registered on the hosting
 * activity. It passes Modbus replies to BankChartViewModel, and passes timeouts only once the
 * activity's command queue is empty. onActivityCreated hands the view model the activity, starts a
 * delayed readTotalData on the fragment's own coroutine scope, and observes totalDataResult,
 * sending each result to a TextView by its start address. onDestroy cancels that scope.
 */
package com.dordatia.operator.mvp.linkit.bank.chart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.MyToolBar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 运行数据页：显示总量数据，并用 TabLayout+ViewPager2 按小时/日/月/年切换图表
 */
class BankChartFragment : BaseSupportFragment(), CoroutineScope by MainScope() {
    /**
     * These four TextViews are bound in onCreateView and filled only by the totalDataResult
     * observer.
     */
    private var totalCharge: TextView? = null
    private var totalChargingPower: TextView? = null
    private var totalDischargePower: TextView? = null
    private var totalDischargeElectricEnergy: TextView? = null

    /**
     * Set in onActivityCreated. Any receive callback that arrives while it is still null is
     * dropped by the safe calls.
     */
    private var viewModel: BankChartViewModel? = null
    private var bankChartViewPager:ViewPager2?=null

    /**
     * Added to the activity in onSupportVisible and removed in onSupportInvisible, so it hears
     * traffic only while this page is shown.
     */
    private val mReceiveDataListener: TcpReceiveInterface = object : TcpReceiveInterface {
        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {
            // The reply is forwarded together with the command that produced it, so the view model
            // can tell which request it answers.
            viewModel?.dataResult(lastSendCommand, retData)
        }

        // Agent replies are ignored on this page.
        override fun receiveAgent(lastSendCommand: ByteArray, retData: ByteArray) {
        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
            // The timed-out command is popped first. The view model is told only when no command
            // remains, so three timeouts in a row give a single timeOut call, for the last one.
            mainActivity?.popCommand()
            if (mainActivity?.isCommandEmpty() == true) {
                viewModel?.timeOut(lastSendCommand)
            }
        }
    }

    /**
     * Null when the fragment is detached or its activity does not implement Connecter, which is
     * why every use goes through a safe call.
     */
    private val mainActivity: Connecter?
        get() {
            if (activity is Connecter) {
                return activity as Connecter
            }
            return null
        }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mainActivity?.removeReceiveListener(mReceiveDataListener)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The queue is cleared before this page's listener is added, so the page starts with no
        // commands left queued by earlier pages.
        mainActivity?.clearCommndQueue()
        mainActivity?.addReceiveListener(mReceiveDataListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.bank_chart_fragment, container, false)
        v?.findViewById<MyToolBar>(R.id.toolbar)?.apply {
            setLeftText(getString(R.string.common_back))
        }
        v?.findViewById<MyToolBar>(R.id.toolbar)?.apply {
            setTvCenter(getString(R.string.lcd_running_data))
        }
        v?.findViewById<MyToolBar>(R.id.toolbar)?.apply {
            // Tapping the left toolbar icon calls pop() to leave this page.
            tvLeftIcon?.setOnClickListener { pop() }
        }
        totalCharge = v.findViewById(R.id.totalCharge)
        totalChargingPower = v.findViewById(R.id.totalChargingPower)
        totalDischargePower = v.findViewById(R.id.totalDischargePower)
        totalDischargeElectricEnergy = v.findViewById(R.id.totalDischargeElectricEnergy)

        bankChartViewPager = v.findViewById(R.id.bankChartViewPager)
        // Swiping is turned off, so pages change only through the tabs.
        bankChartViewPager?.isUserInputEnabled = false
        // The adapter is built from this fragment, so the chart pages are child fragments tied to
        // its lifecycle.
        bankChartViewPager?.adapter = BankChartViewPagerAdapter(this)

        val tabLayout = v.findViewById<TabLayout>(R.id.bankChartTabLayout)
        // Each title position must match the page order in createFragment. The empty-string branch
        // is never reached because there are only four items.
        bankChartViewPager?.let { pager ->
            TabLayoutMediator(tabLayout, pager) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.common_hour)
                    1 -> getString(R.string.common_today)
                    2 -> getString(R.string.common_month)
                    3 -> getString(R.string.common_year)
                    else -> ""
                }
            }.attach()
        }

        return v
    }

    // 用户自定义ViewPager2的adapter继承于FragmentStateAdapter
    class BankChartViewPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        //创建Fragment
        override fun createFragment(position: Int): Fragment {
            // The order here must match the tab titles. Any position outside 0..3 throws, which
            // the item count of 4 prevents.
            return when (position) {
                0 -> BankHourChartFragment.newInstance()
                1 -> BankDayChartFragment.newInstance()
                2 -> BankMonthChartFragment.newInstance()
                3 -> BankYearChartFragment.newInstance()
                else -> throw IndexOutOfBoundsException("一共只有四个寄存器表格")
            }
        }

        // ViewPager2需要显示的个数
        override fun getItemCount(): Int {
            // Must stay equal to the number of branches in createFragment and in the tab title
            // mapping.
            return 4
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to this fragment through ViewModelProviders.of(this).
        viewModel = ViewModelProviders.of(this).get(BankChartViewModel::class.java)
        viewModel?.apply {
            this.mainActivity = this@BankChartFragment.mainActivity
            // Runs on the fragment's MainScope, using the IO dispatcher, and waits one second
            // before reading. If the fragment is destroyed first, onDestroy cancels it.
            launch(Dispatchers.IO) {
                delay(1000)
                readTotalData()
            }
            // Bound to viewLifecycleOwner, so updates stop once the view is destroyed. Null
            // results, and any start address other than the four below, are ignored.
            totalDataResult.observe(viewLifecycleOwner, Observer { registerBean ->
                registerBean?.apply {
                    when (startAddr) {
                        2565 -> totalCharge?.text = value
                        2567 -> totalChargingPower?.text = value
                        2571 -> totalDischargePower?.text = value
                        2573 -> totalDischargeElectricEnergy?.text = value
                    }
                }
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope, ending the delayed total read if it is still pending.
        cancel()
    }

    companion object {
        @JvmStatic
        fun newInstance() = BankChartFragment()
    }
}
