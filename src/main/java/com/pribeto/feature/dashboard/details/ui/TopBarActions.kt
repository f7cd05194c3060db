/*
 * Provides the top app bar's action slot: a menu icon and the dropdown it anchors, placed together
 * in one Box so the menu opens from the icon's position. Both work on the same expanded state: the
 * icon sets it to true, the dismiss handler and the menu's click handlers set it to false, and
 * DropdownMenu shows or hides itself from expanded.value.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.newrelic.common.date.NRTime
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class TopBarActions(
    private val onLoadLogs: (
        whereClause: String,
        logTypeFilter: String,
        partitionFilter: String,
        timeRange: String
    ) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val currentTime: State<NRTime>,
    private val widgetConfigJson: State<String?>,
    private val vm: DashboardDetailsWebViewModel,
    private val reportWidgetEvent: ReportingPair,
    private val onTimeSelected: (String) -> Unit,
    private val onVariablesClick: (String) -> Unit,
    private val onEntityClick: (guid: String, title: String?) -> Unit,
    private val showVariablesOption: Boolean,
    private val entityTitle: String?,
    private val entityGuid: String?
) : @Composable (RowScope.() -> Unit) {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Box(contentAlignment = Alignment.TopStart) {
            // A new MenuIconClick is created on each recomposition; it holds no state beyond the
            // shared expanded holder.
            IconButton(
                onClick = MenuIconClick(
                    reportWidgetEvent,
                    expanded
                ),
                content = VisualizationDetailsComposableLambdas.visualizationDetailsLambda1
            )
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember { MenuDismiss(expanded) },
                content = DropdownMenuContent(
                    onLoadLogs,
                    expanded,
                    currentTime,
                    widgetConfigJson,
                    vm,
                    reportWidgetEvent,
                    onTimeSelected,
                    onVariablesClick,
                    onEntityClick,
                    showVariablesOption,
                    entityTitle,
                    entityGuid
                )
            )
        }
    }
}
