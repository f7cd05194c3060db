/*
 * Assembles the dropdown entries for the key transaction detail screen and passes them, with the
 * view model's state, to EntityDetailScreen.showScreen. Tab entries come from TabNames.tabs, and
 * each one calls onItemClicked with the tab name, application guid, entity guid and time range. A
 * Teams entry is appended after the tabs when the view model reports pending items. The object is
 * invoked as a composable function and holds only the view model and callbacks.
 */
package com.quararo.keytransaction.ui

import analytics.AnalyticsEvents
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Hexagon
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import app.lifecycle.DropDownListItemData
import app.icons.Icons2 as AppIcons
import app.icons.IconResource
import app.icons.ImageVectorIcon
import navigation.TabNames
import tracking.Analytics

internal class KeyTransactionDetailRouteContent(private val viewModel: KeyTransactionDetailViewModel, private val onNavigate: (destination: Any?) -> Unit, private val onAction: (actionNameResId: String, alertSeverity: String, entityGuid: String) -> Unit, private val onBack: () -> Unit, private val pullToRefreshState: PullToRefreshState, private val onItemClicked: (dependentPath: String, applicationGuid: String?, keyTransactionGuid: String, timeRangeParams: String) -> Unit, private val onTeamsClicked: (pendingItems: List<String>, timeRangeParams: String) -> Unit) {
    @Composable
    operator fun invoke() {
        val uiState = viewModel.uiState
        val applicationGuid = viewModel.applicationGuidState
        // Tab entries are only offered once the application guid is known.
        val dropdownItems: List<DropDownListItemData> = if (applicationGuid.value == null) emptyList() else TabNames.tabs.map { tab ->
            val iconRes: Int? = when (tab) {
                "Errors" -> AppIcons.errors
                "Tags" -> AppIcons.tagsIcon
                else -> null
            }
            // Only "Errors" and "Tags" get an icon. The click reads applicationGuid.value and the
            // time range when it fires, not when the entry is built.
            DropDownListItemData(tab, iconRes?.let { IconResource(it) }, isSelected = false, onClick = {
                onItemClicked(tab, applicationGuid.value, viewModel.getEntityGuid(), viewModel.timeRange.toString())
            })
        }
        val pendingItems = viewModel.pendingItems
        // The state is created again whenever pendingItems no longer equals the previous key.
        // Otherwise it survives recomposition.
        val teamsState = remember(pendingItems) { mutableStateOf(viewModel.pendingItems) }
        val mutableEntityList = ArrayList<DropDownListItemData>()
        mutableEntityList.addAll(dropdownItems)
        val teamsList = teamsState.value
        // The Teams entry is added only for a non-null, non-empty list, so an empty list shows
        // tabs alone.
        if (!teamsList.isNullOrEmpty()) {
            val teamsIcon = AppIcons.teams
            // When AppIcons.teams is null, the rounded Hexagon icon is used instead.
            mutableEntityList.add(DropDownListItemData("Teams", if (teamsIcon != null) ImageVectorIcon(teamsIcon) else ImageVectorIcon(Icons.Rounded.Hexagon), isSelected = false, onClick = {
                Analytics.recordEvent(AnalyticsEvents.KEY_TRANSACTION_TEAMS_CHIP_CLICK)
                val items = teamsState.value
                if (items != null) {
                    // The list is read again from state when clicked, and the callback is skipped
                    // if it is null by then.
                    onTeamsClicked(items, viewModel.timeRange.toString())
                }
            }))
        }
        // Arguments are positional, so the two nulls and the callback order must match
        // showScreen's parameter list.
        EntityDetailScreen.showScreen(Modifier, uiState.value, viewModel.uiStateHolder.value, mutableEntityList, viewModel.supportsTimePicker(), null, null, onNavigate, onAction, onBack, viewModel::onShareClicked, pullToRefreshState)
    }
}
