/*
 * Handles focus changes on the search field. The field's focus becomes the shared isSearching
 * state, and the optional callback is told of the change.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
class NrSearchFocusChange(
    private val onFocusChange: ((Boolean) -> Unit)?,
    private val isSearching: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // The state is written before the callback runs, so the callback and any reader of
        // isSearching see the same value. A null callback is skipped.
        isSearching.value = focusState.isFocused
        onFocusChange?.invoke(isSearching.value)
        // Every focus change also writes a debug log entry through LogInstrumentation.
        LogInstrumentation.d("lolz", "isSearching: ${isSearching.value}")
    }
}
