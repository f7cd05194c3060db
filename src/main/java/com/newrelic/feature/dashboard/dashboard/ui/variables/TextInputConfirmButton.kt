package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Sends the edited text as read from valueState at click time, not the value the dialog opened
 * with.
 */
private class TextInputConfirmButton(
    private val onConfirm: (Boolean, String?) -> Unit,
    private val valueState: MutableState<String>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextButton(
            onClick = { onConfirm(true, valueState.value) },
            content = DashboardDetailVariablesComposables.lambda3
        )
    }
}
