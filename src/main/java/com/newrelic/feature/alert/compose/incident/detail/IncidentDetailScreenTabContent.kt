/*
 * Chooses what the pager shows for a page index. Page 0 renders the overview tab with the three
 * click callbacks, and page 1 renders the analysis tab with the card data and item lists. Any
 * other index renders nothing.
 */
package com.newrelic.feature.alert.compose.incident.detail

import androidx.compose.runtime.Composable
import com.newrelic.core.ui.ExpandableCardData
import com.google.accompanist.pager.PagerScope as TabScope

/** Routes the page index to the overview or analysis tab content. */
internal class IncidentDetailScreenTabContent(
    private val uiState: UiState,
    private val overviewContent: (String, String) -> Unit,
    private val onTabSelected: (String) -> Unit,
    private val analysisContent: (String, String?) -> Unit,
    private val firstCardData: ExpandableCardData,
    private val firstCardItems: List<*>?,
    private val secondCardData: ExpandableCardData,
    private val secondCardItems: List<*>?,
) {
    @Composable
    operator fun invoke(scope: TabScope, page: Int) {
        when (page) {
            // The constructor callbacks are renamed on the way in: overviewContent becomes the
            // entity click, onTabSelected the metadata click, and analysisContent the NRQL click.
            0 -> IncidentDetailOverviewTab(
                uiState = this.uiState,
                onEntityClick = this.overviewContent,
                onMetadataClick = this.onTabSelected,
                onNrqlClick = this.analysisContent,
            )
            1 -> IncidentDetailAnalysisLayout.AnalysisTab(
                firstCardData = this.firstCardData,
                firstCardItems = this.firstCardItems,
                secondCardData = this.secondCardData,
                secondCardItems = this.secondCardItems,
            )
        }
    }

}
