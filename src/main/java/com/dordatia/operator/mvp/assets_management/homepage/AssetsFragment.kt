/*
 * Shows a portfolio summary: site counts and income totals fetched through HomeViewModel, plus
 * three cards that open the power, inverter and gateway center screens. The view model is created
 * in onCreateView. onViewCreated then shows a loading dialog, starts the gateway detail request
 * and observes four LiveData streams. The detail stream fills the text views, the two error
 * streams replace the loading dialog with an error message, and the not-logged-in stream restarts
 * MainActivity in a fresh task. The shared StateDialog is dismissed at the start of every observer
 * and again when the fragment is destroyed.
 */
package com.dordatia.operator.mvp.assets_management.homepage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.mvp.assets_management.gatewaycenter.GatewayCenterActivity
import com.dordatia.operator.mvp.assets_management.invertercenter.InverterCenterActivity
import com.dordatia.operator.mvp.assets_management.powercenter.PowerCenterActivity
import com.dordatia.operator.ui.activity.MainActivity
import com.dordatia.operator.util.dialog.StateDialog
import com.google.android.material.card.MaterialCardView
import java.math.BigDecimal

class AssetsFragment : Fragment(), View.OnClickListener {

    /**
     * Nullable because it is built only when a context is available in onCreateView, so every use
     * goes through a safe call.
     */
    private var stateDialog: StateDialog? = null

    private lateinit var homeViewModel: HomeViewModel

    companion object {
        fun newInstance(): AssetsFragment {
            return AssetsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the view model and its LiveData survive configuration
        // changes but are not shared with the host activity or the other pages.
        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        context?.let {
            stateDialog = StateDialog(it)
        }
        return inflater.inflate(R.layout.fragment_assets, container, false)
    }


    override fun onResume() {
        super.onResume()
        activity?.title = getString(R.string.leftmenu_portfolio)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shown before the request starts; whichever observer fires first (data, error or logout)
        // dismisses it.
        stateDialog?.show(getString(R.string.common_loading), 0)
        requireView().findViewById<MaterialCardView>(R.id.mc_3).setOnClickListener(this)
        requireView().findViewById<MaterialCardView>(R.id.mc_4).setOnClickListener(this)
        requireView().findViewById<MaterialCardView>(R.id.mc_5).setOnClickListener(this)
        // The request starts before the observers below are registered. LiveData hands its latest
        // value to an observer once that observer becomes active, so a result that arrives early
        // is still delivered.
        homeViewModel.getGatewayDetailData()

        // Observed with viewLifecycleOwner so callbacks stop once the view is destroyed, and
        // requireView() inside them runs only while a view exists.
        homeViewModel.gatewayDetailLiveData.observe(viewLifecycleOwner, Observer { bean ->
            stateDialog?.dismiss()
            requireView().findViewById<TextView>(R.id.totalSite)?.text =
                bean?.totalSite.toString()
            requireView().findViewById<TextView>(R.id.onlineSite)?.text = bean?.onlineSite
            requireView().findViewById<TextView>(R.id.offlineSite)?.text = bean?.offlineSite
            requireView().findViewById<TextView>(R.id.abnormalSite)?.text =
                bean?.abnormalSite.toString()
            // Each income row is written only when both its amount and rateCountry are non-null.
            // Otherwise the view keeps the text it had from the layout or an earlier update.
            if (bean?.totalIncome != null && bean.rateCountry != null) {
                requireView().findViewById<TextView>(R.id.totalIncome)
                    ?.text =
                    money(bean.totalIncome.toDouble(), bean.rateCountry)
            }
            if (bean?.dayIncome != null && bean.rateCountry != null) {
                requireView().findViewById<TextView>(R.id.dayIncome)
                    ?.text = money(
                    bean.dayIncome.toDouble(),
                    bean.rateCountry
                )
            }
            if (bean?.monthIncome != null && bean.rateCountry != null) {
                requireView().findViewById<TextView>(R.id.monthIncome)
                    ?.text =
                    money(bean.monthIncome.toDouble(), bean.rateCountry)
            }
            if (bean?.yearIncome != null && bean.rateCountry != null) {
                requireView().findViewById<TextView>(R.id.yearIncome)
                    ?.text =
                    money(bean.yearIncome.toDouble(), bean.rateCountry)
            }
        })

        // Messages arrive here as text, while errorStringRes_2 below carries a string resource id;
        // both swap the loading dialog for one with the same error icon.
        homeViewModel.error_2.observe(viewLifecycleOwner, Observer {
            stateDialog?.dismiss()
            if (it != null)
                stateDialog?.show(
                    it,
                    R.drawable.ic_login_error_hint
                )
        })
        homeViewModel.errorStringRes_2.observe(
            viewLifecycleOwner,
            Observer {
                stateDialog?.dismiss()
                if (it != null)
                    stateDialog?.show(
                        getString(it),
                        R.drawable.ic_login_error_hint
                    )
            })

        homeViewModel.notLoggedIn.observe(viewLifecycleOwner, Observer {
            stateDialog?.dismiss()
            activity?.let {
                val homepageIntent =
                    Intent(it, MainActivity::class.java)
                homepageIntent.putExtra("logout", true)
                // NEW_TASK with CLEAR_TASK drops every activity in the current task so
                // MainActivity starts alone, and the host activity is finished as well.
                homepageIntent.flags =
                    (Intent.FLAG_ACTIVITY_NEW_TASK
                            or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                it.startActivity(homepageIntent)
                it.finish()
            }
        })
    }

    private fun money(money: Double, rateCountry: String): String {
        if (money > 9999) {
            //处理万以上
            return BigDecimal(money).divide(BigDecimal(1000)).setScale(
                2,
                BigDecimal.ROUND_DOWN
            ).toDouble()
                .toString() + "k " + rateCountry
        } else {
            return money.toString() + " " + rateCountry
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a loading or error dialog that is still open from outliving the
        // fragment.
        stateDialog?.dismiss()
    }

    override fun onClick(v: View?) {
        // Each card id maps to one center screen; clicks from any other view fall through with no
        // action.
        when (v?.id) {
            R.id.mc_3 -> {
                //电能中心
                startActivity(
                    Intent(
                        requireActivity(),
                        PowerCenterActivity::class.java
                    )
                )
            }
            R.id.mc_4 -> {
                startActivity(
                    Intent(
                        requireActivity(),
                        InverterCenterActivity::class.java
                    )
                )
            }
            R.id.mc_5 -> {
                startActivity(
                    Intent(
                        requireActivity(),
                        GatewayCenterActivity::class.java
                    )
                )
            }
        }
    }
}
