/*
 * Gates deep links behind account feature access. getAccessibleDeepLink maps the first matching
 * path fragment to a feature key and asks hasFeatureAccess, swapping a restricted link for the
 * basic-user restricted route. hasFeatureAccess loads the account and user, turning
 * non-cancellation failures into null, and isRestricted decides.
 */
package com.newrelic.core.account

import com.newrelic.core.account.entity.Account
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import kotlin.coroutines.cancellation.CancellationException

suspend fun String.getAccessibleDeepLink(
    accountProvider: AccountProvider
): String {
    // mapOf keeps insertion order, so the first contained key wins, e.g. a link containing
    // "errors_inbox" yields ERRORS_INBOX. Links with no key pass through unchanged.
    val deepLinkFeatureKey = mapOf(
        "explorer" to "EXPLORER",
        "apm_entity_detail" to "APM-APPLICATION",
        "browser_entity_detail" to "BROWSER-APPLICATION",
        "mobile_entity_detail" to "MOBILE-APPLICATION",
        "monitor_entity_detail" to "SYNTH-MONITOR",
        "key_transaction_detail" to "EXT-KEY_TRANSACTION",
        "service_level" to "EXT-SERVICE_LEVEL",
        "workload_detail" to "NR1-WORKLOAD",
        "team_list" to "TEAM",
        "team_detail_and_entities" to "TEAM",
        "errors_inbox" to "ERRORS_INBOX",
        "nrai" to "NRAI"
    ).entries.find { this.contains(it.key) }?.value

    return if (deepLinkFeatureKey == null || hasFeatureAccess(deepLinkFeatureKey, accountProvider)) this else "nr-link://home/basic_user_restricted_route"
}

suspend fun hasFeatureAccess(
    entityType: String,
    accountProvider: AccountProvider
): Boolean {
    val currentAccount = try {
        accountProvider.getCurrentAccount()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
    val currentUser = try {
        accountProvider.getCurrentUser()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    val restrictedEntityTypes = setOf(
        "EXPLORER", "APM-APPLICATION", "BROWSER-APPLICATION", "MOBILE-APPLICATION",
        "SYNTH-MONITOR", "EXT-KEY_TRANSACTION", "EXT-SERVICE_LEVEL", "NR1-WORKLOAD",
        "TEAM", "ERRORS_INBOX", "NRAI"
    )

    // Check if the current feature is restricted for the user
    val isRestricted = isRestricted(
        account = currentAccount,
        user = currentUser
    ) { entityType in restrictedEntityTypes }

    return !isRestricted
}

/**
 * Restricted only when both are present, the user is not FULL and the gate-access flag is true.
 * The lambda runs last, and a null flag map counts as ungated.
 */
fun isRestricted(
    account: Account?,
    user: User?,
    function: () -> Boolean
): Boolean = (account != null && user != null &&
        user.userType != User.UserType.FULL && account.featureFlags?.get(FeatureFlags.GATE_ACCESS.value) == true &&
        function())
