/*
 * Composes one dashboard list row and wraps DashboardListItem with position tracking, long-press
 * handling and click handling. Each row keeps its own coordinates state. onGloballyPositioned
 * fills that state on each layout pass, and the long-press action reads it to record where the row
 * sits. A plain click goes to DashboardListSelectAction, which either clears a pending selection
 * or opens the entity.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

import analytics.reporting.ReportingPair

import com.pribeto.basemodels.dashboard.DashboardSelectedItem
import com.pribeto.basemodels.favorite.Entity

class DashboardListRow(
    private val onFavoriteToggle: (String, Boolean) -> Unit,
    private val isEnabled: Boolean,
    private val items: List<Entity>,
    private val selectedEntityState: MutableState<Entity?>,
    private val selectedItemState: MutableState<DashboardSelectedItem?>,
    private val analytics: ReportingPair,
    private val onEntityClick: (String, String, String) -> Unit
) : @Composable (Int, Entity) -> Unit {

    @Composable
    override fun invoke(index: Int, entity: Entity) {
        // Keying on guid resets the stored coordinates when a different entity takes this slot, so
        // the row never reports another entity's position.
        val coordinatesState = remember(entity.guid) {
            mutableStateOf<LayoutCoordinates?>(null)
        }
        val position2 = Modifier.padding(horizontal = 16.dp)
        // Remembering the updater per state object passes the same instance on each recomposition
        // instead of a new one.
        val onGloballyPositioned = remember(coordinatesState) {
            DashboardListCoordinatesUpdater(coordinatesState)
        }
        val position = position2.onGloballyPositioned(onGloballyPositioned).combinedClickable(
            onLongClick = DashboardListPositionAction(
                items,
                entity,
                selectedEntityState,
                coordinatesState,
                selectedItemState
            ),
            onClick = DashboardListSelectAction(
                selectedItemState,
                entity,
                analytics,
                onEntityClick
            )
        )
        DashboardListItem(
            entity,
            onFavoriteToggle,
            position,
            isEnabled
        )
    }
}
