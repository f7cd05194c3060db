/*
 * Holds every argument DashboardList needs, and its invoke composes the list. This lets the whole
 * list be passed around as a plain composable lambda.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

import app.ui.state2.PaginationState

import com.pribeto.basemodels.dashboard.DashboardSelectedItem
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.feature.dashboard.list.viewmodel.SortOption

class DashboardListSection(
    private val items: List<Entity>,
    private val isExpanded: Boolean,
    private val sortOption: SortOption,
    private val onEntityClick: (String, String, String) -> Unit,
    private val onFavoriteToggle: (String, Boolean) -> Unit,
    private val onDismiss: () -> Unit,
    private val modifier: Modifier,
    private val listConfig: PaginationState,
    private val listState: LazyListState,
    private val selectedItemState: MutableState<DashboardSelectedItem?>,
    private val coordinatesState: MutableState<LayoutCoordinates?>,
    private val showFooter: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Arguments are passed by position, so their order here must match DashboardList's
        // parameter order. selectedItemState and coordinatesState are passed as the same objects,
        // so DashboardList reads and writes the state the caller holds.
        DashboardList(
            items,
            isExpanded,
            sortOption,
            onEntityClick,
            onFavoriteToggle,
            onDismiss,
            modifier,
            listConfig,
            listState,
            selectedItemState,
            coordinatesState,
            showFooter
        )
    }
}
