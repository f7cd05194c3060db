/*
 * Callable that starts hiding a Material 3 bottom sheet and returns at once, because hide()
 * suspends while it animates and so runs in the supplied scope.
 */
package com.newrelic.feature.alert.compose

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterial3Api
internal class SheetHideAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.hide() }
    }
}
