/*
 * Fills a lazy list with one summary card per trace summary item from loaded state.
 */
package com.newrelic.feature.explorer.entitydetail.errordetail

import androidx.compose.foundation.lazy.LazyListScope
import app.data.DataLoadedList
import app.data.SummaryTabState
import com.newrelic.domain.entity.ui.model.TraceSummaryItem

internal class SummaryTabLazyListScope(
    private val state: SummaryTabState,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Throws ClassCastException unless state is DataLoadedList; element types are not checked
        // here.
        @Suppress("UNCHECKED_CAST")
        val entities = (state as DataLoadedList).data as List<TraceSummaryItem>
        // A null key keys items by position.
        scope.items(
            count = entities.size,
            key = null,
            contentType = SummaryTabContentType(SummaryTabDefaultKey, entities),
            itemContent = { index -> SummaryTabItemContent(entities).Content(index) },
        )
    }
}
