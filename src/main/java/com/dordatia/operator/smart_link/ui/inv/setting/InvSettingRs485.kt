/*
 * Shows two RS485 settings of the inverter, Modbus address (register 11014) and baud rate (11015),
 * as a list, reads their current values and lets the user write new ones. onCreate builds the
 * OptionItem list, shows it, then asks InvParamSettingViewModel to load values; each
 * refreshLiveData emission replaces the adapter data and stops the refresh spinner. Tapping a row
 * looks up its RegisterBean in ProtocolManager.currentProtocolRegisterMap and opens a typed-value
 * or list-choice dialog. Both dialogs write through InvRepository on the IO dispatcher, then
 * update that row on the main thread. All coroutines run in the activity's MainScope, which
 * onDestroy cancels.
 */
package com.dordatia.operator.smart_link.ui.inv.setting

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.bean.protocol.RegisterBean
import com.dordatia.operator.dialog.NewEditRegisterDialog
import com.dordatia.operator.smart_link.data.protocol.ProtocolManager
import com.dordatia.operator.smart_link.data.repository.inv_repository.InvRepository
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The delegates supply the loading and tip dialogs (showLoading, showTipsByDialog,
 * showTipsWillUserClose), launch and cancel, and getWriteErrorMsg used by both write paths.
 */
