/*
 * Opens the system share chooser for pending share text, then clears the view model's share link,
 * error flag and loading flag. The same three values are also cleared whenever a share request
 * flag is set.
 */
package com.pribeto.feature.dashboard.list.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel

// Shares a generated link, or clears the share state when requested
internal suspend fun nrpDashboardListRoute4(
    viewModel: NrpDashboardListViewModel,
    shareText: MutableState<String?>,
    context: Context,
    isShareRequested: MutableState<Boolean>
) {

    val shareTextValue = shareText.value
    val loading = viewModel.relationshipLoadingState
    val error = viewModel.shareLinkErrorState
    val shareLinkStateValue = viewModel.shareLinkState
    if (shareTextValue != null) {
        // Create share intent and launch chooser
        val shareIntent = Intent().apply {
            setAction("android.intent.action.SEND")
            putExtra("android.intent.extra.TEXT", shareTextValue)
            type = "text/plain"
        }
        // A null title leaves the chooser heading to the system, and the chooser is started from
        // the given context.
        context.startActivity(Intent.createChooser(shareIntent, null as CharSequence?))
        shareLinkStateValue.value = null
        error.value = false
        loading.value = false
    }
    // This is a separate check, not an else branch. If text was just shared and a request is also
    // set, the three resets simply run twice.
    if (isShareRequested.value) {
        shareLinkStateValue.value = null
        error.value = false
        loading.value = false
    }
}
