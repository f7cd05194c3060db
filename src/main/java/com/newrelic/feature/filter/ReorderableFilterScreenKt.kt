/*
 * Builds a Compose screen where a query's filters appear as chips in a 12-column grid that can be
 * reordered by drag and edited through attribute, operator and value pickers.
 * ReorderableFilterScreen collects the view model's flows and the picker flags and hands them to
 * Screen. Depending on the saving and applying flags, Screen either runs invisible passes that lay
 * out each token with GridItemSizer to learn its column span, or shows VerticalReorderGrid. Spans
 * go back to the view model through updateSpanCache and updateFilter. VerticalReorderGrid edits a
 * local copy of the list, selects by item key, and sends each change to the view model.
 */
package com.newrelic.feature.filter

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ShapeDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.ui.dialog.AlertMessageDialog
import com.newrelic.core.ui.filter.AttributesList
import com.newrelic.core.ui.filter.ValuesSelectionList
import com.newrelic.core.ui.reorderable.detectReorder
import com.newrelic.core.ui.reorderable.rememberReorderableGridState
import com.newrelic.core.ui.reorderable.reorderable
import app.galvedor.filter.FilterUiState
import app.galvedor.filter.DataLoaded
import app.galvedor.filter.FilterState
import app.galvedor.filter.FilterValues
import app.reorder.ReorderableGridState
import app.reorder.ZeroOffsetHolder
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.text.style.TextOverflow

// Lays out a single filter in the grid so its span can be measured and reported.
@Composable
fun GridItemSizer(
    filter: FilterState,
    onMove: (FilterUiState) -> Unit,
) {
    // One-item list so the filter is laid out alone at span 1 before its true span is known. The
    // remembered list is rebuilt whenever a later composition passes another filter.
    val list = remember(filter) {
        mutableStateListOf(
            FilterUiState(filter.filter, 1, filter.key)
        )
    }
    // Uses the same 12 columns, padding and spacing as the visible grid in VerticalReorderGrid, so
    // a span measured here matches the width the item gets there.
    LazyVerticalGrid(
        columns = GridCells.Fixed(12),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each span must lie between 1 and the 12 columns, or the grid rejects the item. The sizer
        // starts at span 1 and widens it until the text fits, then reports the item through onMove.
        GridItemSizerItems(list, onMove)(this)
    }
}

/**
 * Entry point of the screen. It reads every view-model flow as Compose state and keeps the three
 * picker flags here, so both the app bar and the grid react to them. The picker flags use
 * rememberSaveable and survive configuration changes. The overflow menu flag uses remember and
 * starts closed again after recreation.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReorderableFilterScreen(viewModel: ReorderableFilterViewModel, onBack: () -> Unit) {
    val uiState by viewModel.uiState.value
    val filtersState = viewModel.filtersState.collectAsState()
    // Holds the saved filters for the current query text, keyed by String. The map is empty until
    // the flow first emits, and it is collected only while the lifecycle is at least started.
    val settings by viewModel.settings.findFilter(viewModel.queryText)
        .collectAsStateWithLifecycle(initialValue = emptyMap())
    val saving = viewModel.saving.collectAsState()
    // The names cross over here. queryTokenList holds viewModel.tokenOptions, the token-to-span
    // map used by the measuring passes, while tokenOptions below holds viewModel.filters.
    val queryTokenList = viewModel.tokenOptions.collectAsState()
    val applying = viewModel.applying.collectAsState()
    val tokenOptions = viewModel.filters.collectAsState()
    val selectedIndex = viewModel.selectedIndex.collectAsState()
    val showFilterMenu = remember { mutableStateOf(false) }
    val showAttributesDialog = rememberSaveable { mutableStateOf(false) }
    val showValuesDialog = rememberSaveable { mutableStateOf(false) }
    val showOperatorsList = rememberSaveable { mutableStateOf(false) }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The app bar is hidden while one of the selection dialogs is open
        if (!showAttributesDialog.value && !showValuesDialog.value && !showOperatorsList.value) {
            TopAppBar(
                title = { Text(text = "Filters") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    Box {
                        IconButton(onClick = { showFilterMenu.value = !showFilterMenu.value }) {
                            Icon(Icons.Default.MoreVert, contentDescription = "More")
                        }
                        DropdownMenu(
                            expanded = showFilterMenu.value,
                            onDismissRequest = { showFilterMenu.value = false },
                        ) {
                            // This Apply only calls applyFilters and keeps the screen open. The
                            // Apply button under the grid also calls onBack.
                            DropdownMenuItem(
                                text = { Text(text = "Apply") },
                                onClick = {
                                    viewModel.applyFilters()
                                    showFilterMenu.value = false
                                },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                },
            )
        }
        // Passes the State holders themselves, so Screen reads their current values where it needs
        // them. View-model methods go in as references: a finished drag ends in reorderData, a
        // delete in deleteFilter, and a measured filter in updateFilter.
        Screen(
            uiState = uiState,
            filters = filtersState,
            tokenOptions = tokenOptions,
            settings = settings,
            applying = applying,
            saving = saving,
            queryTokenList = queryTokenList,
            selectedIndex = selectedIndex,
            onBack = onBack,
            showAttributesDialog = showAttributesDialog.value,
            showOperatorsList = showOperatorsList.value,
            showValuesDialog = showValuesDialog.value,
            onApplyFilters = viewModel::applyFilters,
            onFetchValues = viewModel::fetchValues,
            onShowAttributesDialog = { showAttributesDialog.value = it },
            onShowOperatorsList = { showOperatorsList.value = it },
            onShowValuesDialog = { showValuesDialog.value = it },
            onItemMove = viewModel::reorderData,
            onToggleAndOr = viewModel::toggleAndOr,
            onItemSelect = viewModel::editFilter,
            onItemDrop = viewModel::deleteFilter,
            onSpan = viewModel::updateSpanCache,
            onAddFilterUiState = viewModel::updateFilter,
        )
    }
}

/**
 * Chooses what to compose from two flags. While saving is false, connector tokens are measured and
 * the grid is shown. While saving is true and applying is false, only the filter measuring pass
 * runs. When both are true, the grid is shown. Each measuring pass is drawn at zero alpha, so it
 * is laid out but never seen.
 */
