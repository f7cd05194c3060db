/*
 * Holds the account, time and callbacks for the configuration card so that a caller can render
 * ConfigCard later just by invoking the object. invoke forwards the account, the time and the
 * three callbacks to ConfigCard.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.account.UserAccountListItem
import com.newrelic.common.date.NRTime

// Redraws ConfigCard with the captured arguments
internal class ConfigCardContent(
    val modifier: Modifier,
    val account: UserAccountListItem?,
    val onAccountSelected: (UserAccountListItem) -> Unit,
    val time: NRTime,
    val onTimeSelected: (NRTime) -> Unit,
    val onRetry: () -> Unit,
    val flags: Int) {

    @Composable
    operator fun invoke() {
        // Because invoke is composable, this object can only be called from inside another
        // composable function.
        ConfigCard(
            selectedAccount = account,
            onAccountSelected = onAccountSelected,
            selectedTime = time,
            onTimeSelected = onTimeSelected,
            onRetry = onRetry
        )
    }
}
