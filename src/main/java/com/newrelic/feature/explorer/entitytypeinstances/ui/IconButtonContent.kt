/*
 * Composable that draws a full-height icon button whose click runs the filter-click handler built
 * from the view model, coroutine scope and sheet state.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class IconButtonContent(private val viewModel: EntityTypeInstanceListViewModel, private val coroutineScope: CoroutineScope, private val sheetState: SheetState) {
    @Composable
    operator fun invoke() {
        // The click handler is not remembered, so a new instance is built on every recomposition.
        IconButton(onClick = EntityTypeInstanceListScreenFilterClick(viewModel, coroutineScope, sheetState), modifier = Modifier.fillMaxHeight(), content = entityTypeInstanceListScreenLambda1)
    }
}
