/*
 * Measures every child with the incoming constraints and sizes the layout to the largest width and
 * height those constraints allow. It then hands the measured children and collapseDistance to
 * CollapsingTopAppBarLayoutPlacement, which places them.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

internal class CollapsingLayoutPolicy(
    val collapseDistance: Float
): MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // An empty child list throws IllegalStateException.
        check(measurables.isNotEmpty())
        val placeables = measurables.map { it.measure(constraints) }
        val layoutWidth = constraints.maxWidth
        val layoutHeight = constraints.maxHeight
        return layout(layoutWidth, layoutHeight, placementBlock = CollapsingTopAppBarLayoutPlacement(placeables, collapseDistance))
    }
}
