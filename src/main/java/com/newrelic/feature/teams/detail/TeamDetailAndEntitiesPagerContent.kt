/*
 * Draws one page of a team screen from the states and callbacks it was built with, so showing
 * newer state means composing a new instance. For the status page, the entity state decides
 * between a full-size loading, error or empty screen and the workload list, with an optional
 * bottom sheet on top. For the detail page, the team detail state decides between its non-empty
 * sections and a loading screen. The only state held here is the shrinking title font size.
 * Clicks, refreshes and sheet choices go to the passed callbacks, and the sheet is hidden through
 * the given coroutine scope.
 */
package com.newrelic.feature.teams.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.newrelic.common.date.NRTime
import com.newrelic.core.ui.LoadingScreen
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.core.ui.navigation.LabelTextSize
import com.newrelic.core.ui.text.ResponsiveText
import com.newrelic.feature.teams.EntityTeamsContactsSection
import com.newrelic.feature.teams.EntityTeamsDashboardsSection
import com.newrelic.feature.teams.EntityTeamsDescriptionSection
import com.newrelic.feature.teams.EntityTeamsLinksSection
import com.newrelic.feature.teams.EntityTeamsMembersSection
import com.newrelic.feature.teams.EntityTeamsTitleSection
import com.newrelic.feature.teams.search.TeamSectionSearchType
import com.newrelic.feature.workload.WorkloadContent
import com.newrelic.core.entity.domain.Entity
import com.newrelic.domain.entity.ui.model.EntityTypeItem
import com.newrelic.domain.entity.ui.model.TeamDetail
import androidx.compose.foundation.layout.ColumnScope
import teams.DefaultTeamUiState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.teams.DataLoaded
import app.teams.DataLoadedState
import app.teams.EntityState
import app.teams.NoDataState
import app.teams.TeamDetailState

/**
 * Content for a two-page pager. Page 0 is the status page for entityState, page 1 is the team
 * detail for teamDetailState, and any other index draws nothing. The pager's page content calls
 * it with its scope and page.
 */
