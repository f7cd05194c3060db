/*
 * Holds a navigation reference and, when invoked, suspends while it asks that navigation's account
 * provider for the current account.
 */
package com.newrelic.rpm.compose.navigation

private class AccountLookup(
    private val navigation: TopLevelNavigation,
) {
    /**
     * Fetches the current account.
     */
    suspend operator fun invoke() = navigation.accountProvider.getCurrentAccount()
}
