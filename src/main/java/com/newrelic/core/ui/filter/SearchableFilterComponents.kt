/*
 * Compose screens for picking the values of an NRQL filter, with a search bar that narrows a list
 * of FilterItem rows. SearchableValuesSelectionList owns the state: the search text, the list
 * currently shown and, for multi-select, the running selection. It picks a child list from the
 * selection mode of the filter's operator. Rows report taps back up, the parent rebuilds the shown
 * list, and the chosen items leave through onChanged before onDone closes the picker. The child
 * lists filter the given items again by the search text, so the shown rows pass both the parent's
 * filter and their own.
 */
package com.newrelic.core.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.icons.Icons2 as Icons
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.nrSearchTopAppBar

/**
 * Shows a checkable list of values with a Done button under it. The list keeps no selection state:
 * a tap sends the row's value to changed, the caller flips that item and passes back new items.
 * Done reads the current selection from selectedItems at the moment it is pressed.
 */
@Composable
fun SearchMultiSelectValueList(
    modifier: Modifier.Companion,
    scrollState: ScrollState,
    highlightColor: Color = if (isSystemInDarkTheme()) Color(0xFF20D7FD) else Color(0xFF00A7CD),
    filter: NrqlFilter,
    searchText: String,
    changed: (String) -> Unit,
    selectedItems: () -> List<FilterItem>,
    items: List<FilterItem>,
    onItemClick: (List<FilterItem>) -> Unit,
    onDone: () -> Unit,
) {
    // The column scrolls with the caller's scrollState and fills the available space. zIndex(2f)
    // draws it above siblings that overlap it.
    Column(
        modifier =
            modifier.scrollable(scrollState, orientation = androidx.compose.foundation.gestures.Orientation.Vertical)
                .fillMaxSize(1f)
                .background(MaterialTheme.colorScheme.background)
                .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The check uses the unfiltered items. A query that matches nothing therefore shows an
        // empty LazyColumn, not the empty-state screen.
        if (items.isEmpty()) {
            LoadingScreen(
                modifier =
                    modifier
                        .weight(2f, fill = true)
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(
                            horizontal = 2.dp,
                        ),
                state = LoadingScreenState.EMPTY,
            )
        } else {
            LazyColumn(
                modifier =
                    modifier
                        .weight(2f, fill = true)
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(
                            horizontal = 2.dp,
                        ),
            ) {
                // Filters a second time by searchText, case-insensitively. A row's value is the
                // item's key and its text the label.
                items(items.filter { it.label.contains(searchText, ignoreCase = true) }) { (isSelected, text, value) ->
                    val textStyle =
                        MaterialTheme.typography.bodyLarge.copy(
                            color = if (isSelected) highlightColor else MaterialTheme.colorScheme.onBackground,
                        )
                    // The selected colour comes from the item's own isSelected. That flag changes
                    // only when the caller rebuilds items after changed fires.
                    MultiSelectingListItem(
                        value,
                        text,
                        isSelected = isSelected,
                        textStyle = textStyle,
                        changed,
                    )
                }
            }
        }
        // A 2dp gap separates the list from the button row. The row is right-aligned.
        Spacer(modifier.fillMaxWidth().height(2.dp))
        Row(
            modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Hands the current selection back before closing.
            TextButton({
                // The selection is delivered before onDone runs. If the order were swapped, the
                // caller could close the picker before it receives the values.
                onItemClick(selectedItems())
                onDone()
            }) { Text("Done") }
        }
    }
}

/**
 * Shows a single-choice list. Tapping a row both chooses it and finishes the picker, so this list
 * has no Done button.
 */
@Composable
fun SearchableRadioButtonValueList(
    modifier: Modifier,
    highlightColor: Color = if (isSystemInDarkTheme()) Color(0xFF20D7FD) else Color(0xFF00A7CD),
    scrollState: ScrollState,
    searchText: String,
    items: List<FilterItem>,
    onSelect: (List<FilterItem>) -> Unit,
    onDone: () -> Unit,
) {
    Column(
        modifier =
            Modifier.scrollable(scrollState, orientation = androidx.compose.foundation.gestures.Orientation.Vertical)
                .fillMaxSize(1f)
                .background(MaterialTheme.colorScheme.background)
                .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // As in the multi-select list, this checks the items before the search filter is applied.
        if (items.isEmpty()) {
            LoadingScreen(
                modifier =
                    Modifier
                        .weight(2f, fill = true)
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .padding(
                            horizontal = 2.dp,
                        ),
                state = LoadingScreenState.EMPTY,
            )
        } else {
            // The caller's modifier is applied here, not to the outer column. This list also
            // scrolls with the shared scrollState.
            LazyColumn(
                modifier =
                    modifier
                        .background(MaterialTheme.colorScheme.background)
                        .fillMaxWidth()
                        .scrollable(scrollState, orientation = androidx.compose.foundation.gestures.Orientation.Vertical)
                        .padding(
                            horizontal = 2.dp,
                        ),
            ) {
                items(
                    items.filter { it ->
                        it.label.contains(searchText, ignoreCase = true)
                    },
                ) { (isSelected, text, value) ->
                    val textStyle =
                        MaterialTheme.typography.bodyLarge.copy(
                            color = if (isSelected) highlightColor else MaterialTheme.colorScheme.onBackground,
                        )
                    // Builds a new one-element list marked selected from the row's text and value,
                    // then calls onDone. Any earlier choice is replaced, never added to.
                    RadioListItem(
                        value,
                        text,
                        textStyle = textStyle,
                        onClick = {
                            onSelect(listOf(FilterItem(true, text, value)))
                            onDone()
                        },
                    )
                }
            }
        }
    }
}

