/*
 * Builds the CloudWatch entity-detail route from a Hilt view model. It reads the view model's UI
 * state, button items and title, keeps the two toggle flags in remembered state, and passes these
 * with the caller's callbacks to CloudWatchScreen inside NrBackground. Toggle changes come back
 * through the two lambdas and write the flags, which recomposes the screen.
 */
package com.newrelic.feature.explorer.entitydetail.genericentitydetail

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.NrBackground

@Composable
internal fun CloudWatchRoute(
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onTimeRangeChanged: (timeRange: String) -> Unit,
    onWidgetClick: (String, String, String, String) -> Unit,
    showContent: Boolean,
    viewModel: CloudWatchViewModel = hiltViewModel(),
) {
    // This is a delegated read, so each new uiState value recomposes this route.
    val uiState by viewModel.uiState
    val items = viewModel.buttons
    val headerTitle = viewModel.title
    // The view model has no subtitle: the bar shows the title alone.
    val headerSubtitle: String? = null
    // The error screen's retry button calls getData again on this same view model.
    val onRetryClick = viewModel::getData

    // Performance starts selected and Advanced starts off. remember keeps both flags across
    // recompositions, but they reset once the route leaves the composition.
    val showPerformanceErrors = remember { mutableStateOf(true) }
    val showAdvanced = remember { mutableStateOf(false) }

    NrBackground {
        CloudWatchScreen(
            scaffoldState = scaffoldState,
            onBackClick = onBackClick,
            onTimeRangeChanged = onTimeRangeChanged,
            onWidgetClick = onWidgetClick,
            items = items,
            showPerformanceErrors = showPerformanceErrors.value,
            showAdvanced = showAdvanced.value,
            onPerformanceErrorsChanged = { showPerformanceErrors.value = it },
            onAdvancedChanged = { showAdvanced.value = it },
            uiState = uiState,
            headerTitle = headerTitle,
            headerSubtitle = headerSubtitle,
            onRetryClick = onRetryClick,
        )
    }
}
