/*
 * Invoking the object hides the owner by setting the visible flag to false.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.MutableState

internal class HideVisibleAction(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { visibleState.value = false }
}
