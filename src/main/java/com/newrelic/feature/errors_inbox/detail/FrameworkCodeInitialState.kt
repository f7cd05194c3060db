/*
 * Creates a new Boolean state on every call, always starting at false, for the framework-code
 * toggle.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object FrameworkCodeInitialState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
