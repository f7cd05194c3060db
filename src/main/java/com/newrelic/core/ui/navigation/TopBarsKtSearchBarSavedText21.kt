/*
 * Returns a factory that creates a new mutable state holding a TextFieldValue of the initial text
 * each time it runs.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

internal fun TopBarsKtSearchBarSavedText21(initialText: String): () -> MutableState<TextFieldValue> {
    return { mutableStateOf(TextFieldValue(initialText)) }
}
