/*
 * Lets the user pick entities, or only workloads, from a screen with a search bar over a stack of
 * expandable cards. EntitySelectorRoute reads the current UI state and callbacks from the view
 * model and passes them to EntitySelectorScreen. That screen lays out the selected, favorite,
 * search-result and (outside workload mode) last-viewed cards. One remembered focus flag drives
 * which cards start expanded: search results open while the search field is focused, and favorites
 * and last viewed open while it is not. Favorites and search results leave out anything whose
 * entityGuid is already selected.
 */
package com.newrelic.feature.errors_inbox.ui.entityselector

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.ui.ExpandableCard
import com.newrelic.core.ui.ExpandableCardData
import com.newrelic.core.ui.badge
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import app.entity.ui.UiState
import app.entity.ui.Entity
import app.entity.ui.FavoriteEntity
import app.icons.Icons2 as AppIcons

@Composable
fun EntitySelectorRoute(
    onBack: () -> Unit,
    viewModel: EntitySelectorViewModel = hiltViewModel()

) {
    // Each callback is a function reference into the view model, so this screen holds no selection
    // data of its own and only shows what uiState carries.
    EntitySelectorScreen(
        onSearchTextChange = viewModel::onSearchTextChange,
        onBack = onBack,
        uiState = viewModel.uiState.value,
        onFaveItemSelected = viewModel::onFaveItemSelected,
        onDeselect = viewModel::onUnselectEntity,
        onSearchItemSelected = viewModel::onSearchItemSelected,
        onLastViewedEntitySelected = viewModel::onLastViewedEntitySelected,
        filterToWorkloads = viewModel.filterToWorkloads
    )
}

@Composable
fun EntitySelectorScreen(
    onSearchTextChange: (String) -> Unit,
    onBack: () -> Unit,
    uiState: UiState,
    onFaveItemSelected: (FavoriteEntity) -> Unit,
    onDeselect: (Entity) -> Unit,
    onSearchItemSelected: (Entity) -> Unit,
    onLastViewedEntitySelected: (Entity, Boolean) -> Unit,
    filterToWorkloads: Boolean,
) {
    Column {
        // Remembered across recompositions and starts false; only the search bar's hasFocus
        // callback changes it, and every card below reads it on the next recomposition.
        var searchingState = remember { mutableStateOf(false) }
        nrSearchTopAppBar(
            hint = if (filterToWorkloads) {
                "Search for workloads..."
            } else {
                "Search for entities..."
            },
            onQueryChange = onSearchTextChange,
            icon = Icons.Default.Close,
            iconDescription = "Clear search",
            hasFocus = { isActive -> searchingState.value = isActive },
            navigationIcon = AppIcons.back,
            navigationDescription = "back",
            onNavigate = onBack,
        )
        // The selected card comes first so chosen items stay at the top whatever the focus state.
        SelectedEntities(
            uiState = uiState,
            onDeselect = onDeselect,
            isSelected = searchingState.value,
            filterToWorkloads = filterToWorkloads
        )
        FavoriteEntities(
            uiState = uiState,
            onFaveItemSelected = onFaveItemSelected,
            isFavorite = searchingState.value,
            filterToWorkloads = filterToWorkloads
        )
        SearchResults(
            uiState = uiState,
            onSearchItemSelected = onSearchItemSelected,
            isSearching = searchingState.value
        )
        // In workload mode the last-viewed card is not composed at all.
        if (!filterToWorkloads) {
            LastViewedEntities(
                uiState = uiState,
                onLastViewedEntitySelected = onLastViewedEntitySelected,
                isSearching = searchingState.value
            )
        }
    }
}

@Composable
fun FavoriteEntities(
    uiState: UiState,
    onFaveItemSelected: (FavoriteEntity) -> Unit,
    isFavorite: Boolean,
    filterToWorkloads: Boolean
) {
    // Keeps a favorite only when no selected entity has the same entityGuid. For example,
    // favorites A, B and C with B selected leave A and C, and the headline shows "(2)".
    val filteredFaveEntities: List<FavoriteEntity> =
        uiState.favoriteEntities.filter { favoriteEntity ->
            val favoriteEntity = favoriteEntity.entity
            uiState.selectedEntities.firstOrNull { selectedEntity ->
                selectedEntity.entityGuid == favoriteEntity.entityGuid
            } == null
        }
    val size = filteredFaveEntities.size
    // Only the headline wording changes with the mode; either way the card is expanded only while
    // the search field is unfocused.
    val expandableCardData = if (filterToWorkloads) {
        ExpandableCardData(
            isExpanded = !isFavorite,
            headline = "Favorite Workloads ($size)"
        )
    } else {
        "Favorite Entities ($size)"
            .let { headline ->
                ExpandableCardData(
                    isExpanded = !isFavorite,
                    headline = headline
                )
            }
    }
    ExpandableCard(
        headline = expandableCardData,
        content = {
            repeat(size) { index ->
                val favoriteEntity = filteredFaveEntities[index]
                // Rows are never checked here because selected items were filtered out above. A
                // tap passes the whole FavoriteEntity wrapper to the callback and ignores the
                // Entity the row hands back.
                EntityRowItem(
                    entity = favoriteEntity.entity,
                    isSelected = false,
                    onDeselect = { onFaveItemSelected(favoriteEntity) }
                )
            }
        }
    )
}

