/*
 * Registers a nested devices graph whose single screen is its start destination and can also be
 * opened by deep link.
 */
package com.newrelic.feature.device

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import androidx.navigation.navigation

fun NavGraphBuilder.devicesGraph(
    scaffoldState: ScaffoldState,
    onAction: () -> Unit
) {

    navigation(
        startDestination = "devices_destination",
        route = "devices_route"
    ) {
        // Content is built by devicesGraphContent from the scaffold state and callback.
        composable(
            route = "devices_destination",
            deepLinks = listOf(navDeepLink(DevicesDeepLink)),
            content = devicesGraphContent(scaffoldState, onAction)
        )
    }
}
