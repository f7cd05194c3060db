/*
 * Resets a search field. It empties the shared text state, reports an empty query through
 * onQueryChange, and then clears focus so that the field stops editing.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class NrSearchClear(
    private val onQueryChange: (String) -> Unit,
    private val focusManager: FocusManager,
    private val textState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        textState.value = TextFieldValue("")
        onQueryChange("")
        focusManager.clearFocus()
    }
}
