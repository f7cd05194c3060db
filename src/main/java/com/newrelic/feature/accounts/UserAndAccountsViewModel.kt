/*
 * Loads every user's accounts from the DAO, orders the users around the current account's user,
 * and publishes the result through a Compose state. Filtering by searchQuery starts from the
 * stored full map, so the unfiltered data survives each search.
 */
package com.newrelic.feature.accounts

import app.account.UserAccountListItem
import app.activity.SentinelLastComparator
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.entity.User
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.account.dao.UserAccountListDAOImpl
import com.newrelic.feature.accounts.UserAndAccountsBaseViewModel.UiState.DataLoaded
import com.newrelic.feature.accounts.UserAndAccountsBaseViewModel.UiState.Error
import app.common.Loading
import dao.AccountDao
import kotlinx.coroutines.launch

class UserAndAccountsViewModel(
    application: Application,
    override val database: AccountDao,
    override val accountProvider: AccountProvider
) : UserAndAccountsBaseViewModel(application) {

    /**
     * The first read starts loadListData; until it finishes the state stays Loading, then
     * becomes DataLoaded or Error.
     */
    val uiState: MutableState<app.common.UiState> by lazy {
        loadListData()
        mutableStateOf(Loading.INSTANCE)
    }
    /**
     * Null or empty means filterItems returns the whole map unchanged.
     */
    var searchQuery: String? = null
    var itemsMap: Map<Long, List<UserAccountListItem>> = emptyMap()
    override var currentUser: User? = null

    /**
     * Stores the given map as the full data. Then, per key, it keeps only accounts whose name
     * contains the query ignoring case, and drops keys left empty. For query "prod", {1: [Prod A,
     * Dev], 2: [Dev]} gives {1: [Prod A]}.
     */
    fun filterItems(userAccountsMap: Map<Long, List<UserAccountListItem>>) : DataLoaded {
        itemsMap = userAccountsMap
        val query = searchQuery
        if (query.isNullOrEmpty())
            return DataLoaded(userAccountsMap)

        val filteredResultsMap = mutableMapOf<Long, List<UserAccountListItem>>()
        itemsMap.forEach { entry ->
            val l = entry.value.filter {
                it.accountName.contains(query, ignoreCase = true)
            }
            if (l.isNotEmpty()) {
                filteredResultsMap[entry.key] = l
            }
        }

        return DataLoaded(filteredResultsMap)
    }

    fun loadListData() {
        viewModelScope.launch {
            val dao = database as UserAccountListDAOImpl
            val result = dao.loadAllUsersAndAccounts()

            // On failure the stored map is cleared and the state becomes an Error with no message.
            if (result.isFailure) {
                itemsMap = mapOf()
                uiState.value = Error()
            } else {
                var userAccountsMap = result.getOrThrow()
                val addressNumber = accountProvider.getCurrentAccount()
                // Order the users relative to the current account's user
                addressNumber?.userId?.let {
                    userAccountsMap = userAccountsMap.toSortedMap(
                        SentinelLastComparator(
                            it,
                            3
                        )
                    )
                }
                itemsMap = userAccountsMap
                // The published state is filtered by whatever searchQuery is set when the load
                // completes.
                uiState.value = filterItems(itemsMap)
            }
        }
    }

}
