/*
 * Loads the team list once, when the view model is created, and publishes it through a Compose
 * state that starts as LoadingState and becomes either TeamsUiState or ErrorState. Each team is
 * checked against the favorites manager and sorted before it is published. A favorite click first
 * toggles the favorite remotely, then rebuilds the published list from the manager's answers.
 */
package com.newrelic.feature.teams.list

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.team.ErrorState
import app.team.LoadingState
import app.team.Team
import app.team.TeamsUiState
import tracking.AnalyticsTracker
import app.features.ProductFeatures
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.data.entity.query.teams.TeamListQuery
import com.newrelic.network.http.HttpResult
import kotlinx.coroutines.launch

class TeamListViewModel(
    private val query: TeamListQuery,
    private val accountProvider: AccountProvider,
    private val favoritesManager: FavoritesManager,
) : ViewModel() {
    /**
     * Typed Any? so it can hold any of the three state objects; neverEqualPolicy makes every
     * assignment notify observers, even when the new value equals the old one.
     */
    val state: MutableState<Any?> by lazy {
        mutableStateOf<Any?>(LoadingState, neverEqualPolicy())
    }

    init {
        AnalyticsTracker.logEvent(AnalyticsEvents.TEAMS_LIST)
        // Runs in viewModelScope, so the load is cancelled if the view model is cleared first.
        viewModelScope.launch {
            when (val result = query.getHttpResult()) {
                is HttpResult.Success -> {
                    // A null name or guid becomes an empty string, and the favorite lookup then
                    // uses that empty guid.
                    val teams = result.data.map { team ->
                        val favorite = favoritesManager.isFavorite(team.guid.orEmpty())

                        Team(
                            name = team.name.orEmpty(),
                            guid = team.guid.orEmpty(),
                            isFavorite = favorite,
                        )
                    }.sortedWith(
                        // Favorites first, then by name
                        compareBy<Team> { !it.isFavorite }
                            .thenBy { it.name }
                    )

                    state.value = TeamsUiState(teams, null)
                }

                is HttpResult.Error -> {
                    NRLogger.logError(TAG, result.throwable)
                    state.value = ErrorState
                }
            }
        }
    }

    fun onFavoriteClicked(item: Team) {
        viewModelScope.launch {
            // With no current token, nothing is toggled and the state is left unchanged.
            val token = accountProvider.getCurrentToken() ?: return@launch
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()
            favoritesManager.toggleFavorite(
                item.guid,
                ProductFeatures.TEAMS,
                token.access_token,
                token.tokenType.name,
                currentUserAndAccountId.userId,
                currentUserAndAccountId.accountId,
                currentUserAndAccountId.environment.isStaging,
                currentUserAndAccountId.regionCode
            )

            // Each team's flag is read again from the manager after the toggle; the current order
            // is kept and the list is not re-sorted.
            state.value = (state.value as? TeamsUiState)?.let { teams ->
                teams.copy(
                    teams = teams.teams.map {
                        Team(
                            name = it.name,
                            guid = it.guid,
                            isFavorite = favoritesManager.isFavorite(it.guid),
                        )
                    }
                )
            }
        }
    }
}
