/*
 * Opens the entity detail for an infrastructure entity: it loads the current account and user,
 * each in its own blocking call on the invoking thread, then passes both to the shared
 * entity-detail navigation under the "infra" tag, along with the two strings.
 */
package com.newrelic.rpm.compose.navigation

import androidx.navigation.NavHostController
import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal class NrNavHostLambda50(
        private val controller: NavHostController,
    private val provider: AccountProvider,
    ) : Function2<String, String, Unit> {
        override fun invoke(p1: String, p2: String) {
            // Account and user fall back to null when they cannot be loaded
            val account: Account? = try { runBlocking(EmptyCoroutineContext) { provider.getCurrentAccount() } } catch (e: Exception) { null }
            // The user lookup runs even when the account lookup failed, so either value can be
            // null on its own.
            val user: User? = try { runBlocking(EmptyCoroutineContext) { provider.getCurrentUser() } } catch (e: Exception) { null }
            EntityDetailNavigation.navigateToEntityDetail(controller, "infra", p1, p2, account, user)
        }
    }
