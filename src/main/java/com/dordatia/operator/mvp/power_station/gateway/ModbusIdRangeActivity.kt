/*
 * Hosts the Modbus ID range screen. It loads a container layout and, on first creation only, fills
 * it with a ModbusRangeFragment built from the launching intent's extras.
 */
package com.dordatia.operator.mvp.power_station.gateway

import android.os.Bundle
import android.os.Parcelable
import com.dordatia.operator.R
import com.dordatia.operator.bean.ConfigTableBean
import com.dordatia.operator.mvp.linkit.gateway.modbus_id_range.ModbusRangeFragment
import com.dordatia.operator.ui.activity.BaseActivity
import com.dordatia.operator.util.Constants

class ModbusIdRangeActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_only_framelayout)
        // On recreation the fragment manager restores the fragment already in the container, so
        // building another would replace it and drop its state.
        if (savedInstanceState == null) {
            val projectNo = intent.getParcelableArrayListExtra<ConfigTableBean>(Constants.APP_PROJECT)
            val gatewayLocationId = intent.getStringExtra("gatewayLocationId")
            val title = intent.getStringExtra("title")
            val model = intent.getStringExtra("model")
            // commitNow applies the replace synchronously, so the fragment is attached before
            // onCreate returns. The activity's simple class name goes in as the first argument,
            // ahead of the intent values.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container, ModbusRangeFragment.newInstance(
                        this.javaClass.simpleName, projectNo,
                        gatewayLocationId, title, model
                    )
                )
                .commitNow()
        }
    }

}
