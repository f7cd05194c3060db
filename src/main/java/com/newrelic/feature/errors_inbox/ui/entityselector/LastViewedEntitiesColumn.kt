/*
 * Renders the last-viewed entities in a lazy column and forwards each row's two-argument event
 * straight to the last-viewed callback. For each row it passes whether the row's GUID appears
 * among the UI state's selected entities.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.entity.ui.Entity2
import app.entity.ui.UiState

internal class LastViewedEntitiesColumn(
    private val entityCount: Int,
    private val entities: List<Entity2>,
    private val uiState: UiState,
    private val onLastViewedEntitySelected: (Entity2, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        val listState = rememberLazyListState()

        LazyColumn(state = listState) {
            // entityCount sets the row count while entities is indexed directly, so the count must
            // not exceed the list size.
            items(entityCount) { index ->
                val entity = entities[index]
                LasViewedEntityRowItem(
                    entity,
                    uiState.selectedEntities.any { it.entityGuid == entity.entityGuid },
                    { selected, isFavorite -> onLastViewedEntitySelected(selected, isFavorite) }
                )
            }
        }
    }
}
