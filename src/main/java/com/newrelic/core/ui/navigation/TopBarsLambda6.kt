/*
 * Renders a titled toolbar through toolbarWithTitleNav, with "System" as the title, six fixed
 * section names as items and topBarLambda5 as its actions.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.icons.Icons2

internal object TopBarsLambda6 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The content description is read with stringResource, so it follows the device locale.
        // Both the item-click and title-click handlers are empty, so the chosen name is discarded.
        toolbarWithTitleNav(
            modifier = Modifier,
            titleText = "System",
            icon = Icons2.toolbarIcon,
            contentDescription = stringResource(id = R.string.app_icon_content_description),
            actions = topBarLambda5,
            items = listOf("System", "Network", "Processes", "Storage", "Containers", "Events"),
            onItemClick = {},
            onTitleClick = {}
        )
    }
}
