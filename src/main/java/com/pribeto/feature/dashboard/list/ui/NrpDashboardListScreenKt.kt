/*
 * Renders the dashboard list screen in Compose, with a stateful route on top of stateless screen
 * and content composables. The route reads the current tab's state from the view model and runs
 * one-shot effects for returned filters, pending navigation, toasts and share links. It then hands
 * plain values and callbacks down through the screen to the content. The content lays out the top
 * bar, the search/filter/sort row and the tab and scope row, then chooses a shimmer, error, empty
 * or list view. A long press stores the entity and its root y position in state held by the
 * content, which then draws an overlay over the list; the overlay's more action opens a bottom
 * sheet owned by the route.
 */
package com.pribeto.feature.dashboard.list.ui

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ScaffoldState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.FilterList
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.getLiveData
import androidx.navigation.NavController
import colors.ColorTokens
import com.newrelic.analyticslib.ScreenNames
import com.pribeto.basemodels.favorite.Entity
import com.pribeto.basetelemetry.TelemetryCompositionLocals.LocalTelemetryManager
import com.pribeto.baseui.SizzleSpinner
import com.pribeto.baseui.nrpViews.baseViews.appBars.NrpTopAppBar
import com.pribeto.baseui.nrpViews.baseViews.collections.NrpList
import com.pribeto.baseui.nrpViews.baseViews.customButtons.NrpSegmentedToggleButton
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBaseScreen
import com.pribeto.baseui.nrpViews.baseViews.overlays.NrpBottomSheet
import com.pribeto.baseui.nrpViews.baseViews.searchBars.NrpSearchBar
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText
import com.pribeto.baseui.nrpViews.baseViews.text.NrpTextButton
import com.pribeto.baseui.nrpViews.viewUtils.NavigationIconType
import com.pribeto.baseui.nrpViews.viewUtils.TopAppBarStyle
import com.pribeto.baseui.theme.NrpTheme
import com.pribeto.feature.dashboard.list.viewmodel.DashboardTab
import com.pribeto.feature.dashboard.list.viewmodel.NrpDashboardListViewModel
import com.pribeto.feature.dashboard.list.viewmodel.SortOption
import tabstate.UiState as DashboardListUiState
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import colors.searchBarColors
import text.TextConfig
import app.ui.state2.IconResource
import app.ui.state2.PaginationState as PaginationConfig
import app.ui.state2.RefreshState as RefreshConfig
import app.ui.state2.VectorIcon