@OptIn(ExperimentalMaterial3Api::class)
class TeamDetailAndEntitiesPagerContent(
    private val teamDetailState: TeamDetailState,
    private val entityState: EntityState,
    private val listState: LazyListState,
    private val pullToRefreshState: PullToRefreshState,
    private val onSummaryClick: (Entity) -> Unit,
    private val onEntityAction: (EntityTypeItem, Entity) -> Unit,
    private val onMemberAction: (String, String) -> Unit,
    private val onLinkAction: (String, String) -> Unit,
    private val onRefresh: () -> Unit,
    private val sheetState: SheetState,
    private val sheetController: CoroutineScope,
    private val sheetContent: @Composable ColumnScope.(EntityState, (Any?) -> Unit) -> Unit,
    private val onSheetAction: (Any?) -> Unit,
    private val onSheetSelect: (Any?) -> Unit,
    private val onEntityClick: (TeamSectionSearchType, TeamDetail) -> Unit,
) {

    /**
     * The scope parameter is not read; the page index alone picks what is drawn.
     */
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // Any index other than 0 or 1 reaches the empty else branch, so extra pager pages would be
        // blank.
        when (page) {
            0 -> {
                // This column has no scroll or size modifier, so the full-size content inside it
                // takes whatever room the pager gives.
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A full-width divider and a 2 dp gap sit above the title.
                    HorizontalDivider(modifier = Modifier.fillMaxWidth())
                    Spacer(modifier = Modifier.height(2.dp))

                    // The title style is titleMedium with its weight raised to SemiBold; its font
                    // size is the starting size for the shrink below.
                    val defaultLabelTextStyle = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                    // Because remember has no keys, a shrunken size survives recompositions,
                    // including ones where the title text changes.
                    val labelTextSize = remember {
                        mutableStateOf(defaultLabelTextStyle.fontSize)
                    }
                    // Each onShrink call cuts the size by 10%, for example 20 sp, then 18 sp, then
                    // 16.2 sp. LabelTextSize is passed as minFontSize, and ResponsiveText decides
                    // when shrinking stops.
                    ResponsiveText(
                        modifier = Modifier.padding(16.dp),
                        text = entityState.title,
                        style = defaultLabelTextStyle,
                        fontSize = labelTextSize.value,
                        minFontSize = LabelTextSize,
                        onShrink = { labelTextSize.value = labelTextSize.value * 0.9f }
                    )

                    Spacer(modifier = Modifier.height(2.dp))

                    // NoDataState picks a full-size LoadingScreen, DataLoadedState shows the
                    // workload list, and any other entity state leaves only the title.
                    when (entityState) {
                        is NoDataState -> {
                            // In each of the three handled states, retry calls
                            // entityState.retry(). ERROR also passes errorMessage as the title,
                            // and EMPTY passes emptyResultsMessageString. Any other
                            // LoadingScreenState draws nothing.
                            when (entityState.state) {
                                LoadingScreenState.LOADING -> {
                                    LoadingScreen(
                                        modifier = Modifier.fillMaxSize(),
                                        state = LoadingScreenState.LOADING,
                                        onRetry = { entityState.retry() }
                                    )
                                }

                                LoadingScreenState.ERROR -> {
                                    LoadingScreen(
                                        modifier = Modifier.fillMaxSize(),
                                        state = LoadingScreenState.ERROR,
                                        title = entityState.errorMessage,
                                        onRetry = { entityState.retry() }
                                    )
                                }

                                LoadingScreenState.EMPTY -> {
                                    LoadingScreen(
                                        modifier = Modifier.fillMaxSize(),
                                        state = LoadingScreenState.EMPTY,
                                        emptyMessage = entityState.emptyResultsMessageString,
                                        onRetry = { entityState.retry() }
                                    )
                                }

                                else -> {
                                }
                            }
                        }

                        is DataLoadedState -> {
                            // The callbacks are renamed on the way through: onSummaryClick becomes
                            // the favorite handler, onEntityAction opens entity detail,
                            // onMemberAction opens an entity list, and onLinkAction opens a
                            // dashboard. onRefresh is wrapped in a lambda that calls it.
                            WorkloadContent(
                                modifier = Modifier.fillMaxSize(),
                                listState = listState,
                                pullToRefreshState = pullToRefreshState,
                                workloadGuid = entityState.guid,
                                onFavoritedSelected = onSummaryClick,
                                groups = entityState.data.relatedEntities,
                                allEntities = entityState.data.allEntities,
                                workloadName = entityState.title,
                                navigateToEntityDetail = onEntityAction,
                                navigateToEntityList = onMemberAction,
                                navigateToDashboardDetail = onLinkAction,
                                onRefresh = { onRefresh() }
                            )
                        }

                        else -> {
                        }
                    }

                    // The sheet is composed only while sheetState is visible, so hiding it removes
                    // the sheet from composition.
                    if (sheetState.isVisible) {
                        // hide() is a suspend call, so dismissal launches it on sheetController
                        // rather than calling it from the callback.
                        ModalBottomSheet(
                            onDismissRequest = {
                                sheetController.launch { sheetState.hide() }
                            },
                            sheetState = sheetState,
                            tonalElevation = 2.dp,
                            content = {
                                sheetContent(this, entityState) { selection ->
                                    onSheetSelect(selection)
                                    onSheetAction(selection)
                                    // On a selection, onSheetSelect runs first, then
                                    // onSheetAction, and only after both does the hide animation
                                    // start.
                                    sheetController.launch { sheetState.hide() }
                                }
                            }
                        )
                    }
                    // The effect runs on first composition and again whenever entityState differs
                    // from the last one by equality. Each run animates the pull-to-refresh
                    // indicator away once new state arrives.
                    LaunchedEffect(entityState) {
                        pullToRefreshState.animateToHidden()
                    }
                }
            } // End Status Page
            // DataLoaded shows the team sections, DefaultTeamUiState shows a loading screen, and
            // every other detail state draws nothing.
            1 -> {
                when (teamDetailState) {
                    is DataLoaded -> {
                        val teamDetail = teamDetailState.teamDetail
                        // The scroll position is remembered, so it survives recomposition while
                        // the page stays composed.
                        Column(
                            modifier = Modifier.verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each section below is drawn only when its data is non-empty and is
                            // followed by a 32 dp gap. If every check fails, only this 16 dp gap
                            // remains.
                            Spacer(modifier = Modifier.height(16.dp))

                            if (teamDetail.entity.name.isNotEmpty()) {
                                EntityTeamsTitleSection(detail = teamDetail)
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                            if (teamDetail.entity.description.isNotEmpty()) {
                                EntityTeamsDescriptionSection(detail = teamDetail)
                                Spacer(modifier = Modifier.height(32.dp))
                            }

                            // Only show Contact Info sectin if exist Contacts
                            if (teamDetail.entity.contacts.isNotEmpty()) {
                                EntityTeamsContactsSection(detail = teamDetail)
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                            // Only show Members section if exist members
                            if (teamDetail.entity.members.isNotEmpty()) {
                                EntityTeamsMembersSection(
                                    detail = teamDetail,
                                    onSeeAllClick = onEntityClick
                                )
                                Spacer(modifier = Modifier.height(32.dp))
                            }

                            // Only show Dashboards section if exist Dahsboards
                            if (teamDetail.entity.entities.static.isNotEmpty()) {
                                // The dashboard click goes to onLinkAction, the same callback the
                                // status page uses for dashboard detail. teamId gets the string
                                // form of NRTime.ENTITY_DETAIL_DEFAULT_TIME.
                                EntityTeamsDashboardsSection(
                                    detail = teamDetail,
                                    onDashboardClick = onLinkAction,
                                    teamId = NRTime.ENTITY_DETAIL_DEFAULT_TIME.toString(),
                                    onSeeAllClick = onEntityClick
                                )
                                Spacer(modifier = Modifier.height(32.dp))
                            }

                            // Only show Links section if exist links
                            if (teamDetail.entity.links.isNotEmpty()) {
                                EntityTeamsLinksSection(
                                    detail = teamDetail,
                                    onSeeAllClick = onEntityClick
                                )
                                Spacer(modifier = Modifier.height(32.dp))
                            }
                        }
                    }

                    // This matches by equality against the object, and the loading screen gets no
                    // modifier, so it does not fill the page.
                    DefaultTeamUiState -> {
                        LoadingScreen(
                            state = LoadingScreenState.LOADING,
                        )
                    }

                    else -> {
                    }
                }
            } // End Detail Page
            else -> {
            }
        }
    }
}
