/*
 * Renders one search-result row. DashboardListSearchItem shows the entity and is made clickable
 * with a SearchResultsItemClick that tracks the click and reports guid and name. A divider follows
 * every row except the last one in results. Its colour is the palette highlight colour when
 * highlighted is set, and otherwise a fixed ARGB colour.
 */
package com.pribeto.feature.dashboard.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.pribeto.basemodels.favorite.Entity
import palette.ColorPalette
import analytics.reporting.ReportingPair

/**
 * Item content for search results list.
 */
class SearchResultsItemContent(
    private val itemContent: @Composable () -> Unit,
    private val tracker: ReportingPair,
    private val results: List<Entity>,
    private val highlighted: Boolean,
    private val onEntityClick: (guid: String, entityName: String) -> Unit
) {
    @Composable
    operator fun invoke(index: Int, entity: Entity) {
        DashboardListSearchItem(
            entity = entity,
            modifier = Modifier.clickable(
                onClick = SearchResultsItemClick(entity, tracker, onEntityClick)
            ),
            itemContent = itemContent,
            tracker = tracker
        )
        
        // Divider after item except last
        if (index < results.lastIndex) {
            // The index is compared with results.lastIndex, so with five results only index 4
            // skips the divider. The caller must pass the entity's position in results.
            val dividerColor = if (highlighted) {
                ColorPalette.highlightColor
            } else {
                Color(0xFFE7E9EA)
            }
            
            HorizontalDivider(
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp),
                thickness = 1.dp,
                color = dividerColor
            )
        }
    }
}