/**
 * High-level composable for the Dashboard List screen that handles state from the ViewModel
 * and navigation logic.
 *
 * @param navController [NavController] to handle navigation events.
 * @param scaffoldState [ScaffoldState] of the hosting screen.
 * @param windowSizeClass [WindowSizeClass] of the current window.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpDashboardListRoute(
    navController: NavController,
    scaffoldState: ScaffoldState,
    windowSizeClass: WindowSizeClass,
    onSearchClick: (String) -> Unit,
    onFilterClick: (String, Int, Boolean) -> Unit,
    onDashboardClick: (Entity, Int, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onEntitiesReady: (List<Entity>) -> Unit,
    onNoEntities: () -> Unit,
    onNavigationHandled: () -> Unit,
    onProfileClick: () -> Unit,
    onSwitchChanged: () -> Unit = {},
    viewModel: NrpDashboardListViewModel = hiltViewModel()
) {
    // The current tab chooses which entry of tabStates supplies the UI state. The !! means
    // tabStates must hold an entry for both FAVOURITES and ALL; a missing entry throws during
    // composition.
    val uiState = when (viewModel.currentTab.value) {
        DashboardTab.FAVOURITES -> viewModel.tabStates[DashboardTab.FAVOURITES]!!.uiState.value
        DashboardTab.ALL -> viewModel.tabStates[DashboardTab.ALL]!!.uiState.value
    }
    // isRefreshing and tabState both come from currentTabState(), so they follow the same tab that
    // uiState was read from above.
    val isRefreshing = viewModel.currentTabState().isRefreshing.value
    val tabState = viewModel.currentTabState()
    // Only the "all" tab pages its results
    val canLoadMore = when (viewModel.currentTab.value) {
        DashboardTab.FAVOURITES -> false
        // canLoadMore is the negation of isLastPage, so isLastPage = false gives true and the
        // pagination config offers loadNextPage.
        DashboardTab.ALL -> !tabState.isLastPage
    }
    // isLoadingMore goes into the pagination config together with canLoadMore and the loadNextPage
    // callback.
    val isLoadingMore = tabState.isLoadingMore.value
    // This flag is passed down as showShareAction, so the long-press overlay shows its Share
    // button only when it is true.
    val isLongPressMenuEnabled = viewModel.isLongPressMenuEnabled

    // searchQuery is kept only in this route. It is cleared on a tab change and after pending
    // navigation, and it is not passed to the screen.
    val searchQuery = remember { mutableStateOf("") }
    // showBottomSheet and selectedEntity are set together by onMoreClick, and both are reset
    // together once the sheet has hidden.
    val showBottomSheet = remember { mutableStateOf(false) }
    val selectedEntity = remember { mutableStateOf<Entity?>(null) }

    val context = LocalContext.current
    // appliedFilters is a pair: first is passed as the string argument of the search and filter
    // callbacks, and second is the count shown on the filter badge.
    val appliedFilters = viewModel.appliedFilters.collectAsState()
    // Collected as state so the checkbox and the list's account-name lines recompose when the view
    // model changes the scope.
    val isAllAccountsScope = viewModel.isAllAccountsScope.collectAsState()
    val telemetry = LocalTelemetryManager.current

    // The filter destination returns its result through the saved state handle of the current back
    // stack entry under this key. With no current entry, filtersLiveData is null, so
    // returnedFilters stays null and nothing is applied.
    val filtersLiveData = navController.currentBackStackEntry?.savedStateHandle
        ?.getLiveData<Pair<String, Int>>("nav_return_key_applied_filters")
    val returnedFilters = filtersLiveData?.observeAsState()?.value

    // Keyed on returnedFilters, the effect runs again only when a different pair arrives. Removing
    // the key after applyFilters means the saved state no longer carries that result.
    LaunchedEffect(returnedFilters) {
        if (returnedFilters != null) {
            viewModel.applyFilters(returnedFilters)
            navController.currentBackStackEntry?.savedStateHandle
                ?.remove<Pair<String, Int>>("nav_return_key_applied_filters")
        }
    }

    // The effect runs when either the pending list or the flag changes. Setting the flag to false
    // first turns the rerun caused by that write into a no-op, so the host callbacks fire once per
    // pending navigation. An empty list goes to onNoEntities, and any other list goes to
    // onEntitiesReady.
    LaunchedEffect(viewModel.pendingEntities.value, viewModel.hasPendingNavigation.value) {
        if (viewModel.hasPendingNavigation.value) {
            viewModel.hasPendingNavigation.value = false
            val entities = viewModel.pendingEntities.value
            if (entities.isEmpty()) onNoEntities() else onEntitiesReady(entities)
            searchQuery.value = ""
            onNavigationHandled()
        }
    }

    // Each time showToast becomes true, one short toast shows the current message. Writing false
    // back restarts the effect, but the check stops a second toast. Raising the flag again later
    // shows the message again, even when the text is the same.
    LaunchedEffect(viewModel.toastMessage.value, viewModel.showToast.value) {
        if (viewModel.showToast.value) {
            Toast.makeText(context, viewModel.toastMessage.value, Toast.LENGTH_SHORT).show()
            viewModel.showToast.value = false
        }
    }

    // The long-press menu's Share: once the view model holds the link, the share chooser starts; a failed
    // link only clears the states.
    LaunchedEffect(viewModel.shareLinkState.value, viewModel.shareLinkErrorState.value) {
        nrpDashboardListRoute4(viewModel, viewModel.shareLinkState, context, viewModel.shareLinkErrorState)
    }

    // The sheet exists in composition only while showBottomSheet is true, so its coroutine scope
    // and sheet state are created anew each time it opens.
    if (showBottomSheet.value) {
        val coroutineScope = rememberCoroutineScope()
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        NrpBottomSheet(
            onDismiss = {
                coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                    showBottomSheet.value = false
                    selectedEntity.value = null
                }
            },
            sheetState = sheetState,
            containerColor = Color.White
        ) {
            // If no entity is selected, the sheet opens with no content.
            selectedEntity.value?.let { entity ->
                DashboardListItem(
                    entity = entity,
                    onFavoriteClick = { _, _ ->
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            showBottomSheet.value = false
                            selectedEntity.value = null
                        }
                    },
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }

    // The Box stacks its children, so the loading scrim declared after the screen is drawn above
    // it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The screen receives only values and callbacks. Each callback forwards to a view model
        // method or to a host lambda given to this route.
        NrpDashboardListScreen(
            scaffoldState = scaffoldState,
            uiState = uiState,
            isRefreshing = isRefreshing,
            dashboardTab = viewModel.currentTab.value,
            modifier = modifier,
            sortOption = viewModel.currentSortOption,
            onSortOptionSelected = viewModel::setCurrentSortOption,
            onSearchClick = { _ -> onSearchClick(appliedFilters.value.first) },
            onFilterClick = onFilterClick,
            onDashboardClick = { entity, index, isAllAccounts -> onDashboardClick(entity, index, isAllAccounts) },
            paginationConfig = PaginationConfig(isLoadingMore, canLoadMore, { viewModel.loadNextPage() }),
            onEntityClick = { viewModel.onEntityClick(it) },
            onFavoriteToggle = { entity, isFavorite -> viewModel.toggleFavorite(entity, isFavorite) },
            onRetry = { viewModel.retry() },
            onTabSelected = { tab, _ ->
                searchQuery.value = ""
                viewModel.selectTab(tab)
            },
            onMoreClick = { entity ->
                selectedEntity.value = entity
                showBottomSheet.value = true
            },
            isLongPressMenuEnabled = isLongPressMenuEnabled,
            onShareClick = { viewModel.shareEntity(it) },
            appliedFilters = appliedFilters.value,
            isAllAccountsScope = isAllAccountsScope.value,
            onAccountScopeChanged = viewModel::onAccountScopeChanged,
            onProfileClick = onProfileClick,
            onSwitchToOldDashboard = viewModel::switchToOldDashboard,
            onSwitchChanged = onSwitchChanged
        )

        // While isLoading is true, a black layer at half opacity covers the whole screen with the
        // spinner centred on it.
        if (viewModel.isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center
            ) {
                SizzleSpinner()
            }
        }
    }
}

/**
 * Wraps the content in NrpBaseScreen tagged with the dashboard list screen name. Every parameter
 * is forwarded unchanged, and this composable adds only the coroutine scope used to open the
 * drawer.
 */
