/*
 * Rebuilds a toolbar state from the map written by ExitUntilCollapsedStateSave. The casts throw if
 * a key is missing or holds another type.
 */
package com.newrelic.core.ui.navigation

internal class ExitUntilCollapsedStateRestore :
    Function1<Map<String, Any?>, ExitUntilCollapsedState> {
    override operator fun invoke(map: Map<String, Any?>): ExitUntilCollapsedState {
        return ExitUntilCollapsedState(
            heightRange = IntRange(map["MinHeight"] as Int, map["MaxHeight"] as Int),
            heightOffset = map["ScrollOffset"] as Float
        )
    }
}
