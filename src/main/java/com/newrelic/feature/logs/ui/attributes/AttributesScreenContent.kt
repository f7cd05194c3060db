/*
 * Holds the callbacks, modifier and item list for the attributes screen. When it is invoked inside
 * a composition, it forwards them positionally to the AttributesScreen composable.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterItem

private class AttributesScreenContent(
    private val onItemsChanged: (List<FilterItem>) -> Unit,
    private val modifier: Modifier,
    private val onNavigateBack: () -> Unit,
    private val onClearAll: () -> Unit,
    private val onSearchChanged: (String) -> Unit,
    private val onItemClick: (FilterItem) -> Unit,
    private val items: List<FilterItem>
) {
    @Composable
    operator fun invoke() {
        // The arguments are positional, so their order must match the parameter list of
        // AttributesScreen. Here onItemClick is passed before onSearchChanged, which is the
        // reverse of the constructor order.
        AttributesScreen(
            onItemsChanged,
            modifier,
            onNavigateBack,
            onClearAll,
            onItemClick,
            onSearchChanged,
            items
        )
    }
}
