/*
 * Binds one account to a selection callback, giving a no-argument action that selects that account
 * when run.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import app.account.UserAccountListItem

internal class SelectAccountAction(
    private val onSelect: (UserAccountListItem) -> Unit,
    private val account: UserAccountListItem
) : () -> Unit {
    override fun invoke() = onSelect(account)
}