@Composable
fun NrpDashboardListScreen(
    scaffoldState: ScaffoldState,
    uiState: DashboardListUiState,
    isRefreshing: Boolean,
    dashboardTab: DashboardTab,
    modifier: Modifier,
    sortOption: SortOption,
    onSortOptionSelected: (SortOption) -> Unit,
    onSearchClick: (String) -> Unit,
    onFilterClick: (String, Int, Boolean) -> Unit,
    onDashboardClick: (Entity, Int, Boolean) -> Unit,
    paginationConfig: PaginationConfig,
    onEntityClick: (Entity) -> Unit,
    onFavoriteToggle: (Entity, Boolean) -> Unit,
    onRetry: () -> Unit,
    onTabSelected: (DashboardTab, Int) -> Unit,
    onMoreClick: (Entity) -> Unit,
    isLongPressMenuEnabled: Boolean,
    onShareClick: (Entity) -> Unit,
    appliedFilters: Pair<String, Int>,
    isAllAccountsScope: Boolean,
    onAccountScopeChanged: (Boolean) -> Unit,
    onProfileClick: () -> Unit,
    onSwitchToOldDashboard: () -> Unit,
    onSwitchChanged: () -> Unit = {}
) {
    // The remembered scope lives as long as this composable stays in composition. The content uses
    // it to launch the drawer's open() from a click.
    val coroutineScope = rememberCoroutineScope()

    // Main Scaffold Screen
    NrpBaseScreen(
        screenName = ScreenNames.DASHBOARD_LIST
    ) {
        NrpDashboardListContent(
            coroutineScope = coroutineScope,
            scaffoldState = scaffoldState,
            modifier = modifier,
            uiState = uiState,
            isRefreshing = isRefreshing,
            paginationConfig = paginationConfig,
            dashboardTab = dashboardTab,
            sortOption = sortOption,
            onSortOptionSelected = onSortOptionSelected,
            onSearchClick = onSearchClick,
            onFilterClick = onFilterClick,
            onDashboardClick = onDashboardClick,
            onEntityClick = onEntityClick,
            onFavoriteToggle = onFavoriteToggle,
            onRetry = onRetry,
            onTabSelected = onTabSelected,
            onMoreClick = onMoreClick,
            isLongPressMenuEnabled = isLongPressMenuEnabled,
            onShareClick = onShareClick,
            appliedFilters = appliedFilters,
            isAllAccountsScope = isAllAccountsScope,
            onAccountScopeChanged = onAccountScopeChanged,
            onProfileClick = onProfileClick,
            onSwitchToOldDashboard = onSwitchToOldDashboard,
            onSwitchChanged = onSwitchChanged
        )
    }
}

