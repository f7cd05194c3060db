/*
 * Draws a Share button for the host network sheet. A click first hides the sheet, then launches a
 * share intent for a link to this host's network detail page. Both steps run in a coroutine on the
 * given scope.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.network

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.NavigateButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HostNetworkShareButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: HostNetworkViewModel
) {
    @Composable
    operator fun invoke() {
        NavigateButton(modifier = Modifier, text = "Share", label = "Share", onClick = {

            scope.launch {
                // hide() suspends until the sheet has closed, so the intent is launched only after
                // the sheet is gone.
                sheetState.hide()
                val url = "/nr1-core/connected-entities/detail-network/${viewModel.guid}"
                // For a guid of "abc", the path is
                // /nr1-core/connected-entities/detail-network/abc, which getUrlIntent turns into
                // the Intent that the launcher starts.
                launcher.launch(viewModel.shareLinkProvider.getUrlIntent(url))
            }
        })
    }
}
