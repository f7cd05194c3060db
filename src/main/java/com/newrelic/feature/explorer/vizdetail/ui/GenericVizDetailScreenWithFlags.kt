/*
 * Holds the screen's parameters so GenericVizDetailScreen can be handed around as a parameterless
 * composable and later called with them unchanged.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.events.GenericVizDetailUiState

/**
 * Composable wrapper that invokes [GenericVizDetailScreen] again with the
 * stored parameters.
 */
class GenericVizDetailScreenWithFlags(
    private val modifier: Modifier,
    private val state: GenericVizDetailUiState,
    private val onBackClick: () -> Unit,
    private val onTimeChange: (String) -> Unit,
    private val onDetailClick: (String) -> Unit,
    private val onRefresh: () -> Unit,
    private val entityName: String?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The order must match GenericVizDetailScreen's parameters, because the two (String) ->
        // Unit callbacks could be swapped without a compile error.
        GenericVizDetailScreen(
            modifier,
            state,
            onBackClick,
            onTimeChange,
            onDetailClick,
            onRefresh,
            entityName,
        )
    }
}
