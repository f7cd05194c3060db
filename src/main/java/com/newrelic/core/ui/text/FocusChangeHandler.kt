/*
 * Copies each focus change into focusedState, which ClearIconButton reads to show clearing and
 * debouncedSearch reads to gate searching.
 */
package com.newrelic.core.ui.text

internal class FocusChangeHandler(
    private val focusedState: androidx.compose.runtime.MutableState<kotlin.Boolean>,
) : kotlin.jvm.functions.Function1<androidx.compose.ui.focus.FocusState, kotlin.Unit> {

    override fun invoke(focusState: androidx.compose.ui.focus.FocusState)
    {
        focusedState.value = focusState.isFocused
    }
}
