/*
 * Turns navigation arguments from saved state into a single line-chart widget for one NRQL query
 * and publishes it to Compose as a WidgetDataLoaded state. The first read of uiState starts a load
 * and returns the Initial state. init collects the time picker's time flow, storing each emitted
 * range in timeRange and launching a fresh load. getWidget rebuilds the shared widget field and
 * assigns uiState, so both change on every load.
 */
package com.newrelic.feature.explorer.vizdetail.ui

import android.app.Application
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.events.HostVizDetailUiState
import app.events.WidgetDataLoaded
import app.events.WidgetInitialState
import app.widget.pin.VisualizationWidgetPinner
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.fromJsonOrDefault
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery
import com.newrelic.feature.timepicker.EntityTimeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class HostVizDetailViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val timePicker: EntityTimeStore,
) : AndroidViewModel(application) {

    val visualizationSupport: VisualizationWidgetPinner = VisualizationWidgetPinner

    var widget: Widget? = null
    /**
     * A missing guid argument throws IllegalStateException while the view model is being
     * constructed.
     */
    val guid: String = checkNotNull(savedStateHandle.get<String>("guid_arg"))
    val nrql: String = Uri.decode(savedStateHandle.get<String>("nrql_arg"))
    /**
     * A null or empty title argument falls back to "Chart Detail" before decoding.
     */
    val title =
        Uri.decode(savedStateHandle.get<String>("title_arg").takeUnless { it.isNullOrEmpty() } ?: "Chart Detail")

    val nrqlFilters = NrqlFilter.parseFilters(savedStateHandle.get<String>("nrql_filters_arg"))

    /**
     * A null or empty time argument uses the picker's current time; otherwise the JSON is parsed,
     * falling back to a default.
     */
    var timeRange = savedStateHandle.get<String>("time_arg").let {
        if (it.isNullOrEmpty()) {
            timePicker.currentTime()
        } else {
            NRTime.fromJsonOrDefault(it)
        }
    }

    /**
     * neverEqualPolicy makes every assignment notify observers, even when the new state equals the
     * old one.
     */
    val uiState by lazy {
        viewModelScope.launch {
            getWidget()
        }
        mutableStateOf<HostVizDetailUiState>(WidgetInitialState.Initial, neverEqualPolicy())
    }

    init {
        viewModelScope.launch {
            timePicker.publicTimeState.collectLatest {
                // timeRange is updated before the load starts, so that load reads the newly
                // emitted range.
                timeRange = it
                viewModelScope.launch {
                    getWidget()
                }
            }
        }

    }

    private suspend fun getWidget() {
        delay(200)
        val pinGuidAccountId = GuidUtil.getAccountIdFromGuid(guid)
        // A numeric account id from the guid wins; otherwise the current account is used, and !!
        // throws if there is none.
        val accountId = pinGuidAccountId?.toLongOrNull() ?: accountProvider.getCurrentAccount()!!.id

        widget = Widget(
            "vizDetail",
            System.currentTimeMillis(),
            title,
            null,
            null,
            null,
            VisualizationType.LINE.visualizationId,
            listOf(),
            WidgetConfigData(
                nrql = listOf(NrqlQuery(nrql, accountId)),
                nrqlFilters = nrqlFilters
            ),
            mapOf("accountId" to accountId)
        )
        withContext(Dispatchers.Main) {
            val localWidget = widget

            val nrqlQueries = listOf(NrqlQuery(nrql, accountId))
            val visualizationType = VisualizationType.parseVisualizationType(VisualizationType.LINE.visualizationId)

            // The pinnable flag comes from the LINE type, since that is the only visualization
            // this builds.
            uiState.value = WidgetDataLoaded(
                localWidget,
                nrqlQueries,
                timeRange,
                guid,
                visualizationSupport.isPinnableType(visualizationType)
            )
        }
    }

    /**
     * Creates the pinned widget from this view model's current fields.
     */
    fun createPinnedWidget() = CreateHostVizWidget(this).invoke()
}
