/*
 * Stores half the width and height of the element's window bounds in two shared states, giving a
 * center point measured from the element's own corner.
 */
package com.newrelic.widget.compose.dashboard.charts

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

internal class PieChartCenterCallback(
    private val cx: MutableState<Float>,
    private val cy: MutableState<Float>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        coordinates.boundsInWindow().also {
            // Only size is read, so the window position never affects the result.
            cx.value = it.width / 2
            cy.value = it.height / 2
        }
    }
}
