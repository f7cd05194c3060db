/*
 * Fetches the teams that own an entity from ids in the saved state and exposes them as Compose
 * state. The first read of uiState, which loadTeams forces, records a page view and starts the
 * fetch on the IO dispatcher; the state starts at LoadingState and later becomes an error or
 * loaded state.
 */
package com.newrelic.feature.teams.owningTeams

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import app.features.ProductFeatures
import app.team.ErrorState as ErrorState2
import app.team.LoadingState
import app.teams2.TeamDetailsLoaded
import app.team.TeamListState
import com.newrelic.domain.entity.ui.model.TeamDetail
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.domain.entity.dao.EntityDAOImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OwningTeamsViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: EntityDAOImpl
) : ViewModel() {
    val guid: String = savedStateHandle.get<String>("guid_arg") ?: ""

    val uiState: MutableState<TeamListState?> by lazy {
        viewModelScope.launch(Dispatchers.IO) {
            AnalyticsEvents2.recordEvent(AnalyticsEvents.MULTI_TEAMS_PAGE_VIEW)

            // An empty id argument launches no fetch, leaving the state at LoadingState.
            if (guid.isNotEmpty()) {
                // The argument holds a list written as "[a, b, c]"
                val query = guid.removeSurrounding("[", "]").trim().split(", ").map {
                    it.trim()
                }
                viewModelScope.launch(Dispatchers.IO) {
                    val headers =
                        KotlinHelpers.buildQueryHeaders(ProductFeatures.TEAMS, QuerySource.Feature.APM_DETAIL)
                    // Failed or non-TeamDetail results are dropped; if none remain, the state
                    // becomes ErrorState2.
                    val teams = repository.getOwningTeamDetail(ArrayList(query), headers)
                        .mapNotNull { it.getOrNull() as? TeamDetail }
                    if (teams?.isEmpty() == true) {
                        uiState.value = ErrorState2
                    } else {
                        uiState.value = teams?.let { TeamDetailsLoaded(it) }
                    }
                }
            }
        }
        // neverEqualPolicy makes each assignment notify readers even when the new value equals the
        // old one.
        mutableStateOf<TeamListState?>(LoadingState, neverEqualPolicy())
    }

    /**
     * The screen calls this as it enters composition; reading uiState starts the one load.
     */
    fun loadTeams() {
        uiState
    }
}
