/*
 * Loads users with their accounts from AccountDao, picks the account that matches the provider's
 * current selection, and exposes the screen state through a Compose MutableState. The first read
 * of uiState starts loading. The state starts as Loading and the coroutine later replaces it with
 * Error or DataLoaded. onAccountSelected and onTimeSelected update the selected account or time,
 * timeOptions and widgetState, then publish a new DataLoaded. Both copy widgetState, so they need
 * a successful load first, because reading an unset lateinit property throws.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import android.app.Application
import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserAccountListItem
import app.activity.IssueWidgetConfigurationUiState
import app.activity.SentinelLastComparator
import app.activity.Loading
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.domain.homescreen.issue.IssueWidgetConfigState
import dao.AccountDao
import kotlinx.coroutines.launch

class IssueWidgetConfigurationViewModel(
    application: Application,
    private val repository: AccountDao,
    private val accountProvider: AccountProvider)
    : AndroidViewModel(application) {

    /**
     * The lazy initializer starts the load. neverEqualPolicy makes every assignment notify
     * readers, even when the new state equals the old one.
     */
    val uiState: MutableState<IssueWidgetConfigurationUiState> by lazy {
        loadListData()
        mutableStateOf<IssueWidgetConfigurationUiState>(Loading.INSTANCE,  neverEqualPolicy())
    }

    private fun loadListData() {
        viewModelScope.launch {
            val result = repository.loadAllUsersAndAccounts()
            // A Result is either a failure or a success, so exactly one of these two branches
            // runs.
            if (result.isFailure) {
                data = emptyMap()
                uiState.value = UiState.Error()
            }
            if (result.isSuccess) {
                val itemsMap = result.getOrThrow()
                val currentSelection = accountProvider.getCurrentUserAndAccountId()
                // SentinelLastComparator, built from the current user id, orders the keys. Both
                // the matching loop below and the published itemsMap follow that order.
                val sortedItemsMap = itemsMap.toSortedMap(SentinelLastComparator(currentSelection.userId, 0))
                data = sortedItemsMap
                // the last account matching the current account id is selected
                for (accounts in sortedItemsMap.values) {
                    for (account in accounts) {
                        // If no account matches the current account id, selectedAccount stays
                        // unset and an error state is shown below.
                        if (account.accountId == currentSelection.accountId) {
                            selectedAccount = account
                        }
                    }
                }
                if (!::selectedAccount.isInitialized) {
                    uiState.value = UiState.Error()
                    // Returning here leaves widgetState unset, so the selection handlers must not
                    // be called after this path.
                    return@launch
                }
                // selectedTime is still the first entry of timeOptions set in init, because no
                // selection has happened yet.
                val issueWidgetCondition  = selectedTime.getNrqlSinceFromClause(prependSince = false)
                // The first argument is fixed at -1; the other fields are copied from the matched
                // account.
                widgetState = IssueWidgetConfigState(
                    -1,
                    selectedAccount.userId,
                    selectedAccount.accountId,
                    selectedAccount.isStaging,
                    selectedAccount.regionCode,
                    issueWidgetCondition)
                uiState.value = buildUiState(data)
            }
        }
    }

    /**
     * Public so that code outside this class can read the finished widget configuration once
     * loading succeeds.
     */
    lateinit var widgetState: IssueWidgetConfigState
    private lateinit var selectedAccount: UserAccountListItem

    /**
     * Replaced on each load, including with an empty map on failure, and reassigned by
     * buildUiState.
     */
    private var data: Map<Long, List<UserAccountListItem>> = emptyMap()

    private var timeOptions: List<NRTime>

    private var selectedTime: NRTime

    init {
        // these time periods are not offered
        val timesNall = NRTime.Duration.values().toMutableList()
        // remove deletes the first equal element, and each enum constant appears once, so these
        // four calls drop four entries.
        with (timesNall) {
            remove(NRTime.Duration.Last1Min)
            remove(NRTime.Duration.Last5Mins)
            remove(NRTime.Duration.Last1Month)
            remove(NRTime.Duration.Last3Months)
        }

        // Each remaining duration becomes an NRTime, and only the Last30Mins entry is flagged as
        // selected.
        timeOptions = timesNall
            .map { NRTime(duration = it) }
            .map { it.copy(isSelected = it.duration == NRTime.Duration.Last30Mins) }

        // This takes the first remaining duration, which may not be the Last30Mins entry flagged
        // above.
        selectedTime = timeOptions.first()
    }

    fun onAccountSelected(item: UserAccountListItem) {
        viewModelScope.launch {
            selectedAccount = item
            widgetState = widgetState.copy(
                userId = item.userId,
                accountId = item.accountId,
                isStaging = item.isStaging,
                regionCode = item.regionCode)

            uiState.value = buildUiState(data)
        }
    }

    fun onTimeSelected(time: NRTime) {
        viewModelScope.launch {
            selectedTime = time
            // Options are matched by duration, so the flag moves to the entry whose duration
            // equals the chosen one and is cleared everywhere else.
            timeOptions = timeOptions.map { it.copy(isSelected = it.duration == time.duration) }
            widgetState = widgetState.copy(nrqlQueryTime = time.getNrqlSinceFromClause(prependSince = false))

            uiState.value = buildUiState(data)
        }
    }

    /**
     * This reads selectedAccount, so it must run only after an account has been assigned.
     */
    private fun buildUiState(d: Map<Long, List<UserAccountListItem>>) : UiState.DataLoaded {
        data = d

        return UiState.DataLoaded(
            currentTime = selectedTime,
            currentAccount = selectedAccount,
            itemsMap = d,
            times = timeOptions
        )
    }

    // Groups the loaded and error states of the screen
    interface UiState {
        @Keep
        data class DataLoaded(
            val currentTime: NRTime,
            val currentAccount: UserAccountListItem,
            val itemsMap: Map<Long, List<UserAccountListItem>>,
            val times: List<NRTime>)
            : IssueWidgetConfigurationUiState

        @Keep
        data class Error(val message: String? = null)
            : IssueWidgetConfigurationUiState
    }
}
