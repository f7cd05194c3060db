/*
 * Opens the entity detail screen under the explorer parent route after first loading the current
 * account and user from the provider.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class NavigateToExplorer(private val navController: NavHostController, private val accountProvider: AccountProvider) :
    (String, String) -> Unit {
    override fun invoke(entityType: String, entityGuid: String) {
        // runBlocking waits for the suspending lookup on the calling thread, and any exception
        // becomes null, so navigation still goes ahead.
        val account: Account? = try {
            runBlocking(EmptyCoroutineContext) { accountProvider.getCurrentAccount() }
        } catch (e: Exception) {
            null
        }
        // The user lookup runs on its own, so a failed account load does not stop it.
        val user: User? = try {
            runBlocking(EmptyCoroutineContext) { accountProvider.getCurrentUser() }
        } catch (e: Exception) {
            null
        }
        EntityDetailNavigation.navigateToEntityDetail(
            navController = navController,
            parentRoute = "explorer",
            entityType = entityType,
            entityGuid = entityGuid,
            account = account,
            user = user
        )

    }

}
