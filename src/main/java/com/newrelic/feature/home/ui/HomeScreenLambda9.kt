/*
 * Shows HomeIndexScreen with an EmptySearchState. The state holds no items, the text
 * "SampleAccount" and the search text "mob". The screen is wired with no-op callback objects, a
 * remembered false flag and a remembered scaffold state.
 */
package com.newrelic.feature.home.ui

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.network.EmptySearchState

/* ComposableSingletons lambda: HomeIndexScreen with an empty search state. */
internal object HomeScreenLambda9 {

    @Composable
    operator fun invoke() {
        val nav = HomeScreenLambda9Nav
        val cnav = HomeScreenLambda9Cnav
        val fav = HomeScreenLambda9Fav
        val alertsLambda = HomeScreenLambda9Inner1
        val alertSelected = HomeScreenLambda9Inner2

        /* EmptySearchState(emptyList(), "SampleAccount", "mob") */
        val items = emptyList<Nothing>()
        val filterId = "SampleAccount"
        val filter = "mob"
        // The third argument, "mob", is what sets this sample apart from the plain EmptyState one
        // in HomeScreenLambda7.
        val emptyState = EmptySearchState(items, filterId, filter)

        /* remember { mutableStateOf(false) } */
        val previewAlertsState = remember { mutableStateOf(false) }
        // Here the scaffold state is remembered after the flag. Each remembered value keeps its
        // slot only while this call order stays the same across recompositions.
        val scaffoldState = rememberScaffoldState()
        // Same positional layout as the other samples: nav fills the third, fourth and eighth
        // arguments.
        HomeIndexScreen(
            scaffoldState,
            emptyState,
            nav,
            nav,
            Modifier.Companion,
            fav,
            cnav,
            nav,
            alertsLambda,
            previewAlertsState,
            alertSelected,
        )
    }
}
