/*
 * Hides the bottom sheet, builds a share intent for this entity's system detail path and hands it
 * to the activity launcher.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.newrelic.feature.entity.host.system

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState

class ShareLinkAction(
    private val shareLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val sheetState: SheetState,
    private val viewModel: HostSystemViewModel
) {
    suspend operator fun invoke() {
        // hide suspends until the sheet has finished hiding, so the share intent is launched only
        // after the sheet is gone.
        sheetState.hide()
        // For example, a guid "abc" gives /nr1-core/connected-entities/detail-system/abc; the guid
        // is inserted as is.
        val link = "/nr1-core/connected-entities/detail-system/${viewModel.guid}"
        val shareIntent = viewModel.shareLinkProvider.getUrlIntent(link)
        shareLauncher.launch(shareIntent)
    }
}
