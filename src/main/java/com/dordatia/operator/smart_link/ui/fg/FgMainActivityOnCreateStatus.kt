/*
 * Observes the view model's status LiveData with the activity as owner. Each emission appends its
 * row to the console, scrolls to the end, stops the swipe-refresh spinner and clears isQuerying.
 */
package com.dordatia.operator.smart_link.ui.fg

import com.dordatia.operator.R
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

suspend fun FgMainActivity.observeShowStatus() {
    fgMainViewModel.showStatus().observe(this) {
        consoleAdapter.addData(it)
        findViewById<RecyclerView>(R.id.consoleRv)
            .smoothScrollToPosition(consoleAdapter.itemCount)
        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        isQuerying = false
    }
}
