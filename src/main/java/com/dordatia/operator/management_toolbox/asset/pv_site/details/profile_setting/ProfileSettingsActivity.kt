/*
 * Hosts the profile settings screen for a site. Callers build the launch Intent through
 * getStartActivityIntent, which stores the possibly null SiteDetailsInfo under a private extra
 * key. onCreate sets up the title bar, then reads that extra back and places a
 * ProfileSettingsFragment built from it into the fragment container.
 */
package com.dordatia.operator.management_toolbox.asset.pv_site.details.profile_setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar

class ProfileSettingsActivity:BaseActivity() {

    companion object{
        private const val SITE_INFO = "SITE_INFO"
        fun getStartActivityIntent(
            activity: Activity,
            siteInfo: SiteDetailsInfo?
        ):Intent{
            return Intent(activity,ProfileSettingsActivity::class.java).apply {
                putExtra(SITE_INFO,siteInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_title_fragment)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        title = getString(R.string.siteEdit_profile)
        findViewById<TitleBar>(R.id.titleBar).setNavigationOnClickListener { finish() }
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the existing fragment, and adding another here would stack a duplicate.
        if (savedInstanceState == null) {
            val siteInfo = intent.getParcelableExtra<SiteDetailsInfo?>(SITE_INFO)
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentLayout, ProfileSettingsFragment.newInstance(siteInfo))
                .commitNow()
        }
    }

}
