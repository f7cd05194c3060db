/*
 * Hides the sheet from inside a coroutine, suspending until hide returns.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.material3.SheetState

class SheetHideTask(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.hide()
    }
}
