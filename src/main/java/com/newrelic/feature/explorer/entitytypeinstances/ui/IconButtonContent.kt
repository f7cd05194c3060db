package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.IconButton
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

internal class IconButtonContent(private val viewModel: EntityTypeInstanceListViewModel, private val coroutineScope: CoroutineScope, private val sheetState: SheetState) {
    @Composable
    operator fun invoke() {
        // The button fills its parent's height, and its click action gets the same view model,
        // scope and sheet state this class holds.
        IconButton(onClick = IconButtonClickAction(viewModel, coroutineScope, sheetState), modifier = Modifier.fillMaxHeight(), content = EntityTypeInstanceListComposables.iconButtonContent)
    }
}
