/*
 * Builds the drop-down list for the browser entity detail screen, then renders the screen. Each
 * fixed tab title becomes an item whose click calls onBack with that title, the entity GUID and
 * the time range string. A Teams item is appended only when the view model has pending items, and
 * clicking it passes that list to content. The remaining screen callbacks are wired to
 * onTabSelected, onNavItem, onRefresh and a share wrapper over the view model.
 */
package com.newrelic.feature.browser.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import com.newrelic.common.date.NRTime
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import app.lifecycle.DropDownListItemData
import app.icons.Icons2
import app.icons.ImageVectorIcon
import browser.entitydetail.routes.TabTitles

/**
 * Composable body of the browser entity detail route. It builds the drop-down items and renders
 * EntityDetailScreen.showScreen.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal class BrowserEntityDetailRoute2(
    private val viewModel: BrowserEntityDetailViewModel,
    private val onTabSelected: (Pair<NRTime, GuidDomain>) -> Unit,
    private val onNavItem: (String, String, String) -> Unit,
    private val onRefresh: () -> Unit,
    private val refreshState: PullToRefreshState,
    private val onBack: (String, String, String) -> Unit,
    private val content: (List<Any>, String) -> Unit
) {
    /**
     * Reads the view model's state on each composition and rebuilds the drop-down items every
     * time.
     */
    @Composable
    operator fun invoke() {
        val viewModel = viewModel

        val uiState = viewModel.uiState

        // The cast is unchecked, so the element type of tabTitles is not verified at this point.
        @Suppress("UNCHECKED_CAST")
        val ktTitles = TabTitles.tabTitles as List<String>

        // Each title becomes one item holding its own click handler that captures the title; for
        // example "JS errors" gets Icons2.Errors, and its click navigates with the title "JS
        // errors".
        val uiList = ktTitles.map {
            // Tabs without a known icon get none
            val icon: ImageVector? = when (it) {
                "Issues" -> Icons2.Issues
                "JS errors" -> Icons2.Errors
                "Tags" -> Icons2.Tags
                "Metrics Explorer" -> Icons2.MetricsExplorer
                else -> null
            }
            DropDownListItemData(
                title = it,
                icon = icon?.let { vector -> ImageVectorIcon(vector) },
                onClick = BrowserEntityDetailRouteNavItem(
                    onNavigate = onBack,
                    title = it,
                    viewModel = viewModel
                )
            )
        }.toMutableList()

        val teamsList = viewModel.pendingItems

        // Team list state, recreated whenever the view model's list changes
        val teams = remember(teamsList) { mutableStateOf<List<Any>?>(viewModel.pendingItems) }

        val items = uiList.toMutableList()

        val teamItems = teams.value

        // The Teams entry is added only for a non-null, non-empty list. Its handler holds the same
        // state object, so a click uses whatever list the state holds at that moment.
        if (teamItems?.isNotEmpty() == true) {
            items.add(
                DropDownListItemData(
                    title = "Teams",
                    icon = ImageVectorIcon(Icons2.Teams),
                    onClick = BrowserEntityDetailRouteSelect(
                        listState = teams,
                        onSelect = content,
                        viewModel = viewModel
                    )
                )
            )
        }

        // onRefresh fills the screen's onBack slot, onNavItem fills onTabClick and onTabSelected
        // fills onTimeRangeSelected. isEnabled is false, and no static navigation config or filter
        // list is passed.
        EntityDetailScreen.showScreen(
            modifier = Modifier,
            uiState = uiState.value,
            topBarState = viewModel.uiStateHolder.value,
            dropDownList = items,
            isEnabled = false,
            staticNavigationConfig = null,
            filterList = null,
            onTimeRangeSelected = onTabSelected,
            onTabClick = onNavItem,
            onBack = onRefresh,
            onShareClicked = BrowserEntityDetailRouteShare(viewModel = viewModel),
            pullToRefreshState = refreshState
        )
    }
}
