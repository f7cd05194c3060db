package com.newrelic.feature.metricsexplorer.query

import app.topbar.NrTabData

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccessTime
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.ext.setDisabledColorsToEnabled
import com.newrelic.core.ui.navigation.nrDropDownListTopAppBar
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.feature.editor.NrqlEditor

import kotlinx.coroutines.launch

import query.EntityData
import query.MetricExplorerQueryData
import query.MetricExplorerScreenState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupByInput(
    entityData: EntityData,
    expandState: MutableState<Boolean>,
    onValueChange: (String) -> Unit
) {
    // The field is disabled, so it never takes focus or raises the keyboard. Taps reach the
    // clickable modifier, which opens the dialog, and setDisabledColorsToEnabled keeps it looking
    // editable.
    OutlinedTextField(
        value = entityData.queryParts.groupBy.orEmpty(),
        onValueChange = {},
        enabled = false,
        label = { Text("Group by") },
        trailingIcon = {
            if (!entityData.queryParts.groupBy.isNullOrEmpty()) {
                // Clearing reports an empty string rather than null, so the handler must treat ""
                // as "no grouping".
                IconButton(onClick = { onValueChange("") }) {
                    Icon(imageVector = Icons.Default.Clear, contentDescription = null)
                }
            }
        },
        colors = OutlinedTextFieldDefaults.setDisabledColorsToEnabled(),
        modifier = Modifier
            .padding(end = 8.dp, bottom = 8.dp)
            .clickable { expandState.value = true }
    )
    if (expandState.value) {
        AlertDialog(onDismissRequest = { expandState.value = false }) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The draft is remembered inside the dialog, so it is dropped whenever the
                    // dialog closes. Each opening starts from the current groupBy, and dismissing
                    // throws edits away without calling onValueChange.
                    val groupBy = remember { mutableStateOf(entityData.queryParts.groupBy.orEmpty()) }
                    OutlinedTextField(
                        value = groupBy.value,
                        onValueChange = { groupBy.value = it },
                        singleLine = true
                    )
                    // Apply passes the draft unchecked; it may be empty or unchanged.
                    TextButton(
                        onClick = {
                            onValueChange(groupBy.value)
                            expandState.value = false
                        }
                    ) {
                        Text("Apply")
                    }
                }
            }
        }
    }
}

@Composable
fun LimitInput(
    entityData: EntityData,
    onValueChange: (String) -> Unit
) {
    val localFocusManager = LocalFocusManager.current
    // Every keystroke is passed on raw. KeyboardType.Number only picks the keyboard and does not
    // filter input, so the value can be empty or non-numeric.
    OutlinedTextField(
        value = entityData.queryParts.limit,
        onValueChange = { onValueChange(it) },
        readOnly = false,
        label = { Text("Limit") },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = ImeAction.Search
        ),
        keyboardActions = KeyboardActions(
            onSearch = { localFocusManager.clearFocus() }
        ),
        modifier = Modifier
            .padding(bottom = 8.dp)
    )
}

@Composable
fun MetricExplorerQueryContent(
    entityData: EntityData,
    metricExplorerQueryData: MetricExplorerQueryData,
    onFilterValueChange: (String) -> Unit,
    onLimitValueChange: (String) -> Unit,
    onGroupValueChange: (String) -> Unit,
    onQueryTextChanged: (String, Int) -> Unit
) {
    // Both dialog flags are kept at this level, so each dialog opens independently and keeps its
    // state across recomposition of its input.
    val expandSelect = remember { mutableStateOf(false) }
    val expandGroupBy = remember { mutableStateOf(false) }
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, top = 4.dp, bottom = 4.dp)
        ) {
            SelectInput(expandSelect, entityData, onFilterValueChange)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                GroupByInput(entityData, expandGroupBy, onGroupValueChange)
                LimitInput(entityData, onLimitValueChange)
            }
            MetricExplorerQueryResultsScreen(metricExplorerQueryData, onQueryTextChanged)
        }
    }
}

@Composable
fun MetricExplorerQueryResultsScreen(
    metricExplorerQueryData: MetricExplorerQueryData,
    onQueryTextChanged: (String, Int) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = 4.dp)
    ) {
        NrqlEditor(
            query = metricExplorerQueryData.query,
            onQueryTextChanged = onQueryTextChanged,
            maxLines = 5,
            showRunButton = true
        ) {
            // weight(1f) lets the results fill the height left below the editor. It compiles only
            // because this lambda has a Row or Column scope receiver.
            QueryResultsContent(
                modifier = Modifier.weight(1f),
                queryResults = metricExplorerQueryData.results
            )
        }
    }
}

