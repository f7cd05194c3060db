/*
 * Groups the callbacks for opening an account, logging out a user by Long id, showing the add-user
 * screen, refreshing, searching by text and impersonating.
 */
package com.newrelic.feature.accounts

import androidx.annotation.Keep
import app.account.UserAccountListItem

/**
 * onImpersonateClicked defaults to null, so callers may leave it out.
 */
@Keep
data class UserAndAccountCallbacks (
    val navigateToAccount: (UserAccountListItem) -> Unit,
    val logoutUserWithId: (Long) -> Unit,
    val showAddUserScreen: () -> Unit,
    val onRefreshList: () -> Unit,
    val searchAccounts: (String) -> Unit,
    val onImpersonateClicked: ((String) -> Unit)? = null
)
