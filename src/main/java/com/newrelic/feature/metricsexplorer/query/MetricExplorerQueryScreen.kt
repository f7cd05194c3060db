/*
 * Builds the Compose UI of a Metrics Explorer query screen: a top bar, a query builder made of a
 * select field, a group-by field and a limit field, and an NRQL editor whose results appear as one
 * tabbed page per visualization. MetricExplorerQueryScreen is the entry point and shows the
 * builder only once screenState is an EntityData; otherwise it shows a loading screen. The fields
 * keep no query state of their own. Each reads its value from entityData.queryParts and reports
 * edits through a callback, so what they show changes only when the caller passes a new
 * EntityData. Each dialog's open flag is a remembered MutableState boolean shared by a field and
 * its dialog.
 */
package com.newrelic.feature.metricsexplorer.query

import android.content.Intent
import app.cds.util.WidgetHelpers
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
import androidx.compose.foundation.layout.height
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

import com.newrelic.common.date.NRTime
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.button.ShareButtonInDropDown
import com.newrelic.core.ui.navigation.ActionItems
import com.newrelic.core.ui.navigation.BarHeight
import com.newrelic.feature.timepicker.ui.TimePickerViewModel
import com.newrelic.widget.compose.ComposableWithData
import com.newrelic.core.ext.setDisabledColorsToEnabled
import com.newrelic.core.ui.navigation.nrDropDownListTopAppBar
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.feature.editor.NrqlEditor

import kotlinx.coroutines.launch

import query.EntityData
import query.MetricExplorerQueryData
import query.MetricExplorerScreenState
import query.QueryError
import query.QueryLoading
import query.QueryResult

/**
 * Shows the current group-by in a disabled, clickable field, and a tap sets expandState to true.
 * That opens a dialog with an editable draft, and Apply reports the draft through onValueChange
 * and then closes the dialog. The clear icon appears only when groupBy is neither null nor empty,
 * and it reports an empty string instead of a draft.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GroupByInput(
    entityData: EntityData,
    expandState: MutableState<Boolean>,
    onValueChange: (String) -> Unit
) {
    // The field is disabled so typing never happens on it directly, which is why its onValueChange
    // does nothing. setDisabledColorsToEnabled keeps it looking like an enabled field.
    OutlinedTextField(
        value = entityData.queryParts.groupBy.orEmpty(),
        onValueChange = {},
        enabled = false,
        label = { Text("Group by") },
        trailingIcon = {
            if (!entityData.queryParts.groupBy.isNullOrEmpty()) {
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
    // The dialog is in the composition only while the flag is true. Dismissing it by tapping
    // outside closes it without reporting the draft.
    if (expandState.value) {
        AlertDialog(onDismissRequest = { expandState.value = false }) {
            Surface(shape = MaterialTheme.shapes.large) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // The draft is remembered inside the dialog's content, so it is rebuilt from
                    // the current groupBy each time the dialog opens, and unapplied edits are lost
                    // on dismissal. For example, with groupBy null the draft starts as an empty
                    // string.
                    val groupBy = remember { mutableStateOf(entityData.queryParts.groupBy.orEmpty()) }
                    OutlinedTextField(
                        value = groupBy.value,
                        onValueChange = { groupBy.value = it },
                        singleLine = true
                    )
                    // The draft is reported before the flag is cleared, so the caller sees the new
                    // value in the same click.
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

/**
 * Unlike the other two fields, limit is typed in place. Each keystroke goes to onValueChange
 * unchanged, with no filtering here, and the field shows whatever entityData.queryParts.limit
 * holds, so the text updates only after the caller stores it. The number keyboard type only
 * chooses the keyboard shown.
 */
