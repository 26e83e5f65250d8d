/*
 * Shows an inverter detail screen and sets up only its toolbar. It inflates the layout, installs
 * the TitleBar as the support action bar, and then sets the title, a white title colour, a back
 * icon and a back action that finishes the activity.
 */
package com.dordatia.operator.mvp.assets_management.invertercenter

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.BaseActivity
import com.dordatia.operator.smart_link.ui.TitleBar

class InverterDetail : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inverter_detail)
        val bar = findViewById<TitleBar>(R.id.toolbar)
        setSupportActionBar(bar)
        // findViewById returns null if the layout has no toolbar id, and in that case the styling
        // is skipped instead of crashing.
        bar?.let { toolbar ->
            toolbar.title = getString(R.string.main_no_lcd_inverter)
            toolbar.setTitleTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.white
                )
            )
            toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_black_back)
            toolbar.setNavigationOnClickListener {
                finish()
            }
        }

    }
}
