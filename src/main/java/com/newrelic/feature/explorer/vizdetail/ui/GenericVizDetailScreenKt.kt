/*
 * Renders the generic visualization detail screen. The route takes the view model from Hilt unless
 * one is passed and reads the current value of its uiState. It passes that value down with the
 * caller's callbacks, and the view model's createPinnedWidget becomes the screen's onRefresh.
 */
@file:JvmName("GenericVizDetailScreenKt")

package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.events.GenericVizDetailUiState
import com.newrelic.core.ui.NrBackground as AppBackground

@Composable
fun GenericVizDetailRoute(
    scaffoldState: ScaffoldState,
    onBackClick: () -> Unit,
    onTimeChange: (String) -> Unit,
    onDetailClick: (String) -> Unit,
    entityName: String?,
    viewModel: GenericVizDetailViewModel = hiltViewModel(),
) {
    val state = viewModel.uiState.value
    GenericVizDetailScreen(
        Modifier,
        state,
        onBackClick,
        onTimeChange,
        onDetailClick,
        viewModel::createPinnedWidget,
        entityName,
    )
}

@Composable
fun GenericVizDetailScreen(
    modifier: Modifier,
    state: GenericVizDetailUiState,
    onBackClick: () -> Unit,
    onTimeChange: (String) -> Unit,
    onDetailClick: (String) -> Unit,
    onRefresh: () -> Unit,
    entityName: String?,
) {
    AppBackground {
        // onRefresh goes fourth here, before onTimeChange and onDetailClick, so the content's
        // argument order differs from this function's.
        GenericVizDetailScreenContent(modifier, state, onBackClick, onRefresh, onTimeChange, onDetailClick, entityName)()
    }
}
