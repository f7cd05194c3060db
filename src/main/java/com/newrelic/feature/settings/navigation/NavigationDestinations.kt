/*
 * Registers the settings, sizzle and what's-new screens, each wrapped in its own nested graph.
 * Each function builds a child NavGraphBuilder on the parent's provider and adds one composable
 * whose route equals the child's start destination. It attaches a deep link from DeepLinks, then
 * passes the child to destination(), which builds it into the parent.
 */
package com.newrelic.feature.settings.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks
import com.newrelic.feature.settings.ui.SettingsRoute
import com.newrelic.feature.settings.ui.WhatsNewRoute

fun NavGraphBuilder.addSettingsDestination(
    addAccountAction: () -> Unit,
    showUltimatePopupAction: () -> Unit,
    helpAction: () -> Unit,
    addAttributes: NavGraphBuilder.() -> Unit
) {
    // The start destination must equal the composable route added below, or building the nested
    // graph fails.
    val builder = NavGraphBuilder(provider, "settings_destination", "settings_route").apply {
        composable(
            "settings_destination",
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = DeepLinks.settingsLink
                }
            )
        ) {
            // Callbacks are passed by position as add account, help, then ultimate popup, so this
            // order must follow SettingsRoute's parameters.
            SettingsRoute(
                addAccountAction,
                helpAction,
                showUltimatePopupAction,
            )
        }
        // Runs after the settings screen is added, so the caller's extra destinations join this
        // nested graph.
        addAttributes(this)
    }
    destination(builder)
}

fun NavGraphBuilder.addSizzleDestination() {
    val builder = NavGraphBuilder(provider, "sizzle_destination", "sizzle_route").apply {
        composable("sizzle_destination", deepLinks = listOf(navDeepLink(SizzleNavigationDeepLink::invoke), ), content = { SizzleNavigationLambda(this, it) })
    }
    destination(builder)
}

fun NavGraphBuilder.addWhatsNewDestination(closeAction: () -> Unit) {
    val builder = NavGraphBuilder(provider, "whats_new_destination", "whats_new_route").apply {
        composable(
            "whats_new_destination",
            deepLinks = listOf(
                navDeepLink {
                    uriPattern = DeepLinks.whatsNewLink
                }
            )
        ) {
            WhatsNewRoute(
                closeAction
            )
        }
        WhatsNewGraphConfig(this)
    }
    destination(builder)
}
