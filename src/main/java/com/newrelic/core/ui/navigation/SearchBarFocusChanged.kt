/*
 * Copies each focus callback into a Boolean state, so composables reading isFocusedState recompose
 * when focus is gained or lost.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class SearchBarFocusChanged(
    val isFocusedState: MutableState<Boolean>
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocusedState.value = focusState.isFocused
    }
}
