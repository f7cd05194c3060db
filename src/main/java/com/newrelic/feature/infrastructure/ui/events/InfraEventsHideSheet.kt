/*
 * Hides the sheet by launching sheetState.hide() on the given scope. invoke returns before the
 * hide animation finishes, and cancelling the scope cancels the hide.
 */
package com.newrelic.feature.infrastructure.ui.events

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
class InfraEventsHideSheet(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {

    override fun invoke() {
        scope.launch { sheetState.hide() }
    }

}
