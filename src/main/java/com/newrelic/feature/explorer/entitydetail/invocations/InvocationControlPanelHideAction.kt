/*
 * Gives a no-argument action that closes a bottom sheet: each call starts a coroutine in the given
 * scope to hide the sheet and returns at once, without waiting for it to finish.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class InvocationControlPanelHideAction(private val scope: CoroutineScope, private val sheetState: SheetState) :
    Function0<Unit> {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
