/*
 * Hosts the errors-inbox filter screen. It gets a view model scoped to the given back stack entry
 * and wraps the shared reorderable filter UI in the app theme and background. It also records one
 * analytics view event.
 */
package com.newrelic.feature.errors_inbox.filter.ui

import analytics.AnalyticsEvents
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.filter.ReorderableFilterScreen
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.AppState

@Composable
fun ZennoNoFilterRoute(
    scaffoldState: ScaffoldState,
    navEntry: NavBackStackEntry,
    onBack: () -> Unit,
) {
    val viewModel: ZennoNoFilterViewModel = hiltViewModel(navEntry)
    MaterialTheme {
        NrBackground {
            // Keyed on Unit, so the event fires once when the screen enters composition, not on
            // each recomposition.
            LaunchedEffect(Unit) { AppState.analyticsConfig.recordEvent(AnalyticsEvents.ERRORS_INBOX_FILTERS_VIEW) }
            ReorderableFilterScreen(viewModel, onBack)
        }
    }
}
