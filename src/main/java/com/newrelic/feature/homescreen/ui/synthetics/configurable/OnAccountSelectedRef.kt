/*
 * Passes each chosen account straight to the view model's onAccountSelected wherever an account
 * callback is expected.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import app.account.UserAccountListItem

internal class OnAccountSelectedRef(
    private val receiver: SyntheticWidgetConfigurationViewModel
) : (UserAccountListItem) -> Unit {
    override fun invoke(account: UserAccountListItem) {
        receiver.onAccountSelected(account)
    }
}
