/*
 * Shows the reorderable filter screen for a dashboard inside the Material theme and the app
 * background, using a view model supplied by Hilt.
 */
package com.newrelic.feature.dashboard.filter.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.filter.ReorderableFilterScreen

@Composable
fun DashboardFilterRoute(
    scaffoldState: ScaffoldState,
    navBackStackEntry: NavBackStackEntry,
    onBackPressed: () -> Unit,
    viewModel: DashboardFilterViewModel = hiltViewModel()
) {
    MaterialTheme {
        NrBackground {
            // The view model does all data loading, and onBackPressed is passed through unchanged.
            ReorderableFilterScreen(viewModel, onBackPressed)
        }
    }
}
