/*
 * Trailing button that clears the query through ClearTextAction.
 */
package com.newrelic.core.ui.text

import androidx.compose.material3.IconButton

@androidx.compose.runtime.Composable
internal fun ClearIconButton(
    onClear: (() -> Unit)?,
    focusedState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    focusManager: androidx.compose.ui.focus.FocusManager,
    textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
    clearIcon: androidx.compose.ui.graphics.vector.ImageVector,
    contentDescription: kotlin.String,
) {
    // Shown only while the field is focused and onClear is non-null; once ClearTextAction clears
    // focus, the next recomposition removes the button.
    if (focusedState.value && onClear != null) {
        IconButton(
            onClick = ClearTextAction(onClear, focusManager, textState)
        ) {
            ClearIcon(clearIcon, contentDescription).invoke()
        }
    }
}
