/*
 * Loads grouped error data for one entity and exposes it as Compose state. Guid, title and an
 * optional time come from navigation arguments. After that, every value from the time picker's
 * publicTimeState replaces the time and triggers a reload. Each reload cancels the previous job,
 * queries the repository on the IO dispatcher with the current account, time and groupBy, and
 * replaces uiState with a loaded or error state. Group-by changes and share intents are handed to
 * ErrorsViewModelGroupByChanged and ErrorsViewModelShareIntent, which read and write this model's
 * public fields.
 */
package com.newrelic.feature.explorer.entitydetail.errors

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents2
import analytics.AnalyticsEvents
import app.errors.model.ErrorScreenData
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.ui.LoadingScreenState
import com.newrelic.domain.entity.dao.LambdaFunctionDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import ui.state.DataLoadedState
import ui.state.NoDataState
import ui.state.ErrorGroupItem

class ErrorsViewModel(
    handle: SavedStateHandle,
    val timePicker: EntityTimeStore,
    val accountProvider: AccountProvider,
    val repository: LambdaFunctionDAOImpl,
    val shareLinkProvider: ShareLinkProvider
) : ViewModel() {
    /**
     * A missing guid_arg or title_arg throws IllegalStateException during construction, so the
     * route must always supply both.
     */
    val guid: String = handle["guid_arg"] ?: error("Required value was null.")
    val title: String = handle["title_arg"] ?: error("Required value was null.")
    var time: NRTime

    init {
        val timeArg: String? = handle["time_arg"]
        // An absent or empty time argument takes the picker's current time. Otherwise the value
        // from NRTimeFactory.fromJsonOrDefault is also pushed into the picker, so both agree.
        time = if (timeArg.isNullOrEmpty()) {
            timePicker.currentTime()
        } else {
            with(NRTime.Companion) {
                NRTimeFactory.fromJsonOrDefault(timeArg).also {
                    timePicker.updateTime(it)
                }
            }
        }
    }

    /**
     * When ErrorScreenData.defaultFilters is empty, this fixed class-and-message filter item is
     * used instead.
     */
    var groupBy = ErrorScreenData.defaultFilters.firstOrNull()
        ?: FilterItem(true, "Error class and Error message", "error.class`, `error.message")

    private var loadJob: Job? = null

    /**
     * neverEqualPolicy makes every assignment notify observers, even one equal to the previous
     * state. The screen starts in LOADING with retry bound to getData.
     */
    val uiState = mutableStateOf<ErrorGroupItem>(
        NoDataState(
            title,
            guid,
            retry = ::getData,
            state = LoadingScreenState.LOADING
        ),
        neverEqualPolicy()
    )

    init {
        AnalyticsEvents2.recordEvent(AnalyticsEvents.LAMBDA_ERRORS_VIEW)

        // viewModelScope dispatches on Main.immediate, so this collector can start while the
        // constructor is still running. getData then reads groupBy and uiState, which is why they
        // are declared above this block.
        viewModelScope.launch {
            timePicker.publicTimeState.collect {
                time = it
                getData()
            }
        }
    }

    fun getData() {
        // Cancels any in-flight load before starting a new one, so a time change and a group-by
        // change do not keep two requests running.
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            val accountId = accountProvider.getCurrentUserAndAccountId().accountId
            val response = repository.getErrorsData(
                accountId,
                guid,
                time,
                groupBy,
                title
            )

            response.onSuccess {
                // Each returned group-by option is marked selected only when its key equals the
                // current groupBy key. For example, after picking the message grouping, only that
                // entry has isSelected true.
                uiState.value = DataLoadedState(
                    title,
                    guid,
                    it.errorWidgets,
                    time,
                    it.groupBy.map { item -> item.copy(isSelected = item.key == groupBy.key) },
                    it.tableData,
                    it.totalResult
                )
            }

            // The exception message is shown in the ERROR state. Retry reruns getData with the
            // same time and grouping.
            response.onFailure {
                uiState.value = NoDataState(
                    title,
                    guid,
                    retry = ::getData,
                    it.message,
                    state = LoadingScreenState.ERROR
                )
            }
        }
    }

    fun onGroupByChanged(item: FilterItem) {
        viewModelScope.launch { ErrorsViewModelGroupByChanged(this@ErrorsViewModel, item)(this) }
    }

    /**
     * The share link is built from the guid, time and groupBy current at the moment of the call.
     */
    suspend fun getShareIntent() = shareLinkProvider.buildShareIntent(ErrorsViewModelShareIntent(this))
}
