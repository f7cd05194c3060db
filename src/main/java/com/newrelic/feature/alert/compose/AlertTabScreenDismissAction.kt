/*
 * Closes the bottom sheet when invoked, by setting the shared open flag to false from a coroutine
 * launched in the given scope.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

private class AlertTabScreenDismissAction(
    private val scope: CoroutineScope,
    private val sheetOpen: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            sheetOpen.value = false
        }
    }
}
