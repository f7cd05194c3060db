/*
 * Navigation route for a key transaction's teams page that places the shared EntityTeamsScreen
 * inside NrBackground. It forwards the scaffold state, modifier, back handler, the caller's top
 * and bottom bar composables and the teams view model unchanged.
 */
package com.quararo.keytransaction.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.teams.EntityTeamsScreen
import com.newrelic.feature.teams.EntityTeamsViewModel

@Composable
@Suppress("unused")
fun KeyTransactionEntityTeamsRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier,
    onBackClick: () -> Unit,
    topBarContent: @Composable () -> Unit,
    bottomBarContent: @Composable () -> Unit,
    teamsViewModel: EntityTeamsViewModel
) {
    NrBackground {
        // Every argument is passed by name, so the order of EntityTeamsScreen's parameters does
        // not affect this call.
        EntityTeamsScreen(
            scaffoldState = scaffoldState,
            modifier = modifier,
            onBackClick = onBackClick,
            topBarContent = topBarContent,
            bottomBarContent = bottomBarContent,
            teamsViewModel = teamsViewModel,
        )
    }
}
