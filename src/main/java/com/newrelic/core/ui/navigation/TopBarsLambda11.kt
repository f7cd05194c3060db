/*
 * Renders a search top app bar through nrSearchTopAppBar with fixed placeholder, icon and
 * description values, and passes topBarLambda10 as its actions slot.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable

private object TopBarsLambda11 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The empty onQueryChange lambda ignores every query string; the navigation content
        // description comes from a string resource, while the other descriptions are literal text.
        nrSearchTopAppBar(
            searchPlaceHolder = "Search alerts",
            navigationIconContentDescription = R.string.app_close_icon,
            onQueryChange = {},
            navigationIcon = Icons.Default.Menu,
            navigationDescription = "Navigation icon",
            actionIcon = Icons.Default.MoreVert,
            actionDescription = "Action icon",
            actions = topBarLambda10
        )
    }
}
