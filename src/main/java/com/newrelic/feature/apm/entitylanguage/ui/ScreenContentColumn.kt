/*
 * Fills the available space with a lazy column and gives its LazyListScope to ScreenLazyList,
 * which adds one row for each widget in the loaded state.
 */
package com.newrelic.feature.apm.entitylanguage.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.nrql.domain.NrqlFilter
import data.DataLoaded

internal class ScreenContentColumn(
    private val item: DataLoaded,
    private val onWidgetClick: (String, String, String, String) -> Unit,
    private val filters: List<NrqlFilter>,
) {
    @Composable
    operator fun invoke() {
        LazyColumn(Modifier.fillMaxSize()) {
            // invoke(this) runs inside the LazyColumn content lambda, so the items are added to
            // this column's own scope.
            ScreenLazyList(
                item = item,
                onWidgetClick = onWidgetClick,
                filters = filters,
            ).invoke(this)
        }
    }
}
