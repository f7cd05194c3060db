/*
 * Stores the latest layout coordinates it is given into a shared Compose state, so other actions
 * can later read the row's position on screen.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

class DashboardListCoordinatesUpdater(
    private val coordinatesState: MutableState<LayoutCoordinates?>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        coordinatesState.value = coordinates
    }
}
