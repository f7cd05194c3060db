/*
 * Builds the dropdown menu for the mobile entity detail screen and renders EntityDetailScreen with
 * it and the view model's state. One item is made for each entry of EntityDetailTabs.titles, and a
 * Teams item is appended when the view model holds pending team ids. Each click goes to a
 * constructor callback with the entity guid or the team ids, plus the current time range. The
 * pull-to-refresh state and the back, share and tab callbacks pass straight through to the screen.
 */
package com.newrelic.feature.mobile.ui

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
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

        @Suppress("UNCHECKED_CAST")
        val dropDownItems = (EntityDetailTabs.titles as List<String>).map { title ->
            DropDownListItemData(
                title = title,
                icon = when (title) {
                    "Http errors" -> ImageVectorIcon(AppIcons.Errors)
                    "Metrics explorer" -> IconResource(AppIcons.metricsExplorer)
                    "Issues" -> ImageVectorIcon(AppIcons.Issues)
                    else -> null
                },
                onClick = {
                    onItemClick(title, viewModel.getEntityGuid(), viewModel.timeRange.toString())
                },
            )
        }.toMutableList()

        // Keyed on pendingItems, so the remembered value is replaced whenever the view model
        // exposes a different list.
        val teamIds by remember(viewModel.pendingItems) { mutableStateOf(viewModel.pendingItems) }

        // A null or empty list adds no Teams item.
        if (teamIds.isNullOrEmpty().not()) {
            dropDownItems.add(
                DropDownListItemData(
                    title = "Teams",
                    icon = ImageVectorIcon(AppIcons.teams),
                    onClick = {
                        AnalyticsEvents2.recordEvent(AnalyticsEvents.MOBILE_TEAMS_CHIP_CLICK)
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
            staticNavigationConfig = null,
            filterList = null,
            onTimeRangeSelected = { onShare(it.first.toString()) },
            onTabClick = onNavigate,
            onBack = onBack,
            onShareClicked = viewModel::onShareClicked,
            pullToRefreshState = pullToRefreshState,
        )
    }
}
