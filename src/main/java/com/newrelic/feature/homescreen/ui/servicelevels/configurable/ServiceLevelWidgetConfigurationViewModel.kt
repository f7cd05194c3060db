/*
 * Backs the screen that configures a service-level home-screen widget: it loads the user's
 * accounts, picks the active account, then fetches that account's service-level entities. The
 * first read of uiState starts the chain loadUserListData → selectAccount → getEntitiesData.
 * onAccountSelected reruns the entity fetch for a newly picked account, and onServiceLevelSelected
 * records the chosen guid. widgetConfig is the shared state each step rebuilds, and
 * getEntitiesData reads its account fields. Every state holder uses neverEqualPolicy, so assigning
 * a value equal to the current one still notifies observers.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import android.app.Application
import androidx.annotation.Keep
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.homescreen.dao.HomeScreenWidgetDao
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetConfigState
import app.activity.SentinelLastComparator
import dao.AccountDao
import kotlinx.coroutines.launch
import app.account.UserAccountListItem

class ServiceLevelWidgetConfigurationViewModel(
    application: Application,
    private val accountDao: AccountDao,
    private val accountProvider: AccountProvider,
    private val serviceLevelDao: HomeScreenWidgetDao

) : AndroidViewModel(application) {

    // Loading the account list starts the first time the state is read
    val uiState: MutableState<UiState> by lazy {
        loadUserListData()
        // With neverEqualPolicy, setting Error() twice or republishing the same DataLoaded still
        // triggers recomposition.
        mutableStateOf<UiState>(UiState.Loading, neverEqualPolicy())
    }

    /**
     * Stays Loading until getEntitiesData first publishes ShowData or Error.
     */
    val serviceLevelUiState: MutableState<ServiceLevelUiState> by lazy {
        mutableStateOf<ServiceLevelUiState>(ServiceLevelUiState.Loading, neverEqualPolicy())
    }

    val accountSearchText = mutableStateOf("")
    val entitySearchText = mutableStateOf("")

    /**
     * Never reassigned, so every ShowData carries this same term.
     */
    private val searchTerm = ""

    /**
     * Checked with isInitialized in selectAccount, because no account may match the active account
     * id.
     */
    private lateinit var selectedAccount: UserAccountListItem
    private var accountsMap: Map<Long, List<UserAccountListItem>> = emptyMap()

    /**
     * Placeholder with -1 ids; getEntitiesData refuses to fetch while accountId <= 0, so this
     * initial value yields the "Select an account" error.
     */
    var widgetConfig =
        ServiceLevelWidgetConfigState(
            -1,
            -1,
            -1,
            false,
            "",
            ""
        )
        private set

    private var entities: List<FilterItem> = emptyList()

    /**
     * Both values are passed unchanged as filter arguments on every
     * getConfigurableWidgetEntityList call.
     */
    private val entityType = "EXT"
    private val domainType = "SERVICE_LEVEL"

    /**
     * Failure clears accountsMap and shows an error with no message; success hands the whole map
     * to selectAccount.
     */
    private fun loadUserListData() {
        viewModelScope.launch {
            accountDao.loadAllUsersAndAccounts()
                .onFailure {
                    accountsMap = mapOf()
                    uiState.value =
                        UiState.Error()
                }.onSuccess {
                    selectAccount(it)
                }
        }
    }

    private fun selectAccount(
        result: Map<Long, List<UserAccountListItem>>
    ) {
        val userAndAccountId = accountProvider.getCurrentUserAndAccountId()
        // Re-sorts the map's keys with a comparator built from the current user's id; this sorted
        // map is what DataLoaded exposes.
        accountsMap = result.toSortedMap(SentinelLastComparator(userAndAccountId.userId, 1))
        //find current active account in list
        accountsMap.values.forEach { list ->
            list.forEach {
                if (it.accountId == userAndAccountId.accountId) {
                    // If several entries match, the last one wins. If none match, selectedAccount
                    // stays unset and an error state is shown below.
                    selectedAccount = it
                }
            }
        }
        if (!::selectedAccount.isInitialized) {
            uiState.value = UiState.Error()
            return
        }
        // Passes -1 as the first argument, as the initial value does, plus the selected account's
        // fields; no service-level guid is given here.
        widgetConfig = ServiceLevelWidgetConfigState(
            -1,
            selectedAccount.userId,
            selectedAccount.accountId,
            selectedAccount.isStaging,
            selectedAccount.regionCode
        )
        uiState.value = UiState.DataLoaded(selectedAccount, accountsMap)
        // Runs only after a match is found, so the fetch uses the selected account's id.
        getEntitiesData()
    }

    private fun getEntitiesData() {
        // Guard against the -1 placeholder. The retry lambda calls getEntitiesData again, which
        // rechecks widgetConfig as it is at retry time.
        if (widgetConfig.accountId <= 0L) {
            serviceLevelUiState.value = ServiceLevelUiState.Error(
                "Select an account before selecting a service level to monitor"
            ) {
                getEntitiesData()
            }
            return
        }

        viewModelScope.launch {
            val result = with(widgetConfig) {
                // The coroutine reads widgetConfig when it runs, which may be after it was
                // replaced. Returning here leaves serviceLevelUiState unchanged.
                if (accountId <= 0L) return@launch
                serviceLevelDao.getConfigurableWidgetEntityList(
                    userId,
                    accountId,
                    regionCode,
                    entityType,
                    domainType
                )
            }


            // On success, the list is kept in entities and published. On failure, a retryable
            // Error is published instead.
            if (result.isSuccess) {
                entities = result.getOrThrow()
                serviceLevelUiState.value = ServiceLevelUiState.ShowData(entities, searchTerm)
            }
            if (result.isFailure) {
                serviceLevelUiState.value = ServiceLevelUiState.Error(
                    "Failed to retrieve Service Levels. You can retry"
                ) {
                    getEntitiesData()
                }
            }
        }
    }


    /**
     * serviceLevelUiState is not reset to Loading, so the previous account's list stays visible
     * until the new fetch finishes.
     */
    fun onAccountSelected(account: UserAccountListItem) {
        viewModelScope.launch {
            selectedAccount = account
            val config = widgetConfig
            // copy keeps the first field, replaces the account fields and clears the service level.
            widgetConfig = config.copy(
                userId = account.userId,
                accountId = account.accountId,
                isStaging = account.isStaging,
                regionCode = account.regionCode,
                serviceLevelGuid = ""
            )
            // Clears the picker label, since the old service level belongs to the previous
            // account.
            subtitle.value = ""
            uiState.value = UiState.DataLoaded(selectedAccount, accountsMap)
            entities = listOf()
            getEntitiesData()

        }

    }

    /** The chosen service level's name, shown on the picker's button. */
    val subtitle = mutableStateOf("")

    /** The first chosen service level becomes the widget's. */
    fun onServiceLevelSelected(items: List<FilterItem>) {
        // An empty list is ignored, and any items after the first are dropped.
        val serviceLevel = items.firstOrNull() ?: return
        // Only the guid changes; the account fields set earlier are kept.
        widgetConfig = widgetConfig.copy(serviceLevelGuid = serviceLevel.key)
        subtitle.value = serviceLevel.label
    }

    /**
     * States for the account section. DataLoaded carries the selected account and the sorted
     * account map.
     */
    sealed interface UiState {
        object Loading : UiState

        @Keep
        data class DataLoaded(
            val currentAccount: UserAccountListItem,
            val itemsMap: Map<Long, List<UserAccountListItem>>
        ) : UiState

        @Keep
        data class Error(val message: String? = null) : UiState
    }

    /**
     * States for the service-level picker. The retry in Error reruns getEntitiesData.
     */
    sealed interface ServiceLevelUiState {
        object Loading : ServiceLevelUiState

        @Keep
        data class ShowData(
            val entities: List<FilterItem>,
            val searchTerm: String? = null
        ) : ServiceLevelUiState

        @Keep
        data class Error(
            val message: String,
            val retry: () -> Unit
        ) : ServiceLevelUiState
    }
}
