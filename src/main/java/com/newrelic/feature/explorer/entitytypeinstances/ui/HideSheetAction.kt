/*
 * Plain click callback that launches a coroutine to hide the bottom sheet.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
internal class HideSheetAction(private val coroutineScope: CoroutineScope, private val sheetState: SheetState) : () -> Unit {
    override fun invoke() {
        // hide() suspends while it animates, so invoke returns before the sheet is hidden.
        coroutineScope.launch {
            sheetState.hide()
        }
    }
}
