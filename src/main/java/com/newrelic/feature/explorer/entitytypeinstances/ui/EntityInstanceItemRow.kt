/*
 * Draws one entity row of a paged list and asks for the next page when the last row is composed.
 * The isCompact flag picks the layout. The compact layout cuts the metrics down to metricCount and
 * records an analytics event before it forwards the click. The full layout shows every metric and
 * only forwards the click. Both layouts share the favourite toggle through onSelect and show a
 * health square only when the alert severity is not NONE. The class keeps no state of its own: the
 * items and the loading and error flags are fixed when it is constructed.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsEvents2
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.button.FavoritedButton
import com.newrelic.core.ui.list.HealthSquare
import entity.EntityItem
import analytics.AnalyticsEvents as AnalyticsEvent
import kotlin.math.min
import theme.alertColor

/**
 * Content for one lazy-list row, looked up by index; the list's item content calls it with its
 * scope. Only Entity.SummaryMetricEntity items produce any UI; other items render nothing, not even
 * a divider.
 */
internal class EntityInstanceItemRow(
    private val items: List<EntityItem>,
    private val isLoading: Boolean,
    private val hasError: Boolean,
    private val onLoadMore: () -> Unit,
    private val isCompact: Boolean,
    private val showAccountName: Boolean,
    private val metricCount: Int,
    private val scrollState: ScrollState,
    private val onSelect: (EntityItem) -> Unit,
    private val viewModel: EntityTypeInstanceListViewModel,
    private val onAction: (entityGuid: String, title: String) -> Unit,
    private val screenName: String,
) {

    /**
     * Runs during composition, so onLoadMore can fire again each time the last row recomposes
     * while isLoading and hasError are both false. The caller must set isLoading to stop repeated
     * requests.
     */
    @Composable
    operator fun invoke(
        LazyItemScope: LazyItemScope,
        index: Int
    ) {
        // An index outside the list throws here, so an empty list never reaches the paging check.
        val item = items[index]
        // Request the next page once the last item is reached
        if (index >= items.size - 1 && !isLoading && !hasError) {
            // Example: with 20 items, index 19 meets 19 >= 19 and requests more, while index 18
            // does not.
            onLoadMore()
        }
        // The smart cast gives access to name, metrics, alertSeverity and isFavorite. Any other
        // item type falls through and emits nothing.
        if (item is Entity.SummaryMetricEntity) {
            // Both layouts use this same theme-background modifier.
            val modifier = Modifier.background(MaterialTheme.colorScheme.background)
            if (isCompact) {
                // Example: with metricCount 3, five metrics show the first three and two metrics
                // show both; a metricCount of 0 gives an empty list and a negative one throws. The
                // analytics screen name is built from viewModel.domain and entityType, separately
                // from the screenName passed to onAction.
                FavoriteListItemWithSummaryMetricsNoLabels(
                    modifier = modifier,
                    title = item.name,
                    description = if (showAccountName) item.accountName else "",
                    summaryMetrics = item.metrics.subList(
                        0, min(
                            metricCount,
                            item.metrics.size
                        )
                    ),
                    leadingContent = if (item.alertSeverity != AlertSeverity.NONE) {
                        {
                            // The square's colour depends on both the severity and whether the
                            // system is in dark theme.
                            HealthSquare(
                                modifier = Modifier.padding(4.dp),
                                color = alertColor(
                                    item.alertSeverity,
                                    isSystemInDarkTheme()
                                )
                            )
                        }
                    } else {
                        // With no alert, the leading slot gets entityTypeInstanceListScreenLambda5
                        // in place of a health square.
                        entityTypeInstanceListScreenLambda5
                    },
                    trailingContent = {
                        FavoritedButton(
                            modifier = Modifier.padding(4.dp),
                            onClick = { onSelect(item) },
                            checked = item.isFavorite
                        )
                    },
                    onAction = {
                        AnalyticsEvents2.recordEventWithAttributes(
                            AnalyticsEvent.ENTITY_LIST_ITEM_CLICKED,
                            AnalyticsEvents2.toEventMetadata(
                                mapOf(
                                    "entityId" to item.guid,
                                    "screenName" to "${viewModel.domain}-${viewModel.entityType}-List"
                                )
                            )
                        )
                        onAction(item.guid, screenName)
                    },
                    scrollState = scrollState
                )
                // The divider is part of this item's content, so each rendered entity row ends
                // with its own separator.
                Divider()
            } else {
                // The full layout passes the whole metrics list and no scrollState. Its onAction
                // forwards the click without recording an analytics event.
                FavoriteListItemWithSummaryMetrics(
                    modifier = modifier,
                    title = item.name,
                    description = if (showAccountName) item.accountName else "",
                    summaryMetrics = item.metrics,
                    leadingContent = if (item.alertSeverity != AlertSeverity.NONE) {
                        {
                            HealthSquare(
                                modifier = Modifier.padding(4.dp),
                                color = alertColor(
                                    item.alertSeverity,
                                    isSystemInDarkTheme()
                                )
                            )
                        }
                    } else {
                        // With no alert, the leading slot gets entityTypeInstanceListScreenLambda4
                        // in place of a health square.
                        entityTypeInstanceListScreenLambda4
                    },
                    trailingContent = {
                        FavoritedButton(
                            modifier = Modifier.padding(4.dp),
                            onClick = { onSelect(item) },
                            checked = item.isFavorite
                        )
                    },
                    onAction = {
                        onAction(item.guid, screenName)
                    }
                )
                Divider()
            }
        }
    }
}
