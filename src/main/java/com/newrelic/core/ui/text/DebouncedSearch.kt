package com.newrelic.core.ui.text

import kotlinx.coroutines.delay

// Skipped while unfocused with blank text; otherwise searches after a 300 ms pause
internal suspend fun debouncedSearch(
    onSearch: kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>,
    focusedState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) {
    if (focusedState.value || textState.value.text.isNotBlank()) {
        delay(300)
    } else {
        return
    }

    // The state is read again after the delay, so the search uses the latest text, not the text
    // from when the wait began.
    onSearch(textState.value.text)
}
