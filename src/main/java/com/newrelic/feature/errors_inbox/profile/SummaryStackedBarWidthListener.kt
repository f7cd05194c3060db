/*
 * Each call converts the width of a laid-out node from pixels to dp with the given density and
 * stores it in the shared state holder.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

private class SummaryStackedBarWidthListener(
    private val density: Density,
    private val state: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = density.run { coordinates.size.width.toDp() }
    }
}