/**
 * Top-level value picker. It shows a search app bar, then a list chosen by the selection mode of
 * the filter's operator: radio rows for SINGLE, check rows for MULTI, a value search for SEARCH,
 * or a message for EMPTY. The search query and the shown list live in remembered state here, and
 * the children only render them.
 */
@Composable
fun SearchableValuesSelectionList(
    modifier: Modifier,
    compare: ImageVector = Icons.Close,
    filter: NrqlFilter,
    items: List<FilterItem>,
    onChanged: (List<FilterItem>) -> Unit,
    onDone: () -> Unit,
) {
    // A filter with no operator is handled as EQUALS, for both the title and the choice of list.
    val operator = filter.operator ?: NrqlFilter.Operator.EQUALS
    // Starts with the items already marked selected. Because remember has no key, it is built from
    // the first items passed and kept across recompositions. Done in MULTI mode reads this list.
    val selection = remember { items.filter { it.isSelected }.toMutableStateList() }
    val scrollState = rememberScrollState()
    // The list actually shown. It is replaced on each query change and each multi-select toggle.
    // Like selection, it is seeded once from items.
    val filterItems = remember {
        mutableStateOf(items)
    }
    val searchText = remember {
        mutableStateOf("")
    }
    Column(
        modifier =
            Modifier
                .fillMaxSize(1f)
                .background(MaterialTheme.colorScheme.background)
                .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Quantity 1 of the plural resource gives the singular form in SINGLE mode. Quantity 2
        // gives the plural form for every other mode. The same text is used as the bar's title and
        // its hint.
        val title =
            if (NrqlFilter.valueSelectionModeFor(
                    operator,
                ) == NrqlFilter.ValueSelectionMode.SINGLE
            ) {
                pluralStringResource(app.resources.R.plurals.value, 1)
            } else {
                pluralStringResource(app.resources.R.plurals.value, 2)
            }
        nrSearchTopAppBar(
            hint = title,
            title = title,
            // Narrows the shown values to the query, keeping what is already selected marked.
            onQueryChange = { query ->
                searchText.value = query
                val found =
                    if (query.isEmpty()) {
                        // An empty query restores the full items list.
                        items
                    } else {
                        // The match here ignores case, as do the lists that then filter again by
                        // searchText, so a row is shown only if it passes both. An
                        // empty query restores the full list.
                        items.filter { it.label.contains(query, ignoreCase = true) }
                    }
                filterItems.value = found.map { item -> item.copy(isSelected = selection.any { it.key == item.key }) }
            },
            icon = compare,
            iconDescription = "close",
            onTrailing = { onDone() },
        )

        // valueSelectionModeFor is called a second time with the same operator, so the list
        // matches the title chosen above.
        when (NrqlFilter.valueSelectionModeFor(
            operator,
        )) {
            NrqlFilter.ValueSelectionMode.SINGLE -> {
                // weight(1f) lets the radio list take the height left under the app bar.
                SearchableRadioButtonValueList(
                    modifier = Modifier.weight(1f),
                    scrollState = scrollState,
                    items = filterItems.value,
                    searchText = searchText.value,
                    onSelect = onChanged,
                    onDone = {
                        onDone()
                    },
                )
            }

            NrqlFilter.ValueSelectionMode.MULTI -> {
                // Selection changes are kept here, not in the child. The child gets a lambda that
                // snapshots selection when Done is pressed.
                SearchMultiSelectValueList(
                    modifier = Modifier,
                    scrollState = scrollState,
                    filter = filter,
                    items = filterItems.value,
                    searchText = searchText.value,
                    changed = { value ->
                        val item = filterItems.value.find { it.key == value }
                        if (item != null) {
                            // Toggles the tapped item. For example, if "a" is unselected, a copy
                            // marked selected is added to selection and its row flips to selected.
                            // A second tap finds it selected, removes the equal stored copy from
                            // selection and flips the row back.
                            if (item.isSelected) {
                                selection.remove(item)
                            } else {
                                selection.add(item.copy(isSelected = true))
                            }
                            // Only the row whose key matches value is flipped, using the item's
                            // state from before the tap. All other rows keep their current flags.
                            val updated =
                                filterItems.value.map { selectableItem ->
                                    when (selectableItem.key) {
                                        value -> selectableItem.copy(isSelected = !item.isSelected)
                                        else -> selectableItem
                                    }
                                }
                            // Assigning a new list to the state triggers recomposition, so the row
                            // colour follows the new flag.
                            filterItems.value = updated
                        }
                    },
                    selectedItems = {
                        selection.toList()
                    },
                    onItemClick = onChanged,
                    onDone = {
                        onDone()
                    },
                )
            }

            NrqlFilter.ValueSelectionMode.SEARCH -> {
                // Gets the labels of every item, not the query-narrowed list. onChanged and onDone
                // are passed through unchanged.
                searchForValues(
                    modifier = Modifier,
                    operator = operator,
                    values = items.map { it.label },
                    onChanged = onChanged,
                    onDone = onDone,
                )
            }

            NrqlFilter.ValueSelectionMode.EMPTY -> {
                // In this mode the operator takes no values, so only a fixed message is shown,
                // weighted to fill the space below the bar.
                Text(
                    text = "No values are applied for this type of query",
                    modifier = modifier.weight(1f),
                )
            }

            else -> {
            }
        }
    }
}
