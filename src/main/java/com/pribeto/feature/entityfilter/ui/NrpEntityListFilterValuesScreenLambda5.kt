/*
 * Renders the values shimmer without pills, passing null and index 5.
 */
package com.pribeto.feature.entityfilter.ui

import androidx.compose.runtime.Composable

/** Values shimmer without pills. */
internal object NrpEntityListFilterValuesScreenLambda5 {

    @Composable operator fun invoke() = NrpEntityListFilterValuesShimmer(null, index = 5, pills = false)
}
