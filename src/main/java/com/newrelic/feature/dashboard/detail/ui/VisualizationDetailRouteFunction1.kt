/*
 * Suspends until the view model's share link provider returns a redirect intent for its dashboard
 * guid and current time.
 */
package com.newrelic.feature.dashboard.detail.ui

import android.content.Intent

internal data class VisualizationDetailRouteFunction1(
    val viewModel: VisualizationDetailViewModel,
) {
    suspend operator fun invoke(): Intent {
        return with(viewModel) {
            shareLinkProvider.getEntityRedirectIntent(dashboardGuid, time)
        }
    }
}
