/*
 * Adds one lazy item for each widget in the loaded state. Every item is drawn by ScreenWidgetItem
 * with the same DataLoaded and filters, so an empty widget list gives an empty column.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.newrelic.core.nrql.domain.NrqlFilter
import data.DataLoaded

internal class ScreenLazyList(
    private val item: DataLoaded,
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val filters: List<NrqlFilter>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(item.widgets) { widget ->
            ScreenWidgetItem(
                onWidgetClick = onWidgetClick,
                item = item,
                filters = filters,
            ).invoke(widget)
        }
    }
}
