/*
 * Holds the modifier, scroll state, item list and callbacks for the attribute value list. When it
 * is invoked inside a composition, it forwards them positionally to the AttributesValueList
 * composable.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterItem

private class AttributesValueListContent(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val items: List<FilterItem>,
    private val onDismiss: () -> Unit,
    private val onItemClick: (FilterItem) -> Unit,
    private val onSelectionChanged: (List<FilterItem>) -> Unit,
    private val onClearAll: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional and follow the constructor order, so reordering either side
        // changes which value each parameter receives.
        AttributesValueList(
            modifier,
            scrollState,
            items,
            onDismiss,
            onItemClick,
            onSelectionChanged,
            onClearAll
        )
    }
}
