package com.newrelic.feature.mobile.ui

import tracking.Analytics
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import app.lifecycle.DropDownListItemData
import app.icons.Icons2 as AppIcons
import app.icons.IconResource
import app.icons.ImageVectorIcon
import app.routes.EntityDetailTabs
import sources.DataSources

@OptIn(ExperimentalMaterial3Api::class)
internal class MobileEntityDetailRouteContent(
    private val viewModel: MobileEntityDetailViewModel,
    private val onShare: (String) -> Unit,
    private val onNavigate: (String, String, String) -> Unit,
    private val onBack: () -> Unit,
    private val pullToRefreshState: PullToRefreshState,
    private val onItemClick: (String, String, String) -> Unit,
    private val onTeamsClick: (List<String>, String) -> Unit,
) {

    @Composable
    operator fun invoke() {
        val uiState = viewModel.uiState

        // Mutable list so that the Teams entry can be appended below. Icons are matched on the
        // exact title text, so a tab title that is not listed here gets no icon.
        val dropDownItems = EntityDetailTabs.titles.map { title ->
            DropDownListItemData(
                title = title,
                icon = when (title) {
                    "Http errors" -> AppIcons.httpErrors
                    "Http requests" -> AppIcons.httpRequests
                    "Crashes" -> AppIcons.crashes
                    "Handled exceptions" -> AppIcons.handledExceptions
                    "Metrics explorer" -> AppIcons.metricsExplorer
                    "Issues" -> AppIcons.issues
                    else -> null
                }?.let { IconResource(it) },
                onClick = {
                    onItemClick(title, viewModel.entityGuid, viewModel.timeRange.toString())
                },
            )
        }.toMutableList()

        // The state is recreated whenever pendingItems changes, so the Teams entry follows the
        // latest pending items.
        val teamIds by remember(viewModel.pendingItems) { mutableStateOf(viewModel.pendingItems) }

        // Teams is always the last entry and only appears when there is at least one team id.
        if (teamIds.isNullOrEmpty().not()) {
            dropDownItems.add(
                DropDownListItemData(
                    title = "Teams",
                    icon = ImageVectorIcon(AppIcons.teams ?: Icons.Rounded.Hexagon),
                    onClick = {
                        Analytics.track(DataSources.MOBILE_TEAMS_CHIP_CLICK)
                        teamIds?.let { teams ->
                            onTeamsClick(teams, viewModel.timeRange.toString())
                        }
                    },
                ),
            )
        }

        EntityDetailScreen.showScreen(
            modifier = Modifier,
            uiState.value,
            viewModel.uiStateHolder.value,
            dropDownItems,
            viewModel.supportsComparison(),
            onShare = onShare,
            onNavigate = onNavigate,
            onBack = onBack,
            onShareClicked = viewModel::onShareClicked,
            pullToRefreshState = pullToRefreshState,
        )
    }
}
