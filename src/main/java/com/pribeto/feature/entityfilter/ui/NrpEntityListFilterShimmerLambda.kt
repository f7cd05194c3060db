/*
 * Stores a modifier, a placeholder count and a loading flag, and on invocation renders
 * NrpEntityListFilterValuesShimmer with all three so it can be used as a composable block.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Renders NrpEntityListFilterValuesShimmer with the captured modifier, count and loading flag.
 */
private class NrpEntityListFilterShimmerLambda(
    private val modifier: Modifier,
    private val count: Int,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValuesShimmer(
            modifier = modifier,
            count = count,
            isLoading = isLoading
        )
    }
}
