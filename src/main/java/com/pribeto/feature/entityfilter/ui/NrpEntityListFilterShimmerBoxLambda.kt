/*
 * Keeps a modifier and, when invoked in composition, draws one NrpEntityListFilterValueShimmerBox
 * loading placeholder with it.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Composable that renders a shimmer box.
 */
private class NrpEntityListFilterShimmerBoxLambda(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        NrpEntityListFilterValueShimmerBox(modifier = modifier)
    }
}
