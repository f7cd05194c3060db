/*
 * Click handler that empties the query, notifies the caller, then clears focus, after which
 * FocusChangeHandler marks the field unfocused and the clear button disappears.
 */
package com.newrelic.core.ui.text

internal class ClearTextAction(
    private val onClear: (() -> Unit)?,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit
    {
        textState.value = androidx.compose.ui.text.input.TextFieldValue("")
        onClear?.invoke()
        focusManager.clearFocus()
    }
}
