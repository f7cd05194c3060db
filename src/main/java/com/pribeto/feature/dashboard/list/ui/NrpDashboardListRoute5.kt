/*
 * Builds a close action for the bottom sheet: it starts hiding the sheet and drops the selected
 * entity.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import com.pribeto.basemodels.favorite.Entity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Hides the bottom sheet and clears the selected entity
internal fun nrpDashboardListRoute5(
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>,
    selectedEntity: MutableState<Entity?>
): () -> Unit {

    return {
        // hide suspends, so it is launched on the scope, and the state updates below run without
        // waiting for it.
        scope.launch {
            sheetState.hide()
        }

        isSheetVisible.value = false

        selectedEntity.value = null
    }
}
