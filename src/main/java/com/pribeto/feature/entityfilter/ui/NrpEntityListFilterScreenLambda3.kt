package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable

/** Loading shimmer of the entity list filter screen. */
internal object NrpEntityListFilterScreenLambda3 {

    /**
     * Takes no arguments and draws the key loading shimmer as is.
     */
    @Composable operator fun invoke() = nrpEntityListFilterKeyLoadingShimmer()
}
