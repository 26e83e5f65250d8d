/*
 * Checks a frequency typed in MHz and turns it into whole Hz; if it is in range and differs from
 * setLoraParas.freq, it stores it, enables saving, marks the activity unsaved and shows the text
 * with a MHz suffix.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.google.android.material.button.MaterialButton

class SaveFreqInputLambda(
    private val activity: LoraParamSettingActivity,
    private val targetItem: OptionItem<String>,
    private val position1: Int,
    private val position2: Int
) : ((String?) -> Unit) {

    override fun invoke(value: String?) {
        // This runs before the check, so the quick-setup list is cleared even for input that is
        // rejected or unchanged.
        activity.viewModel.clearQuickSetupList()
        // Input is in MHz, stored in Hz
        val freq = value?.toDoubleOrNull()?.let {
            (it*1000000).toInt()
        }
        // The bounds are in Hz and include both ends: "433.5" becomes 433500000 and passes, while
        // "400" or a non-number shows a tip and stops here.
        if (freq == null || freq !in 410000000..931000000) {
            with(activity) { showTipsWillUserClose(getString(R.string.common_input_out_range)) }
            return
        }

        val old = activity.viewModel.loraParam?.setLoraParas?.freq

        if (old != freq) {
            activity.viewModel.loraParam?.setLoraParas?.freq = freq
            activity.findViewById<MaterialButton>(R.id.saveBtn)?.isEnabled = true
            activity.isSave = false
            targetItem.value = "$value MHz"
            activity.adapter.getAdapter(position1)?.notifyItemChanged(position2)
        }


    }

}
