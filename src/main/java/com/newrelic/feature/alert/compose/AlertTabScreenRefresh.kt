/*
 * When invoked, launches a coroutine in the given scope that sets the loading flag to false.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AlertTabScreenRefresh(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            loadingState.value = false
        }
    }
}
