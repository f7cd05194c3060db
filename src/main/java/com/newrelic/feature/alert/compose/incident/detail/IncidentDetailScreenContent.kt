/*
 * Captures every argument of IncidentDetailScreen as a constructor field so the screen can be
 * rendered later through invoke with no arguments. Each field is passed through unchanged and by
 * name. Unlike the analysis layout's inputs, the card data here is non-null, while the item lists
 * may still be null.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.ExperimentalPagerApi
import com.newrelic.core.ui.ExpandableCardData
import app.chart.TabState

/** Forwards the incident detail Composable state into [IncidentDetailScreen]. */
internal class IncidentDetailScreenContent(
    private val onBack: () -> Unit,
    private val tabState: TabState,
    private val pageChangeListener: (Int) -> Unit,
    private val uiState: UiState,
    private val firstCardData: ExpandableCardData,
    private val firstCardItems: List<*>?,
    private val secondCardData: ExpandableCardData,
    private val secondCardItems: List<*>?,
    private val onRetry: (Int) -> Unit,
    private val tabContent: @Composable (() -> Unit)?,
    private val onTabChange: (Int) -> Unit,
    private val bottomContent: @Composable (() -> Unit)?,
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke() =
        IncidentDetailScreen(
            onBack = onBack,
            tabState = tabState,
            pageChangeListener = pageChangeListener,
            uiState = uiState,
            firstCardData = firstCardData,
            firstCardItems = firstCardItems,
            secondCardData = secondCardData,
            secondCardItems = secondCardItems,
            onRetry = onRetry,
            tabContent = tabContent,
            onTabChange = onTabChange,
            bottomContent = bottomContent,
        )
}
