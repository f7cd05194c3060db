package com.newrelic.feature.errors_inbox.ui.entityselector

import app.entity.ui.Entity2

internal class EntitySelectorRouteItemDeselected(
    private val receiver: EntitySelectorViewModel,
) : Function1<Entity2, Unit> {
    override fun invoke(p1: Entity2) {
        receiver.selectionStore.apply {
            val guid = p1.entityGuid

            // In workload mode the tapped entity is not consulted. Every selected workload is
            // dropped, and both empty lists are persisted.
            if (receiver.filterToWorkloads) {
                // In workload mode the whole workload selection is cleared.
                _selectedWorkloads.value = emptyList()
                // Preferences are written from the values just set, so persisted state matches the
                // in-memory flows.
                preferences.selectedWorkloadGuids = SelectionStore.workloadGuids(_selectedWorkloads.value)
                _selectedWorkload.value = emptyList()
                preferences.selectedWorkload = _selectedWorkload.value
            } else {
                this.deselect(guid)
            }
        }
        // This runs in both modes. In workload mode it clears every entry, matching the store;
        // otherwise it removes every entry whose GUID matches, duplicates included.
        receiver.uiState.value = receiver.uiState.value.let { current ->
            current.copy(
                selectedEntities =
                    receiver.uiState.value.selectedEntities.filter { selected ->
                        !receiver.filterToWorkloads && selected.entityGuid != p1.entityGuid
                    },
            )
        }
    }
}
