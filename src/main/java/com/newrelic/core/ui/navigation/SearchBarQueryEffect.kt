package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

private suspend fun searchBarQueryEffect(
    onQuery: (String) -> Unit,
    isFocusedState: MutableState<Boolean>,
    textState: MutableState<TextFieldValue>
) {
    val enabled = isFocusedState.value || !textState.value.text.isBlank()
    if (!enabled) return

    // The text is read after the delay, so the latest value is sent. Cancellation during the delay
    // sends nothing.
    delay(300L)
    onQuery(textState.value.text)
}
