/*
 * Wraps ShimmerDashboardCard so it can be drawn by invoking an object that keeps the modifier.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ShimmerDashboardCardUpdate(
    private val modifier: Modifier
) {
    @Composable
    operator fun invoke() {
        ShimmerDashboardCard(modifier = modifier)
    }
}
