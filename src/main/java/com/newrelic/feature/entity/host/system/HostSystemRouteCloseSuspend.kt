/*
 * Suspends while the sheet state animates the bottom sheet into view, so it must run inside a
 * coroutine.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import androidx.compose.material3.SheetState

class HostSystemRouteCloseSuspend(private val sheetState: SheetState) {
    suspend fun run() {
        sheetState.show()
    }
}