class InvSettingRs485 : KeepScreenOnActivity(), Tips by TipsDelegate(),
    CoroutineScope by MainScope(), IWriteErrorHandle by WriteErrorHandleDelegate() {

    val listAdapter = ListAdapter()

    /**
     * The same list is passed to the view model on the first load and on every pull-to-refresh.
     */
    private val itemList = ArrayList<OptionItem<Any>>()

    private var viewModel: InvParamSettingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_smartlink_with_title_list)

        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))

        title = "Rs485"
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = ListAdapter()

        // Pull-to-refresh reloads the same registers, and the result arrives through
        // refreshLiveData below.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel?.getItemValue(itemList)
        }

        recyclerView.adapter = listAdapter
        // The spinner stays on until the first refreshLiveData emission turns it off.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = true

        // Each item's key is the register address as an Int, which the click handler needs to find
        // the RegisterBean. The value starts null and is filled by the view model.
        itemList.add(
            OptionItem(
                11014,
                getRegisterName(11014, "Modbus Address(1~128)"),
                null,
                0,
                true
            )
        )
        itemList.add(
            OptionItem(
                11015,
                getRegisterName(11015, "Baud Rate"),
                null,
                0,
                true
            )
        )

        // Rows appear with names only until the values are loaded.
        listAdapter.setList(itemList)

        viewModel = ViewModelProviders.of(this).get(InvParamSettingViewModel::class.java)
        viewModel!!.getItemValue(itemList)

        // Each emission replaces the adapter's data, so the positions used by the write callbacks
        // index into the latest emitted list.
        viewModel!!.refreshLiveData.observe(this) {
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            listAdapter.setList(it)
        }

        listAdapter.setOnItemClickListener { _, _, position ->

            val item = listAdapter.getItem(position)
            // Nothing happens for a key that is not an Int, for an address missing from the
            // register map, or for a register type other than "1", "2" or "5".
            when (val key = item.key) {
                is Int -> {
                    ProtocolManager.currentProtocolRegisterMap?.get(key)?.let {

                        // register type "1"/"2" takes a typed value, "5" picks from a list
                        when (it.type) {
                            "1", "2" -> showEditRegisterDialog(this, it, position)

                            "5" -> showListChooseDialog(this, it, position)

                            else -> {

                            }
                        }

                    }

                }

            }
        }


    }


    /**
     * Returns the protocol's name for the address. It falls back to defaultValue when no protocol
     * map is loaded or the address has no entry.
     */
    private fun getRegisterName(
        address: Int,
        defaultValue: String = ""
    ): String {
        return ProtocolManager.currentProtocolRegisterMap?.get(address)?.name ?: defaultValue
    }


    private fun showListChooseDialog(context: Context, registerBean: RegisterBean, position: Int) {

        // writeValues takes precedence over enumValues. If both are null or empty, no dialog
        // opens.
        val nameList =
            if (registerBean.writeValues.isNullOrEmpty().not()) {

                registerBean.writeValues!!.map { it.name }.toTypedArray()

            } else {
                if (registerBean.enumValues.isNullOrEmpty()) {
                    return
                }
                registerBean.enumValues.map { it.name }.toTypedArray()
            }

        // A non-numeric valueOfEnumIndex gives -1, so no row starts checked. choose keeps that
        // starting index until the user taps a row, and OK passes whatever it holds to
        // writeRegister.
        var choose = registerBean.valueOfEnumIndex.toIntOrNull() ?: -1

        AlertDialog.Builder(context).setTitle(registerBean.name ?: "").setSingleChoiceItems(
            nameList,
            choose
        ) { _, i ->
            choose = i
        }.setNegativeButton(R.string.common_cancel, null).setPositiveButton(R.string.common_ok) { _, _ ->
            context.showLoading()

            // The register write runs off the main thread; the row and the tips are only touched
            // back on Dispatchers.Main.
            launch(Dispatchers.IO) {

                runCatching {
                    // With no repository, the safe call yields null. That is not true, so it is
                    // shown as write_fail, not as an exception.
                    InvRepository.repository?.writeRegister(registerBean, choose, true)
                }.onSuccess {
                    if (this.isActive) {
                        withContext(Dispatchers.Main) {
                            // Only a result of exactly true counts as success; false and null both
                            // show write_fail.
                            if (it == true) {

                                // Copies registerBean.value into the tapped row and redraws only
                                // that row, without reloading the list.
                                listAdapter.data[position].value = registerBean.value
                                listAdapter.notifyItemChanged(position)

                                context.showTipsByDialog(
                                    context.getString(R.string.set_successfully),
                                    R.drawable.ic_success_1
                                )

                            } else {
                                context.showTipsWillUserClose(context.getString(R.string.write_fail))
                            }
                        }
                    }

                }.onFailure { e ->
                    if (this.isActive) {
                        // getWriteErrorMsg maps the exception to a string resource id, which
                        // getString then resolves for the tip.
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            context.showTipsWillUserClose(context.getString(getWriteErrorMsg(e)))
                        }
                    }
                }


            }

        }.show()
    }

    /**
     * Opens the value editor. Its callback receives the entered value and writes it with the same
     * success, failure and exception handling as the list-choice dialog.
     */
    private fun showEditRegisterDialog(context: Context, registerBean: RegisterBean, position: Int) {

        NewEditRegisterDialog(NewEditRegisterDialog.NewEditRegisterDialogBuilder(
            context, registerBean
        ) {
            context.showLoading()

            launch(Dispatchers.IO) {
                runCatching {
                    InvRepository.repository?.writeRegister(registerBean, it, true)
                }.onSuccess { result ->
                    if (this.isActive) {

                        withContext(Dispatchers.Main) {
                            if (result == true) {

                                listAdapter.data[position].value = registerBean.value
                                listAdapter.notifyItemChanged(position)

                                context.showTipsByDialog(
                                    context.getString(R.string.set_successfully),
                                    R.drawable.ic_success_1
                                )

                            } else {
                                context.showTipsWillUserClose(context.getString(R.string.write_fail))
                            }
                        }

                    }

                }.onFailure { e ->
                    if (this.isActive) {

                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            context.showTipsWillUserClose(context.getString(getWriteErrorMsg(e)))
                        }

                    }
                }
            }

        })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the MainScope stops pending writes. isActive then stays false, so their
        // result handlers skip the UI updates.
        cancel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The title bar's up arrow closes the screen; the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Binds each OptionItem's name and value and shows the right arrow only for operable items.
     */
    class ListAdapter :
        BaseQuickAdapter<OptionItem<Any>, BaseViewHolder>(R.layout.item_option) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<Any>) {

            holder.setText(R.id.tv_key, item.name)
            holder.setText(R.id.tv_value, item.value)
            holder.setVisible(R.id.tv_right_arrow, item.operable)

        }
    }


}
