/*
 * Sets the shared expanded flag to false first, then runs onAction, so the callback sees the
 * collapsed state.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.MutableState

internal class FeedbackFabActionClick(
    private val onAction: () -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    operator fun invoke() {
        expandedState.value = false
        onAction()
    }
}
