/*
 * Runs a search when the keyboard action fires.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class NrSearchSubmit(
    private val onSearch: (String) -> Unit,
    private val focusManager: FocusManager,
    private val textState: MutableState<TextFieldValue>
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // The search receives the current text before focus is cleared, so the query is read while
        // the field still holds it.
        onSearch.invoke(textState.value.text)
        // With force set to true, focus is cleared even if the focused element would otherwise
        // keep it.
        focusManager.clearFocus(true)
    }
}
