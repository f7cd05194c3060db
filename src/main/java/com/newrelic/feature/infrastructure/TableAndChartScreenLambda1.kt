/*
 * Dismiss handler that only starts the sheet's hide in the given scope and returns at once.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TableAndChartScreenLambda1(private val scope: CoroutineScope, private val sheetState: SheetState) : Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
