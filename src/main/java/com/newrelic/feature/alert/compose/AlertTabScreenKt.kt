/*
 * Builds the alerts screen with two tabs, one for issues and one for incidents. AlertsRoute
 * collects the tab state, both filter sets and the time range from the view model, then passes
 * them with callbacks into AlertTabScreen. AlertTabScreen draws the search bar, filter sheet and
 * filter dialogs for the current tab id, then draws AlertsContent, whose pager reports page
 * changes back through onSwitchTab. That changes currentTabId, which picks the top-bar branch on
 * the next pass. Filter dialog results go back as string keys and are turned into the view model's
 * enums in AlertsRoute.
 */
package com.newrelic.feature.alert.compose

import alerts.AlertFilterOptions
import alerts.AlertsUiState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.common.date.NRTime
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.navigation.nrTabRow
import com.newrelic.domain.alert.model.Incident
import com.newrelic.domain.alert.model.Issue
import com.newrelic.feature.alert.R
import com.newrelic.feature.alert.compose.incident.IncidentListScreen
import com.newrelic.feature.alert.compose.issue.list.IssueListScreen
import app.search2.FilterParams
import app.search2.SearchParams
import app.icons.Icons2 as AppIcons
import kotlinx.coroutines.launch
import app.topbar.NrTabData

