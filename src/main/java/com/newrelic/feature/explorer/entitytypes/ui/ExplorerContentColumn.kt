/*
 * Renders a map of sections as one lazy list: each section whose header label is non-empty gets a
 * sticky header with the uppercased label above a divider, then one ListItem per entry, and a
 * fixed spacer closes the list. Sections appear in the map's iteration order; the list is tagged
 * ENTITY_TYPE_LIST and each row ENTITY_TYPE_ITEM.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.errors.model.ListHeader
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import java.util.Locale

class ExplorerContentColumn(private val sections:Map<ListHeader, List<EntityTypeItem>>, private val onItemClick: (String, String, String) -> Unit,private val modifier:Modifier ) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
     operator fun invoke() {
        // Built from a fresh Modifier, so the constructor's modifier never reaches the list
        // itself; it is used only for the rows.
        val listModifier = Modifier
            .testTag("ENTITY_TYPE_LIST")
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth()
            .padding(horizontal = 5.dp)
        LazyColumn(modifier = listModifier) {
            // A section with an empty label gets no header, so its items follow straight after the
            // previous section's rows, under that section's pinned header.
            sections.forEach { (header, sectionItems) ->
                if (header.label.isNotEmpty()) {
                    stickyHeader {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 10.dp, top = 10.dp, bottom = 10.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Locale.ENGLISH keeps the uppercasing the same on every device; under
                            // a Turkish locale, for example, 'i' would otherwise become a dotted
                            // capital İ.
                            Text(
                                text = header.label.uppercase(Locale.ENGLISH),
                                style = MaterialTheme.typography.labelLarge,
                                color = MaterialTheme.colorScheme.onBackground.copy(
                                    alpha = 0.6f
                                ),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 6.dp)
                                    .background(MaterialTheme.colorScheme.background)
                            )
                            HorizontalDivider()
                        }
                    }
                }
                // Each row gets the caller's modifier with ENTITY_TYPE_ITEM appended, so every row
                // shares that tag.
                items(sectionItems) { item ->
                    ListItem(item, onItemClick, modifier.testTag("ENTITY_TYPE_ITEM"))
                }
            }
            // A 60dp blank item always ends the list, even when sections is empty.
            item {
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
    }
}
