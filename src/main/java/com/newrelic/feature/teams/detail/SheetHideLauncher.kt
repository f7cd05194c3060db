/*
 * Hides a sheet for callers that cannot suspend, by launching the suspending hide call in the
 * supplied coroutine scope.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetHideLauncher(private val scope: CoroutineScope, private val sheetState: SheetState) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
