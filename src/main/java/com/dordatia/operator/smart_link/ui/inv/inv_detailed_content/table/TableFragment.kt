/*
 * Loads a set of register addresses through TableViewModel and spreads the returned strings across
 * up to two table views. onCreateView inflates the shared table layout and then calls initTable1
 * and initTable2 so subclasses can set up the tables. onViewCreated creates the fragment-scoped
 * view model and subscribes both to its results and to an activity-wide refresh signal. onResume
 * queries unless the last query succeeded, and onPause stops any running query. Each result goes
 * to refreshView when it is non-empty and to loadFail otherwise, with the loaded flag linking
 * these steps.
 */
package com.dordatia.operator.smart_link.ui.inv.inv_detailed_content.table

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.ui.inv.InvMainViewModel
import com.dordatia.operator.ui.widget.MyExcelView

abstract class TableFragment : Fragment() {
    protected var loadingGroup: View? = null
    private var msgTv: TextView? = null
    protected var loadingProgressBar: ProgressBar? = null
    private var rootLayout: View? = null
    /**
     * This is assigned in onViewCreated, so a queryData call made earlier reaches no view model.
     */
    protected var viewModel: TableViewModel? = null

    protected var table1: MyExcelView? = null
    protected var table2: View? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_inv_table, container, false)
        table1 = view.findViewById(R.id.topTable)
        table2 = view.findViewById(R.id.bottomTable)
        msgTv = view.findViewById(R.id.msgTv)
        loadingGroup = view.findViewById(R.id.loadingGroup)
        rootLayout = view.findViewById(R.id.rootLayout)
        loadingProgressBar = view.findViewById(R.id.loadingProgressBar)
        initTable1()
        initTable2()
        return view
    }

    abstract fun getRegisterAddressList(): Array<out Any?>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(TableViewModel::class.java)
        activity?.let {
            // The view model is activity-scoped and shared with other fragments. Only a resumed
            // fragment reacts, and paused ones ignore the signal.
            ViewModelProviders.of(it).get(InvMainViewModel::class.java).notifyContentRefreshLiveData.observe(viewLifecycleOwner) {
                if (isResumed) {
                    queryData()
                }
            }
        }
        /**
         * loaded 是为了避免重复查询而定义。
         */
        loaded = false
        viewModel?.queryEndLiveData?.observe(viewLifecycleOwner, Observer {
            // A null or empty result counts as a failure, and loaded stays false so the next
            // onResume retries.
            if (it.isNullOrEmpty()) {
                loadFail()
            } else {
                loaded = true
                refreshView(it)
            }
        })
    }

    open fun loadFail() {
        loadingProgressBar?.visibility = View.GONE
        msgTv?.text = getString(R.string.error_load_faild_retry)
        rootLayout?.setOnClickListener {
            // Clicks stay disabled until the next failure sets the listener again, which prevents
            // duplicate retries.
            rootLayout?.isClickable = false
            queryData()
        }
    }

    /**
     * 将查询结果依次填充到两个表格
     */
    open fun refreshView(list: List<String>) {
        loadingGroup?.visibility = View.GONE

        // This is the index where table2's slice starts; it stays 0 when table1 is null or has no
        // cells.
        var tvCount = 0
        table1?.let {
            tvCount = it.getTvCount()
            if (tvCount != 0) {
                it.visibility = View.VISIBLE
                // The list must hold at least tvCount entries, because list[i] is read directly.
                val table1Values = ArrayList<String>(tvCount)
                (0 until tvCount).forEach { i ->
                    table1Values.add(list[i])
                }
                it.setLayoutShowInfo(table1Values)
            }
        }
        table2?.let {
            if (it is MyExcelView) {
                val count = it.getTvCount()
                if (count != 0) {
                    it.visibility = View.VISIBLE
                    val table2Values = ArrayList<String>(count)
                    (tvCount until count + tvCount).forEach { i ->
                        list.getOrNull(i)?.let { it1 ->
                            table2Values.add(it1)
                        }
                    }
                    it.setLayoutShowInfo(table2Values)
                }
            }
        }
    }

    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            queryData()
        }
    }

    override fun onPause() {
        // Stops the running query. Because loaded is only set on success, an interrupted query
        // runs again in onResume.
        viewModel?.stopQuery()
        super.onPause()
    }

    protected fun queryData() {
        // Cleared first so that a pause before the result arrives makes onResume query again.
        loaded = false
        loadingGroup?.visibility = View.VISIBLE
        table1?.visibility = View.GONE
        table2?.visibility = View.GONE
        msgTv?.text = getString(R.string.common_loading)
        viewModel?.queryData(getRegisterAddressList())
    }

    protected fun getRegisterName(
        registerAddress: Int,
        defaultValue: String = ""
    ): String {
        val regEntity = ProtocolManager.getCurrentProtocolRegisterMap()?.get(registerAddress)
        val registerName: String? = regEntity?.name
        return registerName ?: defaultValue
    }

    protected fun getRegisterUtil(
        format: String,
        registerAddress: Int,
        defaultValue: String = ""
    ): String {
        val regEntity = ProtocolManager.getCurrentProtocolRegisterMap()?.get(registerAddress)
        val registerName = if (regEntity != null) {
            // Prefers formattedUnit, then units, and skips any that are blank or contain "N/A".
            // For example, formattedUnit "N/A" with units "kWh" yields "kWh", and when both are
            // unusable the result is "" rather than defaultValue.
            if (regEntity.formattedUnit.isNullOrBlank() || regEntity.formattedUnit.contains("N/A")) {
                if (regEntity.units.isNullOrBlank() || regEntity.units.contains("N/A")) {
                    ""
                } else {
                    regEntity.units
                }
            } else {
                regEntity.formattedUnit
            }
        } else {
            // Only an address missing from the register map, or a missing map, falls back to
            // defaultValue.
            null
        }
        return String.format(format, registerName ?: defaultValue)
    }

    protected fun getRegisterNameAndUtil(
        format: String,
        registerAddress: Int,
        defaultValue: String = ""
    ): String {
        // Both lookups use empty defaults, so an unknown address gives a blank name and unit and
        // returns defaultValue below. If only one is blank the format still runs, e.g. "%s %s"
        // with name "N" and no unit gives "N " with a trailing space.
        val registerUtil = getRegisterUtil("%s", registerAddress)
        val registerName = getRegisterName(registerAddress)
        if (registerName.isBlank() && registerUtil.isBlank()) return defaultValue
        return String.format(format, registerName, registerUtil)
    }

    /**
     * 填充第一个表格
     */
    abstract fun initTable1()

    /**
     * 填充第二个表格
     */
    abstract fun initTable2()
}
