/*
 * Shows four editable rows (site name, gateway name, country, time zone), pre-fills them from the
 * view model and submits them to create a site. Each row is an OptionItem whose key ties the fill
 * callback, the tap handlers and the Next button to the same row. Taps open a picker or text
 * dialog that writes the chosen text into the row's value and redraws only that row. Next reads
 * the values back by key, requires all four to be non-blank, then calls create and moves to the
 * success screen when it emits. Messages from error_2 are shown as tips the user closes.
 */
package com.dordatia.operator.smart_link.ui.fg.next

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.EncodeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.widget.BottomListDialog2
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

/**
 * Tips behaviour (showLoading, cancelTips, showTipsWillUserClose) is delegated to a TipsDelegate
 * instance.
 */
class FgG3CreateSiteActivity: KeepScreenOnActivity(), Tips by TipsDelegate() {
    lateinit var viewModel: FgG3CreateSiteViewModel
    val adapter = Adapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fg_g2_setting_site_info)
        setSupportActionBar(findViewById(R.id.titleBar))
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener { finish() }
        findViewById<MaterialButton>(R.id.nextBtn).text = getString(R.string.common_next)
        title = getString(R.string.fgnew_creat_gateway)

        viewModel = ViewModelProvider(this).get(FgG3CreateSiteViewModel::class.java)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        lifecycleScope.launchWhenCreated {
            showLoading()
            // Each emission overwrites all four rows with server values, replacing anything the
            // user already typed or picked.
            viewModel.fillValue().observe(this@FgG3CreateSiteActivity) { info ->
                adapter.data.forEachIndexed { index, optionItem ->
                    when(optionItem.key) {
                        SITE_NAME -> {
                            // '+' stands for a space in the encoded value
                            optionItem.value = EncodeUtils.urlDecode(info.siteName?.replace("+", "%20"))
                        }
                        COUNTRY -> {
                            // The country is matched by the string form of countryValue; with no
                            // match or no cached data the row becomes empty.
                            val data = StaticCache.countryAndTimezone?.countryData?.firstOrNull {
                                it.countryValue?.toString() == info.country
                            }
                            // The row stores the localized display name, not the code, and that
                            // name is what Next later sends to create.
                            val name = if (StaticCache.isChinese()) data?.countryCN else data?.countryEN
                            optionItem.value = name ?: ""
                        }
                        TIME_ZONE -> {
                            // Time zones are matched on value and shown by their localized key,
                            // with an empty string when nothing matches.
                            val data = StaticCache.countryAndTimezone?.timeZoneData?.firstOrNull {
                                it.value == info.timeZone
                            }
                            val name = if (StaticCache.isChinese()) data?.keyCN else data?.keyEN
                            optionItem.value = name ?: ""
                        }
                        GW_NAME -> {
                            // Uses the same '+' handling as the site name before URL decoding.
                            optionItem.value = EncodeUtils.urlDecode(info.assetAlias?.replace("+", "%20"))
                        }
                    }
                    // Runs for every row, including ones whose key no branch above matched.
                    adapter.notifyItemChanged(index)
                }
                // Closes the loading tip shown before fillValue was observed.
                cancelTips()
            }
        }
        viewModel.error_2.observe(this) {
            it?.let {
                showTipsWillUserClose(it)
            }
        }

        // Every row starts empty and operable, so each one shows its icon and accepts taps.
        val data = listOf<OptionItem<String>>(
            OptionItem(SITE_NAME, getString(R.string.common_site_name), "", ITEM_TYPE, true),
            OptionItem(GW_NAME, getString(R.string.common_gateway), "", ITEM_TYPE, true),
            OptionItem(COUNTRY, getString(R.string.siteEdit_country), "", ITEM_TYPE, true),
            OptionItem(TIME_ZONE, getString(R.string.siteEdit_time_zone), "", ITEM_TYPE, true),
        )
        adapter.setList(data)

        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this@FgG3CreateSiteActivity.adapter.getItem(position)
            // The row is chosen by key, so reordering the list above does not change which dialog
            // opens.
            when(item.key) {
                COUNTRY -> {
                    // Entries whose countryValue is null are dropped; the option key is the code
                    // and its name is the localized label.
                    val list = StaticCache.countryAndTimezone?.countryData?.mapNotNull {
                        val value = it.countryValue?.toString() ?: return@mapNotNull null
                        val name = if (StaticCache.isChinese()) it.countryCN else it.countryEN
                        // A choice is pre-checked when its name equals the row's current text,
                        // e.g. after the fill it matches the label set there.
                        OptionItem(value, name ?: "", "", ITEM_TYPE, isChecked = item.value == name)
                    }
                    BottomListDialog2(this@FgG3CreateSiteActivity).apply {
                        setTitle(item.name)
                        setList(list)
                        setOnItemClickListener { it, i ->
                            item.value = it?.name ?: ""
                            this@FgG3CreateSiteActivity.adapter.notifyItemChanged(position)
                            dismiss()
                        }
                        show()
                    }
                }

                TIME_ZONE -> {
                    val list = StaticCache.countryAndTimezone?.timeZoneData?.mapNotNull {
                        val value = it.value ?: return@mapNotNull null
                        val name = if (StaticCache.isChinese()) it.keyCN else it.keyEN
                        OptionItem(value, name ?: "", "", ITEM_TYPE, isChecked = item.value == name)
                    }
                    BottomListDialog2(this@FgG3CreateSiteActivity).apply {
                        setTitle(item.name)
                        setList(list)
                        setOnItemClickListener { it, i ->
                            item.value = it?.name
                            this@FgG3CreateSiteActivity.adapter.notifyItemChanged(position)
                            dismiss()
                        }
                        show()
                    }
                }

                GW_NAME, SITE_NAME -> {
                    // The dialog opens with the current value, and OK writes the text back
                    // unchanged and redraws that row.
                    EditTextDialog(this).setTitle(item.name).setValue(item.value ?: "").setOkListener {
                        item.value = it
                        this@FgG3CreateSiteActivity.adapter.notifyItemChanged(position)
                    }.show()
                }
            }
        }

        findViewById<MaterialButton>(R.id.nextBtn).click {
            // Values are looked up by key rather than position, so a missing row simply yields
            // null.
            val siteName = adapter.data.firstOrNull { it.key == SITE_NAME }?.value
            val siteGw = adapter.data.firstOrNull { it.key == GW_NAME }?.value
            val country = adapter.data.firstOrNull { it.key == COUNTRY }?.value
            val timezone = adapter.data.firstOrNull { it.key == TIME_ZONE }?.value

            // Any null or whitespace-only value stops the request and shows one shared message.
            if (siteName.isNullOrBlank() || siteGw.isNullOrBlank() ||
                country.isNullOrBlank() || timezone.isNullOrBlank()) {
                showTipsWillUserClose(getString(R.string.cannot_be_empty))
            } else {
                lifecycleScope.launchWhenCreated {
                    showLoading()
                    viewModel.create(
                        siteName.toString(),
                        siteGw.toString(),
                        country.toString(),
                        timezone.toString(),
                    ).observe(this@FgG3CreateSiteActivity) {
                        // Each emission clears loading, opens the success screen and closes this
                        // one so Back does not return here.
                        cancelTips()
                        FgG3CreateSuccessActivity.start(this@FgG3CreateSiteActivity)
                        finish()
                    }
                }
            }
        }

        viewModel.error_2.observe(this) {
            it?.let {
                showTipsWillUserClose(it)
            }
        }
    }

    /**
     * Binds a row's label and value and shows the ic1 icon only for operable rows.
     */
    class Adapter: BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2) {
        override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
            holder.setText(R.id.nameTv, item.name)
            holder.setText(R.id.valueTv, item.value)
            holder.setVisible(R.id.ic1, item.operable)
        }
    }

    companion object {
        /**
         * Row keys shared by the fill callback, the tap handler and the Next button.
         */
        private const val SITE_NAME = "SITE_NAME"
        private const val GW_NAME = "GW_NAME"
        private const val COUNTRY = "COUNTRY"
        private const val TIME_ZONE = "TIME_ZONE"
        /**
         * Item type given to every OptionItem, both the rows and the picker entries.
         */
        private const val ITEM_TYPE = 1

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FgG3CreateSiteActivity::class.java))
        }
    }
}
