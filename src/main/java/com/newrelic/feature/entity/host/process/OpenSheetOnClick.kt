/*
 * Returns a click handler that launches a new coroutine in the given scope on each tap, because
 * showing the sheet suspends.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun openSheetOnClick(scope: CoroutineScope, sheetState: SheetState): () -> Unit {
    return { scope.launch { showSheet(sheetState) } }
}
