/*
 * Callback that clears the given flag; MainScaffoldBody uses it to close the FAB dismiss dialog.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.MutableState

internal class MainScaffoldFabDismissDialog(private val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
