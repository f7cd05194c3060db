/*
 * Acts as a two-string callback for taps on entities on the home screen. It records an analytics
 * event, looks up the current account and user synchronously, and opens entity detail with "home"
 * as the origin.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import com.newrelic.core.account.provider.AccountProvider
import kotlinx.coroutines.runBlocking

/**
 * Handles navigation to entity detail from the Home screen
 */
class AccountsHomeNavigator(
    private val navController: NavHostController,
    private val detectRequestedScreen: Boolean,
    private val accountProvider: AccountProvider
) : (String, String) -> Unit {

    override fun invoke(entityGuid: String, entityName: String) {
        // The event is recorded before either lookup, so it is logged even when both lookups fail.
        AnalyticsEvents2.recordEvent(AnalyticsEvents.HOME_ENTITY_TAPPED)

        // runBlocking holds the calling thread until the suspend call returns. Any Exception
        // becomes null, so navigation still goes ahead without an account or user.
        val account = try {
            runBlocking { accountProvider.getCurrentAccount() }
        } catch (e: Exception) {
            null
        }

        val user = try {
            runBlocking { accountProvider.getCurrentUser() }
        } catch (e: Exception) {
            null
        }

        EntityDetailNavigation.navigateToEntityDetail(
            fragmentNavController = navController,
            currentDestinationRoute = "home",
            entityGuid = entityGuid,
            time = entityName,
            account = account,
            user = user,
            isNavigateToDashboardDetailFragment = detectRequestedScreen,
            fromScreen = "HOME"
        )
    }
}
