/*
 * Pairs a refreshing flag with the callback invoked to refresh.
 */
package app.ui.state2

public data class RefreshState(
    val isRefreshing: Boolean, val onRefresh: () -> Unit
)
