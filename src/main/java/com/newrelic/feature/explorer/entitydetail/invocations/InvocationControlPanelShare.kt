package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class InvocationControlPanelShare(
    val sheetState: SheetState,
    val onItemSelected: (String) -> Unit,
    val scope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // Dismissing only hides the sheet, launched in scope because hide() suspends.
        // onItemSelected is passed through unchanged.
        ShareButtonInControlPanel(onItemSelected = onItemSelected, label = "Lambda Invocation Screen", onDismissBottomSheet = {
            scope.launch { sheetState.hide() }
        })
    }
}
