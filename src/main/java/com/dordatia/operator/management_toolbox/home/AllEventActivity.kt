/*
 * Hosts AllEventFragment for the site type from the SITE_TYPE extra (0 when absent), with a null
 * second argument, and closes on the toolbar's navigation button.
 */
package com.dordatia.operator.management_toolbox.home

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity

import kotlinx.android.synthetic.main.activity_all_event.*

class AllEventActivity : BaseActivity() {

    companion object{
        const val SITE_TYPE = "SITE_TYPE"
    }

    private var siteType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_event)

        siteType = intent.getIntExtra(SITE_TYPE, 0)

        setSupportActionBar(titleBar)
        titleBar?.setNavigationOnClickListener { finish() }

        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AllEventFragment.newInstance(siteType, null))
                .commit()
        }
    }
}
