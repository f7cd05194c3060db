/*
 * Renders the currently selected entities from the UI state as a lazy column of rows, all drawn as
 * selected. Tapping a row passes that entity to the deselect callback.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.entity.ui.Entity2
import app.entity.ui.UiState

internal class SelectedEntitiesColumn(
    private val entityCount: Int,
    private val uiState: UiState,
    private val onDeselect: (Entity2) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val listState = rememberLazyListState()

        LazyColumn(state = listState) {
            // entityCount is supplied apart from the list each row reads, so it must not exceed
            // uiState.selectedEntities' size or indexing fails.
            items(entityCount) { index ->
                val item = uiState.selectedEntities[index]
                EntityRowItem(
                    entity = item,
                    isSelected = true,
                    onClick = { onDeselect(item) },
                )
            }
        }
    }
}
