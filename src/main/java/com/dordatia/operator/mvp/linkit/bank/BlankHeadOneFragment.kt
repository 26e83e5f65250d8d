/*
 * Shows eight daily charge and discharge figures taken from a BankViewModel shared with the parent
 * fragment. The layout is inflated first, then onViewCreated looks up the parent-scoped view model
 * and binds each LiveData to its own TextView, so the parent or a sibling posting values drives
 * this screen.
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

class BlankHeadOneFragment : Fragment() {

    /**
     * Assigned only in onViewCreated; stays null when there is no parent fragment.
     */
    private var bankViewModel: BankViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_blank_head_one, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent fragment there is no shared scope, so nothing is observed and the views
        // keep their layout text.
        val parentFragment = parentFragment ?: return
        // Scoping to the parent returns the same instance the parent and its other children get.
        bankViewModel = ViewModelProviders.of(parentFragment).get(BankViewModel::class.java)
        bankViewModel?.apply {
            // Tied to the view lifecycle, so observers end when the view is destroyed and are not
            // duplicated on recreation; a null item or null value shows "--".
            dailyChargeAhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyChargeAhTV).text = it?.value ?: "--"
            })

            dailyChargekWhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyChargekwhTV).text = it?.value ?: "--"
            })

            dailyChargeHoursLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyChargeHoursTV).text = it?.value ?: "--"
            })

            dailyChargeTimesLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyChargeTimesTV).text = it?.value ?: "--"
            })

            dailyDischargeAhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyDischargeAhTV).text =
                    it?.value ?: "--"
            })

            dailyDischargekWhLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyDischargekwhTV).text = it?.value ?: "--"
            })

            dailyDischargeHoursLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyDischargeHoursTV).text = it?.value ?: "--"
            })

            dailyDischargeTimesLiveData.observe(viewLifecycleOwner, Observer {
                this@BlankHeadOneFragment.view!!.findViewById<TextView>(R.id.dailyDischargeTimesTV).text = it?.value ?: "--"
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() =
            BlankHeadOneFragment().apply {
                // Arguments becomes non-null, though no keys are read.
                arguments = Bundle()
            }
    }
}
