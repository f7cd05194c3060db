/*
 * When invoked, launches a coroutine in the given scope that sets the shared visibility flag to
 * false, so the change lands asynchronously.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertTabScreenHideAction(
    private val scope: CoroutineScope,
    private val isVisible: MutableState<Boolean>
) {
    operator fun invoke() {
        scope.launch {
            isVisible.value = false
        }
    }
}
