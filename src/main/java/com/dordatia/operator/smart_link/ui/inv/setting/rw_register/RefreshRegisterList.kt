/*
 * Redraws the whole register list and stops the swipe-refresh spinner, but only while the given
 * scope is still active.
 */
package com.dordatia.operator.smart_link.ui.inv.setting.rw_register

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dordatia.operator.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

fun RwRegisterActivity.refreshRegisterList(scope: CoroutineScope) {
    if (scope.isActive) {
        myRvAdapter.notifyDataSetChanged()
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }
}
