/*
 * Bridges a plain click callback to the suspending sheet show by launching it in the given scope,
 * so the click returns before the sheet has finished opening.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.teams.detail

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowSheetAction(private val scope: CoroutineScope, private val sheetState: SheetState) : () -> Unit {
    override fun invoke() {
        scope.launch {
            showSheet(sheetState)
        }
    }
}
