/*
 * Shows the progress of a data sync driven by SyncDataViewModel and reacts to how it ends.
 * onCreateView inflates the layout and keeps references to the progress label, bar and tips view.
 * onActivityCreated obtains the view model, calls obsoleteLocalProtocolAndSyncData and observes
 * three streams. Progress text updates the label. Completion shows a toast, records the finish
 * time and hides the bar. A network failure shows a toast, then finishes the activity after two
 * seconds.
 */
package com.dordatia.operator.mvp.sync_data

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.dordatia.operator.R
import com.dordatia.operator.ui.widget.MyTextView
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Delegation supplies the coroutine scope behind launch and cancel, and the Tips behaviour from
 * TipsDelegate.
 */
class SyncDataFragment : Fragment(), CoroutineScope by MainScope(), Tips by TipsDelegate() {

    companion object {
        fun newInstance() = SyncDataFragment()
    }

    /**
     * This is null until onActivityCreated assigns it.
     */
    private var viewModel: SyncDataViewModel? = null
    private var progressTV : TextView? = null
    private var tipsTv : MyTextView? = null
    private var progressBar: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.sync_data_fragment, container, false)
        view.findViewById<ImageView>(R.id.backTV).setOnClickListener {
            activity?.finish()
        }
        // The label starts at 0% so it shows a value before the first progress emission.
        progressTV = view.findViewById<TextView>(R.id.progressTV)?.apply { text = "0%" }
        progressBar = view.findViewById(R.id.progressBar)
        tipsTv =  view.findViewById(R.id.tipsTv)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance survives configuration
        // changes while the call below runs again on each recreation.
        viewModel = ViewModelProviders.of(this).get(SyncDataViewModel::class.java)
        viewModel?.apply {
            obsoleteLocalProtocolAndSyncData()

            // Observers are bound to the view lifecycle, so they detach when the view is
            // destroyed; null progress values leave the label unchanged.
            process.observe(
                viewLifecycleOwner,
                Observer {
                    it?.let { progressTV?.text = it }
                })
            downloadEnd.observe(
                viewLifecycleOwner,
                Observer {
                    context?.let {
                        it.showTipsByToast(
                            it.getString(R.string.common_done),
                            0,
                            R.drawable.ic_success_1
                        )
                        // Records the completion time in milliseconds under Constants.UPDATE_TIME;
                        // like the toast, this is skipped when the fragment has no context.
                        it.getSharedPreferences(SharedPrefUtil.SHARE_NAM, Context.MODE_PRIVATE).edit {
                            putLong(
                                Constants.UPDATE_TIME,
                                System.currentTimeMillis()
                            )
                        }
                    }
                    // This runs even without a context, so the bar hides whenever completion is
                    // emitted.
                    progressBar?.visibility = View.GONE
                })

            netFailed.observe(
                viewLifecycleOwner,
                Observer {
                    context?.let {
                        it.showTipsByToast(
                            getString(R.string.network_unavailable),
                            iconRes = null
                        )
                    }
                    // Launched in the view model's scope; closes the screen after a short pause
                    launch(Dispatchers.IO) {
                        // The 2000 ms pause gives the toast time to be seen before the screen
                        // closes.
                        delay(2000)
                        activity?.finish()
                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the fragment's MainScope and any coroutines still running in it.
        cancel()
    }
}
