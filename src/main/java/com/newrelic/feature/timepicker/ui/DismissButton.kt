/*
 * Renders a Dismiss text button. Pressing it only sets the shared visible flag to false and leaves
 * the selection and error states untouched.
 */
package com.newrelic.feature.timepicker.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun DismissButton(
    visibleState: MutableState<Boolean>,
) {
    TextButton(
        onClick = { visibleState.value = false },
        content = { Text(text = "Dismiss") }
    )
}
