/*
 * Replaces the text state with a fresh TextFieldValue for each string received, so any earlier
 * selection is not carried over.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class SearchBarTextChanged(
    val textState: MutableState<TextFieldValue>
) : (String) -> Unit {
    override fun invoke(text: String) {
        textState.value = TextFieldValue(text)
    }
}
