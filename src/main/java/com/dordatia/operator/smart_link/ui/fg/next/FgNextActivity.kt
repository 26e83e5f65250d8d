/*
 * An activity that adds nothing past its KeepScreenOnActivity base and sets no layout of its own.
 */
package com.dordatia.operator.smart_link.ui.fg.next

import android.os.Bundle

import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity

class FgNextActivity : KeepScreenOnActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
