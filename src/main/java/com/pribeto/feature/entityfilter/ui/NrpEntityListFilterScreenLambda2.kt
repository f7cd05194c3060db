package com.pribeto.feature.entityfilter.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Shimmer card item of the entity list filter screen. */
internal object NrpEntityListFilterScreenLambda2 {

    /**
     * Every index gets the same key shimmer card, whatever its position.
     */
    @Composable operator fun invoke(scope: LazyItemScope, i: Int) = nrpEntityListFilterKeyShimmerCard()
}
