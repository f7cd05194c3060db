/*
 * Hides the bottom sheet; hide is a suspend call, so it runs in the given scope and invoke returns
 * before the sheet finishes closing.
 */
package com.newrelic.feature.logs.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class LogsListScreenSheetDismiss(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
