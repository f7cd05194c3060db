/*
 * Callable that sets a Boolean Compose state to false from a coroutine on the supplied scope.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SetStateFalseAction(
    private val scope: CoroutineScope,
    private val state: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The write happens when the launched coroutine runs, which may be after invoke returns.
        scope.launch { state.value = false }
    }
}
