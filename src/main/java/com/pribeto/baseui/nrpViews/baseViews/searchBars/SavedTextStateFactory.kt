/*
 * Builds a new observable state holding an empty TextFieldValue; each call returns a separate
 * state, so callers share nothing.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class SavedTextStateFactory : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(TextFieldValue(""))
    }

}
