package com.newrelic.feature.homescreen.ui.issues.configurable

import app.account.UserAccountListItem

// Invoked by ConfigCard when an account is picked
internal class ConfigCardOnSelect(val onSelect: (UserAccountListItem) -> Unit, val account: UserAccountListItem)
    : () -> Unit {
    override fun invoke() {
        // Each call forwards the account captured at construction to onSelect.
        onSelect(account)
    }
}
