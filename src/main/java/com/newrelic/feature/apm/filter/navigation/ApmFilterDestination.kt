/*
 * Registers a nested navigation graph holding one screen, which takes two string path arguments
 * (guid and time) and can also be opened from a deep link with the same two values. The scaffold
 * state and back callback are passed unchanged to the screen.
 */
package com.newrelic.feature.apm.filter.navigation

import androidx.compose.material.ScaffoldState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.newrelic.feature.apm.filter.ui.ApmFilterRoute

private const val apmFilterRoute = "apm_filter_route"
private const val guidArg = "guid_arg"
private const val timeArg = "time_arg"
/**
 * The nested graph's start destination must match the composable's route exactly, so both use this
 * one constant.
 */
private const val apmFilterDestination =
    "apm_filter_destination/{${guidArg}}/{${timeArg}}"

fun apmFilterGraph(
    navGraphBuilder: NavGraphBuilder,
    scaffoldState: ScaffoldState,
    onBack: () -> Unit
) {
    navGraphBuilder
        .navigation(
            route = "$apmFilterRoute/{${guidArg}}/{${timeArg}}",
            startDestination = apmFilterDestination
        ) {
            composable(
                route = apmFilterDestination,
                arguments = listOf(
                    navArgument(guidArg) { type = NavType.StringType },
                    navArgument(timeArg) { type = NavType.StringType },
                ),
                deepLinks = listOf(navDeepLink {
                    uriPattern = "nr1://apm_filter/{$guidArg}/{$timeArg}"
                })
            ) { entry ->
                ApmFilterRoute(scaffoldState, entry, onBack)
            }
        }
}
