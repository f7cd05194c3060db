/*
 * Shows OtherDetailsBottomSheet only while an entity is selected. Its close lambda hides the
 * sheet, clears the visibility flag and drops the selection, the same steps as
 * nrpDashboardListRoute5.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.pribeto.basemodels.favorite.Entity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Bottom sheet content showing the selected entity; closing hides the sheet and clears the selection
@Composable
internal fun ColumnScope.NrpDashboardListSheetContent(
    selectedEntity: MutableState<Entity?>,
    scope: CoroutineScope,
    sheetState: SheetState,
    isSheetVisible: MutableState<Boolean>
) {

    val entityId = selectedEntity.value
    // With no selected entity, the sheet body stays empty.
    if (entityId != null) {

        OtherDetailsBottomSheet(entityId) {
            scope.launch {
                sheetState.hide()
            }

            isSheetVisible.value = false

            // Clearing the selection makes the check above fail, so the details disappear on the
            // next recomposition.
            selectedEntity.value = null
        }
    }
}
