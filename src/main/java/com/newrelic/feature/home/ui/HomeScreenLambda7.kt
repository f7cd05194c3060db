/*
 * Shows HomeIndexScreen in its empty case. It passes an EmptyState with no items and the text
 * "SampleAccount". The screen is wired with no-op callback objects, a remembered scaffold state
 * and a remembered false flag.
 */
package com.newrelic.feature.home.ui

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.network.EmptyState

/* ComposableSingletons lambda: HomeIndexScreen with an empty state. */
internal object HomeScreenLambda7 {

    @Composable
    operator fun invoke() {
        /* EmptyState(emptyList(), "SampleAccount") */
        val items = emptyList<Nothing>()
        val filterId = "SampleAccount"
        // The items are typed List<Nothing>, so the empty list fits whatever element type
        // EmptyState expects.
        val emptyState = EmptyState(items, filterId)

        val nav = HomeScreenLambda7Nav
        val cnav = HomeScreenLambda7Cnav
        val fav = HomeScreenLambda7Fav
        val alertsLambda = HomeScreenLambda7Inner1
        val alertSelected = HomeScreenLambda7Inner2
        val scaffoldState = rememberScaffoldState()
        // Wrapped in remember, so the flag keeps its value across recompositions.
        val previewAlertsState = remember { mutableStateOf(false) }
        // The slot layout matches HomeScreenLambda6: nav fills the third, fourth and eighth
        // arguments, and only the state argument differs.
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
