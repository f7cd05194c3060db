package com.newrelic.core.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Factory for creating initial expansion state.
 */
internal class ExpandableRowInitialState(
    private val initialValue: Boolean,
) : () -> MutableState<Boolean> {
    /**
     * Creates mutable state with initial value.
     */
    override operator fun invoke(): MutableState<Boolean> = mutableStateOf(initialValue)
}
