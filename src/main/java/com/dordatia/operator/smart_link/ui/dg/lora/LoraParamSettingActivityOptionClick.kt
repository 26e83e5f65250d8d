/*
 * Handles a tap on one row of the LoRa parameter screen: it finds the row's item in the grouped
 * adapter and opens a picker chosen by the item's key. Most keys build a list of OptionItem
 * entries and open bottomDialog, with a selector object bound to position and childPosition that
 * handles the choice. Channel, band and country first observe a list from the view model. "freq"
 * opens a numeric edit dialog instead. A missing item, a null key or an unknown key does nothing.
 */
package com.dordatia.operator.smart_link.ui.dg.lora

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.NumericalEditDialog
import kotlin.math.floor

/**
 * Returns without effect when the group or child index has no data item.
 */
internal suspend fun LoraParamSettingActivity.onOptionClick(position: Int, childPosition: Int) {
    (adapter.getAdapter(position)?.data?.get(childPosition) ?: return).run item@{
        // A null key ends the call here.
        when (key ?: return) {
            "CHANNEL" -> viewModel.showChannelListDialog().observe(this@onOptionClick) {
                // A null channel list shows a tip instead of a dialog, so the user is never given
                // an empty picker.
                if (it == null) {
                    showTipsWillUserClose(getString(R.string.select_requency_band_first))
                } else {
                    bottomDialog(name, it) { selected ->
                        ChannelSelectLambda(this@onOptionClick, position, childPosition)(selected)
                    }
                }
            }
            "BAND" -> viewModel.showBandListDialog().observe(this@onOptionClick) {
                // Band follows the same null rule as channel, with its own tip text.
                if (it == null) {
                    showTipsWillUserClose(getString(R.string.select_country_first))
                } else {
                    bottomDialog(name, it) { selected ->
                        BandSelectLambda(this, this@onOptionClick, position, childPosition)(selected)
                    }
                }
            }
            "COUNTRY" -> viewModel.showCountryListDialog().observe(this@onOptionClick) {
                // Unlike channel and band, a null country list shows nothing at all.
                if (it != null) {
                    bottomDialog(name, it) { selected ->
                        CountrySelectLambda(this, this@onOptionClick, position, childPosition)(selected)
                    }
                }
            }
            "RATE" -> {
                // Rate currently shown in the item, e.g. "2400 bps"
                val current = value?.split(" ")?.getOrNull(0)?.toIntOrNull()
                // The current rate comes from the first space-separated token, so "2400 bps" marks
                // the 2400 entry as checked. A value that does not parse gives null, and then no
                // entry is checked.
                bottomDialog(
                    name,
                    viewModel.getRateList().map { i ->
                        i.toInt().run {
                            // The same string is used for the id and the value, while the label
                            // adds the " bps" suffix.
                            OptionItem(this.toString(), "$this bps", this.toString(), 0, isChecked = current == this)
                        }
                    },
                    getString(R.string.air_interface_rate_hint),
                    LoraParamRateSelector(this@onOptionClick, this, position, childPosition)
                )
            }

            "pwr" -> {
                val current = value?.split(" ")?.getOrNull(0)?.toIntOrNull()
                // Power options run from -3 to 22 inclusive, which makes 26 entries.
                bottomDialog(name, (-3..22).map { i ->
                    i.toString().run {
                        OptionItem(this, this, this, 0, isChecked = current == i)
                    }
                }) { selected -> PowerChangeLambda(this@onOptionClick, this, position, childPosition)(selected) }
            }

            "lcId" -> {
                val current = value?.split(" ")?.getOrNull(0)?.toIntOrNull()
                // Offers 256 entries, from 0 to 255.
                bottomDialog(name, (0..255).map { i ->
                    i.toString().run {
                        OptionItem(this, this, this, 0, isChecked = current == i)
                    }
                }) { selected -> LcIdChangeLambda(this@onOptionClick, this, position, childPosition)(selected) }
            }

            "lnId" -> {
                val current = value?.split(" ")?.getOrNull(0)?.toIntOrNull()
                // Offers 1 to 247 inclusive.
                bottomDialog(name, (1..247).map { i ->
                    i.toString().run {
                        OptionItem(this, this, this, 0, isChecked = current == i)
                    }
                }) { selected -> LnIdChangeLambda(this@onOptionClick, this, position, childPosition)(selected) }
            }

            "cr" -> {
                val current = value?.split(" ")?.getOrNull(0)?.toIntOrNull()
                // Only four choices exist, 1 through 4.
                bottomDialog(name, (1..4).map { i ->
                    i.toString().run {
                        OptionItem(this, this, this, 0, isChecked = current == i)
                    }
                }) { selected -> LoraParamCrSelector(this@onOptionClick, this, position, childPosition)(selected) }
            }

            "pre" -> {
                val current = value?.split(" ")?.getOrNull(0)?.toIntOrNull()
                // Starts at 8, not 0, and ends at 255.
                bottomDialog(name, (8..255).map { i ->
                    i.toString().run {
                        OptionItem(this, this, this, 0, isChecked = current == i)
                    }
                }) { selected -> LoraParamPreSelector(this@onOptionClick, this, position, childPosition)(selected) }
            }

            "freq" -> {
                // This local value shadows the item's value and keeps only the number part. It is
                // an empty string when the item has no value.
                val value = value?.split(" ")?.getOrNull(0) ?: ""
                NumericalEditDialog(this@onOptionClick).apply {
                    setTitle(getString(R.string.cm_edit))
                    setName(name)
                    setValueHint(value)
                    setValue(value)
                    setRangeText(getString(R.string.range_and_accuracy))
                    // A single allowed range with precision 2, which matches the check in the OK
                    // listener.
                    setRangeAndPrecision(listOf(Pair(410.0, 931.0)), 2)
                    setUtil("MHz")
                    setOkListener {
                        // Accept only 410..931 MHz with at most two decimals
                        it.toString().toDoubleOrNull()?.run {
                            // A value with a third decimal is rejected. For example, 433.125 times
                            // 100 is 43312.5, its floor is 43312, and the two differ. Rejected or
                            // non-numeric input returns without calling the save lambda.
                            if (this !in 410.0..931.0 || floor(100 * this) != this * 100) {
                                return@run
                            }
                            // Passes the raw input text, not the parsed Double.
                            SaveFreqInputLambda(this@onOptionClick, this@item, position, childPosition)(it.toString())

                        }

                    }

                }.show()

            }
            else -> Unit
        }
    }
}