@Composable
fun Screen(
    uiState: FilterValues,
    filters: State<List<FilterUiState>>,
    tokenOptions: State<List<FilterState>>,
    settings: Map<String, List<NrqlFilter>>,
    applying: State<Boolean>,
    saving: State<Boolean>,
    queryTokenList: State<Map<String, Int>>,
    selectedIndex: State<Int>,
    onBack: () -> Unit,
    showAttributesDialog: Boolean,
    showOperatorsList: Boolean,
    showValuesDialog: Boolean,
    onApplyFilters: () -> Unit,
    onFetchValues: (FilterAttribute) -> Unit,
    onShowAttributesDialog: (Boolean) -> Unit,
    onShowOperatorsList: (Boolean) -> Unit,
    onShowValuesDialog: (Boolean) -> Unit,
    onItemMove: (List<FilterUiState>) -> Unit,
    onToggleAndOr: (FilterUiState) -> Unit,
    onItemSelect: (FilterUiState) -> Unit,
    onItemDrop: (Int) -> Unit,
    onSpan: (FilterUiState) -> Unit,
    onAddFilterUiState: (FilterUiState) -> Unit,
) {
    // Invisible pass that measures the connector tokens
    if (!saving.value) {
        // The layout modifier reports a height of 0 while still placing its content. This
        // measuring column therefore takes no room in the parent Column and does not push the grid
        // down.
        Box(
            modifier = Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, 0) { placeable.place(0, 0) }
                }
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0f)
            ) {
                // Only the map's keys are used. Each token becomes a filter whose attribute key is
                // the token and whose type is "connector". It is laid out alone, and its span is
                // reported to updateSpanCache.
                for ((key, _) in queryTokenList.value) {
                    val filter = NrqlFilter(FilterAttribute(key, "connector"))
                    GridItemSizer(FilterState(filter, false, 0)) { onSpan(it) }
                }
            }
        }
    }

    // Invisible pass that measures the filters; connectors take their cached span
    if (!applying.value && saving.value) {
        // This box fills the available space. The grid is not composed while this pass runs.
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0f)
            ) {
                for (mFilterState in tokenOptions.value) {
                    val filterOp = mFilterState.filter.filterSummary
                    // A filter is measured only while it is not yet sized and its summary is none
                    // of the four connector tokens "AND", "OR", "( " and ") ". The bracket tokens
                    // carry a trailing space, so a bare "(" takes this first branch. A sized
                    // non-connector filter matches neither branch and reports nothing.
                    if (!mFilterState.sized && ((filterOp != "AND") && (filterOp != "OR") && (filterOp != "( ") && (filterOp != ") "))) {
                        GridItemSizer(mFilterState) { onAddFilterUiState(it) }
                    } else if ((filterOp == "AND") || (filterOp == "OR") || (filterOp == "( ") || (filterOp == ") ")) {
                        // Connectors skip measuring and take the span cached by the connector
                        // pass. The lookup requires that pass to have stored the token; for
                        // example, a map holding "AND" to 2 gives an AND connector span 2.
                        val span = queryTokenList.value[filterOp]!!
                        onAddFilterUiState(
                            FilterUiState(mFilterState.filter, span, mFilterState.key),
                        )
                    }
                }
            }
        }
    } else {
        VerticalReorderGrid(
            list = filters.value,
            onItemMove = onItemMove,
            onToggleAndOr = onToggleAndOr,
            onItemSelect = onItemSelect,
            onItemDrop = onItemDrop,
            uiState = uiState,
            settings = settings,
            onFetchValues = onFetchValues,
            onApplyFilters = onApplyFilters,
            onBack = onBack,
            selectedIndex = selectedIndex.value,
            showAttributesDialog = showAttributesDialog,
            showOperatorsList = showOperatorsList,
            showValuesDialog = showValuesDialog,
            onShowAttributesDialog = onShowAttributesDialog,
            onShowOperatorsList = onShowOperatorsList,
            onShowValuesDialog = onShowValuesDialog,
        )
    }
}

