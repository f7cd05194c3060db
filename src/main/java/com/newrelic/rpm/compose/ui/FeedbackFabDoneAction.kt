/*
 * Sets the shared expanded flag to false before calling onDone, so the collapse happens even when
 * onDone navigates away.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.MutableState

internal class FeedbackFabDoneAction(
    private val onDone: () -> Unit,
    private val expandedState: MutableState<Boolean>,
) {
    operator fun invoke() {
        expandedState.value = false
        onDone()
    }
}