@Composable
fun LastViewedEntities(
    uiState: UiState,
    onLastViewedEntitySelected: (Entity, Boolean) -> Unit,
    isSearching: Boolean,
) {
    // Unlike favorites and search results, this list is not filtered by selection; selected items
    // stay visible and show as checked instead.
    val entities = uiState.lastViewedEntities
    val size = entities.size
    ExpandableCard(
        headline = "Last Viewed Entities ($size)"
            .let { headline ->
                ExpandableCardData(
                    isExpanded = !isSearching,
                    headline = headline
                )
            },
        content = {
            repeat(size) { index ->
                val entity = entities[index]
                // Checked when any selected entity shares this entity's guid, so the row reflects
                // selection made from any card.
                LasViewedEntityRowItem(
                    entity = entity,
                    isFavorite = uiState.selectedEntities.any { selectedEntity ->
                        selectedEntity.entityGuid == entity.entityGuid
                    },
                    onSetFavorite = onLastViewedEntitySelected
                )
            }
        }
    )
}

@Composable
fun SearchResults(
    uiState: UiState,
    onSearchItemSelected: (Entity) -> Unit,
    isSearching: Boolean,
) {
    // Uses the same guid filter as favorites, so an entity picked from the results drops out of
    // this list once the selection updates.
    val filteredSearchResults: List<Entity> =
        uiState.searchResultEntities.filter { entity ->
            uiState.selectedEntities.firstOrNull { selectedEntity ->
                selectedEntity.entityGuid == entity.entityGuid
            } == null
        }
    val size = filteredSearchResults.size
    // Opens only while the search field is focused, the opposite of the favorites and last-viewed
    // cards.
    ExpandableCard(
        headline = "Search Results ($size)"
            .let { headline ->
                ExpandableCardData(
                    isExpanded = isSearching,
                    headline = headline
                )
            },
        content = {
            repeat(size) { index ->
                EntityRowItem(
                    entity = filteredSearchResults[index],
                    isSelected = false,
                    onDeselect = onSearchItemSelected
                )
            }
        }
    )
}

@Composable
fun SelectedEntities(
    uiState: UiState,
    onDeselect: (Entity) -> Unit,
    isSelected: Boolean,
    filterToWorkloads: Boolean
) {
    // The count covers every selected entity, and the card stays expanded in both modes regardless
    // of focus.
    val size = uiState.selectedEntities.size
    val expandableCardData = if (filterToWorkloads) {
        ExpandableCardData(
            isExpanded = true, //should always be true
            headline = "Selected Workloads ($size)"
        )
    } else {
        "Selected Entities ($size)"
            .let { header ->
                ExpandableCardData(
                    isExpanded = true,//should always be true
                    headline = header
                )
            }
    }
    // Every row here is checked, and tapping one hands that entity to onDeselect.
    ExpandableCard(
        headline = expandableCardData,
        content = {
            repeat(size) { index ->
                EntityRowItem(
                    entity = uiState.selectedEntities[index],
                    isSelected = true,
                    onDeselect = onDeselect
                )
            }
        }
    )
}

@Composable
fun EntityRowItem(
    entity: Entity,
    isSelected: Boolean,
    onDeselect: (Entity) -> Unit
) {
    // The row click and the checkbox both call the same callback with this row's entity. Its
    // meaning depends on the caller: it removes an item in the selected card and adds one in the
    // others.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable {
                onDeselect(entity)
            },
    ) {
        // The new checked value is ignored. The box shows only isSelected, so it changes once the
        // caller's state changes and the row recomposes.
        Checkbox(
            checked = isSelected,
            onCheckedChange = { onDeselect(entity) },
            modifier = Modifier
                .size(16.dp)
                .padding(start = 16.dp, top = 12.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary
            )
        )

        Column(modifier = Modifier.padding(start = 32.dp)) {
            Text(text = entity.name)
            badge(
                text = entity.mapEntityTypeDisplayName,
                color = MaterialTheme.colorScheme.tertiaryContainer,
                contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
            )
        }
    }
    // Sits outside the Row, so each item is followed by a full-width divider.
    HorizontalDivider(modifier = Modifier.padding(top = 8.dp))
}

@Composable
fun LasViewedEntityRowItem(
    entity: Entity,
    isFavorite: Boolean,
    onSetFavorite: (Entity, Boolean) -> Unit
) {
    // Both paths send the desired new state. For example, an unchecked row (isFavorite false)
    // sends true from a row tap as !isFavorite and from the checkbox as its checked value, so both
    // inputs behave the same.
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .clickable {
                // Tapping the row toggles the current check state
                onSetFavorite(entity, !isFavorite)
            },
    ) {
        // Like the plain row, the box is driven only by isFavorite, so it flips only after the
        // caller updates the selection.
        Checkbox(
            checked = isFavorite,
            onCheckedChange = { checked -> onSetFavorite(entity, checked) },
            modifier = Modifier
                .size(16.dp)
                .padding(start = 16.dp, top = 12.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary
            )
        )

        Column(modifier = Modifier.padding(start = 32.dp)) {
            Text(text = entity.name)
            badge(
                text = entity.mapEntityTypeDisplayName,
                color = MaterialTheme.colorScheme.tertiaryContainer,
                contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
            )
        }
    }
    HorizontalDivider(modifier = Modifier.padding(top = 8.dp))
}
