/*
 * Closes the picker by writing false to the shared expanded state.
 */
package com.newrelic.feature.explorer.entitydetail.entitypillcharttrace

import androidx.compose.runtime.MutableState

private class SortByPickerDismiss(val expanded: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
