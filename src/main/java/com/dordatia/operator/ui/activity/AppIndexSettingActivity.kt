/*
 * A settings screen that shows the current app language, the last sync time, the app version and a
 * fixed platform label. Clicking a row opens either the language picker or the data-sync screen.
 * The sync time is read again in onResume, so it is up to date on return from the sync screen. One
 * application ID also gets a privacy-statement row that opens a web page.
 */
package com.dordatia.operator.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.dordatia.g3.utils.StringUtil
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.ext.click
import com.dordatia.operator.mvp.sync_data.SyncDataActivity
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import com.dordatia.operator.webview_activity.WebViewActivity
import com.j1adong.library.utils.SystemUtils
import kotlinx.android.synthetic.main.activity_app_index_setting.*
import java.util.Locale

class AppIndexSettingActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_index_setting)
        myInitView()
    }

    private fun myInitView() {
        backTV.setOnClickListener(this)
        selectLangRL.setOnClickListener(this)
        syncRL.setOnClickListener(this)

        // The stored language tag is mapped to a display label, and any tag other than these three
        // shows the US English label.
        langTV.text = when (StaticCache.appLanguage) {
            Locale.SIMPLIFIED_CHINESE.toLanguageTag() -> getString(R.string.selelct_china)
            Locale.US.toLanguageTag() -> getString(R.string.selelct_us)
            Locale("pt", "PT").toLanguageTag() -> getString(R.string.selelct_pt)
            else -> getString(R.string.selelct_us)
        }

        // The last-sync timestamp is read as a long stored under UPDATE_TIME and then formatted
        // with the given pattern.
        syncTimeTV.text = StringUtil.formatLongTime(
            SharedPrefUtil.with(this).getLongEntity(Constants.UPDATE_TIME), "yyyy-MM-dd HH:mm:ss")

        appVersionTV.text = getString(R.string.main_appSetting_app_version) + " " + SystemUtils.getAppVersion(this)

        platformTv.text = "US"

        // The privacy row stays hidden in the layout unless the build has this exact application
        // ID.
        if (BuildConfig.APPLICATION_ID == "com.dordatia.operator.cn") {
            sappItem.isVisible = true
            // trim removes straight quotes and the 《 》 title brackets only from the ends of the
            // string, so the label is used without them.
            val privacyStatement = getString(R.string.privacy_statement).trim('"', '《', '》')
            sappTv.text = privacyStatement
            sappItem.click {
                // The current language tag is appended to the policy URL, so the page follows the
                // chosen app language.
                WebViewActivity.start(this, privacyStatement, "http://console.example/policy/#/policy_" + StaticCache.appLanguage)
            }
        }

    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.backTV -> finish()

            R.id.selectLangRL -> {
                var intent = Intent(this, AppSelectLangActivity::class.java)
                startActivity(intent)
            }

            R.id.syncRL -> {
                var intent = Intent(this, SyncDataActivity::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * This repeats the onCreate formatting so that a sync finished on SyncDataActivity shows up
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        syncTimeTV.text = StringUtil.formatLongTime(
                SharedPrefUtil.with(this).getLongEntity(Constants.UPDATE_TIME), "yyyy-MM-dd HH:mm:ss")
    }

}
