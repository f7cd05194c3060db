/*
 * Builds the lazy list body as a function applied to a LazyListScope. Either headerContent fills
 * the scope itself, or the items are emitted one by one through itemContent. A pagination
 * indicator item may then be appended at the end.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import app.ui.state2.PaginationState
import com.pribeto.baseui.nrpViews.viewUtils.PaginationIndicatorPosition

private class NrpListLazyContent(
    private val headerContent: ((LazyListScope) -> Unit)?,
    private val itemContent: @Composable ((Int, Any?) -> Unit)?,
    private val items: List<Any?>,
    private val itemKey: ((Any?) -> Any)?,
    private val pagination: PaginationState?,
    private val paginationEnabled: Boolean,
    private val indicatorPosition: PaginationIndicatorPosition,
    private val paginationIndicator: @Composable () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Custom content replaces the default item rendering
        if (headerContent != null) headerContent.invoke(scope)
        else if (itemContent != null) {
            scope.itemsIndexed(
                items = items,
                key = if (itemKey != null) { _, item -> itemKey(item) } else null,
                itemContent = { index, item -> itemContent(index, item) }
            )
        }
        // This check runs after either branch, so the indicator is always the last item, and it is
        // the only item when neither content lambda is set.
        if (pagination != null && paginationEnabled && indicatorPosition == PaginationIndicatorPosition.BOTTOM) {
            scope.item {
                paginationIndicator()
            }
        }
    }
}
