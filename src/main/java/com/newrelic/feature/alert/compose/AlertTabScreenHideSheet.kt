/*
 * When invoked, launches a coroutine in the given scope to call the suspending SheetState.hide(),
 * so non-suspending callers such as click handlers can dismiss the sheet.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class AlertTabScreenHideSheet(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {
    operator fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
