/*
 * Fills a lazy list with a fixed "All Hosts" row, followed by one row for each saved view in list
 * order. Every row reports a tap through the same onSelect callback.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter
import infrastructure.InfraSavedView

class SavedViewsLazyListBuilder(
    private val savedViews: List<InfraSavedView>,
    private val modifier: Modifier,
    private val onSelect: (InfraSavedView?) -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // Selecting "All Hosts" clears the selection
        scope.item {
            // This view exists only to draw the row, using one default NrqlFilter. Its click sends
            // null rather than this object, so the receiver sees the selection cleared.
            val allHosts = InfraSavedView(
                "All Hosts",
                false,
                listOf(NrqlFilter()),
            )

            // Keyed on onSelect, so the same lambda is kept across recompositions until a
            // different callback is passed.
            val onClick: () -> Unit = remember(onSelect) {
                { onSelect.invoke(null) }
            }

            InfraSavedViewItem(
                modifier = modifier,
                savedView = allHosts,
                onClick = onClick,
            )
        }

        // These lambdas are not remembered, so a new one is made for each item every time it
        // composes.
        scope.items(savedViews) { savedViewItem ->
            val onClick: () -> Unit = {
                onSelect.invoke(savedViewItem)
            }
            InfraSavedViewItem(
                modifier = modifier,
                savedView = savedViewItem,
                onClick = onClick,
            )
        }
    }
}
