/*
 * Replaces the shared text state with a new TextFieldValue for each typed string. Any earlier
 * selection or composition range is not carried over.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class NrSearchTextChange(
    private val textState: MutableState<TextFieldValue>
) : (String) -> Unit {
    override fun invoke(s: String) {
        textState.value = TextFieldValue(s)
    }
}
