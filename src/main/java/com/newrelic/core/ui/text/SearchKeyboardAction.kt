/*
 * Handles the keyboard's search key: it reports the current query at once, without waiting for the
 * debounce, then force-clears focus, which sets focusedState false through FocusChangeHandler.
 */
package com.newrelic.core.ui.text

internal class SearchKeyboardAction(
    private val onSearch: kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit>,
    private val focusManager: androidx.compose.ui.focus.FocusManager,
    private val textState: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : kotlin.jvm.functions.Function1<androidx.compose.foundation.text.KeyboardActionScope, kotlin.Unit> {

    override fun invoke(scope: androidx.compose.foundation.text.KeyboardActionScope)
    {
        onSearch(textState.value.text)
        focusManager.clearFocus(force = true)
    }
}
