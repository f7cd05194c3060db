/*
 * A click handler that starts the share flow without blocking the caller. Each invoke launches a
 * coroutine in scope that runs ShareLinkAction. That action has to suspend because it first waits
 * for the bottom sheet to hide.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ShareActionLambda(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val viewModel: HostSystemViewModel,
) : () -> Unit {
    override fun invoke() {
        // Because the work runs in scope, cancelling scope while the sheet is still hiding stops
        // the flow before any intent is launched.
        scope.launch { ShareLinkAction(launcher, sheetState, viewModel).invoke() }
    }
}
