/*
 * Renders the workload screen in Jetpack Compose from a WorkloadUiState produced by
 * WorkloadViewModel. WorkloadRoute collects the view model's state flow and passes it, together
 * with view model callbacks and navigator lambdas, into WorkloadScreen. WorkloadScreen draws a
 * search bar, a resizable title and an optional team button, then chooses the body from the state
 * type: WorkloadContent shows grouped entity lists under pull-to-refresh, and LoadingScreen covers
 * loading, error and empty cases. An info icon opens a bottom sheet holding the only-alerting
 * switch, a tags link and a share action. A remembered coroutine scope runs every sheet show and
 * hide, and the share-intent call.
 */
package com.newrelic.feature.workload

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.domain.Entity.SummaryMetricEntity
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.list.pullToRefresh
import com.newrelic.core.ui.navigation.LabelTextSize
import com.newrelic.core.ui.navigation.nrSearchTopAppBar
import com.newrelic.core.ui.text.ResponsiveText
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import app.errors.model.ListHeader
import app.icons.Icons2 as AppIcons
import kotlinx.coroutines.launch
import teams.TeamDetailsNavigator
import app.workload.ui.DataLoadedWorkloadState
import app.workload.ui.NoDataWorkloadState
import app.workload.ui.WorkloadNavigator
import app.workload.ui.WorkloadUiState

/**
 * Draws the loaded body: a pull-to-refresh container around a collapsible list whose header is a
 * severity colour legend and whose sections come from groups. Each section's entities are
 * converted to list item data using the allEntities lookup, and clicks are forwarded to the
 * navigation callbacks unchanged.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkloadContent(
    modifier: Modifier,
    listState: androidx.compose.foundation.lazy.LazyListState,
    pullToRefreshState: androidx.compose.material3.pulltorefresh.PullToRefreshState,
    workloadGuid: String,
    onFavoritedSelected: (Entity) -> Unit,
    groups: Map<ListHeader, List<SummaryMetricEntity>>,
    allEntities: Map<String, EntityTypeItem>,
    workloadName: String?,
    navigateToEntityDetail: (EntityTypeItem, Entity) -> Unit,
    navigateToEntityList: (entityType: String, title: String) -> Unit,
    navigateToDashboardDetail: (accountId: String, dashboardId: String) -> Unit,
    onRefresh: () -> Unit,
) {
    // Remembered outside the pull-to-refresh content lambda, so the legend row keeps its
    // horizontal scroll position when that content recomposes.
    val scrollState = rememberScrollState()
    // The trailing lambda is the refreshable content, and the third argument runs onRefresh when
    // the pull gesture triggers a refresh.
    pullToRefresh(
        Modifier,
        pullToRefreshState,
        { onRefresh() },
    ) {
        // Turns the map into (header, entities) pairs in the map's own iteration order, which is
        // the section order on screen. getValue cannot throw here because every key is read from
        // the same map.
        val groupsHeader =
            groups.keys.map { Pair(it, groups.getValue(it)) }

        // listState is hoisted into WorkloadScreen, so the scroll position survives switching
        // between loaded states.
        CollapsibleHeaderEntityStyleList(
            listState = listState,
            headerSwatch = {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(scrollState),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Legend order is critical, warning, good, unknown, normal, and each swatch is
                    // preceded by a 4dp gap. The good swatch uses the theme's tertiary colour,
                    // while the others use fixed severity colours.
                    Spacer(modifier = Modifier.width(4.dp))
                    LegendSwatch(
                        chartColor = SeverityCritical,
                        legendName = stringResource(
                            R.string.alarm_critical,
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    LegendSwatch(
                        chartColor = SeverityHigh,
                        legendName = stringResource(
                            R.string.alarm_warning,
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    LegendSwatch(
                        chartColor = MaterialTheme.colorScheme.tertiary,
                        legendName = stringResource(R.string.service_legend_good)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    LegendSwatch(
                        chartColor = SeverityUnknown,
                        legendName = stringResource(
                            R.string.service_legend_unknown,
                        )
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    LegendSwatch(
                        chartColor = SeverityNormal,
                        legendName = stringResource(
                            R.string.alarm_normal,
                        )
                    )
                }
            },
            entityGroups = groupsHeader.map { entities ->
                entities.first to
                        entities.second.map {
                            // Every SummaryMetricEntity in a group is mapped individually, with
                            // the full allEntities map passed each time as the lookup for its type
                            // data.
                            mapToListItemData_old(allEntities, it)
                        }
            },
            onFavoritedSelected = onFavoritedSelected,
            onListHeaderClick = { entityType, title ->
                navigateToEntityList(entityType, title)
            },
            onEntityClick = { entityTypeItem, entity ->
                navigateToEntityDetail(entityTypeItem, entity)
            },
        )
    }
}

/**
 * Entry point for navigation. It binds the view model's state and callbacks to WorkloadScreen, and
 * both refresh and retry end up calling viewModel.refresh.
 */
