/*
 * Hosts the current-alarm screen: it builds a toolbar with a back action and places the alarm list
 * fragment in its child container. It owns the NoScreenCurrentHistoryViewModel that the child list
 * fetches through its parent fragment, so both share one instance. While visible, it registers a
 * TCP receive listener on the hosting Connecter activity and forwards Modbus replies and timeouts
 * to that view model.
 */
package com.dordatia.operator.mvp.linkit.no_screen.current_alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders

import com.dordatia.operator.R
import com.dordatia.operator.mvp.data.Connecter
import com.dordatia.operator.ui.fragment.BaseSupportFragment
import com.dordatia.operator.ui.fragment.linkit.TcpReceiveInterface
import com.dordatia.operator.ui.widget.MyToolBar

class NoScreenCurrentAlarmFragment : BaseSupportFragment() {

    private var viewModel: NoScreenCurrentHistoryViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.noscreen_current_alarm_layout, container, false)
        val toolbar: MyToolBar = view.findViewById(R.id.toolbar)
        toolbar.setTvCenter(getString(R.string.lcd_history_alarm_c))
        toolbar.setLeftText(getString(R.string.common_back))
        toolbar.tvLeftIcon.setOnClickListener { pop() }
        // commitNow adds the list fragment synchronously, before this view is returned.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, NoScreenCurrentAlarmListFragment.newInstance())
            .commitNow()
        return view
    }

    companion object {

        @JvmStatic
        fun newInstance(): NoScreenCurrentAlarmFragment {
            return NoScreenCurrentAlarmFragment().apply { arguments = Bundle().apply {} }
        }
    }

    private val mReceiveDataListener = object : TcpReceiveInterface {

        // Every Modbus reply is passed to the shared view model, which the child list observes.
        override fun receiveModbus(lastSendCommand: ByteArray, retData: ByteArray) {
            viewModel?.dataResult(lastSendCommand, retData)
        }

        override fun commandTimeOut(lastSendCommand: ByteArray, errStr: String?) {
            // Each timed-out command is popped; the view model hears of a timeout only once the
            // queue is empty.
            mainActivity?.popCommand()
            if (mainActivity?.isCommandEmpty() == true) {
                viewModel?.timeOut(lastSendCommand)
            }
        }

        override fun receiveAgent(lastSendCommand: ByteArray, retData: ByteArray) {
        }
    }

    private val mainActivity: Connecter?
        get() = activity as? Connecter

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        mainActivity?.removeReceiveListener(mReceiveDataListener)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // The command queue is cleared before the listener is registered, so replies are not
        // routed here while stale commands remain queued.
        mainActivity?.clearCommndQueue()
        mainActivity?.addReceiveListener(mReceiveDataListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and it is given the activity so it can send
        // commands.
        viewModel = ViewModelProviders.of(this).get(NoScreenCurrentHistoryViewModel::class.java)
        viewModel?.mainActivity = mainActivity
    }
}
