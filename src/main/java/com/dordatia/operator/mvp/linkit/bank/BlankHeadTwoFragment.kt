/*
 * Shows eight total charge and discharge figures from the BankViewModel owned by the parent
 * fragment, mirroring the daily header but bound to the total LiveData fields and text views.
 * After inflation, onViewCreated fetches the parent-scoped view model and adds one observer per
 * value, so updates made through the parent or sibling fragments appear here.
 */
package com.dordatia.operator.mvp.linkit.bank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import kotlin.jvm.JvmStatic

class BlankHeadTwoFragment : Fragment() {

    /**
     * Null until onViewCreated, and stays null if this fragment is not nested in another.
     */
    private var bankViewModel: BankViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the container receives the view from the fragment manager.
        return inflater.inflate(R.layout.fragment_blank_head_two, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning early leaves every text view unbound when there is no parent fragment.
        val parentFragment = parentFragment ?: return
        // The parent fragment is the store owner, so all its children share one BankViewModel.
        bankViewModel = ViewModelProviders.of(parentFragment).get(BankViewModel::class.java)
        bankViewModel?.apply {
            // viewLifecycleOwner removes these observers when the view is destroyed, so a
            // recreated view gets a fresh set; the view lookup inside succeeds because delivery
            // only happens while that view is active.
            totalChargeAhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalChargeAhTV).text = it?.value ?: "--"
            })

            totalChargekWhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalChargekwhTV).text = it?.value ?: "--"
            })

            totalChargeHoursLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalChargeHoursTV).text = it?.value ?: "--"
            })

            totalChargeTimesLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalChargeTimesTV).text = it?.value ?: "--"
            })

            // Discharge totals use the same binding, with "--" for a missing item or value.
            totalDischargeAhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalDischargeAhTV).text =
                    it?.value ?: "--"
            })

            totalDischargekWhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalDischargekwhTV).text =
                    it?.value ?: "--"
            })

            totalDischargeHoursLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalDischargeHoursTV).text =
                    it?.value ?: "--"
            })

            totalDischargeTimesLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadTwoFragment.view!!.findViewById<TextView>(R.id.totalDischargeTimesTV).text =
                    it?.value ?: "--"
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            BlankHeadTwoFragment().apply {
                // Supplies empty arguments; nothing reads them.
                arguments = Bundle()
            }
    }
}
