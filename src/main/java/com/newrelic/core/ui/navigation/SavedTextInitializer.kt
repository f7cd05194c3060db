/*
 * Produces a fresh MutableState holding a TextFieldValue built from initialText each time it is
 * invoked, so every call returns a separate state.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal class SavedTextInitializer(private val initialText: String) : () -> MutableState<TextFieldValue> {
    override fun invoke(): MutableState<TextFieldValue> {
        return mutableStateOf(TextFieldValue(initialText))
    }
}
