/*
 * A composable that renders a NavigateButton with the text "Share", whose click runs the share
 * flow through ShareActionLambda. It only holds the scope, sheet state, launcher and view model
 * and hands them on, so the share steps themselves live in ShareLinkAction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.button.NavigateButton
import kotlinx.coroutines.CoroutineScope

class ShareButton(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: HostSystemViewModel,
) {
    @Composable
    operator fun invoke() {
        NavigateButton(
            modifier = Modifier,
            text = "Share",
            label = "Share",
            onClick = ShareActionLambda(scope, sheetState, launcher, viewModel)
        )
    }
}
