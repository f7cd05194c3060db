/*
 * Performs one delayed search over the shared text state, gated by isSearching and minLength.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.delay

class SearchDebounceJob(
    private val minLength: Int,
    private val onSearch: (String) -> Unit,
    private val isSearching: MutableState<Boolean>,
    private val textState: MutableState<TextFieldValue>
) {
    // Skips idle blank input and non-empty input shorter than minLength, otherwise searches after 300 ms
    suspend operator fun invoke() {
        val text = textState.value.text
        // With minLength 3, "ab" returns at once, while "" still searches when focused, because
        // the length test skips empty text.
        if ((!isSearching.value && text.isBlank()) ||
            (text.isNotEmpty() && text.length < minLength)
        ) return
        delay(300)
        // The text is read again after the delay, so the newest text is searched.
        onSearch(textState.value.text)
    }
}
