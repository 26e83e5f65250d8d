/*
 * Hosts a two-tab history pager under a toolbar and connects it to the activity's command link.
 * While visible, it clears the command queue and listens for replies, passing Modbus replies to
 * the view model and passing a timeout only once the queue is empty. Agent replies are ignored.
 */
package com.dordatia.operator.mvp.linkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.MyToolBar
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.tabs.TabLayoutMediator
import me.yokeyword.fragmentation.SupportFragment

abstract class BaseHistoryListFragment : SupportFragment(), Tips by TipsDelegate() {


    private var bankHistoryViewPager: ViewPager2? = null

    private var viewModel: BaseHistoryListViewModel? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.bank_history_activity, container, false)
        val bankHistoryToolbar = view.findViewById<MyToolBar>(R.id.toolbar)
        bankHistoryToolbar.setTvCenter(getTitle())
        bankHistoryToolbar.setLeftText(getString(R.string.common_back))
        bankHistoryToolbar.tvLeftIcon.setOnClickListener {
            pop()
        }


        bankHistoryViewPager = view.findViewById(R.id.bankHistoryViewPager)
        bankHistoryViewPager?.adapter = HistoryViewPagerAdapter(this, getFragment)

        // Without the pager, the view is returned with no tabs attached.
        TabLayoutMediator(
                view.findViewById(R.id.tabLayout),
                bankHistoryViewPager ?: return view
        ) { tab, position ->
            tab.text = getTabText(position)
        }.attach()

        return view


    }

    abstract fun getTitle(): String


    /**
     * Null when the host activity is not a Connecter, which turns every queue and listener call
     * into a no-op.
     */
    private fun getMainActivity(): Connecter? {
        return if (activity is Connecter) {
            activity as Connecter
        } else {
            null
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        getMainActivity()?.removeReceiveListener(mReceiveDataListener)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getMainActivity()?.clearCommndQueue()
        getMainActivity()?.addReceiveListener(mReceiveDataListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel()
        // Until this runs, viewModel is null, so replies and timeouts are dropped.
        viewModel?.mainActivity = getMainActivity()
    }

    /**
     * Fixed at two pages; getFragment is asked for a fragment each time the adapter creates a
     * page, and getTabText is asked for positions 0 and 1.
     */
    class HistoryViewPagerAdapter(
            fragment: Fragment,
            val getFragment: (position: Int) -> Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return getFragment.invoke(position)

        }
    }


    abstract fun getViewModel(): BaseHistoryListViewModel

    abstract val getFragment: (position: Int) -> Fragment

    abstract fun getTabText(position: Int) :String

    /**
     * One listener instance is both added and removed, so each removal matches the registration.
     */
    private val mReceiveDataListener: TcpReceiveInterface = object : TcpReceiveInterface {

        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {

            viewModel?.dataResult(lastSendCommand, retData)
        }

        override fun receiveAgent(lastSendCommand: ByteArray, retData: ByteArray) {

        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
            getMainActivity()?.popCommand()
            // Only the timeout that empties the queue is passed on, along with that command.
            if (getMainActivity()?.isCommandEmpty() == true) {
                viewModel?.timeOut(lastSendCommand)
            }
        }

    }
}
