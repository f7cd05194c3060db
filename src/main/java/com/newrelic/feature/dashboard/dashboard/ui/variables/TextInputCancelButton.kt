package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/**
 * Cancel sends the initial value, not the edited text. A null value stays null.
 */
private class TextInputCancelButton(private val onDismiss: (Boolean, String?) -> Unit, private val value: Any?) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(onClick = { onDismiss(false, value?.toString()) }, content = DashboardDetailVariablesComposables.lambda4)
    }
}
