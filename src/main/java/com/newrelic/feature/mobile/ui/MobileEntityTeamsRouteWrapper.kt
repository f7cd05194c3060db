/*
 * Holds the six values MobileEntityTeamsRoute takes, among them the top bar and content
 * composables, and composes that route with them when invoked.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.feature.teams.EntityTeamsViewModel

// Re-runs the route with the arguments it was first composed with.
private class MobileEntityTeamsRouteWrapper(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val topBar: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val viewModel: EntityTeamsViewModel
) {
    @Composable
    operator fun invoke() {
        // Passed positionally, so this order has to follow MobileEntityTeamsRoute's parameter
        // list.
        return MobileEntityTeamsRoute(
            scaffoldState,
            modifier,
            onBack,
            topBar,
            content,
            viewModel
        )
    }
}
