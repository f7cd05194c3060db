/*
 * Loads one team's detail for the saved-state guid and exposes it as Compose state. The first read
 * of uiState starts the request on an IO coroutine, records an analytics event and returns the
 * loading state; the coroutine later replaces it with failed or loaded.
 */
package com.newrelic.feature.teams

import analytics.AnalyticsEvents
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import tracking.Analytics
import app.features.ProductFeatures
import app.team.model.TeamDetailFailed
import app.team.model.TeamDetailLoading
import app.team.model.TeamDetailLoaded
import app.team.model.TeamDetailState
import com.newrelic.domain.entity.ui.model.TeamDetail
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.domain.entity.dao.EntityDAOImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EntityTeamsViewModel(
    handle: SavedStateHandle,
    private val repository: EntityDAOImpl
) : ViewModel() {

    /**
     * checkNotNull throws IllegalStateException while the ViewModel is built if either argument is
     * missing from the saved state.
     */
    private val guid: String = checkNotNull(handle.get<String>("guid_arg"))
    val time: String = checkNotNull(handle.get<String>("time_arg"))
    val uiState: MutableState<TeamDetailState> by lazy {
        // The coroutine runs in viewModelScope, so clearing the ViewModel cancels a request still
        // in flight.
        viewModelScope.launch(Dispatchers.IO) {

            val headers = buildQueryHeaders(
                feature = ProductFeatures.TEAMS,
                source = QuerySource.Feature.TEAM_LIST
            )
            repository.getTeamDetail(
                guid,
                headers,
            ).onFailure {
                // Each result is written back on the main dispatcher, so the Compose state changes
                // on the main thread.
                withContext(Dispatchers.Main) {
                    uiState.value = TeamDetailFailed.INSTANCE
                }
            }.onSuccess { result ->
                withContext(Dispatchers.Main) {
                    uiState.value = TeamDetailLoaded(result as TeamDetail)
                }
            }
        }
        Analytics.recordEvent(
            AnalyticsEvents.TEAMS_INFO_DETAIL,
        )
        // neverEqualPolicy makes every assignment notify readers, even when the new state equals
        // the old one.
        mutableStateOf<TeamDetailState>(TeamDetailLoading.INSTANCE, neverEqualPolicy())
    }
}
