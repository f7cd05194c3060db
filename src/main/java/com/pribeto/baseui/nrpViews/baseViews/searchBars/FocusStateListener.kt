/*
 * Mirrors field focus into isSearching, true while focused and false otherwise, and logs each new
 * value at debug level.
 */
package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class FocusStateListener(
    private val isSearching: MutableState<Boolean>
) : (FocusState) -> Unit {

    override fun invoke(focusState: FocusState) {
        isSearching.value = focusState.isFocused
        LogInstrumentation.d("lolz", "isSearching: ${isSearching.value}")
    }
}
