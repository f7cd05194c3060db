package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.feature.teams.search.TeamSectionSearchType

// Destination content for the generic entity teams graph entry.
internal fun GenericEntityTeamsContent(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onSeeMoreClick: (TeamDetail, TeamSectionSearchType) -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    GenericEntityTeamsRoute(
        scaffoldState = scaffoldState,
        onBack = onBack,
        onDashboardClick = onDashboardClick,
        onSeeMoreClick = onSeeMoreClick
    )
}
