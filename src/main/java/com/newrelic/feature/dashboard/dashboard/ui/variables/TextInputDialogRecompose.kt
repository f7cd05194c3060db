/*
 * Wraps DashboardDetailVariablesScreen.TextInputDialog as a composable function object holding its
 * title, value and callback.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.runtime.Composable

private class TextInputDialogRecompose(
    private val title: String,
    private val value: Any?,
    private val onConfirm: (Boolean, String?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        DashboardDetailVariablesScreen.TextInputDialog(title, value, onConfirm)
    }
}
