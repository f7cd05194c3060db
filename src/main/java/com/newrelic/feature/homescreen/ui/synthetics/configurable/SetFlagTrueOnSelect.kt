/*
 * Account-selection callback that ignores which account was picked and only sets the shared
 * Boolean state to true.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState
import app.account.UserAccountListItem

internal class SetFlagTrueOnSelect internal constructor(
    private val state: MutableState<Boolean>
) : (UserAccountListItem) -> Unit {

    override fun invoke(account: UserAccountListItem) {
        state.value = true
    }

}
