package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import app.analytics.AnalyticsEvents2
import app.analytics.AppState
import app.nav.menu.DrawerItem
import com.newrelic.analytics.Workflow
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.isRestricted
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.ext.safeNavigate
import guid.GuidFormatter
import kotlinx.coroutines.runBlocking

/**
 * Decides where a top-level menu pick goes: the target's own route, or the basic-user restricted
 * screen. onNavigated runs after every pick (the shell closes the drawer with it).
 */
class TopLevelNavigation(
    val navController: NavHostController,
    val accountProvider: AccountProvider,
    val onNavigated: () -> Unit,
) {
    /**
     * The routes a basic user may not open. The list mixes plain routes with GuidFormatter
     * strings, one per domain and type pair, so a newly gated screen needs its route added here.
     */
    private val restrictedRoutes = listOf(
        "explorer_route",
        GuidFormatter.format(GuidDomain.APM, GuidType.APPLICATION),
        GuidFormatter.format(GuidDomain.BROWSER, GuidType.APPLICATION),
        GuidFormatter.format(GuidDomain.MOBILE, GuidType.APPLICATION),
        GuidFormatter.format(GuidDomain.SYNTH, GuidType.MONITOR),
        GuidFormatter.format(GuidDomain.EXT, GuidType.KEY_TXN),
        GuidFormatter.format(GuidDomain.INFRA, GuidType.KUBERNETES_CLUSTER),
        GuidFormatter.format(GuidDomain.EXT, GuidType.SERVICE_LEVEL),
        GuidFormatter.format(GuidDomain.NR1, GuidType.WORKLOADS),
        "team_list_route",
        GuidFormatter.format(GuidDomain.INFRA, GuidType.HOST),
        "errors_inbox_route",
        "nrai_route//",
    )

    /** Whether a basic user of the current account is kept from [targetRoute]. */
    fun isRestricted(targetRoute: String): Boolean {
        // A failed load leaves the account or user null, which isRestricted treats as allowed.
        val account: Account? = try {
            runBlocking { accountProvider.getCurrentAccount() }
        } catch (e: Exception) {
            null
        }
        val user: User? = try {
            runBlocking { accountProvider.getCurrentUser() }
        } catch (e: Exception) {
            null
        }
        return isRestricted(account, user) { restrictedRoutes.contains(targetRoute) }
    }

    /** Opens the target's route, or the restricted screen when the user's account may not open it. */
    fun navigateTo(target: DrawerItem) {
        val targetRoute = target.route
        if (isRestricted(targetRoute)) {
            navController.safeNavigate("home/basic_user_restricted_route") { launchSingleTop = true }
        } else {
            // Only these four titles map to a workflow. Every other title leaves it null.
            val workflow = when (target.labelRes) {
                2131886161 -> Workflow.APM
                2131886335 -> Workflow.DASHBOARDS
                2131886730 -> Workflow.LOGS
                2131887189 -> Workflow.QUERY
                else -> null
            }
            // Going from a mapped screen to another workflow (or to none) flushes the time spent.
            if (workflow != AppState.workflow) {
                AnalyticsEvents2.flushPendingSessionTime()
            }
            navController.safeNavigate(targetRoute) {
                // Top-level picks replace each other instead of piling up on the back stack; the
                // start destination (home's own screen, not its graph) stays under them. No state is
                // saved or restored: every drawer entity list is one destination, told apart only by
                // its arguments, so a restore would bring back the list that was open before.
                popUpTo(navController.graph.findStartDestination().id)
                launchSingleTop = true
            }
        }
        onNavigated()
    }

    /** Clears the back stack down to the graph's start. */
    fun popAll() {
        navController.graph.startDestinationRoute?.let { start ->
            navController.popBackStack(start, inclusive = false)
        }
    }

    /** Logs the current user out (its tokens and accounts are removed) and opens the login screen. */
    fun logout() {
        val userId = accountProvider.getCurrentUserAndAccountId().userId
        accountProvider.removeUserAndAccounts(userId)
        NrNavHostKt.navigateToLogin(navController, false, null)
    }
}
