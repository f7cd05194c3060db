/*
 * Handles the keyboard's action key by sending the field's current text to onSearch and then
 * dismissing focus.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

private class SearchBarKeyboardAction(
    val onSearch: (String) -> Unit,
    val focusManager: FocusManager,
    val textState: MutableState<TextFieldValue>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        onSearch(textState.value.text)
        // Passing true forces focus to clear even where the focused element would otherwise keep
        // it.
        focusManager.clearFocus(true)
    }
}
