/*
 * Shows the shared reorderable filter screen inside the theme and background, wired to the
 * infrastructure filter view model.
 */
package com.newrelic.feature.infrastructure.ui.filter

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.filter.ReorderableFilterScreen

@Composable
fun InfraFilterRoute(
    backStackEntry: NavBackStackEntry,
    onBack: () -> Unit,
    viewModel: InfraFilterViewModel = hiltViewModel(backStackEntry),
) {
    MaterialTheme {
        NrBackground { ReorderableFilterScreen(viewModel, onBack) }
    }
}