@Composable
fun MetricExplorerQueryScreen(
    screenState: MetricExplorerScreenState,
    metricExplorerQueryData: MetricExplorerQueryData,
    onNavigateBack: () -> Unit,
    onFilterValueChange: (String) -> Unit,
    onLimitValueChange: (String) -> Unit,
    onGroupValueChange: (String) -> Unit,
    onQueryTextChanged: (String, Int) -> Unit,
    onTimepickerCLick: (String) -> Unit,
    onChartTypeClick: (String) -> Unit
) {
    Surface {
        // TopAppBar here is the composable at the end of this file, not the Material 3 one, which
        // is not imported.
        Scaffold(
            topBar = {
                TopAppBar(
                    onNavigateBack,
                    listOf<@Composable () -> Unit>(
                        { TimepickerButton(screenState.entityData, onTimepickerCLick) },
                        { MoreMenu(onChartTypeClick) }
                    )
                )
            },
            content = { paddingValues: PaddingValues ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    MetricExplorerQueryContent(
                        screenState.entityData,
                        metricExplorerQueryData,
                        onFilterValueChange,
                        onLimitValueChange,
                        onGroupValueChange,
                        onQueryTextChanged
                    )
                }
            }
        )
    }
}

@Composable
fun MoreMenu(onChartTypeClick: (String) -> Unit) {
    val expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
    IconButton(
        onClick = { expanded.value = true },
        content = {
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null
            )
        }
    )
    DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = { expanded.value = false },
        content = {
            listOf(
                "Line Chart",
                "Stacked Bar Chart",
                "Boxwhiskers Chart"
            ).forEach {
                // The menu label itself goes to onChartTypeClick, so the handler must match these
                // exact strings.
                DropdownMenuItem(
                    text = { Text(it) },
                    onClick = {
                        expanded.value = false
                        onChartTypeClick.invoke(it)
                    }
                )
            }
        }
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun QueryResultsContent(
    modifier: Modifier,
    queryResults: List<Pair<VisualizationType, Any?>>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // The pager state is remembered, so the selected page survives recomposition. If the
        // result list shrinks, a remembered page index may exceed the new count.
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val currentPage = pagerState.currentPage
        // Only the visualization type is destructured for the tab title; the payload is shown by
        // the pager.
        val tabs = queryResults.mapIndexed { index, (visualizationType) ->
            NrTabData(
                visualizationType.toString(),
                pagerState.currentPage == index
            ) {
                // animateScrollToPage suspends, so it runs in a scope tied to this composable and
                // is cancelled when the composable leaves composition.
                coroutineScope.launch {
                    pagerState.animateScrollToPage(index)
                }
            }
        }
        nrTabRow(selectedTabIndex = currentPage, tabItems = tabs)
        // Swiping is off, so pages change only through the tabs. An empty result list yields no
        // tabs and no pages.
        HorizontalPager(
            count = queryResults.size,
            state = pagerState,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
            reverseLayout = false
        ) { page: Int ->
            Text(text = queryResults[page].second.toString())
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectDialog(
    expandState: MutableState<Boolean>,
    items: List<String>,
    onItemSelected: (String) -> Unit
) {
    // The dialog exists only while the flag is true. Dismissing it sets the flag to false and
    // reports no selection.
    if (expandState.value) {
        AlertDialog(
            onDismissRequest = { expandState.value = false }
        ) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column(
                    content = {
                        items.forEach { item ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // The selection is reported before the dialog is closed.
                                        onItemSelected(item)
                                        expandState.value = false
                                    }
                                    .padding(vertical = 12.dp),
                                content = {
                                    Text(text = item, modifier = Modifier, style = MaterialTheme.typography.bodyLarge)
                                }
                            )
                            // A divider follows every item, including the last.
                            Divider(modifier = Modifier.padding(horizontal = 8.dp))
                        }
                    },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
            }
        }
    }
}

@Composable
fun SelectInput(
    expandState: MutableState<Boolean>,
    entityData: EntityData,
    onItemSelected: (String) -> Unit
) {
    OutlinedTextField(
        value = entityData.queryParts.select.orEmpty(),
        onValueChange = {},
        enabled = false,
        label = { Text("From") },
        colors = OutlinedTextFieldDefaults.setDisabledColorsToEnabled(),
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clickable { expandState.value = true }
    )
    // The dialog lists selectOptions as given; an empty list opens an empty dialog.
    SelectDialog(
        expandState = expandState,
        items = entityData.queryParts.selectOptions,
        onItemSelected = onItemSelected
    )
}

@Composable
fun TimepickerButton(
    entityData: EntityData,
    onTimepickerClick: (String) -> Unit
) {
    // The click reports selectedValue, while the button shows selectedTitle.
    IconButton(
        onClick = { 
            onTimepickerClick.invoke(entityData.timepickerData.selectedValue)
        },
        modifier = Modifier.fillMaxHeight(),
        content = {
            Icon(
                imageVector = Icons.Default.AccessTime,
                contentDescription = null
            )
            Text(
                text = entityData.timepickerData.selectedTitle,
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall
            )
        }
    )
}

@Composable
fun TopAppBar(
    onNavigate: () -> Unit,
    actionItems: List<@Composable () -> Unit> = emptyList()
) {
    // This screen has no right icon and no dialog items; only the back arrow and the given action
    // items appear.
    nrDropDownListTopAppBar(
        title = "Metrics Explorer",
        rightNavIcon = null,
        actionItems = actionItems,
        navIcon = Icons.Filled.ArrowBack,
        navIconDescription = stringResource(com.newrelic.core.R.string.navigate_back),
        onNavigateBack = onNavigate,
        dialogDropDownItems = emptyList()
    )
}
