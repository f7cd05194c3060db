package com.pribeto.baseui.nrpViews.baseViews.searchBars

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Tracks the focus state while enabled and no query is present
internal class NrpSearchBarLambda3Inner(
    private val enabled: Boolean,
    private val hasQuery: Boolean,
    private val focusResult: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // Both flags are captured at construction; when disabled or with a query present, focus
        // changes leave focusResult unchanged.
        if (enabled && !hasQuery) {
            focusResult.value = it.isFocused
        }
    }
}
