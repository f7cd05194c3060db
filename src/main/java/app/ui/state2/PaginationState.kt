/*
 * UI state for paging: loading flag, more-available flag and load callback.
 */
package app.ui.state2

public data class PaginationState(
    val isLoadingMore: Boolean, val canLoadMore: Boolean, val onLoadMore: () -> Unit
)
