/*
 * Renders the values shimmer in its pill form, passing null and index 4.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable

/** Values shimmer with pills. */
internal object NrpEntityListFilterValuesScreenLambda4 {

    @Composable operator fun invoke() = NrpEntityListFilterValuesShimmer(null, index = 4, pills = true)
}
