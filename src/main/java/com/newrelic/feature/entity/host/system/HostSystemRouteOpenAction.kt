/*
 * Callback that reports a HOSTSYSTEM event with an empty second value, then hides the bottom sheet
 * in the given scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HostSystemRouteOpenAction(
    private val onEvent: Function2<String, String, Unit>,
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : Function0<Unit> {
    override fun invoke() {
        // The event call runs synchronously before the hide coroutine is launched, so the callback
        // fires even if the sheet never finishes hiding.
        onEvent("HOSTSYSTEM", "")
        scope.launch(block = { HostSystemRouteOpenSuspend(sheetState).run() })
    }
}
