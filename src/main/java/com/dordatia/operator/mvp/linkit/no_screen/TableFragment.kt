/*
 * Base fragment for pages that show register values in up to two MyExcelView tables. onCreateView
 * inflates the layout and lets the subclass set up both tables. onViewCreated gets the
 * activity-scoped NoScreenViewModel and builds Modbus read commands from the subclass's addresses,
 * and each onResume hands that list to the view model after a one-second delay. Coroutines run on
 * mainScope, which onDestroy cancels, and the value helpers turn missing entries into the
 * grid_feed_none text.
 */
package com.dordatia.operator.mvp.linkit.no_screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.dordatia.operator.R
import com.dordatia.operator.bean.LinkitMessage.LinkitCommand
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.mvp.data.repository.local_repository.ProtocolRepository
import com.dordatia.operator.ui.widget.MyExcelView
import com.dordatia.operator.util.InverterUpgrade
import com.dordatia.operator.util.modbusanalysis.ModbusAnalysis
import com.dordatia.operator.util.modbusanalysis.ModbusProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext

abstract class TableFragment : Fragment(), CoroutineScope {
    companion object

    protected var table1: MyExcelView? = null
    protected var table2: MyExcelView? = null
    private val mainScope = MainScope()
    protected var noScreenViewModel: NoScreenViewModel? = null
    /**
     * Stays null until onViewCreated runs with an attached activity; while null, onResume sends
     * nothing.
     */
    private var registerList: List<LinkitCommand>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_lcdless_table, container, false);
        table1 = view.findViewById(R.id.topTable)
        table2 = view.findViewById(R.id.bottomTable)
        // These run before onViewCreated, so noScreenViewModel is still null inside them.
        initTable1()
        initTable2()
        return view
    }

    /**
     * Sends this page's register commands to the view model after a short delay.
     */
    override fun onResume() {
        super.onResume()
        // Every resume starts a new job on mainScope, and a job still waiting in its delay when
        // the fragment is destroyed is cancelled by onDestroy.
        launch {
            delay(1000)
            if (registerList != null) {
                noScreenViewModel?.setRegister(registerList!!)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The assignment inside let yields Unit, so the run branch is taken only when there is no
        // activity, and it returns before registerList is built.
        activity?.let {
            noScreenViewModel = ViewModelProviders.of(it).get(NoScreenViewModel::class.java)
        } ?: run {
            return
        }
        registerList = getLinKitCommandList()
    }

    /**
     * Prefers key1, then key2, then the grid_feed_none text, and keeps only the part before the
     * first space, so "230.5 V" becomes "230.5".
     */
    protected fun getValueByDoubleKey(map: Map<String, String>, key1: String, key2: String): String {
        return if (map[key1].isNullOrEmpty()) {
            run {
                if (map[key2].isNullOrEmpty())
                    getString(R.string.grid_feed_none)
                else
                    map[key2]!!.split(Regex(" "))[0]
            }
        } else {
            map[key1]!!.split(Regex(" "))[0]
        }
    }

    protected fun getValueByOneKey(map: Map<String, String>, key1: String): String {
        return if (map[key1].isNullOrEmpty()) {
            getString(R.string.grid_feed_none)
        } else {
            map[key1]!!.split(Regex(" "))[0]
        }
    }

    /**
     * Unlike the string-map helpers, this returns the value whole; an absent register and a blank
     * value both give the grid_feed_none text.
     */
    protected fun getValue(registerMap: Map<Int, RegisterBean>, address: Int): String {
        var str: String? = registerMap[address]?.run {
            if (this.value.isNullOrBlank()) {
                getString(R.string.grid_feed_none)
            } else {
                this.value
            }
        } ?: run {
            null
        }
        if (str == null) {
            str = getString(R.string.grid_feed_none)
        }
        return str
    }

    abstract fun getRegisterAddressList(): IntArray

    abstract fun initTable1()

    abstract fun initTable2()

    abstract fun show(registerMap: Map<Int, RegisterBean>)

    /**
     * Walks the subclass's addresses in order and skips any missing from the current protocol's
     * map, so the list may be shorter or empty. Each command reads size units from startAddr with
     * the register's readMultiple function code, with timeOut 4000 and retryTimes 1.
     */
    open fun getLinKitCommandList(): MutableList<LinkitCommand>? {
        val list = LinkedList<LinkitCommand>()
        val registerMap = ProtocolRepository.getRegisterMap(ModbusAnalysis.getInstance().protocolNumber)
        for (registerAddress in getRegisterAddressList()) {
            registerMap[registerAddress]?.let {
                val linkitCommand = LinkitCommand()
                val fun_code = it.readMultiple
                val address_array = InverterUpgrade.int2CharacterList(it.startAddr.toInt(), 2)
                val data = ModbusProtocol.getInputModbusCommand(fun_code, address_array, it.size.toInt())
                linkitCommand.body = data
                linkitCommand.timeOut = 4000L
                linkitCommand.retryTimes = 1
                list.add(linkitCommand)
            }
        }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels mainScope, because coroutineContext below returns its context.
        cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
}
