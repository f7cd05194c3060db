/*
 * Renders an action top app bar titled "Acme" via nrTopAppActionBar, with a menu navigation icon
 * and two row-scoped actions.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable

private object TopBarsLambda15 : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Actions are passed in list order, topBarLambda13 then topBarLambda14, while navigation
        // clicks are ignored and no navigation description is supplied.
        nrTopAppActionBar(
            title = "Acme",
            actions = listOf(topBarLambda13,
                topBarLambda14),
            navigationIcon = Icons.Default.Menu,
            navigationDescription = null,
            onNavigationIconClick = { })
    }
}
