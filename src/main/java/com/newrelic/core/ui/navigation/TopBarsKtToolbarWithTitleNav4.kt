/*
 * Defers a ToolbarWithTitleNav call into a composable lambda and forwards all eight arguments
 * unchanged and in order. These are the modifier, title, icon with its description and click
 * handler, action slot, destination list and query callback.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TopBarsKtToolbarWithTitleNav4(
    modifier: Modifier,
    title: String,
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    actionsContent: @Composable () -> Unit,
    items: List<NavDestination>,
    onQueryChange: (String) -> Unit
): @Composable () -> Unit {
    return {
        ToolbarWithTitleNav(modifier, title, icon, contentDescription, onClick, actionsContent, items, onQueryChange)
    }
}
