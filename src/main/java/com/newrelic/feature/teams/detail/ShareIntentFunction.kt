/*
 * Suspends while the view model's share link provider builds a share intent, then returns whatever
 * the provider yields.
 */
package com.newrelic.feature.teams.detail

internal class ShareIntentFunction(private val viewModel: TeamDetailAndEntitiesViewModel) {

    suspend operator fun invoke(): Any {
        return viewModel.shareLinkProvider
            .buildShareIntent(GetShareIntentCallback(viewModel))
    }
}
