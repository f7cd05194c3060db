/*
 * A coroutine block that suspends for delayMillis and then sets the visibility state to false. If
 * the coroutine is cancelled during the wait, delay throws and the state stays as it was.
 */
package com.newrelic.widget.ui.compose.status

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class TooltipHideAfterDelay(
    private val delayMillis: Long,
    private val visibleState: MutableState<Boolean>
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        visibleState.value = false
    }
}
