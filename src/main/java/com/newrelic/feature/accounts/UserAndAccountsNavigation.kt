/*
 * Adds the user-and-accounts destination to a navigation graph. It is reachable by its route or by
 * the deep link pattern, and renders UserAndAccountsRoute with the caller's back handler and
 * content.
 */
package com.newrelic.feature.accounts

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.newrelic.core.link.DeepLinks

fun NavGraphBuilder.userAndAccountsGraph(onBack: () -> Unit, content: @Composable () -> Unit) {
    composable(
        AccountsScreenRoutes.UserAndAccountsRoute(),
        deepLinks = listOf(
            navDeepLink {
                uriPattern = DeepLinks.userAndAccountsLink
            }
        )
    ) {
        UserAndAccountsRoute(onBack, content)
    }
}