/**
 * Lays out the screen body and holds the list's scroll state and the long-press state. The header
 * rows come first, and one of the loading, error, empty or list views is chosen from uiState. An
 * overlay is drawn above all of it while longPressedEntity is non-null. Both the sort selection
 * and the tab selection reset the scroll position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NrpDashboardListContent(
    coroutineScope: CoroutineScope,
    scaffoldState: ScaffoldState,
    modifier: Modifier = Modifier,
    uiState: DashboardListUiState,
    isRefreshing: Boolean,
    paginationConfig: PaginationConfig,
    dashboardTab: DashboardTab,
    sortOption: SortOption,
    onSortOptionSelected: (SortOption) -> Unit,
    onSearchClick: (String) -> Unit,
    onFilterClick: (String, Int, Boolean) -> Unit,
    onDashboardClick: (Entity, Int, Boolean) -> Unit,
    onEntityClick: (Entity) -> Unit,
    onFavoriteToggle: (Entity, Boolean) -> Unit,
    onRetry: () -> Unit,
    onTabSelected: (DashboardTab, Int) -> Unit,
    onMoreClick: (Entity) -> Unit,
    isLongPressMenuEnabled: Boolean,
    onShareClick: (Entity) -> Unit,
    appliedFilters: Pair<String, Int>,
    isAllAccountsScope: Boolean,
    onAccountScopeChanged: (Boolean) -> Unit,
    onProfileClick: () -> Unit,
    onSwitchToOldDashboard: () -> Unit = {},
    onSwitchChanged: () -> Unit = {}
) {
    // The list state is held here rather than in DashboardList so that the scroll-reset effect
    // below can drive the list shown under it.
    val listState = rememberLazyListState()
    // Shared with DashboardList, which writes the entity on a long press, and with the overlay
    // below. A non-null value shows the overlay, and null hides it.
    val longPressedEntity = remember { mutableStateOf<Entity?>(null) }
    // The root y position of the pressed item, in pixels, which DashboardList copies in on a long
    // press. While it is null, the overlay is placed with an offset of 0.
    val itemOffset = remember { mutableStateOf<Float?>(null) }

    // A change of sort option or tab jumps the list back to its first item. The effect also runs
    // on first composition, when the list is already at the top.
    LaunchedEffect(sortOption, dashboardTab) {
        listState.scrollToItem(0)
    }

    // The theme here is always light and never dynamic. DashboardListItem still picks its card
    // colours from isSystemInDarkTheme, so the cards follow the system setting, not this theme.
    NrpTheme(
        dynamicColor = false,
        darkTheme = false
    ) {
        // The outer Box lets the long-press overlay, declared after the Column, draw over the
        // whole column.
        Box(modifier = modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
                // The menu icon opens the shell's drawer; the "New UI" switch goes back to the
                // classic dashboards.
                NrpTopAppBar(
                    title = "Dashboards",
                    style = TopAppBarStyle.LeftAligned,
                    navigationIconType = NavigationIconType.Menu,
                    onNavigationClick = { coroutineScope.launch { scaffoldState.drawerState.open() } },
                    actions = { NewUiSwitchRow(onNewUiEnabled = onSwitchToOldDashboard, onSwitchChanged = onSwitchChanged).invoke(this) },
                )
                // Passes appliedFilters through so the search tap and filter tap both carry the
                // current filter string, and the badge shows its count.
                SearchAndSortControls(
                    sortOption = sortOption,
                    onSortOptionSelected = onSortOptionSelected,
                    onSearchClick = onSearchClick,
                    onFilterClick = onFilterClick,
                    modifier = Modifier.padding(top = 16.dp),
                    appliedFilters = appliedFilters
                )

                // One segment per tab, in declaration order, beside the all-accounts scope toggle.
                // The whole scope row toggles, not just its checkbox.
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The selected label is mapped back with fromLabel, and the tab's ordinal is
                    // passed as the second argument; the route ignores that index. For example,
                    // tapping the ALL label calls onTabSelected(ALL, ALL.ordinal).
                    NrpSegmentedToggleButton(
                        items = DashboardTab.entries.map { it.label },
                        selectedItem = dashboardTab.label,
                        backgroundColor = Color(0xFF01A76A),
                        onItemSelected = { item ->
                            val tab = DashboardTab.fromLabel(item)
                            onTabSelected(tab, tab.ordinal)
                        },
                    )
                    // The row click has no indication, so it shows no ripple, and it sends the
                    // inverse of the current scope. For example, when isAllAccountsScope is false,
                    // a tap sends true.
                    Row(
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onAccountScopeChanged(!isAllAccountsScope) },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The checkbox has its own onCheckedChange and sends the new checked value
                        // directly to the same callback.
                        Checkbox(
                            checked = isAllAccountsScope,
                            onCheckedChange = { onAccountScopeChanged(it) },
                            colors = CheckboxDefaults.colors(
                                checkedColor = Color(0xFF01A76A),
                                uncheckedColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            ),
                        )
                        NrpText(
                            "All accounts",
                            textConfig = TextConfig(
                                color = MaterialTheme.colorScheme.onSurface,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                    }
                }

                // ShowDataState with an empty entity list goes to EmptyState. Only a non-empty
                // list reaches DashboardList, which shows account names while the all-accounts
                // scope is on.
                when (uiState) {
                    is DashboardListUiState.LoadingState -> LoadingStateWithShimmer(Modifier.fillMaxSize())
                    is DashboardListUiState.ErrorState -> ErrorState(uiState.message, dashboardTab, onRetry, Modifier)
                    is DashboardListUiState.ShowDataState -> if (uiState.entities.isEmpty()) {
                        EmptyState(dashboardTab, Modifier)
                    } else {
                        // onRetry is also used as the pull-to-refresh action, so a refresh and the
                        // error screen's Retry run the same view model call.
                        DashboardList(
                            entities = uiState.entities,
                            isRefreshing = isRefreshing,
                            sortOption = sortOption,
                            onDashboardClick = onDashboardClick,
                            onFavoriteToggle = onFavoriteToggle,
                            onRefresh = onRetry,
                            paginationConfig = paginationConfig,
                            listState = listState,
                            longPressedEntity = longPressedEntity,
                            itemOffset = itemOffset,
                            showAccountName = isAllAccountsScope
                        )
                    }
                }
            }

            // Each action first sets longPressedEntity to null, which closes this overlay, and
            // then calls its callback. Share is offered only when isLongPressMenuEnabled is true.
            longPressedEntity.value?.let { entity ->
                LongPressOverlay(
                    entity = entity,
                    itemOffset = itemOffset.value ?: 0f,
                    onDismiss = { longPressedEntity.value = null },
                    onOpenClick = {
                        longPressedEntity.value = null
                        onEntityClick(entity)
                    },
                    onMoreClick = {
                        longPressedEntity.value = null
                        onMoreClick(entity)
                    },
                    onShareClick = {
                        longPressedEntity.value = null
                        onShareClick(entity)
                    },
                    showShareAction = isLongPressMenuEnabled
                )
            }
        }
    }
}

/* -------------------- Search & Sort -------------------- */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchAndSortControls(
    sortOption: SortOption,
    onSortOptionSelected: (SortOption) -> Unit,
    onSearchClick: (String) -> Unit,
    onFilterClick: (String, Int, Boolean) -> Unit,
    modifier: Modifier,
    appliedFilters: Pair<String, Int>
) {
    // The dropdown's open state is local to this row. The options follow the declaration order of
    // SortOption.
    val isDropdownExpanded = remember { mutableStateOf(false) }
    val options = SortOption.entries
    val telemetry = LocalTelemetryManager.current

    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The search bar gets an empty value and empty callbacks, so typing does not reach this
        // screen. Its clickable modifier is the only route out, and it calls onSearchClick with
        // appliedFilters.first.
        NrpSearchBar(
            "",
            {},
            Modifier.weight(1f).clickable { onSearchClick(appliedFilters.first) },
            true,
            true,
            {},
            "Search by entity name",
            TextConfig(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
            colors = searchBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
                outline = MaterialTheme.colorScheme.outlineVariant,
                primary = MaterialTheme.colorScheme.primary
            )
        )

        Spacer(Modifier.width(8.dp))

        // Filter + Badge
        Box(modifier = Modifier) {
            // Turning off minimum touch-target enforcement lets the icon button skip the extra
            // padding Material 3 would add around it, which keeps the row compact.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                // Opens filtering with the current filter string, the current count and false as
                // the third argument.
                IconButton(onClick = { onFilterClick(appliedFilters.first, appliedFilters.second, false) }) {
                    Icon(Icons.Outlined.FilterList, contentDescription = null)
                }
            }
            // The badge appears only for a count above zero. For example, 3 draws "3" in an 18dp
            // blue circle at the top-end corner, shifted 4dp right and 4dp up.
            val filterCount = appliedFilters.second
            if (filterCount > 0) {
                NrpText(
                    text = filterCount.toString(),
                    modifier = Modifier
                        .size(18.dp)
                        .offset(4.dp, (-4).dp)
                        .align(Alignment.TopEnd)
                        .background(Color(0xFF0C74DF), CircleShape)
                        .wrapContentSize(Alignment.Center),
                    textConfig = TextConfig(
                        color = Color.White,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        lineHeight = 11.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }

        Spacer(Modifier.width(8.dp))

        // Sort
        Box(modifier = Modifier) {
            // The sort button and its DropdownMenu share this Box, so the menu opens anchored to
            // the button.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                IconButton(onClick = { isDropdownExpanded.value = true }) {
                    Icon(Icons.Outlined.SwapVert, contentDescription = null)
                }
            }
            DropdownMenu(
                expanded = isDropdownExpanded.value,
                onDismissRequest = { isDropdownExpanded.value = false },
                modifier = Modifier.background(MaterialTheme.colorScheme.surfaceContainer)
            ) {
                // The current option is drawn bold. Choosing any option, including the current
                // one, calls onSortOptionSelected and then closes the menu.
                options.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            NrpText(
                                text = option.displayName,
                                textConfig = TextConfig(
                                    fontWeight = if (option == sortOption) FontWeight.Bold else FontWeight.Normal
                                )
                            )
                        },
                        onClick = {
                            onSortOptionSelected(option)
                            isDropdownExpanded.value = false
                        }
                    )
                }
            }
        }
    }
}

