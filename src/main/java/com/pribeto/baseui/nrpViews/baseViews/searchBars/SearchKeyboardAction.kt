/*
 * Handles the keyboard's action key: sends the current text to onSearch, then forces focus off the
 * field.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

class SearchKeyboardAction(
    private val onSearch: (String) -> Unit,
    private val focusManager: FocusManager,
    private val textState: MutableState<TextFieldValue>
) : (KeyboardActionScope) -> Unit {


    override fun invoke(scope: KeyboardActionScope) {
        val text = textState.value.text
        // There is no blank or minLength check here, unlike SearchDebounceJob, so any text, even
        // empty, is sent.
        onSearch(text)
        focusManager.clearFocus(force = true)
    }
}
