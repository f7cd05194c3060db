/*
 * Reads the text field's value at click time, not at construction, so edits made after this
 * handler was created are submitted.
 */
package com.newrelic.feature.nrai.chat

import androidx.compose.runtime.MutableState

internal class SubmitMessageClick(
    private val onMessageSubmit: (String) -> Unit,
    private val textFieldValue: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        onMessageSubmit(textFieldValue.value)
    }
}
