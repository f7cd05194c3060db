/*
 * Wraps TeamListRoute as a no-argument composable function object, holding the back callback,
 * favorite callback and view model that it hands over on each call.
 */
package com.newrelic.feature.teams.list

import androidx.compose.runtime.Composable
import app.team.Team

class TeamListRouteContent(
    private val onBack: () -> Unit,
    private val onFavoriteClick: (Team) -> Unit,
    private val viewModel: TeamListViewModel
) : @Composable () -> Unit {

    @Composable
    override operator fun invoke() {
        TeamListRoute(
            onBack = onBack,
            onFavoriteClick = onFavoriteClick,
            viewModel = viewModel,
        )
    }
}
