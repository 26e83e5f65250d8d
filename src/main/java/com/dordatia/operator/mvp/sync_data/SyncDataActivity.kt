/*
 * Hosts the sync screen by inflating a single-container layout and placing a SyncDataFragment in
 * it.
 */
package com.dordatia.operator.mvp.sync_data

import android.os.Bundle

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity

class SyncDataActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_framelayout)
        // This runs only on first creation; after recreation the fragment manager restores the
        // existing fragment and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SyncDataFragment.newInstance())
                .commitNow()
        }
    }
}
