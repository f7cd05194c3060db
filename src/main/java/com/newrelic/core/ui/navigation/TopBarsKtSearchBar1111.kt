/*
 * Builds a focus-change callback that copies whether the target is focused into the given Boolean
 * state.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal fun TopBarsKtSearchBar1111(isFocusedState: MutableState<Boolean>): (FocusState) -> Unit {
    return { focusState -> isFocusedState.value = focusState.isFocused }
}
