/*
 * Holds the modifier, back handler, filter state and source-screen name, and renders
 * NrpEntityListFilterValuesScreen with them unchanged on invocation, so the screen can be handed
 * around as a no-argument composable block.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entityfilter.flow.EntityFilterState

/**
 * Adapter that wraps the public NrpEntityListFilterValuesScreen.
 */
private class NrpEntityListFilterValuesScreenLambda(
    private val modifier: Modifier,
    private val onBackClick: () -> Unit,
    private val viewModel: EntityFilterState,
    private val fromScreen: String
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValuesScreen(
            modifier = modifier,
            onBackClick = onBackClick,
            viewModel = viewModel,
            fromScreen = fromScreen
        )
    }
}
