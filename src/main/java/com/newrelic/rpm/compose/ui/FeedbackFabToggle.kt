/*
 * Inverts the shared expanded flag, so each call switches between the expanded and collapsed
 * states.
 */
package com.newrelic.rpm.compose.ui

import androidx.compose.runtime.MutableState

internal class FeedbackFabToggle(private val expandedState: MutableState<Boolean>) {
    operator fun invoke() {
        expandedState.value = !expandedState.value
    }
}
