/*
 * Stores the screen's modifier, back handler, filter state and source-screen name, and renders
 * NrpEntityListFilterValuesScreen with them on invocation. Its invoke takes a ColumnScope
 * argument, so it fits where a column content block is expected.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entityfilter.flow.EntityFilterState

/**
 * Composable that renders the content (column) of the route.
 */
private class NrpEntityListFilterRouteContent(
    private val modifier: Modifier,
    private val onBackClick: () -> Unit,
    private val viewModel: EntityFilterState,
    private val fromScreen: String
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        NrpEntityListFilterValuesScreen(
            modifier = modifier,
            onBackClick = onBackClick,
            viewModel = viewModel,
            fromScreen = fromScreen
        )
    }
}
