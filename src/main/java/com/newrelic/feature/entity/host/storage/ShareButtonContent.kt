/*
 * Draws a Share button. When tapped, it hides the bottom sheet, builds a share intent for this
 * entity's storage detail path and starts it through the activity result launcher. The work runs
 * in the supplied coroutine scope because hiding the sheet is a suspending call.
 */
package com.newrelic.feature.entity.host.storage

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.NavigateButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class ShareButtonContent(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: HostStorageViewModel
) {
    @Composable
    operator fun invoke() {
        NavigateButton(
            modifier = Modifier,
            text = "Share",
            label = "Share"
        ) {
            scope.launch {
                // Suspends until the sheet is hidden, so the share launch happens only after the
                // sheet has closed.
                sheetState.hide()
                // The path is relative, so a guid of ABC gives
                // "/nr1-core/connected-entities/detail-storage/ABC".
                val url = "/nr1-core/connected-entities/detail-storage/${viewModel.guid}"
                val shareIntent = viewModel.shareLinkProvider.getUrlIntent(url)
                shareLauncher.launch(shareIntent)
            }
        }
    }
}
