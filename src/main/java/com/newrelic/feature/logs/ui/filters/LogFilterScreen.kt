/*
 * Shows the shared reorderable filter screen for logs inside the app theme and background, driven
 * by a log filter view model and a back callback.
 */
package com.newrelic.feature.logs.ui.filters

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground
import com.newrelic.feature.filter.ReorderableFilterScreen

@Composable
internal fun LogFiltersRoute(
    scaffoldState: ScaffoldState,
    onBack: () -> Unit,
    viewModel: LogFilterViewModel = hiltViewModel()
) {
    MaterialTheme {
        NrBackground {
            ReorderableFilterScreen(viewModel, onBack)
        }
    }
}
