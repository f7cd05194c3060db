/*
 * Bundles the inputs for a values selection list and renders ValuesSelectionList with them when
 * invoked in composition; onValueSelected takes a single FilterItem rather than a list.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter

internal class ValuesSelectionListContent(
    private val modifier: Modifier,
    private val filter: NrqlFilter,
    private val values: List<FilterItem>,
    private val onValueSelected: (FilterItem) -> Unit,
    private val onDone: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ValuesSelectionList(
            modifier,
            filter,
            values,
            onValueSelected,
            onDone
        )
    }
}
