/*
 * Shows a refreshable list of name/value pairs read from a view model shared with the host
 * activity. onCreate fetches that view model from the activity, and onCreateView later uses it to
 * start the first load, so the two must run in that order. Each load or pull-to-refresh starts a
 * coroutine that observes the data returned by readCurrentAlert. Each emission stops the refresh
 * spinner and replaces the whole adapter list.
 */
package com.dordatia.operator.smart_link.ui.inv.universal_inv.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.g3.ui.widget.recylerview.DividerLine
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseFragment
import com.dordatia.operator.smart_link.ui.item.OptionItem
import kotlinx.coroutines.Job

class UniversalInvCurrentEventFragment : BaseFragment() {
    companion object {
        /**
         * Attaches an empty argument bundle, so the fragment takes no parameters.
         */
        fun newInstance(): UniversalInvCurrentEventFragment {
            val args = Bundle()
            val fragment = UniversalInvCurrentEventFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so it is the same instance the activity obtains from its own
     * ViewModelProvider.
     */
    private lateinit var viewModel: UniversalInvInvEventViewModel
    private val currentEventAdapter = CurrentEventAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_list_with_refresh, container, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).adapter = currentEventAdapter
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerLine())
        // Shown by the adapter whenever the list it holds is empty.
        currentEventAdapter.setEmptyView(R.layout.empty_list)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.let {
            // The spinner starts before the first load and is switched off only by the observer in
            // readCurrentAlert.
            it.isRefreshing = true
            it.setOnRefreshListener { readCurrentAlert() }
        }
        // Initial load; the swipe listener repeats the same call.
        readCurrentAlert()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.run {
            viewModel = ViewModelProvider(this).get(
                UniversalInvInvEventViewModel::class.java
            )
        }
    }

    /**
     * Runs once the lifecycle reaches CREATED and observes whatever viewModel.readCurrentAlert()
     * returns, tied to the view lifecycle, so emissions after the view is destroyed are ignored.
     */
    private fun readCurrentAlert(): Job = lifecycleScope.launchWhenCreated {
        viewModel.readCurrentAlert().observe(viewLifecycleOwner) {
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)?.isRefreshing = false
            currentEventAdapter.setList(it)
        }
    }

    /**
     * Binds each item's name into time_tv and its value into status_tv.
     */
    class CurrentEventAdapter : BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_inverter_history_alarm) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.time_tv, item.name)
            holder.setText(R.id.status_tv, item.value)
        }
    }
}