@Composable
fun LimitInput(
    entityData: EntityData,
    onValueChange: (String) -> Unit
) {
    // Read during composition so the Search key's action can clear focus and end the edit.
    val localFocusManager = LocalFocusManager.current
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

/**
 * Lays out the builder from top to bottom: the full-width select field, then group-by and limit
 * side by side, then the editor with its results. The two dialog flags are remembered here, above
 * the fields, so each field and its dialog read the same flag. onFilterValueChange receives the
 * choice made in the select dialog.
 */
@Composable
fun MetricExplorerQueryContent(
    entityData: EntityData,
    metricExplorerQueryData: MetricExplorerQueryData,
    onFilterValueChange: (String) -> Unit,
    onLimitValueChange: (String) -> Unit,
    onGroupValueChange: (String) -> Unit,
    onQueryTextChanged: (String, String?) -> Unit
) {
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

/**
 * The editor starts from the query held in metricExplorerQueryData and passes each run request, a
 * query string plus an optional second string, straight to onQueryTextChanged. Its trailing slot
 * shows the state of the last query.
 */
@Composable
fun MetricExplorerQueryResultsScreen(
    metricExplorerQueryData: MetricExplorerQueryData,
    onQueryTextChanged: (String, String?) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = 4.dp)
    ) {
        NrqlEditor(
            initialQuery = metricExplorerQueryData.query,
            runQuery = onQueryTextChanged,
            maxLines = 5
        ) {
            // The slot's content is chosen by the runtime type of metricExplorerQueryData. A
            // QueryResult's widgets are turned into a list of visualization type and response
            // pairs for the tabbed pager, and weight(1f) lets the results take the space left in
            // the slot's layout.
            when (metricExplorerQueryData) {
                is QueryLoading -> LoadingScreen(state = LoadingScreenState.LOADING)
                is QueryError -> LoadingScreen(
                    state = LoadingScreenState.ERROR,
                    emptyMessage = stringResource(query.R.string.query_error)
                )
                is QueryResult -> QueryResultsContent(
                    modifier = Modifier.weight(1f),
                    queryResults = metricExplorerQueryData.widgets.toList()
                )
            }
        }
    }
}

/**
 * Wires the caller's callbacks into the layout. onSelectAgg becomes the select field's handler,
 * onSelectGroupBy and onSelectLimit go to their fields, and onSelectTime is what the editor calls
 * to run a query. Both the bar's actions and the body check that screenState is an EntityData,
 * because the time button and the fields read its time and query parts.
 */
@Composable
fun MetricExplorerQueryScreen(
    screenState: MetricExplorerScreenState,
    metricExplorerQueryData: MetricExplorerQueryData,
    onBack: () -> Unit,
    onSelectAgg: (String) -> Unit,
    onSelectLimit: (String) -> Unit,
    onSelectGroupBy: (String) -> Unit,
    onSelectTime: (String, String?) -> Unit,
    onNavigateToNewQuery: (String) -> Unit,
    shareIntent: suspend () -> Intent?
) {
    Surface {
        Scaffold(
            topBar = {
                // Until the entity's query parts are built the bar has only the back arrow.
                if (screenState is EntityData) TopAppBar(
                    onBack,
                    listOf<@Composable () -> Unit>(
                        { TimepickerButton(screenState, onNavigateToNewQuery) },
                        { MoreMenu(shareIntent) }
                    )
                ) else TopAppBar(onBack)
            },
            content = { paddingValues: PaddingValues ->
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(paddingValues)
                ) {
                    if (screenState is EntityData) MetricExplorerQueryContent(
                        screenState,
                        metricExplorerQueryData,
                        onSelectAgg,
                        onSelectLimit,
                        onSelectGroupBy,
                        onSelectTime
                    ) else LoadingScreen(modifier = Modifier.fillMaxSize(), state = LoadingScreenState.LOADING)
                }
            }
        )
    }
}

/**
 * The icon button and the dropdown share one remembered flag: the button only opens the menu, and
 * dismissal or the share item's completion closes it. onShare is a suspend function, so it is
 * passed through to the share item unchanged rather than being called here.
 */
@Composable
fun MoreMenu(onShare: suspend () -> Intent?) {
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
            // The menu holds the share item; choosing it closes the menu.
            ShareButtonInDropDown(onResult = onShare, screenName = "Metric Explorer Detail") {
                expanded.value = false
            }
        }
    )
}