/**
 * Stateless apart from the sheet and dialog flags it remembers. Everything it shows comes from its
 * parameters, and user choices leave only through the callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlertTabScreen(
    state: ScaffoldState,
    uiState: AlertsUiState,
    time: NRTime,
    filterParams: FilterParams,
    onIssuesSearch: Function1<String, Unit>,
    onIssueFiltersChange: Function2<List<String>?, List<String>, Unit>,
    searchParams: SearchParams,
    onIncidentsSearch: Function1<String, Unit>,
    onIncidentFiltersChange: Function2<List<String>?, List<String>, Unit>,
    onSwitchTab: Function1<Int, Unit>,
    onIssueClick: Function1<Issue, Unit>,
    onIncidentClick: Function1<Incident, Unit>,
    onTimePickerClick: Function1<String, Unit>,
    onCreatePinned: Function0<Unit>
) {
    // Each tab has its own sheet state, so the issues sheet and the incidents sheet open and close
    // on their own. With skipPartiallyExpanded false, a sheet can rest half open.
    val modalSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    val modalIncidentSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // The flags stay as MutableState objects so the same holders can go into the sheet content
    // factories below. The delegated vars that follow read and write those same holders.
    val priorityDialogState = remember { mutableStateOf(false) }
    val stateDialogState = remember { mutableStateOf(false) }
    val incidentPriorityDialogState = remember { mutableStateOf(false) }
    val incidentStateDialogState = remember { mutableStateOf(false) }
    var priorityDialogShown by priorityDialogState
    var stateDialogShown by stateDialogState
    var incidentPriorityDialogShown by incidentPriorityDialogState
    var incidentStateDialogShown by incidentStateDialogState
    // show, hide, open and animateScrollToPage are suspend calls, so every click handler launches
    // them in this scope. The scope is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only ids 0 and 1 get a top bar. Any other id shows just AlertsContent.
        when (uiState.currentTabId) {
            0 -> {
                // The navigation icon opens the scaffold drawer and is labelled with the
                // time-range string, while the action icon opens the filter sheet.
                nrSearchTopAppBar(
                    hint = stringResource(R.string.screen_title_issues),
                    onQueryChange = onIssuesSearch,
                    icon = Icons.Default.Close,
                    iconDescription = "Clear search",
                    navigationIcon = AppIcons.Filter,
                    navigationDescription = stringResource(R.string.btn_pick_timerange),
                    onNavigate = { coroutineScope.launch { state.drawerState.open() } },
                    actions = {
                        IconButton(onClick = { coroutineScope.launch { modalSheetState.show() } }) {
                            // A null content description means screen readers get no label for
                            // this button.
                            Icon(imageVector = AppIcons.Filter, contentDescription = null)
                        }
                    })

                // The sheet is composed only while its state reports visible. Dismissing it runs
                // hide() in the coroutine scope.
                if (modalSheetState.isVisible) {
                    ModalBottomSheet(
                        onDismissRequest = { coroutineScope.launch { modalSheetState.hide() } },
                        sheetState = modalSheetState,
                        tonalElevation = 2.dp,
                        content = {
                            with(
                                AlertTabScreenColumnContent(
                                    time,
                                    filterParams,
                                    coroutineScope,
                                    onTimePickerClick,
                                    modalSheetState,
                                    priorityDialogState,
                                    stateDialogState, onCreatePinned)
                            ) { invoke() }
                        }
                    )
                }

                // The priority dialog is checked first, so if both flags are true only the
                // priority dialog is drawn until it is closed.
                if (priorityDialogShown) {
                    // Every priority option becomes an unselected FilterItem keyed by its name,
                    // and apply then marks the selection in place. With stored filters ["A"] and
                    // options A, B, C, only A is selected. With null or empty stored filters, all
                    // three are selected.
                    val issuePriorities = AlertFilterOptions.issuePriorities.map {
                        FilterItem(label = it.label, key = it.name)
                    }.apply {
                        // Without stored priority filters every priority is shown
                        val storedFilters = filterParams.priorityFilters
                        // isNullOrEmpty treats null and an empty list the same, so "no priority
                        // filter" always shows as everything checked.
                        if (!storedFilters.isNullOrEmpty()) {
                            forEach { it.isSelected = storedFilters.contains(it.key) }
                        } else {
                            forEach { it.isSelected = true }
                        }
                    }
                    AlertsFilter(
                        modifier = Modifier.fillMaxSize(),
                        title = "Issue priority levels to show",
                        filters = issuePriorities,
                        onApplyTap = { selected ->
                            coroutineScope.launch {
                                // Only the priority part changes here; the stored state filters go
                                // back unchanged. The flag is cleared after the callback returns,
                                // inside the same coroutine.
                                onIssueFiltersChange(selected, filterParams.stateFilters)
                                priorityDialogShown = false
                            }
                        },
                        onCancelTap = { coroutineScope.launch { priorityDialogShown = false } }
                    )
                } else if (stateDialogShown) {
                    // Unlike priorities, state filters are read as a non-null list with no
                    // select-all fallback. An empty stored list leaves every state unchecked.
                    val selectedStateFilters = AlertFilterOptions.issueStates.map { filter ->
                        FilterItem(isSelected = filterParams.stateFilters.contains(filter.name),
                            label = filter.label,
                            key = filter.name
                        )
                    }
                    AlertsFilter(
                        modifier = Modifier.fillMaxSize(),
                        title = "Issue state levels to show",
                        filters = selectedStateFilters,
                        onApplyTap = { selected ->
                            coroutineScope.launch {
                                // The stored priority filters pass through as they are, null
                                // included, and only the state selection is replaced.
                                onIssueFiltersChange(filterParams.priorityFilters, selected)
                                stateDialogShown = false
                            }
                        },
                        onCancelTap = { coroutineScope.launch { stateDialogShown = false } }
                    )
                }
            }
            // Mirrors the issue branch, but reads searchParams and uses the incident sheet state
            // and the incident dialog flags.
            1 -> {
                nrSearchTopAppBar(
                    hint = stringResource(R.string.screen_title_incidents),
                    onQueryChange = onIncidentsSearch,
                    icon = Icons.Default.Close,
                    iconDescription = "Clear search",
                    navigationIcon = AppIcons.Filter,
                    navigationDescription = stringResource(R.string.btn_pick_timerange),
                    onNavigate = { coroutineScope.launch { state.drawerState.open() } },
                    actions = {
                        IconButton(onClick = { coroutineScope.launch { modalIncidentSheetState.show() } }) {
                            Icon(imageVector = AppIcons.Filter, contentDescription = null)
                        }
                    })

                if (modalIncidentSheetState.isVisible) {
                    ModalBottomSheet(
                        onDismissRequest = { coroutineScope.launch { modalIncidentSheetState.hide() } },
                        sheetState = modalIncidentSheetState,
                        tonalElevation = 2.dp,
                        content = {
                            AlertTabScreenFiltersContent(
                                time,
                                searchParams,
                                coroutineScope,
                                onTimePickerClick,
                                modalIncidentSheetState,
                                incidentPriorityDialogState,
                                incidentStateDialogState
                            )(this)
                        }
                    )
                }

                // Same select-all default as the issue priorities: null or empty
                // searchParams.priorityFilters checks every incident priority.
                if (incidentPriorityDialogShown) {
                    val incidentPriorities = AlertFilterOptions.incidentPriorities.map {
                        FilterItem(label = it.label, key = it.name)
                    }.apply {
                        // Without stored priority filters every priority is shown
                        val storedFilters = searchParams.priorityFilters
                        if (!storedFilters.isNullOrEmpty()) {
                            forEach { it.isSelected = storedFilters.contains(it.key) }
                        } else {
                            forEach { it.isSelected = true }
                        }
                    }
                    AlertsFilter(
                        modifier = Modifier.fillMaxSize(),
                        title = "Incident priority levels to show",
                        filters = incidentPriorities,
                        onApplyTap = { selected ->
                            coroutineScope.launch {
                                // Keeps the current incident state filters and replaces only the
                                // priorities.
                                onIncidentFiltersChange(selected, searchParams.stateFilters)
                                incidentPriorityDialogShown = false
                            }
                        },
                        onCancelTap = { coroutineScope.launch { incidentPriorityDialogShown = false } }
                    )
                } else if (incidentStateDialogShown) {
                    // Each incident state is checked only when its name appears in
                    // searchParams.stateFilters.
                    val selectedStateFilters = AlertFilterOptions.incidentStates.map { filter ->
                        FilterItem(isSelected = searchParams.stateFilters.contains(filter.name),
                            label = filter.label,
                            key = filter.name
                        )
                    }
                    AlertsFilter(
                        modifier = Modifier.fillMaxSize(),
                        title = "Incident state levels to show",
                        filters = selectedStateFilters,
                        onApplyTap = { selected ->
                            coroutineScope.launch {
                                // The current incident priority filters, possibly null, are passed
                                // back unchanged next to the new state selection.
                                onIncidentFiltersChange(searchParams.priorityFilters, selected)
                                incidentStateDialogShown = false
                            }
                        },
                        onCancelTap = { coroutineScope.launch { incidentStateDialogShown = false } }
                    )
                }
            }
        }
        // The tab row and pager are drawn under the search bar whatever currentTabId is.
        AlertsContent(
            uiState,
            onIssueClick,
            onIncidentClick,
            onSwitchTab
        )
    }
}

/**
 * Owns the pager position. currentTabId only filters the callback here; it does not move the
 * pager.
 */