/**
 * Shows the entities in NrpList with pull-to-refresh and pagination, keyed by each entity's guid.
 * Each item records its own root y position after layout. On a long press it copies that position
 * into itemOffset before setting longPressedEntity, so the overlay reads the pressed item's offset
 * when it appears. A tap opens the dashboard with the entity, its index and the account-scope
 * flag.
 */
@Composable
fun DashboardList(
    entities: List<Entity>,
    isRefreshing: Boolean,
    sortOption: SortOption,
    onDashboardClick: (Entity, Int, Boolean) -> Unit,
    onFavoriteToggle: (Entity, Boolean) -> Unit,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    paginationConfig: PaginationConfig,
    listState: LazyListState,
    longPressedEntity: MutableState<Entity?>,
    itemOffset: MutableState<Float?>,
    showAccountName: Boolean = false
) {
    val telemetry = LocalTelemetryManager.current
    // itemTop is remembered per item and updated on every layout pass. This is why the offset is
    // taken at the moment of the press, not when the item first appeared.
    NrpList(
        modifier = modifier.padding(top = 16.dp),
        items = entities,
        itemContent = { entity ->
            val itemTop = remember { mutableStateOf(0f) }
            DashboardListItem(
                entity = entity,
                onFavoriteClick = onFavoriteToggle,
                modifier = Modifier
                    .onGloballyPositioned { coordinates -> itemTop.value = coordinates.positionInRoot().y }
                    .pointerInput(entity, entities, showAccountName) {
                        // The detector is keyed on entity, the list and the account scope, so it
                        // restarts when any of them changes. On tap, indexOf gives the first
                        // position of an equal entity, or -1 if there is none.
                        detectTapGestures(
                            onTap = { onDashboardClick(entity, entities.indexOf(entity), showAccountName) },
                            onLongPress = {
                                itemOffset.value = itemTop.value
                                longPressedEntity.value = entity
                            }
                        )
                    },
                showAccountName = showAccountName
            )
        },
        state = listState,
        itemKey = { it.guid },
        refreshState = RefreshConfig(isRefreshing, onRefresh),
        paginationState = paginationConfig,
        contentPadding = PaddingValues(
            bottom = 24.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    )
}

/**
 * Draws one entity as a bordered card showing its name, optionally its account id, and a star
 * button. The card colours come from the system dark-theme setting. The star calls onFavoriteClick
 * with the entity and the inverse of its isFavorite, so a favourite sends false and a
 * non-favourite sends true.
 */
@Composable
fun DashboardListItem(
    entity: Entity,
    onFavoriteClick: (Entity, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    showAccountName: Boolean = false
) {
    val telemetry = LocalTelemetryManager.current
    // Dark mode is read from the system configuration here, not from the surrounding NrpTheme.
    val isDark = isSystemInDarkTheme()
    val surface = if (isDark) ColorTokens.surfaceDark else ColorTokens.surfaceLight
    val outlineVar = if (isDark) ColorTokens.borderDark else ColorTokens.borderLight
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = surface,
        border = BorderStroke(1.dp, outlineVar)
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // A null name shows as empty text instead of failing.
                NrpText(text = entity.name.orEmpty())
                if (showAccountName) {
                    // The account id is converted to text with toString, so it shows as a raw
                    // value without any label.
                    NrpText(text = entity.accountId.toString())
                }
            }
            // The icon reflects the isFavorite of the entity passed in. It changes only when a new
            // entity with the updated flag arrives, not on the tap itself.
            IconButton(onClick = { onFavoriteClick(entity, !entity.isFavorite) }) {
                Icon(if (entity.isFavorite) Icons.Filled.Star else Icons.Outlined.StarOutline, contentDescription = null)
            }
        }
    }
}

