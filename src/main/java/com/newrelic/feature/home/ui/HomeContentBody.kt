/*
 * Renders the home list as sections, each under a header that stays pinned at the top while its
 * rows scroll beneath it. Each row is expected to be an alertable entity and is drawn one of two
 * ways: a row listing its alert violations when it has any, otherwise a plain row with a button.
 * Both kinds show a severity square only when the severity is not NONE, and show the account name
 * only when expanded is true. Entities of any other kind are logged as errors and draw nothing.
 */
package com.newrelic.feature.home.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.newrelic.common.NRLogger
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ext.TAG
import com.newrelic.core.ui.button.FavoritedButton
import com.newrelic.core.ui.list.HealthSquare
import com.newrelic.core.ui.list.ListItemWithButton
import entity.EntityItem
import app.errors.model.ListHeader
import theme.alertColor

/**
 * Draws one scrolling column for all sections and keeps no state of its own; the callbacks run
 * only from row, button and violation clicks, never during composition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HomeContentBody(
    sections: Map<ListHeader, List<EntityItem>>,
    expanded: Boolean,
    headerContent: (String) -> Unit,
    onItemClick: (EntityItem) -> Unit,
    onFavoriteClick: (String) -> Unit,
) {
    // The background fills the whole column, so gaps between rows and the space below the last row
    // match the headers.
    LazyColumn(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .padding(horizontal = 2.dp)
    ) {
        // Sections appear in the map's own iteration order, which for a LinkedHashMap is insertion
        // order; a section with an empty list still gets its header.
        sections.forEach { (header, entities) ->
            stickyHeader {
                // The header is painted with the screen background so rows scrolling under the
                // pinned header are hidden rather than showing through.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                        .padding(16.dp),
                    text = header.label,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            // Keys are entity guids and must be unique across the whole column, not just within
            // one section, because all sections share one LazyColumn and Compose rejects a
            // repeated key; an entity listed under two headers would clash.
            items(entities.count(), key = { entities[it].guid }) { index ->
                when (val item = entities[index]) {
                    is Entity.AlertableEntity -> {
                        // Copied to a local so the null check below smart-casts it for the call;
                        // null and an empty list both fall through to the plain row.
                        val alertViolations = item.alertViolations
                        if (alertViolations != null && alertViolations.isNotEmpty()) {
                            FavoriteListItemWithViolations(
                                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                                title = item.name,
                                subtitle = if (expanded) item.accountName else null,
                                violations = alertViolations,
                                onViolationClick = { headerContent(item.guid) },
                                leadingContent = if (item.alertSeverity != AlertSeverity.NONE) {
                                    {
                                        // The square's color comes from the severity together with
                                        // the current system dark-theme setting; a NONE severity
                                        // gets the empty slot in the else branch instead.
                                        HealthSquare(
                                            modifier = Modifier.padding(4.dp),
                                            color = alertColor(
                                                item.alertSeverity,
                                                isSystemInDarkTheme()
                                            ),
                                        )
                                    }
                                } else {
                                    {}
                                },
                                trailingContent = {
                                    FavoritedButton(
                                        Modifier.padding(4.dp),
                                        {
                                            onItemClick(item)
                                        },
                                        checked = item.isFavorite
                                    )
                                },
                                onClick = {
                                    onFavoriteClick(item.guid)
                                },
                            )
                        } else {
                            // Same row without violations. The severity square sits under the
                            // title instead.
                            ListItemWithButton(
                                modifier = Modifier.background(MaterialTheme.colorScheme.background),
                                header = item.name,
                                subtitle = if (expanded) item.accountName else null,
                                content = if (item.alertSeverity != AlertSeverity.NONE) {
                                    {
                                        // The same severity square as in the violations row, here
                                        // passed as the row's content slot.
                                        HealthSquare(
                                            modifier = Modifier.padding(4.dp),
                                            color = alertColor(
                                                item.alertSeverity,
                                                isSystemInDarkTheme()
                                            ),
                                        )
                                    }
                                } else {
                                    {}
                                },
                                button = {
                                    FavoritedButton(
                                        Modifier.padding(4.dp),
                                        {
                                            onItemClick(item)
                                        },
                                        checked = item.isFavorite
                                    )
                                },
                                onClick = {
                                    onFavoriteClick(item.guid)
                                },
                            )
                        }
                    }

                    // Only alertable entities are expected in this list
                    else ->
                        NRLogger.logError(
                            TAG,
                            IllegalArgumentException(item.toString())
                        )
                }
            }
        }
    }
}
