/*
 * Places the measured cell at the layout's start edge with no offset, mirrored in right-to-left
 * layouts.
 */
package com.newrelic.widget.compose.dashboard

import androidx.compose.ui.layout.Placeable

internal class LogRowItemPlacement(
    private val placeable: Placeable,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            placeable.placeRelative(0, 0)
        }
    }
}
