/*
 * Wraps a call to DashboardDetailVariablesScreen.ListInputDialog as a composable function object,
 * keeping the dialog's arguments as fields so it can be invoked with no parameters.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable

private class ListInputDialogRecompose(
    private val title: String,
    private val items: Map<Any, Boolean>?,
    private val multiSelect: Boolean,
    private val onToggle: (Any) -> Unit,
    private val onConfirm: (Boolean, List<String>) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DashboardDetailVariablesScreen.ListInputDialog(title, items, multiSelect, onToggle, onConfirm)
    }
}
