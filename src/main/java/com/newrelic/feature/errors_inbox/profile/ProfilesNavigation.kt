/*
 * Registers the profiles detail destination on the given builder, with one string argument and a
 * deep link, then applies the caller's further destinations.
 */
package com.newrelic.feature.errors_inbox.profile

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

fun zennoNoProfilesGraph(
    builder: NavGraphBuilder,
    onBack: () -> Unit,
    onGraph: NavGraphBuilder.() -> Unit,
) {
    builder.composable(
        "errors_inbox_detail_profiles_route/{nav_args}",
        arguments = listOf(
            navArgument("nav_args") { SetStringArgType(this) },
        ),
        deepLinks = listOf(navDeepLink { SetProfileDeepLinkPattern(this) }),
    ) {
        ProfileDetailEntry(onBack)(this, it)
    }
    // Runs after the composable call, so the caller's destinations are added to the same builder.
    builder.apply(onGraph)
}
