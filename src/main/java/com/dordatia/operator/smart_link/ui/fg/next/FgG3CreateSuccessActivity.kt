/*
 * Shows a confirmation screen once a site is created. The toolbar's navigation button and the OK
 * button both just finish the activity. The companion start helper opens it from any Activity with
 * an Intent that carries no extras.
 */
package com.dordatia.operator.smart_link.ui.fg.next

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dordatia.operator.R
import com.dordatia.operator.ext.click
import com.dordatia.operator.smart_link.ui.KeepScreenOnActivity
import kotlinx.android.synthetic.main.activity_fg_g3_create_success.*

class FgG3CreateSuccessActivity : KeepScreenOnActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fg_g3_create_success)
        setSupportActionBar(titleBar)

        titleBar.setNavigationOnClickListener {
            finish()
        }
        // This is set after setSupportActionBar so the toolbar shows no activity label.
        title = ""



        okBtn.click {
            finish()
        }

    }
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(
                    activity,
                    FgG3CreateSuccessActivity::class.java
                )
            )
        }

    }
}
