package com.dordatia.operator.smart_link.ui

import android.os.Bundle
import android.view.WindowManager

/**
 * Base of the device screens (Smart Link, DG, FG, inverter): the screen stays on while one of them
 * is shown, so a long read, write or firmware upgrade is not cut off by the display sleeping.
 */
abstract class KeepScreenOnActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
