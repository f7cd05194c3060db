/*
 * Turns one search result row into a composable function object that holds the entity, the
 * favourite callback, the analytics pair and the modifier, and draws them with
 * DashboardListSearchItem.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import analytics.reporting.ReportingPair
import com.pribeto.basemodels.favorite.Entity

private class DashboardListSearchItemContent(
    private val entity: Entity,
    private val onFavoriteChanged: (String, Boolean) -> Unit,
    private val analytics: ReportingPair,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DashboardListSearchItem(entity, onFavoriteChanged, analytics, modifier)
    }
}
