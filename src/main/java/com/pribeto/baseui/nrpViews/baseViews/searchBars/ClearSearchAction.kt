/*
 * Clears a search field on click: it resets the shared text state to empty, reports "" to the
 * caller, then takes focus away.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class ClearSearchAction(
    private val onTextChange: (String) -> Unit,
    private val focusManager: FocusManager,
    private val textState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        textState.value = TextFieldValue("")
        onTextChange("")
        // With force = true, focus is cleared even from a component that has captured it.
        focusManager.clearFocus(force = true)
    }
}
