/*
 * Builds the items of the widget detail overflow menu inside a ColumnScope: a time picker, an
 * optional Variables item, an optional entity item, a divider, a share item, and a log-table item
 * that appears only when the widget config names the log table visualization. The items are wired
 * to the shared expanded state, either through their click classes or through a dismiss action.
 * Click handlers are wrapped in remember, so the same instance survives recomposition until one of
 * its listed keys changes.
 */
package com.pribeto.feature.dashboard.details.ui

import analytics.reporting.ReportingPair
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.google.gson.JsonParser
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames
import com.newrelic.common.date.NRTime
import com.pribeto.feature.dashboard.details.viewModel.DashboardDetailsWebViewModel

class DropdownMenuContent(
    private val onLoadLogs: (
        whereClause: String,
        logTypeFilter: String,
        partitionFilter: String,
        timeRange: String
    ) -> Unit,
    private val expanded: MutableState<Boolean>,
    private val currentTime : State<NRTime>,
    private val widgetConfigJson: State<String?>,
    private val vm: DashboardDetailsWebViewModel,
    private val reportWidgetEvent: ReportingPair,
    private val onTimeSelected: (String) -> Unit,
    private val onVariablesClick: (String) -> Unit,
    private val onEntityClick: (guid: String, title: String?) -> Unit,
    private val showVariablesOption: Boolean,
    private val entityTitle: String?,
    private val entityGuid : String?
) : @Composable (ColumnScope.() -> Unit) {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The time picker takes the entity guid from the view model, not from the entityGuid
        // constructor parameter, which only the entity item uses.
        TimePickerMenuItem(
            currentTime = currentTime.value,
            entityGuid = vm.entityGuid,
            dismissMenu = remember { MenuDismissAction(expanded) },
            onTimeSelected = onTimeSelected,
            reportWidgetEvent = reportWidgetEvent,
            currentScreenName = ScreenNames.WIDGET_DETAIL
        )

        // The Variables item appears only when showVariablesOption is true; its click reports an
        // event, closes the menu and passes vm.entityGuid on.
        if (showVariablesOption) {
            DropdownMenuItem(
                text = VisualizationDetailsComposableLambdas.visualizationDetailsLambda2,
                onClick = VariablesMenuItemClick(
                    reportWidgetEvent = reportWidgetEvent,
                    onVariablesClick = onVariablesClick,
                    vm = vm,
                    expanded = expanded,
                ),
                leadingIcon = VisualizationDetailsComposableLambdas.visualizationDetailsLambda3
            )
        }

        // The entity item is shown only when entityTitle is non-null; remember is keyed on the
        // callback, title and guid, so a new handler is built when any of them changes.
        if (entityTitle != null) {
            DropdownMenuItem(
                text = VisualizationDetailsComposableLambdas.visualizationDetailsLambda4,
                onClick = remember(onEntityClick, entityTitle, entityGuid) {
                    // DropdownItemClick passes the title first and the guid second, and this
                    // adapter swaps them into onEntityClick's (guid, title) order; a null guid
                    // makes the click only close the menu.
                    DropdownItemClick(
                        onClick = { title: String, guid: String? ->
                            guid?.let { onEntityClick(it, title) }
                        },
                        onClickArg1 = entityTitle,
                        onClickArg2 = entityGuid,
                        expanded = expanded,
                    )
                },
                leadingIcon = VisualizationDetailsComposableLambdas.visualizationDetailsLambda5
            )
        }
        HorizontalDivider()
        // The share item gets a remembered dismiss action and a fresh ShareMenuItemClick that
        // calls vm.getShareIntent(), tagged with the dashboard workflow and the widget detail
        // screen.
        ShareMenuItem(
            remember { MenuDismissAfterDivider(expanded) },
            ShareMenuItemClick(vm),
            reportWidgetEvent,
            WorkflowNames.NRP_DASHBOARD,
            ScreenNames.WIDGET_DETAIL
        )

        // The result is recomputed only when the config string changes; a null config, unparsable
        // JSON, a non-object root or a missing visualization object all give false.
        val isLogTableWidget = remember(widgetConfigJson.value) {
            widgetConfigJson.value?.let { json ->
                try {
                    val widgetJson = JsonParser.parseString(json).asJsonObject
                    val visualization = widgetJson.getAsJsonObject("visualization")
                    val widgetId = visualization?.get("id")?.asString

                    // Example: {"visualization":{"id":"logger.log-table-widget"}} gives true,
                    // while any other id or a missing id gives false.
                    widgetId == "logger.log-table-widget"
                } catch (e: Exception) {
                    false
                }
            } ?: false
        }

        if (isLogTableWidget) {

            DropdownMenuItem(
                text = VisualizationDetailsComposableLambdas.visualizationDetailsLambda6,
                onClick = remember(widgetConfigJson, currentTime, onLoadLogs, columnScope) {
                    LogTableMenuItemClick(
                        expanded,
                        widgetConfigJson,
                        onLoadLogs,
                        columnScope,
                        currentTime
                    )
                },
                leadingIcon = VisualizationDetailsComposableLambdas.visualizationDetailsLambda7
            )
        }
    }
}