/**
 * Shows the grid, the edit rows for the selected chip and the Apply button, or only the matching
 * picker while a picker flag is set. Selection, drag order, deletion and picker edits first change
 * listState, a local SnapshotStateList, so the grid updates at once; most are then reported to the
 * caller. The local copy is replaced whenever the incoming list changes.
 */
@Composable
fun VerticalReorderGrid(
    list: List<FilterUiState>,
    onItemMove: (List<FilterUiState>) -> Unit,
    onToggleAndOr: (FilterUiState) -> Unit,
    onItemSelect: (FilterUiState) -> Unit,
    onItemDrop: (Int) -> Unit,
    uiState: FilterValues,
    settings: Map<String, List<NrqlFilter>>,
    onFetchValues: (FilterAttribute) -> Unit,
    onApplyFilters: () -> Unit,
    onBack: () -> Unit,
    selectedIndex: Int,
    showAttributesDialog: Boolean,
    showOperatorsList: Boolean,
    showValuesDialog: Boolean,
    onShowAttributesDialog: (Boolean) -> Unit,
    onShowOperatorsList: (Boolean) -> Unit,
    onShowValuesDialog: (Boolean) -> Unit,
) {
    // Holds the selected item's key, not its position, with -1 meaning no selection. selectedIndex
    // is read only when this is first remembered, so later changes to it do not move the
    // selection.
    var lastSelected by remember { mutableStateOf(selectedIndex) }
    // These two values feed AlertMessageDialog, which the edit rows open when a step is taken out
    // of order.
    val showError = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    AlertMessageDialog(showError, errorMessage.value)
    // The SnapshotStateList is wrapped in a State so the effect below can swap in a fresh copy.
    // In-place edits such as removeAll or index assignment still recompose through the list
    // itself.
    val listState = remember { mutableStateOf(list.toMutableStateList()) }
    // Keep the local copy in sync with the incoming list
    LaunchedEffect(key1 = list.size, key2 = list.hashCode()) {
        // Keyed on size and hash code. A changed list from the view model replaces local edits,
        // while an incoming list with the same size and hash code leaves them in place.
        listState.value = list.toMutableStateList()
    }
    val offset = ZeroOffsetHolder()
    // Moves the dragged item to its drop position in the local list and reports the new order.
    val lazyGridState = rememberReorderableGridState(
        LazyGridStateListChange(onItemMove, listState),
        offset,
    )

    // Gives the position of the selected key in the local list, or -1 when nothing is selected or
    // the item is gone. For example, keys [4, 9, 2] with key 9 selected give 1. The edit rows
    // below use this value as an index.
    val selectedPosition = listState.value.map { it.key }.indexOf(lastSelected)
    val selectedFilter = if (selectedPosition >= 0) {
        listState.value[selectedPosition].filter
    } else {
        null
    }
    // Empty text stands in while nothing is selected; a selected filter without an operator or a
    // value shows the placeholders of the filter editor rows (FilterBuilderContent), so both rows
    // can be seen and tapped.
    val operatorText = selectedFilter?.let { it.operator?.name ?: "Operator" } ?: ""
    val attributeKey = selectedFilter?.attribute?.key ?: ""
    val valueText = selectedFilter?.let { it.value.ifEmpty { "Value" } } ?: ""

    // The grid and edit rows leave the composition while any picker is open, so the picker gets
    // the whole screen.
    if (!showAttributesDialog && !showValuesDialog && !showOperatorsList) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .scrollable(rememberScrollState(), Orientation.Vertical)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the header and grid whatever height the edit rows and Apply
                // button leave below them.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = "Select a filter to edit, drag to re-arrange",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.onSurface,
                        textAlign = TextAlign.Center,
                    )
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(12),
                        modifier = Modifier.reorderable(lazyGridState),
                        state = lazyGridState.lazyGridState,
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                    ) {
                        // Items are keyed by FilterUiState.key, which the lazy grid needs to be
                        // unique within the list. The span comes from the measuring passes and
                        // must lie between 1 and 12. A tap only changes the local selection;
                        // onItemSelect is called only when a picker edits the filter.
                        items(listState.value, key = { it.key }, span = { GridItemSpan(it.span) }) { item ->
                            FilterGridItem(
                                item = item,
                                reorderState = lazyGridState,
                                selected = item.key == lastSelected,
                                onClick = { lastSelected = item.key },
                                onToggleAndOr = { onToggleAndOr(item) },
                            )
                        }
                    }
                }

                Column(modifier = Modifier.wrapContentHeight()) {
                    // -1 is the only no-selection value, so keys are expected to be non-negative.
                    if (lastSelected >= 0) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // The shown number is the position plus one, so the selected key
                                // at position 2 reads "Edit filter 3". It is computed from the
                                // local list and follows drags.
                                val lastIndex = listState.value.map { it.key }.indexOf(lastSelected)
                                Text(
                                    text = "Edit filter ${lastIndex + 1}",
                                    color = MaterialTheme.colorScheme.onSurface,
                                )
                            }
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.End,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Passes the selected key to onItemDrop (deleteFilter) and removes
                                // every local item with that key, so the chip disappears before
                                // the view model's new list arrives. Clearing the selection then
                                // hides these edit rows.
                                IconButton(
                                    onClick = {
                                        onItemDrop(lastSelected)
                                        listState.value.removeAll { it.key == lastSelected }
                                        lastSelected = -1
                                    },
                                ) {
                                    Icon(Icons.Default.Delete, contentDescription = "Delete filter")
                                }
                            }
                        }
                    }

                    // Connectors have no attribute, operator or value to edit
                    if (selectedPosition >= 0 && attributeKey != "AND" && attributeKey != "OR" && attributeKey != "( " && attributeKey != ") ") {
                        Column(
                            modifier = Modifier,
                        ) {
                            // The attribute row is always available. The operator and value rows
                            // enforce the order attribute, then operator, then value.
                            DropdownMenuItem(
                                text = { Text(text = attributeKey) },
                                onClick = { onShowAttributesDialog(true) },
                                modifier = Modifier.fillMaxWidth(),
                            )
                            // Reads the selected filter from the local list at click time rather
                            // than from the composition-time selectedFilter, so the check sees the
                            // latest pick. An empty or missing attribute key shows the error
                            // instead of the operator list.
                            DropdownMenuItem(
                                text = { Text(text = operatorText) },
                                onClick = {
                                    val current = listState.value[selectedPosition].filter
                                    if (current.attribute?.key.isNullOrEmpty()) {
                                        errorMessage.value = "Select an attribute first"
                                        showError.value = true
                                    } else {
                                        onShowOperatorsList(true)
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                            )
                            // A missing operator shows the error. An operator that is set without
                            // a value still opens the values list.
                            DropdownMenuItem(
                                text = { Text(text = valueText) },
                                onClick = {
                                    val current = listState.value[selectedPosition].filter
                                    if (current.operator == null) {
                                        errorMessage.value = "Select an operator first"
                                        showError.value = true
                                    } else {
                                        onShowValuesDialog(true)
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }

                    Column(modifier = Modifier) {
                        // Applies the filters and then calls onBack, so the screen is left right
                        // after applying.
                        TextButton(
                            onClick = {
                                onApplyFilters()
                                onBack()
                            },
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            shape = ShapeDefaults.Small,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.surface,
                            ),
                        ) {
                            Text(text = "Apply")
                        }
                    }
                }
            }
        }
    }

    // Pickers are composed only once the attribute and value data has loaded. zIndex 2 draws them
    // over their sibling content.
    if (uiState is DataLoaded) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(2f)
        ) {
            // Every picker indexes the local list with this position, so the selected key must
            // still be in the list while a picker is open.
            val lastIndex = listState.value.map { it.key }.indexOf(lastSelected)

            // At most one picker is shown, checked in the order attributes, values, operators.
            if (showAttributesDialog) {
                // The row's attribute is being picked anew, so the list is offered as for a filter
                // without one (the list shows its rows only for such a filter).
                AttributesList(
                    Modifier.fillMaxSize().zIndex(2f),
                    listState.value[lastIndex].filter.copy(attribute = null),
                    uiState.attributes.map { FilterItem(label = it.key, key = it.key, type = it.type) },
                    { picked: FilterItem ->
                        val attribute = FilterAttribute(picked.key, picked.type)
                        // The edit keeps the item's span and key, so the chip stays in place with
                        // its measured width. The new filter goes into the local list and to
                        // editFilter. The new attribute goes to fetchValues so the values list can
                        // be filled for it.
                        val item = listState.value[lastIndex]
                        val updated = FilterUiState(item.filter.copy(attribute = attribute), item.span, item.key)
                        listState.value[lastIndex] = updated
                        onItemSelect(updated)
                        onFetchValues(attribute)
                    },
                    { onShowAttributesDialog(false) },
                )
            } else if (showValuesDialog) {
                // Values come from the loaded state. A pick replaces the filter's values with a
                // one-element list holding the picked item's label, keeping the item's span and
                // key.
                ValuesSelectionList(
                    Modifier.fillMaxSize().zIndex(2f),
                    listState.value[listState.value.map { it.key }.indexOf(lastSelected)].filter,
                    uiState.values,
                    { value: FilterItem ->
                        val item = listState.value[lastIndex]
                        val updated = FilterUiState(item.filter.copy(values = listOf(value.label)), item.span, item.key)
                        listState.value[lastIndex] = updated
                        onItemSelect(updated)
                    },
                    { onShowValuesDialog(false) },
                )
            } else if (showOperatorsList) {
                val dialogProperties = DialogProperties()
                // There is no confirm button. Tapping an operator applies it and closes the
                // dialog, while Cancel or a tap outside closes it without a change.
                AlertDialog(
                    onDismissRequest = { onShowOperatorsList(false) },
                    confirmButton = {},
                    dismissButton = {
                        TextButton(onClick = { onShowOperatorsList(false) }) {
                            Text(text = "Cancel")
                        }
                    },
                    title = { Text(text = "Operator") },
                    text = {
                        Column(modifier = Modifier.verticalScroll(state = rememberScrollState())) {
                            // Lists every operator entry in declaration order inside a scrolling
                            // column, so a long list can still be reached within the dialog.
                            NrqlFilter.Operator.entries.forEach { operator ->
                                DropdownMenuItem(
                                    text = { Text(text = operator.name) },
                                    onClick = {
                                        val item = listState.value[lastIndex]
                                        val updated = FilterUiState(item.filter.copy(operator = operator), item.span, item.key)
                                        listState.value[lastIndex] = updated
                                        onItemSelect(updated)
                                        onShowOperatorsList(false)
                                    },
                                )
                            }
                        }
                    },
                    properties = dialogProperties,
                )
            }
        }
    }
}

