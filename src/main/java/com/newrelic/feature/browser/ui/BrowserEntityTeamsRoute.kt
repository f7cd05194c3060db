/*
 * Draws the entity teams screen on the app's standard background. Each parameter is passed through
 * unchanged, including the header and footer composables from the caller, so the route holds no
 * state.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.feature.teams.EntityTeamsViewModel

@Composable
fun BrowserEntityTeamsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBack: () -> Unit,
    header: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    viewModel: EntityTeamsViewModel
) {
    NrBackground {
        // Named arguments keep each value bound to its matching parameter even if the screen's
        // parameter order changes.
        EntityTeamsScreen(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBack = onBack,
            header = header,
            footer = footer,
            viewModel = viewModel
        )
    }
}
