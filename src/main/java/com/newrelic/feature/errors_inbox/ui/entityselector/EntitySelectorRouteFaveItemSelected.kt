/*
 * Handles the user picking a favorite entity. In workload mode the work is handed to the view
 * model in a coroutine launched in its scope. Otherwise the inner entity is recorded in the
 * selection store at once, and then added to the UI state's selected list.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.entity.ui.FavoriteEntity2

internal class EntitySelectorRouteFaveItemSelected(
    private val receiver: EntitySelectorViewModel,
) : Function1<FavoriteEntity2, Unit> {
    override fun invoke(p1: FavoriteEntity2) {
        if (receiver.filterToWorkloads) {
            receiver.viewModelScope.launch {
                receiver.onFaveItemSelected(p1)
            }
        } else {
            val guid = p1.entity.entityGuid
            val title = p1.entity.name
            receiver.selectionStore.select(p1.entity.alertSeverity, guid, title)
            // The entity is appended without checking its GUID, so the same entity can appear
            // twice in selectedEntities.
            receiver.uiState.value = receiver.uiState.value.let { current ->
                current.copy(
                    selectedEntities = current.selectedEntities + p1.entity,
                )
            }
        }
    }
}
