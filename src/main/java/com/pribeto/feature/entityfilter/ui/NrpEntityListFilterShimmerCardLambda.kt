/*
 * Keeps a modifier and a loading flag, then renders NrpEntityListFilterValuesShimmerCard with both
 * on invocation, so a card placeholder can be passed around as a composable block.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders NrpEntityListFilterValuesShimmerCard with the captured modifier and loading flag.
 */
private class NrpEntityListFilterShimmerCardLambda(
    private val modifier: Modifier,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValuesShimmerCard(
            modifier = modifier,
            isLoading = isLoading
        )
    }
}
