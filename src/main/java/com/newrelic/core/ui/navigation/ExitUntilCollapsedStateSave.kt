/*
 * Packs a toolbar state's minimum height, maximum height and current height offset into a map.
 * ExitUntilCollapsedStateRestore reads the map back under the same keys.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.saveable.SaverScope

internal class ExitUntilCollapsedStateSave : Function2<SaverScope, ExitUntilCollapsedState, Any?> {
    override operator fun invoke(saverScope: SaverScope, toolbarState: ExitUntilCollapsedState): Any {
        return mapOf(
            "MinHeight" to toolbarState.minHeight,
            "MaxHeight" to toolbarState.maxHeight,
            "ScrollOffset" to toolbarState.getHeightOffset()
        )
    }
}
