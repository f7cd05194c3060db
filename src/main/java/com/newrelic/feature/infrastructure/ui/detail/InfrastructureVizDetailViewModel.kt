/*
 * Builds the chart detail state from navigation arguments. The query, title, filters and time
 * window are read once, at construction, and turned into a single line-chart widget. The first
 * read of uiState starts a load that shows a loading state and then, after a short delay and an
 * account lookup, replaces it with a DataLoaded state.
 */
package com.newrelic.feature.infrastructure.ui.detail

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import infra.table.InfraTableMapper
import app.widget.DataLoaded
import app.widget.ChartDetailLoading
import app.widget.ChartDetailState

class InfrastructureVizDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    private val accountProvider: AccountProvider
) : ViewModel() {
    var widget: Widget? = null

    private val nrqlQuery: String = Uri.decode(savedStateHandle["nrql_arg"])
    private val title: String = Uri.decode(savedStateHandle["title_arg"])
        .let {
            if (it.isNullOrEmpty())
                "Chart Detail"
            else
                it
        }
    private val filters : List<NrqlFilter> =
        NrqlFilter.parseFilters(savedStateHandle["nrql_filters_arg"] as String?)
    /**
     * A missing or empty time falls back to NRTime.DEFAULT_TIME; any other text goes through
     * fromJsonOrDefault.
     */
    private val time: NRTime = (savedStateHandle["time_arg"] as String?)
        .let {
            if (it.isNullOrEmpty())
                NRTime.DEFAULT_TIME
            else
                NRTime.fromJsonOrDefault(it)
        }

    /**
     * Being lazy, this runs after the argument fields above are set. The coroutine suspends at its
     * delay before writing, so the loading state is always in place first. neverEqualPolicy makes
     * every assignment notify readers, even when the new value is equal.
     */
    val uiState: MutableState<ChartDetailState> by lazy {
        getWidget()

        return@lazy mutableStateOf<ChartDetailState>(
            value = ChartDetailLoading.INSTANCE,
            policy = neverEqualPolicy()
        )
    }

    private fun getWidget() {
        viewModelScope.launch {
            delay(200)
            val accountId = accountProvider.getCurrentUserAndAccountId().accountId

            // Uses a fixed id and the current time in milliseconds. The same query and account id
            // go into both the widget and the state.
            widget = Widget("vizDetail", System.currentTimeMillis(), InfraTableMapper.toDisplayName(title),
                visualizationId = VisualizationType.LINE.visualizationId, data = WidgetConfigData(nrql = listOf(
                    NrqlQuery(nrqlQuery, accountId)
                ), nrqlFilters = filters))

            withContext(Dispatchers.Main) {
                uiState.value = DataLoaded(
                    visualization = widget,
                    time = time,
                    nrql = listOf(
                        NrqlQuery(nrqlQuery, accountId)
                    ),
                )
            }
        }
    }
}
