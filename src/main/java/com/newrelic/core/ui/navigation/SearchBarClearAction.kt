/*
 * Click handler that empties the search text, reports the empty query and then drops keyboard
 * focus.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

private class SearchBarClearAction(
    val onClear: (String) -> Unit,
    val focusManager: FocusManager,
    val textState: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        // The state is reset before onClear runs, so a listener reading textState already sees
        // empty text.
        textState.value = TextFieldValue("")
        onClear("")
        focusManager.clearFocus()
    }
}
