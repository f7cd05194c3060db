/*
 * Forwards a team favorite click to the view model, running the handler in a coroutine launched in
 * the view model's scope.
 */
package com.newrelic.feature.teams.list

import androidx.lifecycle.viewModelScope
import app.team.Team
import kotlinx.coroutines.launch

class TeamListRouteFavorite(private val viewModel: TeamListViewModel) : (Team) -> Unit {

    override fun invoke(team: Team) {
        onFavoriteClicked(team)
    }

    fun onFavoriteClicked(team: Team) {
        viewModel.viewModelScope.launch { viewModel.onFavoriteClicked(team) }
    }
}