@Composable
fun WorkloadRoute(
    modifier: Modifier = Modifier,
    navigator: WorkloadNavigator,
    viewModel: WorkloadViewModel = hiltViewModel(),
) {
    // The screen starts from getInitialUiState until the flow emits. Collection runs only while
    // the lifecycle is at least STARTED, so updates stop while the screen is in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(initialValue = viewModel.getInitialUiState())


    // Navigator lambdas are passed through directly, so WorkloadScreen never sees the navigator
    // itself. Only its team-details part is forwarded, as navigateToTeamDetails.
    WorkloadScreen(
        modifier = Modifier,
        state = uiState,
        onSearchTextChange = viewModel::onSearchTextChange,
        onOnlyAlertingChange = viewModel::onOnlyAlertingSelected,
        onFavoritedSelected = viewModel::onFavoritedSelected,
        navigateToTimePicker = navigator.navigateToTimePicker,
        navigateToEntityDetail = navigator.navigateToEntityDetail,
        navigateToDashboardDetail = navigator.navigateToDashboardDetail,
        navigateToEntityList = navigator.navigateToEntityList,
        refresh = viewModel::refresh,
        retry = {
            viewModel.refresh()
        },
        getShareIntent = viewModel::getShareIntent,
        onDetailClick = navigator.navigateToTags,
        navigateToTeamDetails = navigator.navigateToTeamDetails,
    )
}

