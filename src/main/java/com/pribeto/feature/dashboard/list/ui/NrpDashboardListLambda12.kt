/*
 * Draws one ShimmerDashboardCard as a loading placeholder, with 16.dp padding on all four sides
 * written out per side.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Stand-alone shimmer dashboard card shown while loading.
 */
object NrpDashboardListLambda12 {

    @Composable
    operator fun invoke() {
        ShimmerDashboardCard(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp))
    }

}
