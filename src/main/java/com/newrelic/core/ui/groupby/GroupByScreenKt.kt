/*
 * Shows a group-by picker. While the state is not ready it shows a loading or error screen;
 * otherwise it shows radio options that a search bar narrows down. GroupBySearchableList picks the
 * screen from GroupByState and hands its items and callbacks to SearchableRadioList.
 * SearchableRadioList keeps the filtered list in Compose state and passes selection and dismissal
 * straight through.
 */
package com.newrelic.core.ui.groupby

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import app.groupby.GroupByState
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.filter.RadioButtonValueList
import com.newrelic.core.ui.navigation.searchBar

@Composable
fun GroupBySearchableList(
    groupByState: GroupByState,
    onItemSelected: (item: FilterItem) -> Unit,
    onDismiss: () -> Unit,
) {
    // Loading takes precedence over an error, and the list shows only when neither is set; an
    // empty error string counts as no error.
    when {
        groupByState.isLoading -> { LoadingScreen(state = LoadingScreenState.LOADING) }
        // The message is a string resource id
        !groupByState.errorMessage.isNullOrEmpty() -> { LoadingScreen(state = LoadingScreenState.ERROR, title = stringResource(2131886543)) }
        else -> { SearchableRadioList(modifier = Modifier, items = groupByState.items, onItemSelected = onItemSelected, onDismiss = onDismiss) }
    }
}

@Composable
fun SearchableRadioList(
    modifier: Modifier,
    items: List<FilterItem>,
    onItemSelected: (item: FilterItem) -> Unit,
    onDismiss: () -> Unit,
) {
    val listState = rememberScrollState()
    val filterItems = remember { mutableStateOf(items) }
    Column(modifier = modifier
        .fillMaxSize()
        .background(MaterialTheme.colorScheme.background)
        .zIndex(2f)) {
        searchBar(onSearch = { typedValue ->
            if (typedValue.isNotEmpty()) {
                // Matching is a case-sensitive substring test: typing "Name" keeps a label
                // "appName", while "name" does not.
                filterItems.value = items.filter { item -> item.label.contains(typedValue) }
            } else {
                // Clearing the search box restores the full list.
                filterItems.value = items
            }
        })
        RadioButtonValueList(modifier = Modifier.weight(1f), state = listState, list = filterItems.value, onSelect = onItemSelected, onDone = { onDismiss() })
    }
}
