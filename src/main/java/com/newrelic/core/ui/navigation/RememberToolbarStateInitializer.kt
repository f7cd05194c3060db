/*
 * Each call returns a new MutableState holding a fresh ExitUntilCollapsedState for the given
 * height range, with no offset passed in.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal class RememberToolbarStateInitializer(
    private val heightRange: IntRange,
) : () -> MutableState<ExitUntilCollapsedState> {
    override operator fun invoke(): MutableState<ExitUntilCollapsedState> =
        mutableStateOf(ExitUntilCollapsedState(heightRange))
}
