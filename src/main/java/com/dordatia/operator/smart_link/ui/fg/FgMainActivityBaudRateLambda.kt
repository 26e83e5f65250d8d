/*
 * Implements a four-string callback that sends a serial-line setting through the view model and
 * echoes the exchange in the activity's console list. It sets the activity's isQuerying flag and
 * appends a timestamped header and the outgoing values. It then observes the save result and
 * appends a green success line or a red failure line, clearing the flag.
 */
package com.dordatia.operator.smart_link.ui.fg

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dordatia.operator.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FgMainActivityBaudRateLambda(val activity: FgMainActivity) :
    (String, String, String, String) -> Unit {
    override fun invoke(
        sp: String,
        pa: String,
        da: String,
        s: String
    ) {
        activity.isQuerying = true
        // The timestamp pattern uses the device's default locale and includes the zone name, so
        // header text varies by device settings.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss z", Locale.getDefault())
        activity.consoleAdapter.addData(
            FgMainViewModel.getLineContent(
                Date::class.java,
                "INV_BAUD_RATE",
                "-- " + activity.getString(R.string.fgmain_baud_rate) + ":",
                Color.GREEN,
                "${format.format(Date())} --",
                Color.WHITE
            )
        )
        // The echoed values use the same joining as the saved command below, so the console shows
        // exactly what is sent after "ser0.line".
        activity.consoleAdapter.addData(
            FgMainViewModel.getLineContent(
                Date::class.java,
                "INV_BAUD_RATE",
                "TO:",
                Color.GREEN,
                "$sp $pa$da$s",
                Color.WHITE
            )
        )
        activity.findViewById<RecyclerView>(R.id.consoleRv)
            .smoothScrollToPosition(activity.consoleAdapter.itemCount)
        // sp is followed by a space, while pa, da and s are joined with no separators, so inputs
        // "a", "b", "c", "d" give "ser0.line a bcd".
        val saveCommandLine = "ser0.line $sp $pa$da$s"
        // Observation starts only once the lifecycle reaches CREATED, and the activity as LiveData
        // owner stops delivery when it is destroyed.
        activity.lifecycleScope.launchWhenCreated {
            activity.fgMainViewModel.saveInvBaudRate(saveCommandLine).observe(activity) {
                // The flag is cleared on every emission, whether the save succeeded or not.
                activity.isQuerying = false
                activity.consoleAdapter.addData(
                    if (it == true) {
                        FgMainViewModel.getLineContent(
                            Date::class.java,
                            "INV_BAUD_RATE",
                            "",
                            Color.GREEN,
                            activity.getString(R.string.common_save_success),
                            Color.GREEN
                        )
                    } else {
                        FgMainViewModel.getLineContent(
                            Date::class.java,
                            "INV_BAUD_RATE",
                            "",
                            Color.RED,
                            activity.getString(R.string.common_save_faild),
                            Color.RED
                        )
                    }
                )
                activity.findViewById<RecyclerView>(R.id.consoleRv)
                    .smoothScrollToPosition(activity.consoleAdapter.itemCount)
            }
        }
    }
}
