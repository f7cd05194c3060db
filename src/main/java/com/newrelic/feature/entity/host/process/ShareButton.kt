/*
 * Draws a Share button that, when tapped, closes the bottom sheet and opens a share intent for
 * this process's detail page. The file-level opt-in covers SheetState, which Material 3 marks
 * experimental.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.process

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.NavigateButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ShareButton(
    scope: CoroutineScope,
    sheetState: SheetState,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    viewModel: HostProcessesViewModel
) {

    NavigateButton(
        Modifier,
        "Share",
        label = "Share",
        onClick = {
            // Hide the sheet first, then open the share intent for this process
            scope.launch {
                // hide suspends until the sheet finishes animating away; if that is cancelled, the
                // share intent is never launched.
                sheetState.hide()
                // The URL path embeds viewModel.guid, so each process shares its own detail link.
                launcher.launch(
                    viewModel.shareLinkProvider.getUrlIntent(
                        "/nr1-core/connected-entities/detail-process/${viewModel.guid}"
                    )
                )
            }
        }
    )
}
