package com.quararo.keytransaction.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.feature.teams.EntityTeamsViewModel
import com.newrelic.feature.teams.search.TeamSectionSearchType

/**
 * Compose route for the key transaction's teams screen. It gets an EntityTeamsViewModel (from the
 * app's object graph when none is given); dashboard and "see more" taps go to the callbacks.
 */
@Composable
fun entityTeamsRoute(
    scaffoldState: ScaffoldState,
    snackbarMessage: Modifier?,
    onBackClick: () -> Unit,
    goToDashboardDetail: (String, String) -> Unit,
    goToTeamDetail: (TeamDetail, TeamSectionSearchType) -> Unit,
    navController: EntityTeamsViewModel?,
) {
    val viewModel = navController ?: hiltViewModel<EntityTeamsViewModel>()
    NrBackground {
        EntityTeamsScreen(scaffoldState, snackbarMessage ?: Modifier, onBackClick, goToDashboardDetail, { type, team -> goToTeamDetail(team, type) }, viewModel)
    }
}
