/*
 * Handles the user picking an entity from the search results. In workload mode the pick goes to
 * the view model in a launched coroutine. Otherwise it is written to the selection store, and the
 * entity is then appended to the UI state's selected list.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.entity.ui.Entity2

internal class EntitySelectorRouteSearchItemSelected(
    private val receiver: EntitySelectorViewModel,
) : Function1<Entity2, Unit> {
    override fun invoke(p1: Entity2) {
        if (receiver.filterToWorkloads) {
            receiver.viewModelScope.launch {
                receiver.onSearchItemSelected(p1)
            }
        } else {
            val title = p1.name

            // The entity's alert severity becomes the selection priority, and its name becomes the
            // stored title.
            receiver.selectionStore.select(priority = p1.alertSeverity, guid = p1.entityGuid, title = title)
            receiver.uiState.value = receiver.uiState.value.let { current ->
                current.copy(
                    selectedEntities = current.selectedEntities + p1,
                )
            }
        }
    }
}
