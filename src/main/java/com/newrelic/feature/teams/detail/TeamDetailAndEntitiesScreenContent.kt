/*
 * Holds every value the team detail screen needs and, when invoked as a composable, hands them to
 * TeamDetailAndEntitiesScreen. Because it is a @Composable () -> Unit, the whole screen can be
 * passed as one plain content lambda.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.runtime.Composable

import app.teams.EntityState
import app.teams.TeamDetailState
import app.teams.TeamsTabState

/**
 * All values are fixed at construction, so new state or new handlers require a new instance.
 */
class TeamDetailAndEntitiesScreenContent(
    private val params: TeamsTabState,
    private val onNavigateBack: (Any?) -> Unit,
    private val entityState: EntityState,
    private val detailState: TeamDetailState,
    private val onRelatedClick: (Any?) -> Unit,
    private val onMemberSelect: (Any?) -> Unit,
    private val onLinkSelect: (Any?) -> Unit,
    private val onEntityAction: (Any?, Any?) -> Unit,
    private val onMemberAction: (Any?, Any?) -> Unit,
    private val onLinkAction: (Any?, Any?) -> Unit,
    private val sheetContent: (Any?, Any?) -> Unit,
    private val onRefresh: () -> Unit,
    private val onSheetDismiss: () -> Unit,
    private val onSheetSelect: (Any?) -> Unit,
    private val onEntityClick: (Any?, Any?) -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each stored value goes to the parameter of the same name, one to one, with no wrapping
        // or reordering.
        TeamDetailAndEntitiesScreen(
            params = params,
            onNavigateBack = onNavigateBack,
            entityState = entityState,
            detailState = detailState,
            onRelatedClick = onRelatedClick,
            onMemberSelect = onMemberSelect,
            onLinkSelect = onLinkSelect,
            onEntityAction = onEntityAction,
            onMemberAction = onMemberAction,
            onLinkAction = onLinkAction,
            sheetContent = sheetContent,
            onRefresh = onRefresh,
            onSheetDismiss = onSheetDismiss,
            onSheetSelect = onSheetSelect,
            onEntityClick = onEntityClick
        )
    }
}
