/*
 * Drives a detail screen for one query visualization, reading the query text, visualization type
 * and account from saved state as the view model is built. A cold flow reuses or builds a widget
 * held in shared mutable state, and the UI state flow turns each emission into a loaded state that
 * also says whether the type can be pinned to the home screen. The same saved values feed pinning
 * a home-screen widget with a deep link back to the query, and building a share intent from a
 * nested payload map. Clearing, also run from onCleared, wipes the saved keys and the held widget.
 */
package com.newrelic.feature.results.detail

import app.analytics.AnalyticsEvents as AnalyticsEventType
import analytics.AnalyticsEvents
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.date.NRTime
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.ext.stateFlowStopTimeout
import com.newrelic.core.link.DeepLinks
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.domain.NrqlQuery
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import app.widget.WidgetPinContract

class QueryResultDetailViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle,
    val accountProvider: AccountProvider,
    val widgetCreator: WidgetPinContract,
    val shareProvider: ShareLinkProvider,
    val moshi: Moshi,
) : AndroidViewModel(application) {

    /**
     * Shared by widgetFlow, uiStateFlow and createPinnableWidget; once set, it is reused instead
     * of building a standalone widget.
     */
    var currentWidget: Widget? = null

    /**
     * These initialize in declaration order before widgetFlow; getVizType also records an
     * analytics event on every construction.
     */
    val nrql: String = savedStateHandle.getNrql()
    val visualizationType = savedStateHandle.getVizType()
    val accountId = savedStateHandle.getNrqlAccountId()

    // Without a widget from elsewhere, a standalone one is built from the saved query
    val widgetFlow: Flow<Widget?> = flow {
        // The flow is cold, so each collection reruns this block; a held widget keeps its uniqueId
        // until clearSavedState resets it.
        if (currentWidget == null) {
            currentWidget = Widget(
                widgetId = "QueryResultDetail",
                uniqueId = System.currentTimeMillis(),
                title = "Visualization Detail",
                visualizationId = visualizationType,
                data = WidgetConfigData(
                    nrql = listOf(NrqlQuery(nrql, accountId)),
                )
            )
        }
        emit(currentWidget)
    }

    val uiStateFlow: StateFlow<UiState> = widgetFlow
        .mapLatest {
            // Reads currentWidget rather than the emitted value; here they match because the flow
            // emits currentWidget.
            UiState.DataLoaded(
                visualization = currentWidget,
                nrql = listOf(NrqlQuery(nrql, accountId)),
                isHomescreenSupported =
                    widgetCreator.isPinnableType(VisualizationType.parseVisualizationType(visualizationType))
            )
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(stateFlowStopTimeout()), UiState.Loading)

    fun clearSavedState() {
        // These keys must match the ones the private getters read.
        savedStateHandle["query"] = null
        savedStateHandle["query_result_viz_type"] = null
        savedStateHandle["query_acc_id"] = null
        currentWidget = null
    }

    public override fun onCleared() {
        super.onCleared()
        clearSavedState()
    }

    /**
     * Percent-escapes in the saved query are decoded before use.
     */
    private fun SavedStateHandle.getNrql() = Uri.decode(get<String>("query"))
    private fun SavedStateHandle.getNrqlAccountId(): Long {
        // A missing or non-numeric id, such as "abc", falls back to the current account.
        return get<String>("query_acc_id")
            ?.toLongOrNull()
            ?: accountProvider.getCurrentUserAndAccountId().accountId
    }

    private fun SavedStateHandle.getVizType(): String {
        // A missing type defaults to JSON, and the resolved id is what gets recorded.
        return (get<String>("query_result_viz_type") ?: VisualizationType.JSON.visualizationId).also {
            AnalyticsEvents.recordEventWithAttributes(
                AnalyticsEventType.chartDetailView,
                mapOf("visualizationId" to it)
            )
        }
    }

    fun createPinnableWidget(widget: Widget) {
        // Stored before the null check, so a widget with no queries still replaces the held one.
        currentWidget = widget

        // Returns without pinning when the widget has no query list.
        val nrqlQuery = widget.data.nrql ?: return
        val accounts = accountProvider.getCurrentUserAndAccountId()
        // The first query (queryResultsLink encodes it for the deep link), or empty when there is none.
        val firstNrql = nrqlQuery.firstOrNull()?.nrql.orEmpty()
        // The user pair carries the view model's accountId, while the deep link uses the first
        // query's own account_id or the current account, so the two can differ.
        widgetCreator.pinVisualizationWidget(
            context = getApplication<Application>().applicationContext,
            currentUserAndAccountId = accounts.copy(accountId = accountId),
            nrTime = NRTime.DEFAULT_TIME.getNrqlSinceFromClause(false),
            widget = widget,
            deepLink = DeepLinks.queryResultsLink(
                firstNrql,
                nrqlQuery.firstOrNull()?.account_id?.toString() ?: accounts.accountId.toString()
            )
        )
    }

    /**
     * The payload comes from the saved nrql, accountId and visualizationType, not currentWidget,
     * so a widget passed to createPinnableWidget does not change what is shared.
     */
    suspend fun onGetShareIntent(): Intent? {
        return shareProvider.buildShareIntent {
            val widgetPayload = mapOf(
                "widget" to mapOf(
                    "rawConfiguration" to mapOf(
                        "platformOptions" to mapOf("ignoreTimeRange" to false),
                        "facet" to mapOf("showOtherSeries" to false),
                        "nrqlQueries" to listOf(
                            mapOf(
                                "accountId" to accountId,
                                "query" to nrql
                            )
                        )
                    ),
                    "visualization" to mapOf("id" to visualizationType)
                ),
                "internal" to mapOf(
                    "isConfigurationValid" to true,
                    "currentNrqlQueries" to listOf(
                        mapOf(
                            "accountId" to accountId,
                            "query" to nrql
                        )
                    ),
                    "isQuerySubmitted" to true
                )
            )

            main(urlState = widgetPayload)
                .launcher("unified-data-exploration")
                .platformState(accountId = accountId)
        }
    }

    /**
     * Loading is the initial value of uiStateFlow; DataLoaded carries the possibly null held
     * widget.
     */
    sealed interface UiState {
        object Loading : UiState

        object Error : UiState

        data class DataLoaded(
            val visualization: Widget?,
            val nrql: List<NrqlQuery>?,
            val isHomescreenSupported: Boolean
        ) : UiState
    }
}
