/*
 * Holds the back handler, the four composable slots and the view model, so the route can be drawn
 * later as one parameterless composable; invoking it passes them through unchanged and in the same
 * order.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.runtime.Composable

internal class TeamDetailAndEntitiesRouteContent(
    private val onBackClick: () -> Unit,
    private val header: @Composable () -> Unit,
    private val filters: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val footer: @Composable () -> Unit,
    private val viewModel: TeamDetailAndEntitiesViewModel
) {
    @Composable
    operator fun invoke() {
        TeamDetailAndEntitiesRoute(onBackClick, header, filters, content, footer, viewModel)
    }
}
