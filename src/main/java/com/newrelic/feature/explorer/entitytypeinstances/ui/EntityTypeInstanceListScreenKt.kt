/*
 * Builds the screen that lists the instances of one entity type. The route reads state and
 * callbacks from a Hilt-provided view model and passes them to the screen composable. The screen
 * draws a top bar whose title depends on the domain, shows a floating button only for the infra
 * domain, and picks either the gen-AI body or the APM-style body. EntityTypeInstanceContent draws
 * the optional label header row, then chooses between placeholders, an error, an empty state or
 * the list, all inside a pull-to-refresh layout. The label count and horizontal scroll state
 * computed there go to both the header row and the list.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import util.ArrayUtils
import app.analytics.AppState
import app.state3.ListUiState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallTopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.analytics.Workflow
import com.newrelic.core.R.string as NGRCoreR_string
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.list.PullToRefreshLayout
import com.newrelic.core.ui.lifecycleListener
import com.newrelic.feature.explorer.R
import com.newrelic.theme.NrTheme

/**
 * Stateless screen shell: every value and callback comes from the route. For APBROWSER and MOBILE
 * domains the title is the item count plus the monitored-apps label; other domains use the type
 * display name. Only the BROWSER domain then formats that title into model.filterString. The font
 * size is chosen from typeDisplayName's length, not from the text actually shown: a 30-character
 * name gives 12sp even when the title is an item count.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EntityTypeInstanceListScreen(
    scaffoldState: ScaffoldState,
    searchQuery: String,
    onRefresh: () -> Unit,
    uiState: ListUiState,
    onBack: () -> Unit,
    onAction: (String, String) -> Unit,
    onFavoriteSelected: (entity: Entity) -> Unit,
    onSearch: (String) -> Unit,
    onLoadMore: () -> Unit,
    queryTime: () -> String,
    modifier: Modifier,
    isCrossAccount: State<Boolean>,
    onAccountScopeChanged: (isCrossAccount: Boolean) -> Unit,
    model: EntityTypeInstanceListViewModel,
) {
    // The coroutine scope and sheet state are used only by the infra floating button below.
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    // One pull-to-refresh state is remembered here and passed to whichever body is shown, so it
    // survives recomposition of the scaffold.
    val pullToRefreshState = rememberPullToRefreshState()

    NrTheme(false, false) {

        Scaffold(
            modifier = modifier.fillMaxSize(),
            containerColor = MaterialTheme.colorScheme.background,
            topBar = {
                SmallTopAppBar(
                    modifier = modifier
                        .fillMaxWidth(),
                    title = {
                        val noOfItems =
                            if (model.domain in listOf(
                                    EntityExplorerDomains.APBROWSER.domain,
                                    EntityExplorerDomains.MOBILE.domain
                                )
                            ) {
                                "${uiState.data.toMutableList().size} ${stringResource(id = R.string.monitored_apps)} "
                            } else {
                                // Other domains show the type name with no count.
                                model.typeDisplayName
                            }
                        Text(
                            text = if (model.domain == EntityExplorerDomains.BROWSER.domain)
                                stringResource(id = model.filterString, noOfItems)
                            else noOfItems,
                            fontSize = if (model.typeDisplayName.length > 25) 12.sp else 16.sp
                        )
                    },
                    colors = TopAppBarDefaults.mediumTopAppBarColors(
                        containerColor = MaterialTheme.colorScheme.surface
                    ),
                    navigationIcon = {
                        IconButton(
                            onClick = { onBack() }
                        ) {
                            // The back icon only forwards to onBack; the caller decides where
                            // navigation goes.
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = stringResource(id = NGRCoreR_string.label_back_navigation_content_description),
                                tint = MaterialTheme.colorScheme.onSurface
                            )
                        }

                    })
            },
            floatingActionButton = {
                if (model.domain == EntityExplorerDomains.INFRA.domain) {
                    // The sheet state and scope remembered at the top are handed over here, so the
                    // button's sheet keeps its state across recompositions.
                    EntityExplorerConfigurationFabLayout(sheetState = sheetState, scope = scope)
                }
            },

            content = { paddingValues ->
                Box(
                    modifier = Modifier
                        .padding(paddingValues)
                        .fillMaxSize()
                ) {
                    // The AIAGENT domain gets its own body. It receives cross-account as a plain
                    // Boolean read now, and neither the query time nor the view model.
                    if (model.domain == EntityExplorerDomains.AIAGENT.domain) {
                        EntityTypeGenAIUI(
                            modifier = modifier,
                            value = searchQuery,
                            onSearch = { onSearch(it) },
                            isCrossAccount = isCrossAccount.value,
                            onAccountScopeChanged = onAccountScopeChanged,
                            listUiState = uiState,
                            pullToRefreshState = pullToRefreshState,
                            onRefresh = onRefresh,
                            onLoadMore = onLoadMore,
                            onActionSelected = onAction,
                            onFavoriteSelected = onFavoriteSelected,
                        )
                    } else {
                        // All other domains share this body. Search and cross-account arrive as
                        // value/callback pairs, and the State object itself is passed, so reading
                        // it is left to this body.
                        ComposeApmUi(
                            model = model,
                            modifier = modifier,
                            state = Pair(searchQuery, onSearch),
                            crossAccountInfo = Pair(isCrossAccount, onAccountScopeChanged),
                            pullToRefreshState = pullToRefreshState,
                            listUiState = uiState,
                            onRefresh = onRefresh,
                            onLoadMore = onLoadMore,
                            queryTime = queryTime,
                            onActionSelected = onAction,
                            onFavoriteSelected = onFavoriteSelected,
                        )
                    }

                }

            }
        )
    }

}

/**
 * Renders the label header and one of four bodies, chosen by a fixed order of checks on the
 * loading, error and empty flags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EntityTypeInstanceContent(
    isLoading: Boolean,
    pullToRefreshState: PullToRefreshState,
    onRefresh: () -> Unit,
    showEmptyState: Boolean,
    showError: Boolean,
    labels: List<String>,
    showLabels: Boolean,
    entities: List<Entity>?,
    onLoadMore: () -> Unit,
    onAction: (String, String) -> Unit,
    onFavoritedSelected: (entity: Entity) -> Unit,
    searchQuery: String,
    modifier: Modifier,
    model: EntityTypeInstanceListViewModel
) {

    // Number of column labels that fit the screen width, at about 80dp per label
    val labelscount = Math.min(
        ArrayUtils.roundUp(LocalConfiguration.current.screenWidthDp / 80f),
        labels.size
    )

    // A single scroll state is shared by the header row and the list, so both use the same
    // horizontal position.
    val scrollState = rememberScrollState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    )
    {
        if (showLabels) {
            // The header row scrolls horizontally and gives each label an equal weight.
            Row(
                modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth()
                    .padding(8.dp, 16.dp)
                    .horizontalScroll(scrollState, true),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // labelscount is capped at labels.size, so this subList end is never past the
                // list. With 3 labels on a wide screen, all 3 are shown.
                labels.subList(0, labelscount).forEach {
                    Text(
                        text = it,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .weight(1f),
                        color = MaterialTheme.colorScheme.onSurface.copy(0.7f),
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        maxLines = 2,
                    )
                }
            }
        }
        PullToRefreshLayout(state = pullToRefreshState, onRefresh = onRefresh) {

            when  {
                // Loading wins over every other flag, even an error. A null or empty list with
                // neither the empty nor the error flag set is also treated as still loading, so
                // placeholders show instead of a blank list.
                isLoading || (entities.isNullOrEmpty() && !showEmptyState && !showError) -> {
                    placeholderComponents(
                        labelsCount = labelscount,
                        showLabels = showLabels,
                        entities = entities,
                        showEmptyState = showEmptyState,
                        onLoadMore = onLoadMore,
                        onAction = onAction,
                        model = model,
                        searchQuery = searchQuery
                    )

                }

                showError -> {

                    // Retry goes through the pull-to-refresh state rather than calling onRefresh
                    // directly.
                    errorBoundary(onRefresh = { pullToRefreshState.startRefresh() }, onAction = onAction)
                }

                (entities.isNullOrEmpty()) && showEmptyState -> {
                    // Reached only when not loading, with no error, and the list null or empty.
                    emptyStateEntityTypeInstance {
                        // The empty state's action sends NAVIGATE_BACK through onAction with an
                        // empty argument.
                        onAction.invoke(NAVIGATE_BACK, "")
                    }
                }

                else -> {
                    // The earlier checks guarantee the entities here are non-null and non-empty.
                    // An empty or null list would have matched either the loading case or the
                    // empty-state case.
                    entityTypeInstanceList(
                        entities = entities,
                        onLoadMore = { onLoadMore.invoke() },
                        onAction = { action, s -> onAction.invoke(action, s) },
                        onFavoritedSelected = { item -> onFavoritedSelected.invoke(item) },
                        showLabels = showLabels,
                        labelsCount = labelscount,
                        scrollState = scrollState,
                        model = model,
                        searchValue = searchQuery
                    )
                }
            }
        }
    }
}

/**
 * Entry point: it gets the view model from Hilt by default, wires its method references as
 * callbacks and collects the cross-account flow.
 */
