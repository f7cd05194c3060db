/*
 * Draws a group-by picker screen: a top bar with a close action, then either a status screen or a
 * scrollable list of groups taken from the given EntityGroupByState. The state is checked in a
 * fixed order (loading, then error, then an empty list), and only when none of these holds is the
 * list shown. In the list, each group becomes either a non-clickable header or a clickable row
 * that passes its group to onGroupClick. The row whose keySet matches the selected group's keySet
 * is marked with an icon.
 */
package com.newrelic.feature.explorer.entitytypes.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.icons.Icons2
import app.icons.ImageVectorIcon
import app.state2.EntityGroupByState
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrTopAppBar
import com.newrelic.domain.entity.ui.provider.GroupBy
import com.newrelic.theme.icon.composableIcon

/**
 * Holds every input the screen needs; callers build an instance and then call it like a function
 * inside a composable scope.
 */
internal class EntityGroupByScreenContent(
    private val modifier: Modifier,
    private val title: String,
    private val onClose: () -> Unit,
    private val uiState: EntityGroupByState,
    private val onGroupClick: (GroupBy) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The caller's modifier is chained after fillMaxSize, so it adds to the full-size layout
        // rather than replacing it.
        Column(
            modifier = Modifier.fillMaxSize().then(modifier),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            nrTopAppBar(
                title = title,
                icon = Icons.Default.Close,
                iconContentDescription = "Close icon",
                onNavigationIconClick = onClose
            )

            // Branch order decides which state wins: if isLoading and isError are both true, only
            // the loading screen is shown, and an error hides an empty list.
            when {
                uiState.isLoading -> LoadingScreen(state = LoadingScreenState.LOADING)
                uiState.isError -> LoadingScreen(state = LoadingScreenState.ERROR)
                uiState.groups.isEmpty() -> LoadingScreen(state = LoadingScreenState.EMPTY)

                else -> LazyColumn {
                    // Each entry in groups produces exactly one list item, either a header or a
                    // selectable row.
                    items(uiState.groups) { group ->
                        // Header rows are marked by this key set type
                        if (group.keySet.type == "this is a header") {
                            Text(
                                text = "${group.label} attributes",
                                style = MaterialTheme.typography.titleSmall,
                                modifier = Modifier
                                    .background(MaterialTheme.colorScheme.surfaceVariant)
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 4.dp)
                            )
                        } else {
                            Row(
                                verticalAlignment = Alignment.CenterVertically,
                                modifier = Modifier
                                    .clickable {
                                        // The whole group is passed back, not just its label or
                                        // key.
                                        onGroupClick(group)
                                    }
                                    .padding(8.dp)
                            ) {
                                // Rows are matched by keySet, not by object identity. When
                                // selectedGroup is null the right side is null, so no row with a
                                // non-null keySet gets the icon.
                                if (group.keySet == uiState.selectedGroup?.keySet) {
                                    val icon = Icons2.healthIcon
                                    // If Icons2.healthIcon is null, a rounded hexagon is drawn
                                    // instead, so a selected row always shows an icon.
                                    composableIcon(
                                        modifier = Modifier.size(22.dp),
                                        icon = icon?.let { ImageVectorIcon(it) }
                                            ?: ImageVectorIcon(Icons.Rounded.Hexagon),
                                        contentDescription = "health icon",
                                        color = MaterialTheme.colorScheme.primary
                                    )
                                } else {
                                    // This is the same 22dp as the icon, so unselected labels line
                                    // up with the selected one.
                                    Spacer(modifier = Modifier.size(22.dp))
                                }

                                Text(
                                    text = group.label,
                                    style = MaterialTheme.typography.bodyMedium,
                                    modifier = Modifier
                                        .padding(horizontal = 8.dp)
                                        .fillMaxWidth()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

}
