/*
 * Builds the team detail screen. The route reads the view model's tab titles, entity state and
 * team state, then hands them with view-model methods as callbacks to a screen composable that
 * keeps no data of its own. The screen stacks a two-page pager, a tab row and a second two-page
 * pager in a column. Tab clicks keep the view model and both pagers in step: each click reports
 * the tab index and then scrolls each pager to that index. One coroutine scope and one
 * bottom-sheet state are shared by both pagers' content and by the sheet content, so any of them
 * can open or close the same sheet.
 */
package com.newrelic.feature.teams.detail

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.ui.navigation.nrTabRow
import kotlinx.coroutines.launch
import app.teams.EntityState
import app.teams.TeamDetailState
import app.teams.TeamsTabState
import app.topbar.NrTabData
import com.newrelic.domain.entity.ui.model.TeamDetail
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import com.newrelic.feature.teams.search.TeamSectionSearchType

/**
 * Search text, filter, favorite, refresh and tab changes go to view-model methods. Dashboard,
 * tags, entity and section-search clicks are passed up as navigation callbacks, and the
 * section-search callback has its arguments swapped to match the screen's order.
 */
@Composable
fun TeamDetailAndEntitiesRoute(
    onBackClick: () -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onEntityClick: (String, String) -> Unit,
    onTagsClick: (String, String) -> Unit,
    onSectionSearch: (TeamDetail, TeamSectionSearchType) -> Unit,
    viewModel: TeamDetailAndEntitiesViewModel = hiltViewModel()
) {
    // Both tab state and team state are read through delegation from Compose state, so a change to
    // either one recomposes this route.
    val titles by viewModel.tabState
    // The entity state comes from a flow that is collected only while the lifecycle is at least
    // started. Until the first emission, the view model's initial state is used, so the screen has
    // a value on its first frame.
    val entityState by viewModel
        .uiState
        .collectAsStateWithLifecycle(
            initialValue = viewModel.getInitialUiState()
        )
    val teamState by viewModel.teamUiState

    // Back clears the search text in the view model before leaving, so a query does not carry over
    // to the next visit. An entity opens at the team's time.
    TeamDetailAndEntitiesScreen(
        titles = titles,
        switchTab = viewModel::onSwitchTab,
        entityState = entityState,
        detailState = teamState,
        onSearchTextChange = viewModel::onSearchTextChange,
        selectOnlyAlerting = viewModel::onOnlyAlertingSelected,
        selectFavorited = viewModel::onFavoritedSelected,
        onEntityClick = { _, entity -> onEntityClick(entity.guid, viewModel.nrTime.toString()) },
        onDashboardClick = onDashboardClick,
        onTagsClick = onTagsClick,
        onSectionSearch = { type, team -> onSectionSearch(team, type) },
        refresh = viewModel::refresh,
        onBackClick = {
            viewModel.onSearchTextChange("")
            onBackClick()
        },
        getShareIntent = viewModel::getShareIntent,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TeamDetailAndEntitiesScreen(
    titles: TeamsTabState,
    switchTab: (Int) -> Unit,
    entityState: EntityState,
    detailState: TeamDetailState,
    onSearchTextChange: (String) -> Unit,
    selectOnlyAlerting: (Boolean) -> Unit,
    selectFavorited: (Entity) -> Unit,
    onEntityClick: (EntityTypeItem, Entity) -> Unit,
    onDashboardClick: (String, String) -> Unit,
    onTagsClick: (String, String) -> Unit,
    onSectionSearch: (TeamSectionSearchType, TeamDetail) -> Unit,
    refresh: () -> Unit,
    onBackClick: () -> Unit,
    getShareIntent: suspend () -> Intent?,
){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The two separate pager states let the upper and lower pagers scroll on their own. Only a
        // tab click moves them together.
        val tabPagerState = rememberPagerState { 2 }
        val pagerState = rememberPagerState { 2 }

        // These are remembered at column level rather than inside a page, so the list's scroll
        // position and the refresh indicator are kept when the lower pager disposes and recreates
        // a page.
        val pullToRefreshState = rememberPullToRefreshState()
        val entityListState = rememberLazyListState()
        val scope = rememberCoroutineScope()

        // Partial expansion is allowed, so the sheet can rest half open before it is fully
        // expanded.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

        HorizontalPager(
            state = tabPagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            TeamDetailAndEntitiesContent(
                page = page,
                team = entityState,
                onEntityClick = onSearchTextChange,
                onBackClick = onBackClick,
                scope = scope,
                sheetState = sheetState,
                onTabClick = switchTab
            )
        }

        // The selected tab follows the upper pager's current page, so a swipe on that pager also
        // moves the highlight.
        nrTabRow(
            selectedTabIndex = tabPagerState.currentPage,
            tabs = titles.titles.mapIndexed { index, s ->
                NrTabData(
                    label = s,
                    selected = tabPagerState.currentPage == index,
                    onClick = {
                        switchTab(index)
                        scope.launch {
                            // animateScrollToPage suspends until its animation ends, so the lower
                            // pager starts moving only after the upper one settles. For example, a
                            // click on index 1 scrolls the upper pager to page 1 first, then the
                            // lower pager.
                            tabPagerState.animateScrollToPage(index)
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
            }
        )

        // This effect is keyed on the pager state, so it runs when that state is first remembered,
        // and again only if a new state object replaces it. Each time it runs, it opens the lower
        // pager on page 0.
        LaunchedEffect(key1 = pagerState) {
            pagerState.scrollToPage(0)
        }

        // The builder returns a composable lambda, which is then invoked with this pager's scope
        // and the page index, so one builder serves both pages.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            // The entity list (page 0) and the team's detail (page 1); the sheet holds the tags
            // link, the only-alerting switch and the share action.
            TeamDetailAndEntitiesPagerContent(
                teamDetailState = detailState,
                entityState = entityState,
                listState = entityListState,
                pullToRefreshState = pullToRefreshState,
                onSummaryClick = selectFavorited,
                onEntityAction = onEntityClick,
                // A team has no list of all its entities of one type, so a group header opens nothing.
                onMemberAction = { _, _ -> },
                onLinkAction = onDashboardClick,
                onRefresh = refresh,
                sheetState = sheetState,
                sheetController = scope,
                sheetContent = { state, _ ->
                    TeamDetailColumnContent(
                        scope = scope,
                        onGuidSelected = onTagsClick,
                        workload = state,
                        sheetState = sheetState,
                        onShowAlertingChanged = selectOnlyAlerting,
                        getShareIntent = getShareIntent,
                    )(this)
                },
                onSheetAction = {},
                onSheetSelect = {},
                onEntityClick = onSectionSearch,
            )(this, page)
        }

    }

}