@Composable
fun EntityTypeInstanceListRoute(
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onAction: (String, String) -> Unit,
    entityTypeInstanceListViewModel: EntityTypeInstanceListViewModel = hiltViewModel(),
) {

    // Analytics appear and disappear events are attached only when the pair of domain and entity
    // type equals APM and APPLICATION. The listener is composed conditionally, so other entity
    // types never register it.
    if (entityTypeInstanceListViewModel.domain to entityTypeInstanceListViewModel.entityType == ("APM" to "APPLICATION"))
        lifecycleListener(
            onCreate = AppState.analyticsConfig.apmListAppear,
            onDestroy = AppState.analyticsConfig.apmListDisappear,
            workflow = Workflow.APM,
        )
    // uiState is read with .value at the call below, so a new list state recomposes the route and
    // the screen.
    val uiState = entityTypeInstanceListViewModel.uiState
    // Starts as false until the account provider's flow emits. Collection follows the lifecycle,
    // so it pauses while the screen is not at least started.
    val isCrossAccount = entityTypeInstanceListViewModel.accountProvider.isCrossAccountState()
        .collectAsStateWithLifecycle(false)

    // The search text is read from uiStateHolder, not from uiState. Refresh, paging, search,
    // favorites and account-scope changes all go straight to view-model methods.
    EntityTypeInstanceListScreen(
        scaffoldState = scaffoldState,
        searchQuery = entityTypeInstanceListViewModel.uiStateHolder.value,
        onSearch = entityTypeInstanceListViewModel::searchEntities,
        uiState = uiState.value,
        onBack = onBack,
        onAction = onAction,
        onFavoriteSelected = entityTypeInstanceListViewModel::onFavoritedSelected,
        onRefresh = entityTypeInstanceListViewModel::refreshList,
        onLoadMore = entityTypeInstanceListViewModel::getNextPage,
        queryTime = entityTypeInstanceListViewModel::getQueryTime,
        modifier = modifier,
        isCrossAccount = isCrossAccount,
        onAccountScopeChanged = entityTypeInstanceListViewModel::onAccountScopeChanged,
        model = entityTypeInstanceListViewModel
    )
}
