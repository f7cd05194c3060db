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

@Composable
fun TeamDetailAndEntitiesRoute(
    onBackClick: () -> Unit,
    onMemberSelect: @Composable () -> Unit,
    onEntityAction: @Composable () -> Unit,
    onPageSelected: @Composable () -> Unit,
    content: @Composable () -> Unit,
    viewModel: TeamDetailAndEntitiesViewModel = hiltViewModel()
) {
    val titles by viewModel.tabState
    // Until the first emission, and while the lifecycle is below started, the screen shows the
    // view model's initial state.
    val entityState by viewModel
        .uiState
        .collectAsStateWithLifecycle(
            initialValue = viewModel.createInitialUiState()
        )
    val teamState by viewModel.teamUiState

    // Back clears the search text in the view model before leaving, so a query does not carry over
    // to the next visit. Tab clicks inside the entity content are ignored here.
    TeamDetailAndEntitiesScreen(
        titles = titles,
        switchTab = viewModel::onSwitchTab,
        entityState = entityState,
        detailState = teamState,
        onSearchTextChange = viewModel::onSearchTextChange,
        selectOnlyAlerting = viewModel::onOnlyAlertingSelected,
        selectFavorited = viewModel::onFavoritedSelected,
        onMemberSelect = onMemberSelect,
        onEntityAction = onEntityAction,
        onTabClick = { _, _ -> },
        onPageSelected = onPageSelected,
        refresh = viewModel::refresh,
        onBackClick = {
            viewModel.onSearchTextChange("")
            onBackClick()
        },
        getShareIntent = viewModel::getShareIntent,
        content = content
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
    onMemberSelect: @Composable () -> Unit,
    onEntityAction: @Composable () -> Unit,
    onTabClick: (Int, String) -> Unit,
    onPageSelected: @Composable () -> Unit,
    refresh: () -> Unit,
    onBackClick: () -> Unit,
    getShareIntent: suspend () -> Intent,
    content: @Composable () -> Unit
){
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both pagers are fixed at two pages, and the tab index from titles is used for both, so
        // titles and the page count must stay in step.
        val tabPagerState = rememberPagerState { 2 }
        val pagerState = rememberPagerState { 2 }

        val pullToRefreshState = rememberPullToRefreshState()
        val entityListState = rememberLazyListState()
        // Sheet and pager animations run in this scope and are cancelled when the screen leaves
        // composition.
        val scope = rememberCoroutineScope()

        // The sheet may rest half-expanded before it opens fully.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

        HorizontalPager(
            state = tabPagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            TeamDetailTopBar(
                page = page,
                state = entityState,
                onSearchTextChange = onSearchTextChange,
                onBackClicked = onBackClick,
                onMoreClicked = { scope.launch { sheetState.show() } },
                getShareIntent = getShareIntent
            )
        }

        // The active tab follows the top-bar pager, not the content pager.
        nrTabRow(
            currentTab = tabPagerState.currentPage,
            titles.titles.mapIndexed { index, s ->
                NrTabData(
                    title = s,
                    isActive = tabPagerState.currentPage == index,
                    onTabClicked = {
                        switchTab(index)
                        scope.launch {
                            // The two pagers are moved together only here, by a tab click, so the
                            // top bar and the content land on the same index; the content pager
                            // animates only after the tab pager's animation finishes.
                            tabPagerState.animateScrollToPage(index)
                            pagerState.animateScrollToPage(index)
                        }
                    }
                )
            }
        )

        // Keyed on pagerState, this runs once per remembered pager and returns the content to page
        // 0, even if a saved page was restored.
        LaunchedEffect(key1 = pagerState) {
            pagerState.scrollToPage(0)
        }

        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            CommonFullScreenContent(
                page = page,
                state = detailState,
                pullToRefreshState = pullToRefreshState,
                sheetState = sheetState,
                onDismissSheet = { scope.launch { sheetState.hide() } },
                onRefresh = refresh,
                getShareIntent = getShareIntent,
                onMemberSelect = onMemberSelect,
                onPageSelected = onPageSelected,
                content = {
                    TeamsGenericEntityContent(
                        state = entityState,
                        entityListState = entityListState,
                        secondTab = page == 1,
                        isUserFavoriteTeam = detailState.isFavorite,
                        selectOnlyAlerting = selectOnlyAlerting,
                        selectFavorited = selectFavorited,
                        onTabClick = onTabClick,
                        content = content,
                        onEntityAction = onEntityAction
                    )
                }
            )
        }


    }

}