@Composable
fun AlertsContent(
    uiState: AlertsUiState,
    onIssueClick: Function1<Issue, Unit>,
    onIncidentClick: Function1<Incident, Unit>,
    onSwitchTab: Function1<Int, Unit>
) {
    Column {
        // The page count is fixed at two, and the pager always starts on page 0 even when
        // currentTabId is 1.
        val pagerState = rememberPagerState(initialPage = 0) { 2 }
        val coroutineScope = rememberCoroutineScope()
        // A swipe or a tab tap moves the page; each new page is reported once through onSwitchTab.
        LaunchedEffect(pagerState.currentPage) {
            // The check skips the callback when the page already matches the tab id. For example,
            // with currentTabId 1 the first run sees page 0 and calls onSwitchTab(0).
            if (pagerState.currentPage != uiState.currentTabId) onSwitchTab(pagerState.currentPage)
        }

        // Tab labels come from the string resource ids in uiState.tabs. A tap scrolls the pager,
        // and the effect above then reports the new page.
        nrTabRow(
            selectedTabIndex = pagerState.currentPage,
            tabs = uiState.tabs.mapIndexed { tabIndex, tab ->
                NrTabData(
                    label = stringResource(tab),
                    selected = pagerState.currentPage == tabIndex,
                    onClick = {
                        coroutineScope.launch { pagerState.animateScrollToPage(tabIndex) }
                    }
                )
            })

        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            when (page) {
                // Page 0 is issues. Every other page index, which here can only be 1, is
                // incidents.
                0 -> IssuesRoute(onIssueClick = onIssueClick)
                else -> IncidentListScreen(onIncidentClick = onIncidentClick)
            }
        }
    }
}

/**
 * Connects the view model to AlertTabScreen. Each collected flow supplies an initial value from
 * the view model, so the screen has data before the first emission.
 */
@Composable
fun AlertsRoute(
    state: ScaffoldState,
    onIssueClick: Function1<Issue, Unit>,
    onIncidentClick: Function1<Incident, Unit>,
    onTimePickerClick: Function1<String, Unit>,
    viewModel: AlertsViewModel = hiltViewModel()
) {
    // tabState.value is itself a State read through by, so a change to it recomposes this route.
    val uiState by viewModel.tabState.value
    // Collection pauses when the lifecycle drops below STARTED. Until the flow emits,
    // activatedFilter() is shown.
    val issueFilters by viewModel.alertFilter.activatedFlow.collectAsStateWithLifecycle(
        initialValue = viewModel.alertFilter.activatedFilter()
    )
    // Incident filters start from defaultSettings() until createdFlow emits.
    val incidentFilters by viewModel.alertFilter.createdFlow.collectAsStateWithLifecycle(
        initialValue = viewModel.alertFilter.defaultSettings()
    )
    // The initial time range comes from alertFilter, while later values come from the time
    // picker's flow.
    val timeRange by viewModel.timePicker.publicTimeState.collectAsStateWithLifecycle(
        initialValue = viewModel.alertFilter.timeRange
    )

    // The filter callbacks take priorities first, but the view model methods take states first, so
    // the lambdas swap the order. valueOf needs each key to equal an enum constant name exactly,
    // or it throws IllegalArgumentException. Null priorities stay null through ?.map.
    AlertTabScreen(
        state = state,
        uiState = uiState,
        time = timeRange,
        filterParams = issueFilters,
        onIssuesSearch = AlertsRouteSearchChanged(viewModel),
        onIssueFiltersChange = { priorities, states ->
            viewModel.onIssueFiltersChanged(states.map(Issue.State::valueOf), priorities?.map(Issue.Priority::valueOf))
        },
        searchParams = incidentFilters,
        onIncidentsSearch = AlertsRouteIncidentSearchChanged(viewModel),
        onIncidentFiltersChange = { priorities, states ->
            viewModel.onIncidentFiltersChanged(states.map(Incident.State::valueOf), priorities?.map(Incident.Priority::valueOf))
        },
        onSwitchTab = viewModel::onSwitchTab,
        onIssueClick = onIssueClick,
        onIncidentClick = onIncidentClick,
        onTimePickerClick = onTimePickerClick,
        onCreatePinned = AlertsRoutePinWidget(viewModel)
    )
}

/**
 * The issues page of the alerts pager: the paged issue list.
 */
@Composable
fun IssuesRoute(onIssueClick: (Issue) -> Unit) {
    IssueListScreen(onIssueClick = onIssueClick)
}
