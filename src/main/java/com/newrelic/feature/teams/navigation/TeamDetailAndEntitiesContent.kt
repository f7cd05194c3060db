package com.newrelic.feature.teams.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.newrelic.feature.teams.detail.TeamDetailAndEntitiesRoute

/**
 * Adapts the team detail route to the navigation content signature. The caller supplies the
 * content for each section.
 */
class TeamDetailAndEntitiesContent(
    private val onBack: () -> Unit,
    private val detailContent: @Composable () -> Unit,
    private val entitiesContent: @Composable () -> Unit,
    private val membersContent: @Composable () -> Unit,
    private val settingsContent: @Composable () -> Unit,
) {

    /**
     * Both parameters fit the navigation signature but are unused. Nothing is read from the
     * back-stack entry.
     */
    @Composable
    operator fun invoke(
        @Suppress("UNUSED_PARAMETER") animatedContentScope: AnimatedContentScope,
        @Suppress("UNUSED_PARAMETER") entry: NavBackStackEntry
    ) {
        TeamDetailAndEntitiesRoute(
            onBack = onBack,
            detailContent = detailContent,
            entitiesContent = entitiesContent,
            membersContent = membersContent,
            settingsContent = settingsContent,
        )
    }
}
