/*
 * Writes each new string into the shared text state as a fresh TextFieldValue, so the previous
 * selection is not kept.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SearchTextChange(private val textState: MutableState<TextFieldValue>):(String) -> Unit {
    override fun invoke(newText: String) {
        textState.value = TextFieldValue(newText)
    }

}