/**
 * Shows a centred image, a title and a description for a tab with no entities. Each tab has its
 * own image and its own text.
 */
@Composable
fun EmptyState(dashboardTab: DashboardTab, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // FAVOURITES uses a resource image at 120dp. ALL uses the outlined star vector in
            // light grey at 64dp.
            when (dashboardTab) {
                DashboardTab.FAVOURITES -> NrpImage(
                    IconResource(2131231184, Color.Unspecified),
                    "No favorites",
                    Modifier.size(120.dp)
                )

                DashboardTab.ALL -> NrpImage(
                    VectorIcon(Icons.Outlined.StarOutline, Color(0xFFE0E0E0)),
                    "No dashboards",
                    Modifier.size(64.dp)
                )
            }

            // Text
            val (title, description) = when (dashboardTab) {
                // The title and description come as a pair that the line above destructures. The
                // ALL description is two lines joined with a newline.
                DashboardTab.FAVOURITES ->
                    "Start saving favorites" to
                            "Favorite your dashboard for easy access"

                DashboardTab.ALL ->
                    "No dashboards found" to
                            "No dashboards available at the moment.\n" +
                            "Try adjusting your filters or create a new dashboard."
            }

            NrpText(
                text = title,
                textConfig = TextConfig(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                ),
                style = MaterialTheme.typography.titleMedium
            )

            // The description uses a fixed grey colour instead of a theme colour, so it looks the
            // same in any colour scheme.
            NrpText(
                text = description,
                textConfig = TextConfig(
                    color = Color(0xFF79747E),
                    textAlign = TextAlign.Center
                ),
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}

/**
 * Shows a centred error icon, a title for the tab, the error message exactly as given, and a Retry
 * button. The route wires that button to the view model's retry.
 */
@Composable
fun ErrorState(
    errorMessage: String,
    dashboardTab: DashboardTab,
    onRetry: () -> Unit,
    modifier: Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            NrpImage(
                VectorIcon(Icons.Filled.ErrorOutline, MaterialTheme.colorScheme.error),
                "Error",
                Modifier.size(64.dp)
            )

            // The title depends only on the tab. The actual failure text comes from errorMessage
            // below.
            val title = when (dashboardTab) {
                DashboardTab.FAVOURITES -> "Unable to load favorites"
                DashboardTab.ALL -> "Unable to load dashboards"
            }

            NrpText(
                text = title,
                textConfig = TextConfig(
                    color = MaterialTheme.colorScheme.onSurface,
                    textAlign = TextAlign.Center
                ),
                style = MaterialTheme.typography.titleMedium
            )

            NrpText(
                text = errorMessage,
                textConfig = TextConfig(
                    color = Color(0xFF79747E),
                    textAlign = TextAlign.Center
                ),
                style = MaterialTheme.typography.bodyMedium
            )

            NrpTextButton(
                "Retry",
                onRetry,
                colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)
            )
        }
    }
}

