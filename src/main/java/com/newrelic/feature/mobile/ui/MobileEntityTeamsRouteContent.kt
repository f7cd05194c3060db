/*
 * Draws the teams screen for a mobile entity on an NrBackground. It passes every stored value,
 * including the top bar and content slots from the caller, to EntityTeamsScreen.
 */
package com.newrelic.feature.mobile.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.feature.teams.EntityTeamsViewModel

private class MobileEntityTeamsRouteContent(
    private val scaffoldState: ScaffoldState,
    private val modifier: Modifier,
    private val onBack: () -> Unit,
    private val topBar: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
    private val viewModel: EntityTeamsViewModel
) {
    @Composable
    operator fun invoke() {
        // Named arguments mean the field order need not match EntityTeamsScreen's parameter order,
        // unlike the positional calls in the other route classes.
        NrBackground(
            content = {
                EntityTeamsScreen(
                    scaffoldState = scaffoldState,
                    modifier = modifier,
                    onBack = onBack,
                    topBar = topBar,
                    content = content,
                    viewModel = viewModel
                )
            }
        )
    }
}
