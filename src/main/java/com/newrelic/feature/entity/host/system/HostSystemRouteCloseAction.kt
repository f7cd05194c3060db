/*
 * Click handler that launches a coroutine in the given scope to show the bottom sheet; invoke
 * returns before the sheet animation finishes.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HostSystemRouteCloseAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch(block = { HostSystemRouteCloseSuspend(sheetState).run() })
    }
}
