/*
 * Same behaviour as setting the shared visible flag to false when the object is invoked.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.runtime.MutableState

internal class HideVisibleFromDatePicker(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { visibleState.value = false }
}
