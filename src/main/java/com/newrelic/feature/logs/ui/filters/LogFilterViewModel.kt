/*
 * Supplies the log-specific data behind the shared reorderable filter screen. The init block keeps
 * a local copy of the time range from the range holder, moving a relative range's end to the
 * current instant on each emission. Attribute names come from the NRQL filter state on the IO
 * dispatcher and are appended to the inherited filter list. Picking an attribute shows a loading
 * marker, records the attribute and its operators in the draft filter, then queries the log
 * repository for its values and publishes them as DataLoaded, or restores the earlier UI state on
 * failure.
 */
package com.newrelic.feature.logs.ui.filters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.galvedor.filter.DataLoaded
import app.galvedor.filter.Marker
import app.galvedor.filter2.NrqlFilterState
import app.time.TimeRangeHolder
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.nrql.domain.FilterAttribute
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.domain.logs.LogDAOImpl
import com.newrelic.domain.logs.filter.LogFilterStore
import com.newrelic.feature.filter.ReorderableFilterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.time.Instant
import java.util.Date

internal class LogFilterViewModel(
    savedStateHandle: SavedStateHandle,
    private val filterRepository: LogFilterStore,
    private val attributeSource: NrqlFilterState,
    private val logSource: TimeRangeHolder,
    private val logRepository: LogDAOImpl,
    accountProvider: AccountProvider
) : ReorderableFilterViewModel(
    savedStateHandle,
    filterRepository,
    accountProvider
) {

    /**
     * Starts as a default NRTime and holds the latest range seen from the holder; it is read
     * whenever attribute values are requested.
     */
    private val timeRange: MutableState<NRTime> = mutableStateOf(NRTime())

    init {
        viewModelScope.launch {
            // collectLatest cancels the handling of an older emission when a newer one arrives, so
            // only the newest range is stored.
            logSource.rangeFlowView.collectLatest {
                timeRange.value = if (!it.isCustom) {
                    //value needs to be updated dynamically.
                    it.copy(untilDate = Date.from(Instant.now()))
                } else {
                    it
                }
            }
        }
    }

    override fun getAttributes(callback: (DataLoaded) -> Unit) {
        // TODO not using callback
        viewModelScope.launch(Dispatchers.IO) {
            // Each filter from the NRQL state becomes a FilterAttribute carrying only its key and
            // type.
            val attrs = attributeSource.getFilters().map {
                FilterAttribute(it.key, it.type)
            }

            // Appends to the inherited list, keeping any entries already in it.
            filterList.addAll(attrs)
        }
    }

    /**
     * The same constant key is also passed into each DataLoaded state built below.
     */
    override fun getQueryText() = LOG_KEY

    override fun getValuesForAttribute(filterAttribute: FilterAttribute, callback: (DataLoaded) -> Unit) {
        // The loading marker is replaced by the loaded values, or by the previous state if the
        // lookup fails.
        val previousState = uiState.value.value
        uiState.value.value = Marker.second
        viewModelScope.launch {
            // Operators depend only on the attribute type and are looked up before the draft takes
            // the new attribute.
            supportedOperators = draftFilter.getPossibleOperators(filterAttribute.type)
            draftFilter = draftFilter.copy(attribute = filterAttribute)
            // Values are looked up for the accounts and event type stored with the log filters,
            // over the most recently collected time range, with a relative end moved to now.
            val range = timeRange.value.let {
                // For example, a relative range whose end was set when it was last emitted an hour
                // ago is re-ended at the moment of this request.
                if (!it.isCustom) it.copy(untilDate = Date.from(Instant.now())) else it
            }
            val accountIds = filterRepository.getLogAccountIdsFromFilters()
            val eventType = filterRepository.getLogEventType()
            val result = logRepository.getLogFilterAttributeValues(
                accountIds,
                eventType,
                filterAttribute,
                range
            )
            // getOrThrow cannot throw here because success was checked first.
            if (result.isSuccess) {
                val loadedState = DataLoaded(
                    draftFilter,
                    filterList,
                    supportedOperators,
                    result.getOrThrow(),
                    LOG_KEY
                )
                uiState.value.value = loadedState
            } else {
                uiState.value.value = previousState
            }
        }
    }

    companion object {
        private const val LOG_KEY: String = "Logs_Key"
    }
}
