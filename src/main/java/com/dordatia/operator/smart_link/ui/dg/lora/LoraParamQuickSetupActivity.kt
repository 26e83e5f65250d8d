/*
 * Runs a settings screen where the user picks four radio parameters (country, band, channel and
 * one of two modes) from a list and saves them. The screen shows one row per parameter. Tapping a
 * row asks the ViewModel for that row's options as LiveData and shows them in a bottom list
 * dialog. The chosen option's name is shown in the row, and its key is stored in a currentSelect
 * field on the ViewModel. Choices depend on each other in order: changing the country clears the
 * band and channel rows, and changing the band clears the channel row. The save button hands those
 * stored keys to the ViewModel's save call and reports the result.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

@Deprecated(
    message = "不用跳界面的方式"
)
/**
 * The Tips interface is delegated to a TipsDelegate instance, which is where showTipsWillUserClose
 * comes from.
 */
class LoraParamQuickSetupActivity : KeepScreenOnActivity(), Tips by TipsDelegate() {

    /**
     * Assigned in onCreate, so it must not be read before onCreate runs.
     */
    lateinit var viewModel: LoraParamQuickSetupViewModel
    val adapter = ListAdapter()

    companion object {
        // These four keys are both the row keys given to OptionItem and the values the click
        // handler matches on.
        const val COUNTRY = "COUNTRY"
        const val BAND = "BAND"
        const val CHANNEL = "CHANNEL"
        const val SF = "SF"
        // Builds a plain explicit intent with no extras, so the screen always starts with every
        // row empty.
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, LoraParamQuickSetupActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dg_lora_quick_setup)
        lifecycle.addObserver(findViewById<ConnectStatusLayout>(R.id.connectStatusLayout))
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener { finish() }
        title = "快速配置"
        // The ViewModel is scoped to this activity, so the current selections it holds outlive a
        // configuration change.
        viewModel = ViewModelProvider(this)[LoraParamQuickSetupViewModel::class.java]
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Every row starts with an empty value and operable = true, so ListAdapter.convert shows
        // the ic1 icon on all four rows.
        adapter.setList(
            listOf(
                OptionItem(COUNTRY, "国家", "", 0, operable = true),
                OptionItem(BAND, "频段", "", 0, operable = true),
                OptionItem(CHANNEL, "信道", "", 0, operable = true),
                OptionItem(SF, "稳定与快速", "", 0, operable = true),
            )
        )
        // The handler captures position and later writes back to the row at that index, which
        // relies on the list order set above never changing.
        adapter.setOnItemClickListener { _, _, position ->
            lifecycleScope.launchWhenCreated {
                val item = adapter.getItem(position)
                // The action is chosen by the row key, not the position, so reordering the rows in
                // setList would not change which dialog opens.
                when (item.key) {
                    COUNTRY -> {
                        // A new observer is attached, with this activity as owner, to whatever
                        // LiveData the call returns, each time the row is tapped.
                        viewModel.showCountryListDialog()
                            .observe(this@LoraParamQuickSetupActivity) {
                                // A null option list just ignores the tap, unlike BAND and
                                // CHANNEL, which show a tip.
                                if (it == null) {
                                    return@observe
                                }
                                val dialog = BottomListDialog2(this@LoraParamQuickSetupActivity)
                                dialog.setTitle(item.name)
                                dialog.setList(it)
                                dialog.setOnItemClickListener { opt, _ ->
                                    if (item.value != opt?.name) {
                                        item.value = opt?.name ?: ""
                                        adapter.notifyItemChanged(position)
                                        // A new country invalidates the chosen band and channel
                                        adapter.data.forEachIndexed { index, t: OptionItem<String> ->
                                            if (t.key == BAND || t.key == CHANNEL) {
                                                t.value = ""
                                                adapter.notifyItemChanged(index)
                                            }
                                        }
                                        // The ViewModel receives the option key, while the row
                                        // displays the option name; opt may be null, and then both
                                        // become empty or null.
                                        viewModel.currentSelectCountry = opt?.key
                                        viewModel.currentSelectBand = ""
                                    }
                                    dialog.dismiss()
                                }
                                dialog.show()
                            }
                    }
                    BAND -> {
                        viewModel.showBandListDialog()
                            .observe(this@LoraParamQuickSetupActivity) {
                                if (it == null) {
                                    // A null list from the ViewModel means no country is chosen
                                    // yet, and the tip tells the user to choose one first.
                                    showTipsWillUserClose("请先选择国家")
                                } else {
                                    val dialog =
                                        BottomListDialog2(this@LoraParamQuickSetupActivity)
                                    dialog.setTitle(item.name)
                                    dialog.setList(it)
                                    dialog.setOnItemClickListener { opt, _ ->
                                        if (item.value != opt?.name) {
                                            item.value = opt?.name ?: ""
                                            adapter.notifyItemChanged(position)
                                            // A new band invalidates the chosen channel
                                            adapter.data.forEachIndexed { index, t: OptionItem<String> ->
                                                if (t.key == CHANNEL) {
                                                    t.value = ""
                                                    adapter.notifyItemChanged(index)
                                                }
                                            }
                                            // As with the country row, a changed band stores the
                                            // new key and resets the channel selection to an empty
                                            // string.
                                            viewModel.currentSelectBand = opt?.key
                                            viewModel.currentSelectChannel = ""
                                        }

                                        dialog.dismiss()
                                    }
                                    dialog.show()
                                }
                            }
                    }
                    CHANNEL -> {
                        viewModel.showChannelListDialog()
                            .observe(this@LoraParamQuickSetupActivity) {
                                if (it == null) {
                                    // A null list means no band is chosen yet, so the user is
                                    // asked to choose the band first.
                                    showTipsWillUserClose("请先选择频段")
                                } else {
                                    val dialog =
                                        BottomListDialog2(this@LoraParamQuickSetupActivity)
                                    dialog.setTitle(item.name)
                                    dialog.setList(it)
                                    dialog.setOnItemClickListener { opt, _ ->
                                        val item1 = adapter.getItem(position)
                                        item1.value = opt?.name ?: ""
                                        adapter.notifyItemChanged(position)
                                        viewModel.currentSelectChannel = opt?.key
                                        dialog.dismiss()
                                    }
                                    dialog.show()
                                }
                            }
                    }
                    SF -> {
                        // The mode options are built here rather than fetched from the ViewModel.
                        // The option matching the row's current text is pre-checked by comparing
                        // display names.
                        val dialog = BottomListDialog2(this@LoraParamQuickSetupActivity)
                        dialog.setTitle(item.name)
                        dialog.setList(
                            listOf(
                                OptionItem(
                                    "8",
                                    "快速", "", 0,
                                    isChecked = item.value == "快速"
                                ),
                                OptionItem(
                                    "9",
                                    "稳定", "", 0,
                                    isChecked = item.value == "稳定"
                                ),
                            )
                        )
                        dialog.setOnItemClickListener { opt, _ ->
                            val item1 = adapter.getItem(position)
                            item1.value = opt?.name ?: ""
                            adapter.notifyItemChanged(position)
                            // The option key is stored as an Int; a key that toIntOrNull cannot
                            // parse, or a null opt, stores null.
                            viewModel.currentSelectMode = opt?.key?.toIntOrNull()
                            dialog.dismiss()
                        }
                        dialog.show()
                    }
                }
            }

        }
        findViewById<MaterialButton>(R.id.saveBtn).setOnClickListener {
            lifecycleScope.launchWhenCreated {
                // Saving sends whatever keys the ViewModel currently holds; the result is read as
                // null, true or false.
                viewModel.save().observe(this@LoraParamQuickSetupActivity) {
                    // A null result is shown as the cannot-be-empty message, meaning a required
                    // selection is missing.
                    if (it == null) {
                        showTipsWillUserClose(getString(R.string.cannot_be_empty))
                    } else if (it == true) {
                        // On success, dismissing the tip closes the screen; on failure, the screen
                        // stays open so the user can retry.
                        showTipsWillUserClose(
                            getString(R.string.common_save_success),
                            iconRes = R.drawable.ic_success_1,
                            cancelListener = {
                                finish()
                            })
                    } else if (it == false) {
                        showTipsWillUserClose(getString(R.string.common_save_faild))
                    }
                }
            }
        }
    }

    /**
     * Binds each OptionItem to item_option2, showing its name and current value text.
     */
    class ListAdapter :
        BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            // The ic1 icon is hidden for rows that are not operable; all four rows set here are
            // operable.
            holder.setGone(R.id.ic1, item.operable.not())
            holder.setText(R.id.nameTv, item.name)
            holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
        }
    }
}
