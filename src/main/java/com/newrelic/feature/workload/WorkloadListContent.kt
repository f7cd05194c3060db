/*
 * Renders the workload's entities as a lazy list, one row per Entity.SummaryMetricEntity followed
 * by a divider. Each row shows the entity's name, account and metrics, an optional health square
 * coloured by alert severity, and a favorite button wired to onFavorited. A row click goes to
 * onDashboardClick for dashboards and to onEntityClick for every other type. The caller owns
 * listState and scrollState, so scroll positions last beyond recomposition, and every row shares
 * the same scrollState.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.button.FavoritedButton
import com.newrelic.feature.explorer.entitytypeinstances.ui.FavoriteListItemWithSummaryMetricsNoLabels
import com.newrelic.core.ui.list.HealthSquare
import entity.EntityItem
import java.util.Locale
import theme.alertColor

// Responsible for list content (includes metrics)
internal class WorkloadListContent(
    private val listState: LazyListState,
    private val entities: List<Entity.SummaryMetricEntity>,
    private val scrollState: ScrollState,
    private val onFavorited: (EntityItem) -> Unit,
    private val onDashboardClick: (String, String) -> Unit,
    private val onEntityClick: (String, String) -> Unit,
    private val time: NRTime
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The lazy column is driven by the caller's listState, so the vertical scroll position is
        // kept outside this class.
        LazyColumn(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
            state = listState
        ) {
            // Rows follow the order of entities. An empty list renders an empty column.
            items(entities) { entity ->
                val itemModifier = Modifier.background(MaterialTheme.colorScheme.background)

                // Entities without an alert severity get no health indicator
                val healthSquare: @Composable () -> Unit = if (entity.alertSeverity != AlertSeverity.NONE) {
                    {
                        MaterialTheme.colorScheme
                        // The colour depends on both the entity's severity and the system
                        // dark-theme setting, so it changes when the theme changes.
                        val color = alertColor(entity.alertSeverity, isSystemInDarkTheme())
                        HealthSquare(Modifier.padding(4.dp), color)
                    }
                } else {
                    {}
                }

                // The row gets the health indicator and the favorite button as composable slots,
                // plus a click handler and the shared horizontal scrollState.
                FavoriteListItemWithSummaryMetricsNoLabels(
                    itemModifier,
                    entity.name,
                    entity.accountName,
                    entity.metrics,
                    healthSquare,
                    {
                        // Tapping passes the whole entity to onFavorited, and the button's filled
                        // state comes from entity.isFavorite as it was in this composition.
                        FavoritedButton(
                            Modifier.padding(4.dp),
                            { onFavorited(entity) },
                            entity.isFavorite
                        )
                    },
                    {
                        // The type is uppercased with the default locale before comparison, so
                        // "dashboard" and "Dashboard" both take the dashboard path.
                        if (entity.type.uppercase(Locale.getDefault()) == "DASHBOARD") {
                            // Dashboards always open with NRTime.DEFAULT_TIME as a string and
                            // ignore the screen's selected time.
                            onDashboardClick(entity.guid, NRTime.DEFAULT_TIME.toString())
                        } else {
                            // All other entity types open with the screen's current time as a
                            // string.
                            onEntityClick(entity.guid, time.toString())
                        }
                    },
                    scrollState
                )

                // Each row is followed by a divider, including the last one.
                HorizontalDivider()
            }
        }
    }
}
