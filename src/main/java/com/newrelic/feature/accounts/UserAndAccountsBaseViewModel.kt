/*
 * Base view model for screens that list users and their accounts. Subclasses supply the DAO, the
 * account provider and the current user, and the nested UiState holds a loaded or failed result.
 * Logout and account switching each launch in viewModelScope and act through the account provider
 * held by the DAO. The DAO must therefore be a UserAccountListDAOImpl, or the cast throws.
 */
package com.newrelic.feature.accounts

import app.account.UserAccountListItem
import android.app.Application
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.account.dao.UserAccountListDAOImpl
import dao.AccountDao
import kotlinx.coroutines.launch

abstract class UserAndAccountsBaseViewModel(application: Application) : AndroidViewModel(application) {
    abstract val database: AccountDao
    abstract val accountProvider: AccountProvider
    abstract var currentUser: User?

    object UiState {
        @Keep
        data class DataLoaded(val itemsMap: Map<Long, List<UserAccountListItem>>) : app.common.UiState

        @Keep
        data class Error(val message: String? = null) : app.common.UiState
    }


    fun logoutUser(userId: Long) {
        viewModelScope.launch {
            // Records the provider's current user before the removal below is launched against the
            // DAO's provider.
            currentUser = accountProvider.getCurrentUser()

            (database as UserAccountListDAOImpl).accountProvider.removeUserAndAccounts(userId)
        }
    }

    fun switchToAccount(account: UserAccountListItem) {
        viewModelScope.launch {
            (database as UserAccountListDAOImpl).accountProvider
                .changeCurrentUserIdAndCurrentAccountIdEnvironmentAndRegion(
                account.userId,
                account.accountId,
                account.isStaging,
                account.regionCode
            )
        }
    }
}
