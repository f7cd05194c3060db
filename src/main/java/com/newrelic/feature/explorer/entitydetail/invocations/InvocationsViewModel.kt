/*
 * Loads and shows invocation data for the entity whose guid and title come from saved state,
 * keeping the chosen time, group-by, sort and duration percentile in fields and publishing each
 * result through one Compose state. Loading starts in init from the time picker's flow, which sets
 * the time and calls getData. Each selection handler writes its field and then reloads. getData
 * queries the repository off the main thread and replaces uiState with a loaded or no-data state.
 * The duration handler reloads only the duration widgets when data is already shown, and shareLink
 * builds a deep link from the current guid, group-by and time.
 */
package com.newrelic.feature.explorer.entitydetail.invocations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import app.errors.model.InvocationScreenData
import app.errors.model.InvocationWidgetsData
import app.sort.DataLoadedState
import app.sort.InvocationState
import app.sort.NoDataState
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InvocationsViewModel(
    handle: SavedStateHandle,
    private val timePicker: EntityTimeStore,
    private val accountProvider: AccountProvider,
    private val entityRepository: LambdaFunctionDAOImpl,
    private val shareLinkProvider: ShareLinkProvider
) : ViewModel() {
    /**
     * checkNotNull throws when the argument is absent, so the view model cannot be built without
     * guid_arg and title_arg.
     */
    val guid: String = checkNotNull(handle["guid_arg"])
    val title: String = checkNotNull(handle["title_arg"])
    // A time passed in the arguments overrides the picker's current time
    var time: NRTime = handle.get<String>("time_arg")?.let {
        // An empty string falls through to null and so to the picker's current time. A non-empty
        // one is parsed and pushed into the picker so the picker and this screen agree.
        if (it.isNotEmpty()) NRTimeFactory.fromJsonOrDefault(it).also { time ->
            timePicker.updateTime(time)
        }
        else null} ?: timePicker.currentTime()

    /**
     * These three fields hold the user's current choices and are read by getData and shareLink.
     * The literal FilterItems are used only when the matching list in InvocationScreenData is
     * empty.
     */
    private var groupBy =
        InvocationScreenData.requestIdGroupBy.firstOrNull() ?: FilterItem(true, "RequestId", "aws.requestId", "String")
    private var sortBy =
        InvocationScreenData.invocationFilters.firstOrNull() ?: FilterItem(true, "Duration", "max(duration)")
    private var durationFilter =
        InvocationScreenData.percentileFilters.firstOrNull() ?: FilterItem(true, "50%", "50", "number")

    /**
     * With neverEqualPolicy, every assignment notifies observers even when the new state equals
     * the old one. The lambda lets the no-data screen retry by calling getData.
     */
    val uiState: MutableState<InvocationState> = mutableStateOf(
        NoDataState(title, guid, { getData() }), neverEqualPolicy()
    )

    init {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.LAMBDA_INVOCATIONS_VIEW)
        // Reload whenever the selected time range changes
        viewModelScope.launch {
            // Each emitted time is stored before getData runs, so the query uses the range just
            // picked.
            timePicker.publicTimeState
                .collectLatest {
                    time = it
                    getData()
                }
        }
    }

    fun getData() {
        viewModelScope.launch(Dispatchers.IO) {
            // The account id is parsed from the guid when it yields a Long; otherwise the current
            // account is used, and the !! throws if there is none.
            val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                ?: accountProvider.getCurrentAccount()!!.id

            entityRepository.getInvocationsData(accountId, guid, time, durationFilter,
                groupBy, sortBy, title).onSuccess {
                // Every widget's rawConfiguration gets accountId merged in. Map + replaces any
                // accountId key the widget already had.
                val commonConfig = mapOf("accountId" to accountId)

                // Group-by and sort items are marked selected when their key matches the current
                // field, while duration filters are used exactly as returned.
                uiState.value = DataLoadedState(
                    title,
                    guid,
                    it.invocationWidgets.map { widget ->
                        widget.copy(rawConfiguration = widget.rawConfiguration + commonConfig)
                    },
                    time,
                    it.durationFilters,
                    it.groupBy.map { groupByItem ->
                        groupByItem.copy(isSelected = groupByItem.key == groupBy.key)
                    },
                    it.sortBy.map { sortByItem ->
                        sortByItem.copy(isSelected = sortByItem.key == sortBy.key)
                    },
                    it.tableData
                )
            }.onFailure {
                // The failure message is shown, and the retry lambda runs the full load again.
                uiState.value = NoDataState(title, guid, { getData() }, it.message)
            }
        }
    }

    fun onGroupByChanged(item: FilterItem) {
        viewModelScope.launch {
            // The screen drops to a no-data state before the field changes, so the old results are
            // not shown while the new grouping loads.
            uiState.value = NoDataState(title, guid, { getData() })
            groupBy = item
            getData()
        }
    }

    fun onSortByChanged(item: FilterItem) {
        viewModelScope.launch {
            uiState.value = NoDataState(title, guid, { getData() })
            sortBy = item
            getData()
        }
    }

    fun onDurationFilterChanged(item: FilterItem) {
        viewModelScope.launch {
            // The field is set first so that both the partial and the full reload use the new
            // percentile.
            durationFilter = item
            val previousState = uiState.value
            if (previousState is DataLoadedState) {
                // Only the duration widgets are reloaded; the table keeps its data
                viewModelScope.launch(Dispatchers.IO) {
                    val accountId = GuidUtil.getAccountIdFromGuid(guid)?.toLongOrNull()
                        ?: accountProvider.getCurrentAccount()!!.id
                    // Selection flags come from the fixed percentile list, not from the
                    // repository, and match on key.
                    val newDurationWidgets = InvocationScreenData.percentileFilters.map {
                        it.copy(isSelected = it.key == durationFilter.key)
                    }
                    // Only the duration widgets are rebuilt. Group-by, sort and table data are
                    // carried over from the state that was loaded before the change.
                    Result.success(
                        InvocationWidgetsData(
                            entityRepository.buildDurationWidgets(accountId, time, durationFilter, guid),
                            newDurationWidgets
                        )
                    ).onSuccess {
                        val commonConfig = mapOf("accountId" to accountId)

                        uiState.value = DataLoadedState(
                            title,
                            guid,
                            it.invocationWidgets.map { widget ->
                                widget.copy(rawConfiguration = widget.rawConfiguration + commonConfig)
                            },
                            time,
                            it.durationFilters,
                            previousState.groupBy,
                            previousState.sortBy,
                            previousState.tableData
                        )
                    }.onFailure {
                        uiState.value = NoDataState(title, guid, { getData() }, it.message)
                    }
                }
            } else {
                // When nothing is loaded yet, there is no table to keep, so everything is fetched.
                getData()
            }
        }
    }

    /**
     * The builder runs shareLink with its own params scope as the receiver.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent { shareLink(this) }

    fun shareLink(scope: ShareLinkProvider.ParamsScope) {
        // The shared facet is the current group-by, using its label and its key as the single
        // attribute.
        val facetGroup = mapOf("label" to groupBy.label, "attributes" to listOf(groupBy.key))
        val deeplinkParams = mapOf("entityGuid" to guid, "facets" to facetGroup)

        // The current user's account is used here, not the account parsed from the guid as in
        // getData.
        val accountId = accountProvider.getCurrentUserAndAccountId().accountId
        scope.launcher("nr1-core.launcher")
            .platformState(
                "(domain IN ('INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', 'INFRA', \n'INFRA', 'INFRA', 'INFRA', 'INFRA') AND type IN ('AWSLAMBDAFUNCTION', \n'AWSLAMBDAFUNCTIONALIAS', 'AWSLAMBDAREGION', 'AWSSTATESACTIVITY', \n'AWSSTATESAPIUSAGE', 'AWSSTATESLAMBDAFUNCTION', 'AWSSTATESSERVICE', \n'AWSSTATESSERVICEINTEGRATION', 'AWSSTATESSTATEMACHINE', 'AZUREFUNCTIONSAPP', \n'GCPCLOUDFUNCTION'))",
                time,
                accountId
            )
            .main("lambda.invocations", deeplinkParams)
    }
}
