package com.newrelic.feature.accounts

import androidx.annotation.Keep

@Keep
data class UserAndAccountCallbacks (
    val navigateToAccount: (Int) -> Unit,
    val logoutUserWithId: (String?) -> Unit,
    val showAddUserScreen: () -> Unit,
    val onRefreshList: () -> Unit,
    val searchAccounts: (String) -> Unit,
    val onImpersonateClicked: ((String) -> Unit)? = null
)
