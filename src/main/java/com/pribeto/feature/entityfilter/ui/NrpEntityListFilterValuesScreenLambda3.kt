package com.pribeto.feature.entityfilter.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/** Values screen wrapped in a surface. */
internal object NrpEntityListFilterValuesScreenLambda3 {

    /**
     * Surface supplies the theme background and content colour around the screen.
     */
    @Composable operator fun invoke() = Surface { NrpEntityListFilterValuesScreenLambda2() }
}
