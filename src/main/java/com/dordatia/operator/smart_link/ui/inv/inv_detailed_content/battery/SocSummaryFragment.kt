/*
 * Shows a battery summary on a custom layout while reusing TableFragment's query lifecycle.
 * onCreateView binds its own views and does not call super, so the base class's table1, table2,
 * private msgTv and rootLayout are never set, and initTable1 and initTable2 never run. The base
 * class queries the addresses from getRegisterAddressList on resume. A non-empty result reaches
 * refreshView, which reads every shown value by address from ProtocolManager's current register
 * map. An empty or null result reaches loadFail, which offers tap-to-retry.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.battery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table.TableFragment

class SocSummaryFragment : TableFragment() {

    private var ratedChargeTv: TextView? = null
    private var ratedChargeValueTv: TextView? = null

    private var ratedDischargeTv: TextView? = null
    private var ratedDischargeValueTv: TextView? = null

    private var socValue: TextView? = null
    private var progressBar: ProgressBar? = null

    private var socMinTv: TextView? = null
    private var socMaxTv: TextView? = null

    private var soHMinTv: TextView? = null
    private var soHMaxTv: TextView? = null

    private var msgTv: TextView? = null
    private var rootLayout: View? = null
    private var viewGroup: Group? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_soc_summary, container, false)
        ratedChargeTv = view.findViewById(R.id.ratedChargeTv)
        ratedChargeValueTv = view.findViewById(R.id.ratedChargeValueTv)
        ratedDischargeTv = view.findViewById(R.id.ratedDischargeTv)
        ratedDischargeValueTv = view.findViewById(R.id.ratedDischargeValueTv)

        socValue = view.findViewById(R.id.socValue)
        socMinTv = view.findViewById(R.id.socMinTv)
        socMaxTv = view.findViewById(R.id.socMaxTv)
        progressBar = view.findViewById(R.id.progressBar)

        soHMinTv = view.findViewById(R.id.soHMinTv)
        soHMaxTv = view.findViewById(R.id.soHMaxTv)
        msgTv = view.findViewById(R.id.msgTv)
        loadingGroup = view.findViewById(R.id.loadingGroup)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        rootLayout = view.findViewById(R.id.rootLayout)
        // The content stays hidden until the first successful refreshView, so only the loading
        // group shows while the query runs.
        viewGroup = view.findViewById<Group?>(R.id.viewGroup)?.apply {
            visibility = View.GONE
        }
        return view
    }

    /**
     * Overridden because the base's own msgTv and rootLayout are null here. The retry also clears
     * the message and shows the spinner again before querying.
     */
    override fun loadFail() {
        loadingProgressBar?.visibility = View.GONE
        msgTv?.text = getString(R.string.error_load_faild_retry)
        rootLayout?.setOnClickListener {
            // Setting an OnClickListener makes the view clickable, so clearing the flag blocks
            // repeat taps until the next failure sets the listener again.
            rootLayout?.isClickable = false
            msgTv?.text = null
            loadingProgressBar?.visibility = View.VISIBLE
            queryData()
        }
    }

    /**
     * The list argument is unused. It only matters to the base observer, which calls this method
     * when the list is non-empty.
     */
    override fun refreshView(list: List<String>) {
        loadingGroup?.visibility = View.GONE
        viewGroup?.visibility = View.VISIBLE
        // The label is formatted as "name unit", e.g. name "N" with unit "U" gives "N U".
        ratedChargeTv?.text = getRegisterNameAndUtil("%s %s", 0x0A3A)
        ratedChargeValueTv?.text = ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0A3A)?.value
        ratedDischargeTv?.text = getRegisterNameAndUtil("%s %s", 0x0A3B)
        ratedDischargeValueTv?.text = ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0A3B)?.value
        socValue?.text = "SoC ${ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0A85)?.value}%"
        // A missing register or non-integer text such as "57.5" leaves the bar at 0, while "57"
        // sets it to 57.
        progressBar?.progress = ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0A85)?.value?.toIntOrNull() ?: 0
        socMinTv?.text = "SoC Min ${ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0A9A)?.value}%"
        socMaxTv?.text = "SoC Max ${ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0A99)?.value}%"
        soHMinTv?.text = "SoH Min ${ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0AA2)?.value}%"
        soHMaxTv?.text = "SoH Max ${ProtocolManager.getCurrentProtocolRegisterMap()?.get(0x0AA1)?.value}%"
    }

    /**
     * These addresses are passed to TableViewModel.queryData in this order on every query.
     */
    override fun getRegisterAddressList(): Array<Any> {
        return arrayOf(
            0x0A3A, 0x0A3B,
            0x0A85,
            0x0A9A, 0x0A99,
            0x0AA2,0x0AA1
        )
    }

    /**
     * The empty bodies satisfy the abstract base and are never called here, because
     * super.onCreateView is skipped.
     */
    override fun initTable1() {

    }

    override fun initTable2() {
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance() =
            SocSummaryFragment().apply {
                arguments = Bundle()
            }
    }
}
