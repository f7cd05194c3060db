/*
 * Handles a long press on a list row: it records the row's index and its vertical position in the
 * root as the selected item, then marks the entity as selected.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

import com.pribeto.basemodels.dashboard.DashboardSelectedItem
import com.pribeto.basemodels.favorite.Entity

class DashboardListPositionAction(
    private val items: List<Entity>,
    private val entity: Entity,
    private val selectedEntityState: MutableState<Entity?>,
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val selectedItemState: MutableState<DashboardSelectedItem?>
) : () -> Unit {

    override fun invoke() {
        // indexOf uses equality, so it gives -1 when the entity is not in items and the first
        // match when there are duplicates.
        val index = items.indexOf(entity)
        val coordinates = coordinatesState.value
        // If the coordinates are missing or detached, selectedItemState keeps its old value, but
        // the entity is still selected below.
        if (coordinates != null && coordinates.isAttached) {
            val itemY = coordinates.positionInRoot().y
            selectedItemState.value = DashboardSelectedItem(
                index,
                itemY
            )
        }
        selectedEntityState.value = entity
    }
}
