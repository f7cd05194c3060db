/*
 * Renders a search top app bar via nrSearchTopAppBar with a "Search alerts" placeholder, a menu
 * navigation icon and a MoreVert action icon.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable

internal object TopBarsLambda8 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // No actions argument is passed, so the default that nrSearchTopAppBar declares for it
        // applies. Every typed query goes to the empty onQueryChange and is dropped.
        nrSearchTopAppBar(
            searchPlaceHolder = "Search alerts",
            navigationIconContentDescription = R.string.app_close_icon,
            onQueryChange = {},
            navigationIcon = Icons.Default.Menu,
            navigationDescription = "Navigation icon",
            actionIcon = Icons.Default.MoreVert,
            actionDescription = "Action icon",
        )
    }
}
