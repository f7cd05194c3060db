/*
 * Builds the placement step for a collapsing bar. Child 0, the bar, goes at the origin and child 1
 * sits directly below it. Child 2 slides with collapseFraction, or is pinned inside the bar below
 * 0.05.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.util.lerp

internal fun PlacementLambda(
    placeables: ArrayList<Placeable>,
    collapseFraction: Float,
) = Placement@{ scope: Placeable.PlacementScope ->
    with(scope) {
        // The list must hold at least one child; the others are optional.
        val topAppbarPlaceable = placeables[0]
        val menuPlaceable = placeables.getOrNull(1)
        val chipsPlaceable = placeables.getOrNull(2)
        // With a bar height of 200, chips 80 tall and a fraction of 0.5, the chips land at y 160.
        // They are placed before the bar, so the bar draws over them.
        if (collapseFraction >= 0.05f && chipsPlaceable != null) {
            chipsPlaceable.placeRelative(
                0,
                lerp(
                    topAppbarPlaceable.height - chipsPlaceable.height,
                    topAppbarPlaceable.height,
                    collapseFraction
                )
            )
        }
        topAppbarPlaceable.placeRelative(0, 0)
        if (collapseFraction < 0.05f && chipsPlaceable != null) {
            chipsPlaceable.placeRelative(
                topAppbarPlaceable.width / 2,
                topAppbarPlaceable.height - chipsPlaceable.height
            )
        }
        if (menuPlaceable != null) {
            menuPlaceable.placeRelative(0, topAppbarPlaceable.height)
        }
    }
}
