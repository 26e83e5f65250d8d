/*
 * Hides the menus shortly after a B-level item is picked, then passes the picked position to the
 * view model.
 */
package com.dordatia.operator.smart_link.ui.inv

import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.Group
import com.dordatia.operator.R
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.delayedHideBMenu(activity: InvMainActivity, position: Int) {
    delay(10)
    // If the scope is no longer active after the 10 ms delay, no view changes and the view model
    // is not updated.
    if (isActive) {
        activity.findViewById<MaterialCardView>(R.id.invBMenuCv)
            .animation = AnimationUtils.makeOutAnimation(activity, false)
        activity.findViewById<Group>(R.id.invAMenuGroup).visibility = View.GONE
        activity.invMainViewModel?.changeBLevelCurrentItem(position)
    }
}
