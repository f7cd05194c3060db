/*
 * Builds a screen for picking filter items: a search bar above a checkbox list, with a More button
 * and Cancel and Apply actions. LogAttributesRoute gets a view model through Hilt, reads its item
 * list and wires its handlers into AttributesScreen, which passes the list on to
 * AttributesValueList. The list is never changed here: each checkbox toggle goes to the view model
 * as a copy, and the screen shows the change only when a new list comes back. Apply sends the
 * checked items and then calls onBack, while Cancel only calls onBack.
 */
package com.newrelic.feature.logs.ui.attributes

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.navigation.searchBar

/**
 * Lays out the search bar, a 4 dp gap and the list, and sends search text straight to onSearch.
 */
@Composable
fun AttributesScreen(
    onApplySelected: (List<FilterItem>) -> Unit,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onMoreButtonClicked: () -> Unit,
    onItemCheckChanged: (FilterItem) -> Unit,
    onSearch: (String) -> Unit,
    items: List<FilterItem>,
) {
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        searchBar(
            onSearch = onSearch,
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Apply delivers the chosen items before onBack leaves the screen, and Cancel skips
        // onApplySelected and only goes back.
        AttributesValueList(
            modifier = modifier,
            scrollState = scrollState,
            list = items,
            onMoreButtonClicked = onMoreButtonClicked,
            onItemCheckChanged = onItemCheckChanged,
            onSelectedItems = { selectedItems ->
                onApplySelected(selectedItems)
                onBack()
            },
            onClear = { onBack() }
        )
    }
}

/**
 * Renders the rows from list and reports every interaction through callbacks, so the caller owns
 * the item state.
 */
@Composable
fun AttributesValueList(
    modifier: Modifier,
    scrollState: ScrollState,
    list: List<FilterItem>,
    onMoreButtonClicked: () -> Unit,
    onItemCheckChanged: (FilterItem) -> Unit,
    onSelectedItems: (List<FilterItem>) -> Unit,
    onClear: () -> Unit
) {
    // This is remembered, so once More is pressed the button stays hidden across recompositions,
    // even after a longer list arrives.
    var show by remember { mutableStateOf(true) }
    // Rebuilt from the incoming list on each composition; Apply sends the checked items of the
    // current list.
    val selected = mutableStateOf(list)

    Column(
        modifier = Modifier
            .scrollable(scrollState, Orientation.Vertical)
            .fillMaxSize(1f)
            .background(color = MaterialTheme.colorScheme.background)
            .zIndex(2f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The list has the same weight as the More row. It takes half the leftover height while
        // the button shows and all of it once the button is hidden.
        LazyColumn(
            modifier = Modifier
                .weight(2f, true)
                .background(color = MaterialTheme.colorScheme.background)
                .fillMaxWidth()
                .padding(horizontal = 2.dp),
        ) {
            items(selected.value) { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // The checkbox is driven only by item.isSelected. A tap sends a copy with the
                    // new state to onItemCheckChanged, and the box changes only when the caller
                    // passes back a list that holds that copy.
                    Checkbox(checked = item.isSelected, onCheckedChange = { checked ->
                        onItemCheckChanged(item.copy(isSelected = checked))
                    })
                    Text(item.label)
                }
            }
        }
        if (show) {
            Row(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The button hides itself once more items were requested
                Button(onClick = {
                    onMoreButtonClicked()
                    show = false
                }) {
                    Text("MORE")
                }
            }
        }
        Spacer(Modifier
            .fillMaxWidth()
            .height(2.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom,
        ) {
            TextButton(onClick = { onClear() }) {
                Text(text = "CANCEL")
            }
            // The weighted spacer takes all the free width, so CANCEL sits at the start and Apply
            // at the end whatever the End arrangement says.
            Spacer(modifier = Modifier.weight(1f))
            // Example: for items A (checked), B (unchecked) and C (checked), Apply passes [A, C]
            // in list order. With nothing checked it passes an empty list.
            TextButton(onClick = { onSelectedItems(selected.value.filter { it.isSelected }) }) {
                Text(text = "Apply")
            }
        }
    }
}

/**
 * Connects the view model to the screen. Hilt supplies the model by default, and each of its
 * handlers is passed as a method reference.
 */
@Composable
internal fun LogAttributesRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    model: LogsAttributesViewModel = hiltViewModel(),
) {
    // uiState is read through a property delegate on uiStateLazy.value and supplies the list the
    // screen shows.
    val uiState by model.uiStateLazy.value

    AttributesScreen(
        onApplySelected = model::applySelectedAttributes,
        modifier = Modifier,
        onBack = onBack,
        onMoreButtonClicked = model::onMoreButtonClicked,
        onItemCheckChanged = model::onItemCheckChanged,
        onSearch = model::searchAttributes,
        items = uiState
    )
}
