/*
 * Holds a navigation reference and, when invoked, suspends while it fetches the current user from
 * the account provider.
 */
package com.newrelic.rpm.compose.navigation

private class UserLookup(
    private val navigation: TopLevelNavigation,
) {
    /**
     * Fetches the current user.
     */
    suspend operator fun invoke() = navigation.accountProvider.getCurrentUser()
}
