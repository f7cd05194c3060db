/*
 * Opens the detail screen for an entity under the "explorer" parent, given its GUID and type.
 * invoke resolves the current account and then the current user, blocking on each, and hands both
 * to navigateToEntityDetail.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.account.provider.AccountProvider
import kotlinx.coroutines.runBlocking

internal class NrNavHostKt_NrNavHost_1_26_1(
    private val navController: NavHostController,
    private val accountProvider: AccountProvider
) : Function2<String, String, Unit> {
    override fun invoke(entityGuid: String, entityType: String) {
        // Account and user lookups fall back to null on failure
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

        // Either lookup may be null here. The type is passed through as given, unlike the
        // instance-list handler in NrNavHostKt_NrNavHost_1_23, which fixes it to "HOST_ENTITY".
        EntityDetailNavigation.navigateToEntityDetail(
            navController = navController,
            parentDestination = "explorer",
            entityGuid = entityGuid,
            entityType = entityType,
            account = account,
            user = user
        )
    }
}
