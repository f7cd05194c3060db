/*
 * Hides a bottom sheet from a plain click callback. Because SheetState.hide suspends, invoke
 * launches it in the given scope and returns at once, before the sheet finishes hiding.
 */
package com.newrelic.feature.workload

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
