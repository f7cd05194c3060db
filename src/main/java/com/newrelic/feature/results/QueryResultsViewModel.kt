/*
 * Runs an NRQL query and shows its result as Compose state, taking the query text and an optional
 * account id from the SavedStateHandle. The first read of uiState starts a load for the saved
 * query and returns Loading; with no saved query it returns an empty DataLoaded. loadQueryResults
 * cancels any earlier job, fetches the raw result on the IO dispatcher and parses it with a Moshi
 * adapter into widgets. It then posts DataLoaded or Error on the main thread. onCleared removes
 * both saved keys.
 */
package com.newrelic.feature.results

import android.app.Application
import analytics.AnalyticsEvents
import androidx.annotation.StringRes
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.newrelic.common.NRLogger
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.moshi.WidgetResponseMetaDataAdapter
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.newrelic.domain.nrql.api.QueryFetcherDAO
import tracking.AnalyticsTracker
import app.widget4.WidgetBuilder
import app.widget.WidgetPinContract

class QueryResultsViewModel(
    application: Application,
    val savedState: SavedStateHandle,
    val accountProvider: AccountProvider,
    private val nrqlDAO: QueryFetcherDAO,
    val widgetCreator: WidgetPinContract,
    val moshi: Moshi,
) : AndroidViewModel(application) {

    /**
     * Adds the metadata adapter and SingleToArrayAdapter to a copy of the injected Moshi, then
     * builds the CdsWidgetResponse adapter that parses raw query bodies.
     */
    private val widgetResponseJsonAdapter = moshi.newBuilder()
        .add(WidgetResponseMetaDataAdapter(moshi))
        .add(SingleToArrayAdapter.INSTANCE)
        .build()
        .adapter(CdsWidgetResponse::class.java)

    private val initialQuery: String?
    private val queryAccId: String?
    private var queryJob: Job? = null

    /**
     * Every state carries the query it was produced for.
     */
    sealed interface UiState {
        val query: String

        data class Loading(override val query: String) : UiState
        data class DataLoaded(
            override val query: String,
            val widgets: Map<VisualizationType, CdsWidgetResponse>,
        ) : UiState

        /**
         * Defaults to the failed-to-retrieve string resource, and ex keeps the underlying cause.
         */
        data class Error(
            override val query: String,
            @StringRes val message: Int? = R.string.error_message_failed_to_retrieve_results,
            val ex: Throwable? = null
        ) : UiState
    }

    init {
        // These two fields are set in init, before anything can read uiState, whose lazy block
        // depends on them.
        initialQuery = getInitialQuery()
        queryAccId = savedState["query_acc_id"]

        viewModelScope.launch {
            AnalyticsTracker.recordEvent(AnalyticsEvents.QUERY_RESULTS_CHART_VIEW)
        }
    }

    /**
     * Lazy, so the first load starts on first access rather than at construction. neverEqualPolicy
     * makes every assignment notify observers, even when rerunning a query yields a DataLoaded
     * equal to the current one.
     */
    val uiState: MutableState<UiState> by lazy {
        val initial: UiState = if (initialQuery != null) {
            loadQueryResults(initialQuery, queryAccId)
            UiState.Loading(initialQuery)
        } else {
            UiState.DataLoaded("", emptyMap())
        }

        mutableStateOf(initial, neverEqualPolicy())
    }


    private fun getInitialQuery(): String? {
        val query: String? = savedState["query"]
        // A null saved query stays null, which leads uiState to the empty DataLoaded branch.
        return query?.escapeForNrql()
    }

    fun loadQueryResults(query: String, queryAccId: String?) {
        queryJob?.cancel()
        queryJob = viewModelScope.launch {
            AnalyticsTracker.recordEvent(AnalyticsEvents.QUERY_BUILDER_RUN_QUERY)
            try {
                // Without an explicit account id the query runs against the current account
                val resultAccountId = if (!queryAccId.isNullOrEmpty()) {
                    // A non-numeric id throws NumberFormatException here, which the generic catch
                    // turns into an Error state.
                    queryAccId.toLong()
                } else {
                    // With no current account this throws, and that also ends in Error.
                    accountProvider.getCurrentAccount()!!.id
                }

                withContext(Dispatchers.IO) {
                    val result = nrqlDAO.getRawQueryResult(resultAccountId, query)
                    val newUiState = when (result) {
                        is HttpResult.Success -> {
                            val widgetResponse =
                                widgetResponseJsonAdapter?.fromJson(result.data.source())
                            UiState.DataLoaded(
                                query,
                                WidgetBuilder.mapVisualizations(query, widgetResponse)
                            )
                        }

                        is HttpResult.Error -> {
                            UiState.Error(query, ex = result.asException)
                        }

                    }

                    // uiState is written back on the main thread after the network call and
                    // parsing finish.
                    withContext(Dispatchers.Main) {
                        uiState.value = newUiState
                    }
                }

            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer load or by the end of the scope is not
                // reported as an Error.
                throw e
            } catch (e: Exception) {
                NRLogger.logError(TAG, e)
                uiState.value = UiState.Error(query, ex = e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both keys are cleared when the view model is destroyed.
        savedState["query"] = null
        savedState["query_acc_id"] = null
    }
}
