package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.teams.EntityTeamsViewModel
import com.newrelic.feature.teams.EntityTeamsScreen

/**
 * Both content slots and the modifier go to EntityTeamsScreen unchanged; the view model defaults
 * to Hilt's instance scoped to the current back stack entry.
 */
@Composable
internal fun GenericEntityTeamsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    firstContent: @Composable () -> Unit,
    secondContent: @Composable () -> Unit,
    viewModel: EntityTeamsViewModel = hiltViewModel()
) = NrBackground {
    EntityTeamsScreen(
        scaffoldState = scaffoldState,
        onBack = onBack,
        firstContent = firstContent,
        secondContent = secondContent,
        modifier = modifier,
        viewModel = viewModel
    )
}
