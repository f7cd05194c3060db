/*
 * Draws a workload's entities as a grouped list whose groups fold. Fixed colours and a swatch
 * composable form the legend, and a helper pairs each entity with the type item of its domain and
 * type. The list composable turns header and entity pairs into rows. Fold state lives in a map
 * keyed by header key and is kept across recompositions; a folded group shows only its header.
 * Entity rows share one scroll state and a dark-theme flag read once per composition.
 */
package com.newrelic.feature.workload

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.errors.model.ListHeader
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.ui.button.FavoritedButton
import com.newrelic.core.ui.list.HealthSquare
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import com.newrelic.feature.explorer.entitytypeinstances.ui.FavoriteListItemWithSummaryMetricsNoLabels
import theme.alertColor

/** The legend colours of the workload list: the health colours of the alert severities (light theme). */
internal val SeverityCritical = Color(alertColor(AlertSeverity.SEV_CRITICAL, false))
/**
 * High is shown in the warning severity's colour.
 */
internal val SeverityHigh = Color(alertColor(AlertSeverity.SEV_WARNING, false))
/**
 * Unknown takes the colour of a severity with no alert configured, and Normal the colour of one
 * that is not alerting.
 */
internal val SeverityUnknown = Color(alertColor(AlertSeverity.NOT_CONFIGURED, false))
internal val SeverityNormal = Color(alertColor(AlertSeverity.NOT_ALERTING, false))

/** One legend entry: a colour swatch and its name. */
@Composable
internal fun LegendSwatch(chartColor: Color, legendName: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A 10 dp filled square, then a 4 dp gap before the label.
        Box(modifier = Modifier.size(10.dp).background(chartColor))
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = legendName, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Pairs an entity with the type item of its domain and type, as the workload's type list holds it;
 * a type with no item there gets one built from the entity.
 */
internal fun mapToListItemData_old(
    allEntities: Map<String, EntityTypeItem>,
    entity: SummaryMetricEntity,
): Pair<EntityTypeItem, SummaryMetricEntity> =
    (allEntities["${entity.domain}-${entity.type}"]
        ?: EntityTypeItem(entity.type, entity.domain, R.drawable.icon_other, entity.domain, entity.type)) to entity

/**
 * The legend, then each group under its header: the header opens the group's entity list, its arrow
 * folds the group, and a row opens its entity or toggles its favourite.
 */
@Composable
internal fun CollapsibleHeaderEntityStyleList(
    listState: LazyListState,
    headerSwatch: @Composable () -> Unit,
    entityGroups: List<Pair<ListHeader, List<Pair<EntityTypeItem, SummaryMetricEntity>>>>,
    onFavoritedSelected: (Entity) -> Unit,
    onListHeaderClick: (entityType: String, title: String) -> Unit,
    onEntityClick: (EntityTypeItem, Entity) -> Unit,
) {
    // A missing key counts as unfolded. The map is held with remember, not rememberSaveable, so
    // fold choices reset when the list leaves composition or the activity is recreated.
    val collapsed = remember { mutableStateMapOf<String, Boolean>() }
    // One ScrollState is handed to every entity row, so all rows share a single scroll position.
    val scrollState = rememberScrollState()
    // Used for each row's health colour, unlike the legend colours above, which stay on the light
    // palette.
    val dark = isSystemInDarkTheme()
    LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
        // The legend is the list's first item, so it scrolls away with the rows.
        item { headerSwatch() }
        entityGroups.forEach { (header, entities) ->
            item(key = "header-${header.key}") {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The group's entity list is reached by its domain and type, "APM|APPLICATION".
                    val first = entities.firstOrNull()?.second
                    // weight(1f) gives the label the width the arrow button leaves, which keeps
                    // the button at the row's end. Clicks are off for an empty group, since it has
                    // no entity to take the type from.
                    Text(
                        text = header.label,
                        style = MaterialTheme.typography.titleSmall,
                        modifier = Modifier
                            .weight(1f)
                            .clickable(enabled = first != null) {
                                first?.let { onListHeaderClick("${it.domain}|${it.type}", header.label) }
                            }
                            .padding(vertical = 12.dp),
                    )
                    // A missing entry reads as false, so the first tap stores true and folds the
                    // group; the next tap unfolds it.
                    IconButton(onClick = { collapsed[header.key] = !(collapsed[header.key] ?: false) }) {
                        Icon(
                            imageVector = if (collapsed[header.key] == true) Icons.Filled.KeyboardArrowDown else Icons.Filled.KeyboardArrowUp,
                            contentDescription = null,
                        )
                    }
                }
            }
            // The map is read while the list content is built, so folding rebuilds the list
            // without this group's rows and unfolding brings them back.
            if (collapsed[header.key] != true) {
                // Rows get no key, so they are tracked by position. Both the row click and the
                // favourite button pass this row's entity.
                items(entities) { (typeItem, entity) ->
                    FavoriteListItemWithSummaryMetricsNoLabels(
                        modifier = Modifier.background(MaterialTheme.colorScheme.background),
                        title = entity.name,
                        description = entity.accountName,
                        summaryMetrics = entity.metrics,
                        leadingContent = {
                            HealthSquare(modifier = Modifier.padding(4.dp), color = alertColor(entity.alertSeverity, dark))
                        },
                        trailingContent = {
                            FavoritedButton(Modifier.padding(4.dp), { onFavoritedSelected(entity) }, entity.isFavorite)
                        },
                        onAction = { onEntityClick(typeItem, entity) },
                        scrollState = scrollState,
                    )
                    // Every entity row, a group's last one included, ends with a divider.
                    HorizontalDivider()
                }
            }
        }
    }
}
