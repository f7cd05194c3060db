/*
 * Serves as a (String) -> Unit callback that ignores its argument, sets visibleState to true and
 * hides the sheet in one coroutine, the same steps as ShowRequestIdSheetOnSelect.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class ShowSortSheetOnSelect(
    val sheetState: SheetState,
    val visibleState: MutableState<Boolean>,
    val scope: CoroutineScope
) : (String) -> Unit {
    override fun invoke(it: String) {
        scope.launch {
            // The flag is set before hide() suspends, so it takes effect even if hiding is
            // cancelled.
            visibleState.value = true
            sheetState.hide()
        }
    }
}
