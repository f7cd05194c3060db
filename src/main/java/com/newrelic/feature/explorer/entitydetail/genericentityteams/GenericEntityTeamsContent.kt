package com.newrelic.feature.explorer.entitydetail.genericentityteams

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

// Destination content for the generic entity teams graph entry.
internal fun GenericEntityTeamsContent(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    firstContent: @Composable () -> Unit,
    secondContent: @Composable () -> Unit,
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    GenericEntityTeamsRoute(
        scaffoldState = scaffoldState,
        onBack = onBack,
        firstContent = firstContent,
        secondContent = secondContent
    )
}
