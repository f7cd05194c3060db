package com.newrelic.feature.alert.compose.incident.detail

import android.content.Intent

/** Builds the share intent for the current incident's violation; null when there is no incident or violation id. */
internal class IncidentDetailRouteShareIntent(private val viewModel: IncidentDetailViewModel) {
    suspend operator fun invoke(): Intent? {
        val snapshot = viewModel.overviewTabUiState.value
        // Both the incident and its violation id must be non-null. If either is missing, the share
        // provider is never called and null is returned.
        val shareLink = snapshot.incident?.let { incident ->
            incident.violationId?.let { viewModel.shareLinkProvider.buildShareIntent(ShareIntentScopeAction(viewModel, it)) }
        }
        return shareLink
    }
}
