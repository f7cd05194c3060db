/*
 * Draws the summary screen's top-bar overflow menu, but only while the dashboard state is a
 * details result. The icon button logs a click event and opens the menu by setting the shared
 * menuExpanded flag, and dismissing the menu or choosing the Variables item sets that flag back to
 * false. Inside, the time picker comes first, then the Variables entry only when menuVisible is
 * true, then a divider and the share item. Selections are forwarded to the caller's actions, while
 * the view model supplies the entity GUID and the share intent.
 */
package com.pribeto.feature.dashboard.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import com.newrelic.analyticslib.EventNames
import com.newrelic.analyticslib.ScreenNames
import com.newrelic.analyticslib.WorkflowNames
import state.DashboardDetailsResult
import state.DashboardState

@Composable
fun RowScope.SummaryWebViewMenuRow(
    uiState: State<DashboardState>,
    deps: SummaryWebViewChromeDeps,
    menuState: SummaryWebViewMenuState,
    actions: SummaryWebViewMenuActions,
) {
    // For any other DashboardState value the function emits nothing, so neither the menu icon nor
    // the dropdown is shown.
    if (uiState.value is DashboardDetailsResult) {
        // Wrapping the button and the menu in one Box places the dropdown relative to the icon.
        Box(contentAlignment = Alignment.TopStart) {
            IconButton(
                onClick = {
                    deps.analytics.reporter.logEvent(
                        WorkflowNames.NRP_DASHBOARD,
                        EventNames.ICON_CLICKED,
                        mapOf(
                            "currentScreen" to "Dashboard Summary",
                            "itemName" to "Menu",
                            "typeOfEvent" to "actionEvent"
                        )
                    )
                    menuState.menuExpanded.value = true
                },
                content = SummaryWebViewComposableLambdas.menuIcon
            )
            // Expansion is read from menuState on each recomposition, so the button's write to
            // true is what makes this menu appear.
            DropdownMenu(
                expanded = menuState.menuExpanded.value,
                onDismissRequest = { menuState.menuExpanded.value = false },
                content = {
                    TimePickerMenuItem(selectedTime = menuState.timeState.value, entityGuid = deps.viewModel.entityGuid, closeMenu = {
                        menuState.menuExpanded.value = false
                    }, onSelect = actions.onTimeSelected, analytics = deps.analytics, screenName = ScreenNames.DASHBOARD_SUMMARY)
                    if (menuState.menuVisible) {
                        // On click the event is logged first, then the menu is closed, and only
                        // then does onVariables run with the entity GUID.
                        DropdownMenuItem(
                            text = SummaryWebViewComposableLambdas.variablesText,
                            onClick = {
                                deps.analytics.reporter.logEvent(
                                    WorkflowNames.NRP_DASHBOARD,
                                    EventNames.BUTTON_CLICKED,
                                    mapOf(
                                        "currentScreen" to "Dashboard Summary",
                                        "itemName" to "Variables",
                                        "typeOfEvent" to "actionEvent"
                                    )
                                )
                                menuState.menuExpanded.value = false
                                actions.onVariables(deps.viewModel.entityGuid)
                            },
                            leadingIcon = SummaryWebViewComposableLambdas.variablesIcon
                        )
                    }
                    HorizontalDivider()
                    ShareMenuItem(closeMenu = {
                        menuState.menuExpanded.value = false
                    }, getShareIntent = { deps.viewModel.getShareIntent() }, analytics = deps.analytics, workflowName = WorkflowNames.NRP_DASHBOARD, screenName = ScreenNames.DASHBOARD_SUMMARY)
                }
            )
        }
    }
}
