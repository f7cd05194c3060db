/*
 * Loads a single widget of a dashboard for a detail screen and exposes it as Compose state that is
 * either loading, loaded or empty. The dashboard guid and widget id come from saved navigation
 * arguments. The first read of uiState starts the fetch: the dashboard entity is loaded, every
 * page is searched for the widget, and the result is published on the main thread. Each time-range
 * change from the time picker rebuilds the loaded state from the cached entity and widget. Filters
 * added later are stored under the guid of the widget's page, and all filters are cleared when the
 * view model is cleared.
 */
package com.newrelic.feature.dashboard.detail.ui

import analytics.AnalyticsEvents
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.data.dashboard.query.DetailedDashboardQuery
import com.newrelic.domain.dashboard.dao.DashboardDAOImpl
import com.newrelic.feature.timepicker.EntityTimeStore
import dao.DashboardDAO
import app.galvedor.filter3.QueryTextStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import widgetmapping.toCdsWidget
import app.widget.pin.VisualizationWidgetPinner
import tracking.AnalyticsTracker
import app.ui.keys.Loading
import app.ui.keys.DataLoaded
import app.ui.keys.DataState
import app.ui.keys.NoData

internal class VisualizationDetailViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    internal val filterStore: QueryTextStore,
    internal val shareLinkProvider: ShareLinkProvider,
    private val dashboardDao: DashboardDAO,
    internal val accountProvider: AccountProvider,
    private val timePicker: EntityTimeStore,
) : AndroidViewModel(application) {

    internal val typeChecker = VisualizationWidgetPinner

    /**
     * checkNotNull throws IllegalStateException when "guid_arg" is absent, so construction fails
     * without a dashboard guid.
     */
    internal val dashboardGuid: String = checkNotNull(savedStateHandle["guid_arg"])
    private var pageGuid: String? = null

    /**
     * An absent or empty "time_arg" falls back to the time picker's current time. Any other value
     * is parsed as JSON, with the factory's default used when parsing fails.
     */
    internal var time: NRTime = savedStateHandle.get<String>("time_arg")?.takeIf {
        it.isNotEmpty()
    }?.let { jsonTime ->
        NRTimeFactory.fromJsonOrDefault(jsonTime)
    } ?: timePicker.currentTime()

    private val widgetId: String = checkNotNull(savedStateHandle["widgetId_arg"])
    /**
     * Set only by getData after a successful fetch. Until then the time-change callback treats the
     * data as missing.
     */
    private var entity: DetailedDashboardQuery.Response.Data.Actor.Entity? = null
    internal var widget: DetailedDashboardQuery.Response.Data.Actor.Entity.Pages.Widget? = null

    init {
        viewModelScope.launch {
            // Writing uiState here also forces its lazy initialisation, which starts getData. A
            // time change that arrives before the fetch finishes therefore publishes NoData rather
            // than a stale DataLoaded.
            timePicker.initBlockSubscribeForTimeChanges { latestTimeRange ->
                time = latestTimeRange
                val entity = entity
                val widget = widget?.toCdsWidget()
                if (entity != null && widget != null) {
                    // Only the first NRQL entry is used. Its account id is preferred, and the
                    // current user's account id is the fallback.
                    val nrql = widget.data.nrql?.getOrNull(0)?.nrql
                    uiState.value = DataLoaded(
                        guid = dashboardGuid,
                        isHomescreenSupported = typeChecker.isPinnableType(VisualizationType.parseVisualizationType(widget.visualizationId)),
                        visualization = widget,
                        nrql = nrql,
                        nrqlAccId = widget.data.nrql?.getOrNull(0)?.account_id?.toString()
                            ?: accountProvider.getCurrentUserAndAccountId().accountId.toString(),
                        time = time
                    )
                } else {
                    uiState.value = NoData.instance
                }
            }
        }
    }

    /**
     * The first access launches getData on the IO dispatcher and returns Loading. neverEqualPolicy
     * makes every assignment notify observers, even when the new value equals the old one.
     */
    val uiState: MutableState<DataState> by lazy {
        viewModelScope.launch(Dispatchers.IO) {
            getData()
        }
        mutableStateOf<DataState>(Loading.instance, neverEqualPolicy())
    }

    override fun onCleared() {
        viewModelScope.launch {
            filterStore.clearAllFilters()
        }
        super.onCleared()
    }

    /**
     * Fetches data for the current visualization
     */
    private suspend fun getData() = run {
        val entity = (dashboardDao as DashboardDAOImpl).getDashboardDetailEntity(
            accountId = accountProvider.getCurrentUserAndAccountId().accountId,
            guid = dashboardGuid
        ).getOrElse {
            // A failed fetch publishes NoData on the main thread and leaves run early, so entity
            // and widget stay null.
            withContext(Dispatchers.Main) {
                uiState.value = NoData.instance
            }
            return@run
        }

        this.entity = entity

        val allPageWidgets = entity.pages.orEmpty()

        // the widget will be within the page
        allPageWidgets.forEach { page ->
            page.widgets.find {
                it.id == widgetId
            }?.let { widget ->
                pageGuid = page.guid ?: dashboardGuid
                this.widget = widget
            }
        }

        val widget = widget?.toCdsWidget()

        withContext(Dispatchers.Main) {

            if (widget != null) {
                // The view event is recorded only when the widget was found.
                AnalyticsTracker.recordEvent(
                    AnalyticsEvents.VISUALIZATION_VIEW_WIDGET,
                    mapOf("visualizationId" to widget.visualizationId)
                )

                uiState.value = DataLoaded(
                    guid = dashboardGuid,
                    isHomescreenSupported = typeChecker.isPinnableType(VisualizationType.parseVisualizationType(widget.visualizationId)),
                    visualization = widget,
                    nrql = widget.data.nrql?.getOrNull(0)?.nrql,
                    nrqlAccId = widget.data.nrql?.getOrNull(0)?.account_id?.toString()
                        ?: accountProvider.getCurrentUserAndAccountId().accountId.toString(),
                    time = time
                )
            } else {
                uiState.value = NoData.instance
            }
        }
    }

    fun onAddFilters(filters: List<NrqlFilter>, additionalFilterGuids: List<String>?) {
        viewModelScope.launch {
            // This does nothing until getData has located the widget's page.
            val pageGuid = pageGuid ?: return@launch

            filters.forEach { filterText ->
                filterStore.addSingleFilter(pageGuid, filterText)
            }

            // Each additional guid receives the same filters. For example, 2 filters and 3 extra
            // guids give 2 + 6 = 8 addSingleFilter calls.
            if (!additionalFilterGuids.isNullOrEmpty()) {
                additionalFilterGuids.forEach { guid ->
                    filters.forEach { filterText ->
                        filterStore.addSingleFilter(guid, filterText)
                    }
                }
            }
        }
    }
}