/**
 * Shows one page per result pair under a tab row. Tab i is built from queryResults[i] and labeled
 * with that pair's visualization type's toString, so tabs and pages stay in the same order.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun QueryResultsContent(
    modifier: Modifier,
    queryResults: List<Pair<VisualizationType, CdsWidgetResponse>>
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        val pagerState = rememberPagerState()
        val coroutineScope = rememberCoroutineScope()
        val currentPage = pagerState.currentPage
        // Tabs are rebuilt on each recomposition, and selected compares each index with the
        // pager's current page. For example, with three results and page 0 showing, tapping the
        // third tab launches a scroll to index 2, and the highlight moves once currentPage becomes
        // 2.
        val tabs = queryResults.mapIndexed { index, (visualizationType) ->
            NrTabData(
                label = visualizationType.toString(),
                selected = pagerState.currentPage == index,
                onClick = {
                coroutineScope.launch {
                    // animateScrollToPage is a suspend call, so it runs in the scope remembered
                    // from this composition, which is cancelled when the composable leaves.
                    pagerState.animateScrollToPage(index)
                }
            })
        }
        nrTabRow(selectedTabIndex = currentPage, tabs = tabs)
        // The page count follows the list size, so an empty list gives no pages and an empty tab
        // row. Swiping is turned off, so pages change only through tab clicks.
        HorizontalPager(
            count = queryResults.size,
            state = pagerState,
            verticalAlignment = Alignment.Top,
            userScrollEnabled = false,
            reverseLayout = false
        ) { page: Int ->
            val (visualizationType, response) = queryResults[page]
            // Each page builds its widget from the pair's response and visualization type, and
            // passes the same response as the one-element data list.
            ComposableWithData(WidgetHelpers.createWidget(response, visualizationType), listOf(response), false)
        }
    }
}

/**
 * While the flag is true, lists each item as a full-width clickable row followed by a divider. A
 * tap reports the item and then closes the dialog. An empty items list gives a dialog surface with
 * no rows, and nothing is drawn while the flag is false.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectDialog(
    expandState: MutableState<Boolean>,
    items: List<String>,
    onItemSelected: (String) -> Unit
) {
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
                                        onItemSelected(item)
                                        expandState.value = false
                                    }
                                    .padding(vertical = 12.dp),
                                content = {
                                    Text(text = item, modifier = Modifier, style = MaterialTheme.typography.bodyLarge)
                                }
                            )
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

/**
 * Follows the same pattern as the group-by field but with a fixed set of choices. The disabled
 * field shows queryParts.select, and a tap opens SelectDialog listing queryParts.selectFunctions.
 * The chosen string goes to onItemSelected as is, and the field's text changes only when a new
 * EntityData arrives.
 */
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
    SelectDialog(
        expandState = expandState,
        items = entityData.queryParts.selectFunctions,
        onItemSelected = onItemSelected
    )
}

/**
 * currentCustomTime carries the query's time only when that time is custom, and otherwise
 * NRTime.DEFAULT_TIME. A null entity GUID becomes an empty string. The whole config is turned into
 * a string with toString before it is passed on, so the callback receives text rather than the
 * config object.
 */
@Composable
fun TimepickerButton(
    entityData: EntityData,
    onTimepickerClick: (String) -> Unit
) {
    // The click reports the time picker's config for the query's time, while the button shows the
    // time's short label.
    IconButton(
        onClick = { 
            val time = entityData.time
            onTimepickerClick.invoke(
                TimePickerViewModel.TimePickerConfig(
                    guid = entityData.entityGuid.orEmpty(),
                    currentQueryTime = time,
                    currentCustomTime = if (time.isCustom) time else NRTime.DEFAULT_TIME,
                    displayCompareMode = false,
                    displayCustomTime = true,
                    displayDefaultTime = true
                ).toString()
            )
        },
        modifier = Modifier.fillMaxHeight(),
        content = {
            Icon(
                imageVector = Icons.Default.AccessTime,
                contentDescription = null
            )
            Text(
                text = entityData.time.duration.shortLabel(),
                modifier = Modifier,
                style = MaterialTheme.typography.bodySmall
            )
        }
    )
}

/**
 * Wraps the shared drop-down top bar with a fixed title and a back arrow, and passes no drop-down
 * items. Each action composable is wrapped in ActionItems in list order, so the time button comes
 * before the menu, and the default empty list gives a bar with only the back arrow.
 */
@Composable
fun TopAppBar(
    onNavigate: () -> Unit,
    actionItems: List<@Composable () -> Unit> = emptyList()
) {
    nrDropDownListTopAppBar(
        title = "Metrics Explorer",
        content = null,
        actionItems = actionItems.map { ActionItems(it) },
        icon = Icons.Filled.ArrowBack,
        navigationContentDescription = stringResource(com.newrelic.core.R.string.navigate_back),
        // The bar's own height follows its content, and the time button fills the height it gets.
        modifier = Modifier.height(BarHeight),
        onNavigate = onNavigate,
        dropdownMenuItems = emptyList()
    )
}