// One filter in the grid: its summary in a bordered box, colored by selection. The text is the
// drag handle. A tap selects the item; on an AND/OR connector it also switches the connector.
@Composable
internal fun FilterGridItem(
    item: FilterUiState,
    reorderState: ReorderableGridState,
    selected: Boolean,
    onClick: () -> Unit,
    onToggleAndOr: () -> Unit,
) {
    // This is the same summary that Screen's measuring pass compares against the connector tokens.
    val filterText = item.filter.filterSummary
    // For connectors built by Screen, the attribute key is the token itself, for example "AND".
    val connectorKey = item.filter.attribute?.key
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .background(if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant)
            .border(1.dp, MaterialTheme.colorScheme.onSurface, RoundedCornerShape(10))
            .padding(4.dp)
            .clickable {
                // Selection is set before the toggle, so a tapped AND or OR chip becomes selected
                // and then switches. The "( " and ") " connectors are only selected.
                onClick()
                if (item.filter.attribute?.type == "connector" && (connectorKey == "AND" || connectorKey == "OR")) {
                    onToggleAndOr()
                }
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the text starts a drag, while the whole box takes taps. One line with an ellipsis
        // keeps a long summary within the width its measured span gives.
        Text(
            text = filterText,
            modifier = Modifier.wrapContentWidth().detectReorder(reorderState),
            color = if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
