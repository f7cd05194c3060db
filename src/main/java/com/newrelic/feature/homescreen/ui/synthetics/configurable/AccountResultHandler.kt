/*
 * Handles an account choice by first setting the shared Boolean state to false, then passing the
 * chosen account on to the callback.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import androidx.compose.runtime.MutableState
import app.account.UserAccountListItem

internal class AccountResultHandler internal constructor(
    private val state: MutableState<Boolean>,
    private val onResult: (UserAccountListItem) -> Unit
) : (UserAccountListItem) -> Unit {

    override fun invoke(account: UserAccountListItem) {
        state.value = false
        onResult(account)
    }

}
