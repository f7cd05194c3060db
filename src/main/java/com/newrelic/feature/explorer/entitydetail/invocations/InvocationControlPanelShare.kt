/*
 * Puts the shared share button into the control panel, tagging it with a fixed screen name and
 * making its click hide the bottom sheet.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import android.content.Intent
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import com.newrelic.core.ui.button.ShareButtonInControlPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is needed because SheetState is an experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
class InvocationControlPanelShare(
    val sheetState: SheetState,
    val onShareIntent: suspend () -> Intent?,
    val scope: CoroutineScope
) {

    @Composable
    operator fun invoke() {
        // Dismissing only hides the sheet, launched in scope because hide() suspends.
        // onShareIntent is passed through unchanged.
        ShareButtonInControlPanel(onResult = onShareIntent, screenName = "Lambda Invocation Screen", onClick = {
            scope.launch { sheetState.hide() }
        })
    }
}