/**
 * Stateless apart from UI state such as list, refresh and sheet states. Team data and the team
 * dropdown selection are read directly from viewModel rather than from state, so this composable
 * depends on both.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkloadScreen(
    modifier: Modifier,
    state: WorkloadUiState,
    onSearchTextChange: (String) -> Unit,
    onOnlyAlertingChange: (Boolean) -> Unit,
    onFavoritedSelected: (Entity) -> Unit,
    navigateToTimePicker: (fromTabRow: Boolean) -> Unit,
    navigateToEntityDetail: (EntityTypeItem, Entity) -> Unit,
    navigateToDashboardDetail: (accountId: String, dashboardId: String) -> Unit,
    navigateToEntityList: (entityType: String, title: String) -> Unit,
    refresh: () -> Unit,
    retry: () -> Unit,
    getShareIntent: suspend () -> Intent?,
    onDetailClick: (guid: String, title: String?) -> Unit,
    navigateToTeamDetails: TeamDetailsNavigator,
    viewModel: WorkloadViewModel = hiltViewModel(),
) {
    // Hoisted here and handed to WorkloadContent, so each time a DataLoadedWorkloadState is shown
    // again it reuses the same list position.
    val listState = rememberLazyListState()
    // Shared by the pull-to-refresh container and the LaunchedEffect at the end, which hides the
    // indicator after each state change.
    val pullToRefreshState = rememberPullToRefreshState()
    // Scope tied to this composition; it runs the suspend calls for sheet show/hide and
    // getShareIntent from click handlers.
    val coroutineScope = rememberCoroutineScope()
    // With skipPartiallyExpanded false, the sheet may rest half-open as well as fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // Snapshots viewModel.teams into a state that is recreated only when that reference changes;
    // later reads use this snapshot rather than observing the property.
    val teams by remember(viewModel.teams) { mutableStateOf(viewModel.teams) }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The bar shows state.searchText and forwards edits to onSearchTextChange. Its trailing
        // close icon calls retry, which from WorkloadRoute triggers viewModel.refresh.
        nrSearchTopAppBar(
            hint = stringResource(R.string.title_service_workload),
            title = state.searchText,
            onQueryChange = onSearchTextChange,
            icon = Icons.Rounded.Close,
            iconDescription = stringResource(R.string.description_more_menu),
            onTrailing = retry,
            content = {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // show() suspends until the sheet animation ends, so it is launched in
                            // the scope instead of being called from onClick directly.
                            sheetState.show()
                        }
                    },
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Info,
                        contentDescription = null,
                    )
                }
            },
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.height(2.dp))

        // SemiBold titleMedium is used both as the text style and as the initial size for the
        // shrinking logic below.
        val titleStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
        // The remembered size has no key, so a size reduced for one title is kept when state.title
        // changes.
        val textSize = remember {
            mutableStateOf(titleStyle.fontSize)
        }
        // Each onShrink call scales the current size by 0.9; for example, starting from 16sp, two
        // shrinks give 14.4sp and then 12.96sp. LabelTextSize is passed as minFontSize.
        ResponsiveText(
            modifier = Modifier.padding(16.dp),
            text = state.title,
            style = titleStyle,
            fontSize = textSize.value,
            minFontSize = LabelTextSize,
            onShrink = {
                textSize.value *= 0.9f // shrink text when it's too big.
            },
        )

        Spacer(modifier = Modifier.height(2.dp))

        // The team button appears only when the snapshot holds at least one team; null and empty
        // lists both hide it.
        if (!teams.isNullOrEmpty()) {
            Box(
                Modifier.fillMaxWidth().padding(8.dp),
                contentAlignment = Alignment.Center,
            ) {
                ElevatedButton(
                    onClick = {
                        teams?.let { teamsList ->
                            if (teamsList.size == 1) {
                                // With exactly one team there is no choice to make, so the button
                                // opens that team's details directly without the dropdown.
                                navigateToTeamDetails.navigateToTeam(teamsList.first())
                            } else {
                                // Filling shownTeams makes it non-empty, which expands the
                                // DropdownMenu below.
                                viewModel.showTeams(teamsList)
                            }
                        }
                    },
                    contentPadding = PaddingValues(8.dp),
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                text = stringResource(R.string.label_view_team)
                            )
                        }
                    }
                )
                // With several owning teams, the button lists them; picking one opens its detail.
                DropdownMenu(
                    expanded = viewModel.shownTeams.value.isNotEmpty(),
                    onDismissRequest = { viewModel.showTeams(emptyList()) },
                ) {
                    // Each item first clears shownTeams, collapsing the menu, and then navigates,
                    // so the menu is already closed when the user comes back.
                    viewModel.shownTeams.value.forEach { team ->
                        DropdownMenuItem(
                            text = { Text(text = team) },
                            onClick = {
                                viewModel.showTeams(emptyList())
                                navigateToTeamDetails.navigateToTeam(team)
                            },
                        )
                    }
                }
            }
        }

        // Only the two state types below produce a body; any other WorkloadUiState leaves just the
        // header area.
        when (state) {
            is DataLoadedWorkloadState -> {
                // data supplies both the grouped relatedEntities and the allEntities lookup that
                // WorkloadContent uses to build list items.
                val data = state.data

                // workloadGuid, workloadName and navigateToDashboardDetail are passed in here, but
                // the WorkloadContent body never reads them.
                WorkloadContent(
                    modifier = Modifier.fillMaxSize(),
                    listState = listState,
                    pullToRefreshState = pullToRefreshState,
                    workloadGuid = state.guid,
                    onFavoritedSelected = onFavoritedSelected,
                    groups = data.relatedEntities,
                    allEntities = data.allEntities,
                    workloadName = state.title,
                    navigateToEntityDetail = navigateToEntityDetail,
                    navigateToEntityList = navigateToEntityList,
                    navigateToDashboardDetail = navigateToDashboardDetail,
                    onRefresh = {
                        refresh()
                    },
                )
            }
            is NoDataWorkloadState -> {
                // Each branch wires retry to state.retry(), the callback carried by the state, not
                // to this screen's retry parameter. Any other LoadingScreenState shows nothing.
                when (state.state) {
                    // The loading screen still gets a retry callback, so a retry can be triggered
                    // while loading.
                    LoadingScreenState.LOADING -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.LOADING,
                            onRetry = {
                                state.retry()
                            },
                        )
                    }
                    // The state's errorMessage is shown as the screen title.
                    LoadingScreenState.ERROR -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.ERROR,
                            title = state.errorMessage,
                            onRetry = {
                                state.retry()
                            },
                        )
                    }
                    // The empty case shows the state's emptyResultsMessageString.
                    LoadingScreenState.EMPTY -> {
                        LoadingScreen(
                            modifier = Modifier.fillMaxSize(),
                            state = LoadingScreenState.EMPTY,
                            emptyMessage = state.emptyResultsMessageString,
                            onRetry = {
                                state.retry()
                            },
                        )
                    }
                    else -> {}
                }
            }
            else -> {}
        }

        // Modal bottom sheet
        if (sheetState.isVisible) {
            // The sheet is composed only while sheetState is visible, so hiding it removes it from
            // the composition once the hide animation finishes.
            ModalBottomSheet(
                onDismissRequest = {
                    coroutineScope.launch {
                        // Dismissing by swipe or by tapping outside runs the same animated hide as
                        // the close button.
                        sheetState.hide()
                    }
                },
                sheetState = sheetState,
                tonalElevation = 2.dp,
                content = {
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The 0.9/0.1 weights give the title most of the row and leave a narrow
                        // slot for the close button.
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(.9f),
                            text = stringResource(R.string.label_application_metadata_modal),
                            style = MaterialTheme.typography.titleMedium.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        )
                        // Calls the same hide as onDismissRequest, launched in the scope because
                        // hide() suspends.
                        IconButton(
                            onClick = {
                                coroutineScope.launch {
                                    sheetState.hide()
                                }
                            },
                            modifier = Modifier.weight(.1f),
                            content = {
                                Icon(
                                    imageVector = Icons.Rounded.Close,
                                    contentDescription = stringResource(
                                        R.string.dismiss_application_metadata_modal,
                                    )
                                )
                            },
                        )
                    }
                    Spacer(modifier = Modifier.height(16.dp))
                    Row(
                        Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1 lets the label take all space that the switch does not need,
                        // which pushes the switch to the end.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.label_only_alerting),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                        // The switch shows state.showOnlyAlerting and changes only when a new
                        // state arrives after onOnlyAlertingChange; the sheet stays open
                        // meanwhile.
                        Switch(
                            checked = state.showOnlyAlerting,
                            onCheckedChange = onOnlyAlertingChange,
                        )
                    }
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The sheet is hidden first, so navigation to tags does not run
                                // while the sheet is still on screen.
                                coroutineScope.launch {
                                    sheetState.hide()
                                }.invokeOnCompletion {
                                    // invokeOnCompletion runs when the hide job ends, whether it
                                    // completes or is cancelled, so navigation still happens if
                                    // the hide is interrupted.
                                    onDetailClick(state.guid, state.title)
                                }
                            }
                            .padding(vertical = 12.dp),
                        text = stringResource(R.string.label_application_metadata_tags),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    val context = LocalContext.current
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // getShareIntent suspends, so it runs in the scope. A null result
                                // does nothing, and a non-null intent is wrapped in a chooser with
                                // no title. This action leaves the sheet open.
                                coroutineScope.launch {
                                    getShareIntent()?.let { intent ->
                                        context.startActivity(Intent.createChooser(intent, null))
                                    }
                                }
                            }
                            .padding(vertical = 12.dp),
                        text = stringResource(R.string.description_share_menu),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    Spacer(modifier = Modifier.height(28.dp))
                }
            )
        }

        // Keyed on state, so each new unequal state restarts the effect and retracts the
        // pull-to-refresh indicator once a refresh produces a result.
        LaunchedEffect(state) {
            pullToRefreshState.animateToHidden()
        }
    }
}
