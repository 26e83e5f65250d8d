/*
 * Shows inverter charts under a title bar. The chart fragment is picked once in onCreate, from the
 * model currently recorded in ModelManager.
 */
package com.dordatia.operator.smart_link.ui.inv.chart

import android.os.Bundle
import android.view.MenuItem

import com.dordatia.operator.R
import com.dordatia.operator.smart_link.ui.ConnectStatusLayout
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import com.dordatia.operator.smart_link.ui.TitleBar
import com.dordatia.operator.smart_link.ui.inv.ModelManager
import com.dordatia.operator.smart_link.ui.inv.chart.fragment.energy_storage.EnergyStorageChartFragment
import com.dordatia.operator.smart_link.ui.inv.chart.fragment.no_screen.NoScreenChartFragment

class InvChartActivity : KeepScreenOnActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_with_title_fragment)
        setSupportActionBar(findViewById<TitleBar>(R.id.titleBar))
        val connectStatusLayout: ConnectStatusLayout = findViewById(R.id.connectStatusLayout)
        // Registering the status layout as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(connectStatusLayout)
        title = getString(R.string.chart)

        // Both storage model codes get the energy-storage charts, and any other value falls to the
        // no-screen charts. The choice is made once, so a model change while the screen is open is
        // not reflected.
        when (ModelManager.currentlyConnectedModel) {
            ModelManager.CPS_TYPE_30KW_STORAGE, ModelManager.CPS_TYPE_125KW_STORAGE -> {
                // commitNow attaches the fragment synchronously inside onCreate. replace also
                // swaps out any fragment restored into fragmentLayout after recreation.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragmentLayout, EnergyStorageChartFragment.newInstance())
                        .commitNow()
            }
            else -> {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.fragmentLayout, NoScreenChartFragment.newInstance())
                        .commitNow()
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The title bar's home button closes the screen, and the event still passes to the
        // superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

}