/**
 * Shows nine static placeholder cards while the current tab loads. The integers 1..9 only set the
 * number of items. The list adds 16dp horizontal padding on top of the parent column's 16dp, so
 * the placeholders sit further in than the real cards.
 */
@Composable
fun LoadingStateWithShimmer(
    modifier: Modifier
) {
    NrpList(
        modifier = modifier,
        items = (1..9).toList(),
        itemContent = { ShimmerDashboardCard() },
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 0.dp
        ),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    )
}

/**
 * Draws a dimmed full-screen layer with a copy of the pressed item and a row of action buttons.
 * The group is placed at the item's recorded vertical position and clamped so it stays on screen.
 * Tapping the dimmed area dismisses the overlay. Taps on the card or the action row are caught
 * there, so they do not dismiss it.
 */
@Composable
fun LongPressOverlay(
    entity: Entity,
    itemOffset: Float,
    onDismiss: () -> Unit,
    onOpenClick: () -> Unit,
    onMoreClick: () -> Unit,
    onShareClick: () -> Unit,
    showShareAction: Boolean
) {
    val context = LocalContext.current
    // The screen height in dp from the configuration is the ceiling used when clamping the
    // overlay's offset.
    val screenContainerMaxHeight = LocalConfiguration.current.screenHeightDp.dp
    // overlayHeight is 0dp until the first layout reports a size, so the first clamp measures
    // against the full screen height.
    var overlayHeight by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // The 40% black layer is clickable with no ripple, so a tap anywhere outside the card and the
    // action row calls onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.4f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .align(Alignment.TopEnd)
                .onGloballyPositioned { coordinates ->
                    overlayHeight = with(density) { coordinates.size.height.toDp() }
                }
                .offset {
                    // Keep the overlay on screen below the pressed item
                    val maxOffset = with(density) { (screenContainerMaxHeight - overlayHeight).toPx() }
                    // The clamp is worked out in pixels. For example, at density 2 with an 800dp
                    // screen and a 200dp overlay, maxOffset is 1200px: an itemOffset of 1500 gives
                    // 1200, and -50 gives 0. coerceAtLeast(0f) keeps the upper bound from dropping
                    // below the lower one when the overlay is taller than the screen, since
                    // coerceIn throws if the bounds are reversed.
                    IntOffset(0, itemOffset.coerceIn(0f, maxOffset.coerceAtLeast(0f)).roundToInt())
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Preview card
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    )
            ) {
                // The preview's star does nothing. Its wrapping Box has an empty click handler,
                // which keeps taps on the card from reaching the dimmed layer's dismiss.
                DashboardListItem(
                    entity = entity,
                    onFavoriteClick = { _, _ -> }
                )
            }

            Spacer(Modifier.height(12.dp))

            // The empty click handler here also catches taps between the buttons, so they do not
            // dismiss the overlay.
            Surface(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.End)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {}
                    ),
                shape = RoundedCornerShape(16.dp),
                color = Color(0xFFEDEDED),
                border = BorderStroke(1.dp, Color(0xFFE9E3FF))
            ) {
                Row(modifier = Modifier.padding(horizontal = 8.dp)) {
                    // Each button runs its callback in a coroutine from the overlay's remembered
                    // scope. The buttons appear in the order open, more, then share.
                    IconButton(onClick = { coroutineScope.launch { onOpenClick() } }) {
                        Icon(Icons.Filled.Info, contentDescription = null)
                    }
                    IconButton(onClick = { coroutineScope.launch { onMoreClick() } }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    // Share appears only when showShareAction is true; without it the row holds
                    // just open and more.
                    if (showShareAction) {
                        IconButton(onClick = { coroutineScope.launch { onShareClick() } }) {
                            Icon(Icons.Filled.Share, contentDescription = null)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one loading placeholder: two static bars at 60% and 40% of the card width, 16dp and 12dp
 * tall, in the outline-variant colour. The code here does not animate them.
 */
@Composable
fun ShimmerDashboardCard(
    modifier: Modifier = Modifier
) {
    // theme is just a local reference to MaterialTheme used for the colour reads below.
    val theme = MaterialTheme
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = theme.colorScheme.surface,
        border = BorderStroke(1.dp, theme.colorScheme.outlineVariant)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .height(16.dp)
                    .background(theme.colorScheme.outlineVariant, RoundedCornerShape(4.dp))
            )
            Spacer(Modifier.height(8.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.4f)
                    .height(12.dp)
                    .background(theme.colorScheme.outlineVariant, RoundedCornerShape(4.dp))
            )
        }
    }
}
