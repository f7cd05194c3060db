/*
 * Drives a screen that configures a synthetic-monitor widget: reading uiState for the first time
 * loads users and accounts, picks the account whose id matches the current account, and builds a
 * SyntheticWidgetConfigState from it. It then fetches monitor entities for that account into
 * syntheticUiState. Account changes, title edits and item selections each replace configState,
 * which getSyntheticsData reads on every call, so the fetch always uses the latest account.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import app.account.UserAccountListItem
import android.app.Application
import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDaoImpl
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState
import dao.AccountDao
import kotlinx.coroutines.launch
import app.activity.SentinelLastComparator
import app.ui3.AccountsState
import app.ui3.SelectionLoading
import app.ui3.AccountsLoading
import app.ui3.SelectionState

class SyntheticWidgetConfigurationViewModel(
    application: Application,
    private val accountDao: AccountDao,
    private val accountProvider: AccountProvider,
    private val syntheticRepository: HomeScreenWidgetDaoImpl,
) : AndroidViewModel(application) {

    private var selectedAccount: UserAccountListItem? = null

    /**
     * The load starts only when uiState is first read, and the state starts as AccountsLoading
     * until the coroutine writes a result. neverEqualPolicy makes every assignment notify
     * observers, even when the new value equals the old one.
     */
    val uiState: MutableState<AccountsState> by lazy {
        viewModelScope.launch {
            accountDao.loadAllUsersAndAccounts()
                .onFailure {
                    accountsMap = emptyMap()
                    uiState.value = UiState.Error()
                }.onSuccess { accounts ->
                    val user = accountProvider.getCurrentUserAndAccountId()
                    // Groups are keyed by Long and ordered by SentinelLastComparator, built from
                    // the current user id and 2.
                    accountsMap = accounts.toSortedMap(SentinelLastComparator(user.userId, 2))
                    // Every group is scanned and nothing breaks out of the loop, so if several
                    // accounts share the current id, the last one in map order is selected.
                    accountsMap.forEach { (_, value) ->
                        value.forEach { account ->
                            if (account.accountId == user.accountId) {
                                // If no listed account matches the current accountId,
                                // selectedAccount stays null and the error state is shown.
                                selectedAccount = account
                            }
                        }
                    }

                    if (selectedAccount == null) {
                        uiState.value = UiState.Error()
                        return@launch
                    }

                    // The title comes from the title state, so a title edited before loading
                    // finishes is kept.
                    configState = SyntheticWidgetConfigState(
                        -1,
                        userId = selectedAccount!!.userId,
                        accountName = selectedAccount!!.accountName,
                        accountId = selectedAccount!!.accountId,
                        isStaging = selectedAccount!!.isStaging,
                        regionCode = selectedAccount!!.regionCode,
                        syntheticGuids = emptyList(),
                        title = title.value
                    )

                    uiState.value = UiState.DataLoaded(
                        selectedAccount,
                        accountsMap
                    )

                    // The fetch runs only here, after configState holds a real account id; before
                    // this point getSyntheticsData returns early.
                    getSyntheticsData()
                }
        }
        return@lazy mutableStateOf(AccountsLoading.INSTANCE, neverEqualPolicy())
    }

    var accountsMap: Map<Long, List<UserAccountListItem>> = mapOf()
    val syntheticUiState: MutableState<SelectionState> by lazy {
        mutableStateOf(
            SelectionLoading.INSTANCE,
            neverEqualPolicy()
        )
    }
    /**
     * accountId -1 makes getSyntheticsData a no-op until an account has been chosen.
     */
    var configState: SyntheticWidgetConfigState = SyntheticWidgetConfigState(
        -1,
        userId = -1,
        accountName = "",
        accountId = -1,
        isStaging = false,
        regionCode = "",
        syntheticGuids = emptyList(),
        title = ""
    )
    val selectedItemCount = mutableStateOf(0)
    val title = mutableStateOf("Synthetic Monitors")
    /**
     * Holds the last fetched list, or the last list passed to onItemsSelected.
     */
    private var items = listOf<FilterItem>()
    private val syntheticTypeCode = "SYNTH"
    private val monitorTypeCode = "MONITOR"

    fun getSyntheticsData() {
        viewModelScope.launch {
            val state = configState
            // Skips the request while no account is set, for example when the default -1 is still
            // in place.
            if (state.accountId <= -1) return@launch

            // On failure an error state with a retry is shown
            syntheticRepository.getConfigurableWidgetEntityList(
                state.userId,
                state.accountId,
                state.regionCode,
                syntheticTypeCode,
                monitorTypeCode
            ).onSuccess {
                items = it
                syntheticUiState.value = SyntheticUiState.ShowData(items)
            }.onFailure {
                // The retry calls getSyntheticsData again, which reads configState at that moment
                // rather than the state that failed.
                syntheticUiState.value = SyntheticUiState.Error(it.message ?: "") { getSyntheticsData() }
            }
        }
    }

    /**
     * Clears the previous selection, both the count and the guids, before refetching, because
     * monitors from one account don't apply to another. The !! reads require a non-null account.
     */
    fun onAccountSelected(account: UserAccountListItem?) {
        viewModelScope.launch {
            selectedAccount = account
            items = emptyList()
            selectedItemCount.value = 0
            configState = SyntheticWidgetConfigState(
                -1,
                userId = selectedAccount!!.userId,
                accountName = selectedAccount!!.accountName,
                accountId = selectedAccount!!.accountId,
                isStaging = selectedAccount!!.isStaging,
                regionCode = selectedAccount!!.regionCode,
                syntheticGuids = emptyList(),
                title = title.value
            )
            uiState.value = UiState.DataLoaded(
                selectedAccount,
                accountsMap
            )

            getSyntheticsData()
        }
    }


    fun editTitle(title: String) {
        this.title.value = title
        // Updates both the Compose state and configState, so the saved config and the screen show
        // the same title.
        configState = configState.copy(title = title)
    }

    fun onItemsSelected(newItems: List<FilterItem>) {
        viewModelScope.launch {
            items = newItems
            // Only selected items count. For example, with three items of which two are selected,
            // syntheticGuids holds those two keys and the count becomes 2.
            configState = configState.copy(syntheticGuids = newItems.filter { it.isSelected }.map { it.key })
            selectedItemCount.value = items.filter { it.isSelected }.size
        }
    }

    /**
     * The nested types implement AccountsState rather than extending UiState, which lets them be
     * assigned to uiState.
     */
    @Keep
    sealed class UiState {
        @Keep
        data class DataLoaded(
            val currentAccount: UserAccountListItem?,
            val itemsMap: Map<Long, List<UserAccountListItem>>
        ) : AccountsState

        @Keep
        data class Error(val message: String? = null) : AccountsState
    }


    @Keep
    sealed class SyntheticUiState {
        @Keep
        data class ShowData(val syntheticItems: List<FilterItem>, val searchTerm: String? = null) :
            SelectionState

        @Keep
        data class Error(val message: String, val retry: () -> Any) : SelectionState
    }
}
