/*
 * Collects a site name, a gateway name and a time zone for activation as three rows of a list,
 * then sends them with the token from the launching intent to the view model. The adapter's data
 * list is the only state: the site picker result and the gateway dialog write into its rows, and
 * the Next button reads them back by key. Success returns the user to the BLE scan screen. Errors
 * and the not-logged-in case arrive through separate view model streams.
 */
package com.dordatia.operator.smart_link.ui.fg.fg_g2_activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.blankj.utilcode.util.ActivityUtils
import com.dordatia.operator.R
import com.dordatia.operator.activity_result.MyActivityResultContracts
import com.dordatia.operator.dialog.EditTextDialog
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.item.OptionItem
import com.dordatia.operator.smart_link.ui.scan_ble.ScanBleDevActivity
import com.dordatia.operator.util.dialog.Tips
import com.dordatia.operator.util.dialog.TipsDelegate
import com.google.android.material.button.MaterialButton

/**
 * Tip dialogs such as showTipsWillUserClose come from the TipsDelegate this class delegates to.
 */
class FgG2SettingSiteInfoActivity : KeepScreenOnActivity(),Tips by TipsDelegate() {

  /**
   * Assigned in onCreate before any listener that uses it can fire.
   */
  lateinit var viewModel: FgG2SettingSiteInfoViewModel

  companion object {
    private const val TOKEN = "TOKEN"
    /**
     * The token is later handed to the site-name screen and to activation; a missing extra becomes
     * an empty string there.
     */
    fun start(activity: Activity, token: String) {
      val intent = Intent(activity, FgG2SettingSiteInfoActivity::class.java).apply {
        putExtra(TOKEN, token)
      }
      activity.startActivity(intent)
    }

    private const val SITE_NAME = "SITE_NAME"
    private const val GW_NAME = "GW_NAME"
    private const val TIME_ZONE = "TIME_ZONE"

    private const val ITEM_TYPE = 1
  }


  class Adapter :
    BaseQuickAdapter<OptionItem<String>, BaseViewHolder>(R.layout.item_option2) {

    override fun convert(holder: BaseViewHolder, item: OptionItem<String>) {
      holder.setText(R.id.nameTv, item.name)
      holder.setText(com.zeninfor.operator.YaskawaPro.R.id.valueTv, item.value)
      // operable only toggles the arrow icon; the time zone row is built with false, so it shows
      // none.
      holder.setVisible(R.id.ic1, item.operable)
    }
  }

  val adapter = Adapter()

  // Copies the chosen site's name and time zone into the list
  private val gotoGetSiteName =
    registerForActivityResult(MyActivityResultContracts<Site>()) { site ->
      if (site != null) {
        // A null result leaves every row unchanged. Otherwise every row is redrawn, including the
        // gateway row, whose value is untouched.
        adapter.data.forEachIndexed { index, sourceSiteInfo ->
          when (sourceSiteInfo.key) {
            SITE_NAME -> {
              sourceSiteInfo.value = site.name ?: ""
            }
            TIME_ZONE -> {
              // Falls back to the same "*" placeholder the row starts with.
              sourceSiteInfo.value = site.timezone ?: "*"
            }
          }
          adapter.notifyItemChanged(index)
        }
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_fg_g2_setting_site_info)
    setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
    findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener {
      finish()
    }
    title = ""
    viewModel = ViewModelProvider(this).get(FgG2SettingSiteInfoViewModel::class.java)
    findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

    // Rows are found by key, not position. The time zone starts as "*", so it passes the blank
    // check even if no site was ever picked.
    val items = listOf(
      OptionItem(
        SITE_NAME,
        getString(R.string.common_site_name),
        "",
        ITEM_TYPE,
        true
      ),
      OptionItem(GW_NAME, getString(R.string.common_gateway), "", ITEM_TYPE, true),
      OptionItem(
        TIME_ZONE, getString(R.string.siteEdit_time_zone), "*", ITEM_TYPE, false
      )
    )

    adapter.setList(items)
    adapter.setOnItemClickListener { _, _, position ->
      val item = adapter.getItem(position)
      // TIME_ZONE has no branch, so tapping that row does nothing.
      when (item.key) {
        SITE_NAME -> {
          gotoGetSiteName.launch(
            FgG2SiteNameActivity.getIntent(
              this,
              intent.getStringExtra(TOKEN) ?: ""
            )
          )
        }
        GW_NAME -> {

            EditTextDialog(this)
            .setTitle(item.name)
           .setValue(item.value?:"")
           .setOkListener { newName ->
              item.value = newName
              adapter.notifyItemChanged(position)
            }
            .show()
        }
      }
    }

    findViewById<MaterialButton>(R.id.nextBtn).click {
      // A missing row yields null, which the blank check below treats like an empty value.
      val siteName = adapter.data.firstOrNull { it.key == SITE_NAME }?.value
      val gwName = adapter.data.firstOrNull { it.key == GW_NAME }?.value
      val timeZone = adapter.data.firstOrNull { it.key == TIME_ZONE }?.value
      // For example, an untouched gateway row holds "", so only the "cannot be empty" tip shows
      // and no request is made.
      if (siteName.isNullOrBlank() || gwName.isNullOrBlank() || timeZone.isNullOrBlank()) {
        showTipsWillUserClose(
          getString(R.string.cannot_be_empty))
      }else{
          lifecycleScope.launchWhenCreated {
            // Each tap builds a new LiveData and observes it with this activity as owner.
            viewModel.activation(
              siteName.toString(),
              gwName.toString(),
              timeZone.toString(),
              intent.getStringExtra(TOKEN) ?: ""
            ).observe(this@FgG2SettingSiteInfoActivity) {
              // Any emitted value counts as success. After the tip closes, activities above
              // ScanBleDevActivity are finished while that screen itself stays open.
              showTipsWillUserClose(getString(R.string.fg_activate_success),iconRes = R.drawable.ic_success_1){
                ActivityUtils.finishToActivity(ScanBleDevActivity::class.java,false,true)
              }
            }
          }
        }
    }

    // Null values are skipped, so only real messages show a tip.
    viewModel.error_2.observe(this){
      if (it != null) {
          showTipsWillUserClose(it)
      }
    }
    // Every emission shows the tip, whatever its value.
    viewModel.notLoggedIn.observe(this){
      showTipsWillUserClose(getString(R.string.dg_r_returnStatus_n1))
    }
  }
}
