/*
 * A language picker with Chinese, US English and Portuguese rows. A pending choice is kept in
 * selectLanguage together with its display label in showLangText. On creation the highlighted row
 * comes from the value saved under "APP_LANGUAGE" in the "fomConnect" preferences. If that value
 * is absent, StaticCache.appLanguage is used instead. Row clicks only change the pending choice,
 * and onDefaultView clears the old highlight first. Save stores the label, sets StaticCache's
 * language, starts MainActivity in a cleared task and ends the process, so nothing changes until
 * Save.
 */
package com.dordatia.operator.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.blankj.utilcode.util.SPUtils
import com.dordatia.operator.BuildConfig
import com.dordatia.operator.R
import com.dordatia.common.constantandcache.StaticCache
import com.dordatia.operator.main.MainActivity
import com.dordatia.operator.util.AppUtils
import com.dordatia.operator.util.Constants
import com.dordatia.operator.util.SharedPrefUtil
import kotlinx.android.synthetic.main.activity_app_select_lang.*
import java.util.Locale
import kotlin.system.exitProcess

class AppSelectLangActivity : BaseActivity(), View.OnClickListener {

    /**
     * This is set by every branch of myInitView, so it is non-null once the view is initialised.
     * The null check in Save returns without applying anything.
     */
    private var selectLanguage: Locale? = null
    /**
     * Written under SHOW_APP_LANGUAGE on Save, and it must stay paired with selectLanguage.
     */
    var showLangText = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_select_lang)
        myInitView()
    }

    private fun myInitView() {
        backTV.setOnClickListener(this)
        saveTV.setOnClickListener(this)

        cnRL.setOnClickListener(this)
        enRL.setOnClickListener(this)
        ptRL.setOnClickListener(this)

        //solar4america 屏蔽葡萄牙语
        if (BuildConfig.APPLICATION_ID == "com.dordatia.operator.solar4america") {
            ptRL.isGone = true
        }

        // Returns null when no language has been saved. That null picks the StaticCache branch
        // below.
        val language = SPUtils.getInstance("fomConnect").getString("APP_LANGUAGE", null)
        if (language == null) {
            // Here the value is compared with Locale tags, so Locale.SIMPLIFIED_CHINESE matches
            // "zh-CN" and Locale("pt", "PT") matches "pt-PT".
            when (StaticCache.appLanguage) {
                Locale.SIMPLIFIED_CHINESE.toLanguageTag() -> {
                    cnNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    cnSureIV.visibility = View.VISIBLE
                    selectLanguage =  Locale.SIMPLIFIED_CHINESE
                    showLangText = getString(R.string.selelct_china)
                }
                Locale.US.toLanguageTag() -> {
                    enNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    enSureIV.visibility = View.VISIBLE
                    selectLanguage = Locale.US
                    showLangText = getString(R.string.selelct_us)
                }
                Locale("pt", "PT").toLanguageTag() -> {
                    ptNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    ptSureIV.visibility = View.VISIBLE
                    selectLanguage = Locale("pt", "PT")
                    showLangText = getString(R.string.selelct_pt)
                }
                else -> {
                    enNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    enSureIV.visibility = View.VISIBLE
                    selectLanguage = Locale.US
                    showLangText = getString(R.string.selelct_us)
                }
            }
        } else {
            // Stored values are matched as literal tag strings, for example "en-US".
            when (language) {
                "zh-CN" -> {
                    cnNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    cnSureIV.visibility = View.VISIBLE
                    selectLanguage =  Locale.SIMPLIFIED_CHINESE
                    showLangText = getString(R.string.selelct_china)
                }
                "en-US" -> {
                    enNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    enSureIV.visibility = View.VISIBLE
                    selectLanguage = Locale.US
                    showLangText = getString(R.string.selelct_us)
                }
                "pt-PT" -> {
                    ptNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                    ptSureIV.visibility = View.VISIBLE
                    selectLanguage = Locale("pt", "PT")
                    showLangText = getString(R.string.selelct_pt)
                }
                else -> {
                    if (AppUtils.getPhoneLang() == "zh-CN") {
                        cnNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        cnSureIV.visibility = View.VISIBLE
                        selectLanguage =  Locale.SIMPLIFIED_CHINESE
                        showLangText = getString(R.string.selelct_china)
                    } else {
                        enNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        enSureIV.visibility = View.VISIBLE
                        selectLanguage = Locale.US
                        showLangText = getString(R.string.selelct_us)
                    }

                }
            }

        }
    }

    override fun onClick(v: View?) {
        // v is force-unwrapped, so onClick must only be called with a non-null view. Clicks on
        // unlisted ids do nothing.
        when (v!!.id) {
            R.id.backTV -> finish()

            R.id.cnRL -> {
                // The earlier highlight is cleared first, so only the clicked row is marked.
                onDefaultView()
                cnNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                cnSureIV.visibility = View.VISIBLE
                selectLanguage =  Locale.SIMPLIFIED_CHINESE
                showLangText = getString(R.string.selelct_china)
            }
            R.id.enRL -> {
                onDefaultView()
                enNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                enSureIV.visibility = View.VISIBLE
                selectLanguage = Locale.US
                showLangText = getString(R.string.selelct_us)
            }

            R.id.ptRL -> {
                onDefaultView()
                ptNameTV.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                ptSureIV.visibility = View.VISIBLE
                selectLanguage = Locale("pt", "PT")
                showLangText = getString(R.string.selelct_pt)
            }


            R.id.saveTV -> {
                // The label is saved before the null check, so it is stored even when no language
                // is applied.
                SharedPrefUtil.with(this).saveEntity(Constants.SHOW_APP_LANGUAGE, showLangText)
                val language = selectLanguage ?: return

                // The language is applied through StaticCache first, so the restarted MainActivity
                // reads the new setting.
                StaticCache.setAppLanguage(language)
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes the existing back stack, so
                // MainActivity becomes the only activity in a fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // After requesting the restart the current process is killed, which drops all
                // in-memory state. exitProcess(0) follows as a second exit call.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
        }

    }

    /**
     * Resets all three rows to black text with the check icons hidden, ready for a single row to
     * be highlighted.
     */
    private fun onDefaultView() {
        cnNameTV.setTextColor(ContextCompat.getColor(this, R.color.black))
        cnSureIV.visibility = View.GONE
        enNameTV.setTextColor(ContextCompat.getColor(this, R.color.black))
        enSureIV.visibility = View.GONE
        ptNameTV.setTextColor(ContextCompat.getColor(this, R.color.black))
        ptSureIV.visibility = View.GONE
    }

}
