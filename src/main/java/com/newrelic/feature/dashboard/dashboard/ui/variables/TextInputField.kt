/*
 * Text field bound to valueState: it shows the state's text and writes every edit back into it, so
 * anything holding the same state sees the current input.
 */
package com.newrelic.feature.dashboard.dashboard.ui.variables

import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TextInputField(private val valueState: MutableState<String>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TextField(
            value = valueState.value,
            onValueChange = { valueState.value = it },
        )
    }
}
