/*
 * Builds the action row for the monitor detail top bar. It places a time picker button first, then
 * an overflow menu with a share button that holds a single create-homescreen-widget entry. Both
 * are drawn inside the caller's RowScope, so they appear in that order within the row.
 */
package com.newrelic.feature.synthetics.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.OverflowMenuWithShareButton
import com.newrelic.feature.explorer.entitydetail.EntityDetailScreen
import data.UiState
import app.icons.IconResource
import app.icons.Icons2 as Icons
import app.lifecycle.OverflowMenuData

private class MonitorEntityDetailConfigActions(
    private val uiState: UiState,
    private val onTabSelect: (Tab) -> Unit,
    private val onCreateWidget: () -> Unit,
    private val onSelect: (OptionsMenuItem) -> Unit
) : @Composable RowScope.() -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        scope.run {
            // The alerts flag is fixed at false for this screen, and tab choices made through the
            // picker go to onTabSelect.
            EntityDetailScreen.showTimePickerButton(
                isAlertsFeatureFlagEnabled = false,
                uiState = uiState,
                onTabSelect = onTabSelect
            )

            // The single menu entry calls onCreateWidget when it is clicked, and onSelect receives
            // the menu's selections.
            OverflowMenuWithShareButton(
                featureName = "Generic Entity Detail",
                itemData = listOf(
                    OverflowMenuData(
                        stringResource(id = R.string.menu_create_homescreen_widget),
                        IconResource(Icons.homescreenWidget),
                        "create homescreen widget",
                        onClick = onCreateWidget
                    )
                ),
                onSelect = onSelect
            )
        }
    }
}
