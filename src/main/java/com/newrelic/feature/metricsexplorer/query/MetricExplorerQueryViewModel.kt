/*
 * Builds and runs metric queries for one entity from navigation arguments (entity guid, timeslice,
 * unit, dimension, time). The second init coroutine turns those arguments into EntityData in
 * entityState, converts it to a query string with toNrqlQuery, starts loadQueryResults and then
 * fetches group-by keys. A collector on the time store writes each new time into `time` and into
 * entityState's EntityData, then reloads. loadQueryResults cancels the previous load, so only the
 * latest query writes queryResult.
 */
package com.newrelic.feature.metricsexplorer.query

import android.app.Application
import android.content.Intent
import analytics.AnalyticsEvents
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvents2
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import app.widget4.WidgetBuilder
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.common.date.NRTimeFactory
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.moshi.WidgetResponseMetaDataAdapter
import com.newrelic.core.cds.request.CdsMetricsExplorerGroupByQuery
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.ext.TAG
import com.newrelic.core.link.ShareLinkProvider
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.domain.nrql.api.QueryFetcherDAO
import com.newrelic.feature.timepicker.EntityTimeStore
import com.newrelic.network.http.HttpResult
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import query.EntityData
import query.LoadingState
import query.MetricExplorerQueryData
import query.MetricExplorerScreenState
import query.QueryError
import query.QueryLoading
import query.QueryParts
import query.QueryResult

class MetricExplorerQueryViewModel(
    application: Application,
    handle: SavedStateHandle,
    private val accountProvider: AccountProvider,
    private val groupByQuery: CdsMetricsExplorerGroupByQuery,
    private val queryFetcher: QueryFetcherDAO,
    moshi: Moshi,
    private val shareLinkProvider: ShareLinkProvider,
    private val timeStore: EntityTimeStore
) : AndroidViewModel(application) {

    /**
     * checkNotNull throws IllegalStateException when "guidArg" is absent, so the view model cannot
     * be built without an entity guid.
     */
    val entityGuid = checkNotNull(handle.get<String>("guidArg"))
    val timeslice = handle.get<String>("timesliceArg")
    val timesliceUnit = handle.get<String>("timesliceUnitArg")
    val dimension = handle.get<String>("dimensionArg")

    // An empty time argument falls back to the time picker's current time
    private var time: NRTime = handle.get<String>("time_arg")
        .orEmpty().run {
            if (isEmpty()) {
                timeStore.currentTime()
            } else {
                NRTimeFactory.fromJsonOrDefault(this)
            }
        }

    /**
     * Stays Idle until the second init coroutine stores EntityData; the time collector and
     * loadGroupByKeySet only act once it holds EntityData. entityStateRef is this same mutable
     * flow, not a read-only view.
     */
    private val entityState = MutableStateFlow<MetricExplorerScreenState>(LoadingState.Idle)
    val entityStateRef = entityState

    /**
     * Compose state read by the UI; it starts as an empty QueryResult and later holds
     * QueryLoading, QueryResult or QueryError.
     */
    val queryResult = mutableStateOf<MetricExplorerQueryData>(QueryResult("", mapOf()))

    // Built before init so queries launched during construction can use it
    private val widgetAdapter: JsonAdapter<CdsWidgetResponse>? = moshi.newBuilder()
        .add(WidgetResponseMetaDataAdapter(moshi))
        .add(SingleToArrayAdapter.INSTANCE)
        .build()
        .adapter(CdsWidgetResponse::class.java)

    /**
     * Latest query load, kept so the next loadQueryResults call can cancel it first.
     */
    private var queryJob: Job? = null

    init {
        AnalyticsEvents2.record(AnalyticsEvents.METRICS_EXPLORER_DETAIL_VIEW)

        // collectLatest cancels a block that is still running when a newer time arrives. Before
        // EntityData exists, an emission only updates `time` and starts no reload.
        viewModelScope.launch {
            timeStore.publicTimeState.collectLatest { newTime ->
                time = newTime
                val data = (entityState.value as? EntityData) ?: return@collectLatest
                val newData = data.copy(time = time).also { entityState.value = it }
                val query = newData.toNrqlQuery()
                loadQueryResults(query, null)
            }
        }

        viewModelScope.launch {
            // Timeslice takes precedence over dimension. Example: timeslice "T" with unit "apdex"
            // gives "apdex(newrelic.timeslice.value)", unit "1" gives
            // "count(newrelic.timeslice.value)", and any other unit gives
            // "average(newrelic.timeslice.value)". With only dimension "cpu", the result is
            // "average(`cpu`)".
            val select = when {
                !timeslice.isNullOrEmpty() -> when (timesliceUnit) {
                    APDEX_TYPE ->"$APDEX_TYPE($TIMESLICE_ATTR)"
                    COUNT_TYPE -> "count($TIMESLICE_ATTR)"
                    else -> "$AVERAGE_TYPE($TIMESLICE_ATTR)"
                }
                !dimension.isNullOrEmpty() -> "$AVERAGE_TYPE(`$dimension`)"
                else -> ""
            }

            // Aggregations offered for this unit: "apdex" allows only Apdex and "1" allows only
            // Count. Every other unit, including null, gets all six.
            val selectFunctions = when {
                timesliceUnit == "apdex" -> listOf("Apdex")
                timesliceUnit == "1" -> listOf("Count")
                else -> listOf("Average", "Count", "Sum", "Min", "Max", "Rate")
            }

            // Example: timeslice "T" gives "metricTimesliceName = 'T'". whereIsDisabled is true
            // whenever a dimension is present.
            val where = if (timeslice.isNullOrEmpty())
                ""
            else "$TIMESLICE_NAME = '$timeslice'"

            val parts =
                QueryParts(select, selectFunctions = selectFunctions, where = where, whereIsDisabled = !dimension.isNullOrEmpty())
            val entityData =
                EntityData(entityGuid, time, timeslice, timesliceUnit, dimension, queryParts = parts)
                    .also { entityState.value = it }
            (entityState.value as? EntityData)?.let { data ->
                queryResult.value = data.toNrqlQuery()
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        loadQueryResults(it, null)
                        QueryLoading(it)
                    } ?: QueryResult("", mapOf())
            }

            // Runs for any non-null timeslice, including an empty one.
            timeslice?.run { loadGroupByKeySet(entityGuid, this) }
        }
    }

    /**
     * Returns quietly when there is no current account and logs an error for a null guid. The
     * since clause uses `time` as it is when the call runs. A successful response is copied into
     * the current EntityData; it is dropped if entityState no longer holds EntityData.
     */
    private suspend fun loadGroupByKeySet(entityGuid: String?, timeslice: String) {
        if (entityGuid == null) {
            NRLogger.logError(TAG, NullPointerException("entityGuid"))
            return
        }
        val accountId = accountProvider.getCurrentAccount()?.id ?: return

        val since = time.getNrqlSinceFromClause()

        val headers =
            buildQueryHeaders(ProductFeatures.EXPLORER, QuerySource.Feature.EXPLORER_METRICS_EXPLORER)

        when (val result =
            groupByQuery.getHttpResult(accountId, entityGuid, timeslice, since, headers)) {
            is HttpResult.Success -> {
                (entityState.value as? EntityData)?.let { data ->
                    entityState.value = data.copy(groupByKeySet = result.data)
                }
            }
            is HttpResult.Error -> {
                NRLogger.logError(TAG, result.throwable)
            }
        }
    }

    /**
     * The fetch and JSON parsing run on Dispatchers.IO, and the resulting state is published on
     * Dispatchers.Main.
     */
    fun loadQueryResults(query: String, saveId: String?) {

        // Cancelling first stops an older, slower query from overwriting the result of this one.
        queryJob?.cancel()
        queryJob = viewModelScope.launch {

            AnalyticsEvents2.record(AnalyticsEvents.QUERY_RESULTS_CHART_VIEW)

            try {
                // A null current account throws here, and the generic catch below turns that into
                // a QueryError.
                val accountId = accountProvider.getCurrentAccount()!!.id

                withContext(Dispatchers.IO) {
                    val resultState = when (val result =
                        queryFetcher.getRawQueryResult(accountId = accountId, query = query)) {
                        is HttpResult.Success -> {
                            // The adapter is the one built with the metadata and single-to-array
                            // adapters, so the response is parsed as CdsWidgetResponse.
                            val response = widgetAdapter?.fromJson(result.data.source())
                            QueryResult(query, WidgetBuilder.mapVisualizations(query, response))
                        }
                        is HttpResult.Error -> {
                            QueryError(query, result.asException)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        queryResult.value = resultState


                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer loadQueryResults ends this job instead
                // of being shown as a QueryError.
                throw e
            } catch (e: Exception) {

                NRLogger.logError(TAG, e)
            // Any other failure, such as a parse or account error, is logged and shown as a
            // QueryError for this query.
            queryResult.value = QueryError(query, e)
            }
        }
    }

    /**
     * Exposes the same conversion the view model uses internally, so callers get identical query
     * text for a given EntityData.
     */
    fun buildQuery(data: EntityData): String = data.toNrqlQuery()

    /**
     * ShareLinkProvider calls the ShareIntentParamsAction, which reads this view model's arguments
     * to fill the link parameters.
     */
    suspend fun getShareIntent(): Intent? = shareLinkProvider.buildShareIntent(ShareIntentParamsAction(this))

    override fun onCleared() {
        super.onCleared()
        // Records the same event that each query load records.
        AnalyticsEvents2.record(AnalyticsEvents.QUERY_RESULTS_CHART_VIEW)
    }

    companion object {
        const val TIMESLICE_ATTR = "newrelic.timeslice.value"
        const val TIMESLICE_NAME = "metricTimesliceName"

        const val APDEX_TYPE = "apdex"
        const val AVERAGE_TYPE = "average"
        /**
         * "1" is the timeslice unit value that selects count aggregation.
         */
        const val COUNT_TYPE = "1"
    }
}

/**
 * Example: timeslice "T", guid "G" and select "average(newrelic.timeslice.value)" give select
 * "average(newrelic.timeslice.value) as `T`" FROM Metric, where "metricTimesliceName = 'T' AND
 * `entity.guid` = 'G'", a since clause from `time`, and a timeseries. A facet is added only when
 * groupBy is non-empty. The local copies of entityGuid and timeslice keep them readable inside
 * queryParts.run.
 */
private fun EntityData.toNrqlQuery(): String {
    val guid = entityGuid
    val timeslice = timeslice

    queryParts.run {
        return if (!timeslice.isNullOrEmpty()) {
            val select = "$select as `$timeslice`"
            val from = listOf("Metric")
            val where = "${MetricExplorerQueryViewModel.TIMESLICE_NAME} = '$timeslice' AND `entity.guid` = '$guid'"
            // this@toNrqlQuery selects the EntityData's time explicitly from inside
            // queryParts.run.
            val since = this@toNrqlQuery.time.getNrqlSinceFromClause(false)
            val groupBy = groupBy?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
            val rollup = true
            val nrql = Nrql(
                select = select,
                from = from,
                where = where,
                since = since,
                facet = groupBy,
                limit = limit,
                timeseries = rollup
            )
            nrql.toString()
        } else if (!dimension.isNullOrEmpty()) {
            val select = select.toString()
            val from = listOf("Metric")
            val where = "`entity.guid` = '$guid'"
            val since = this@toNrqlQuery.time.getNrqlSinceFromClause(false)
            val rollup = true
            val nrql = Nrql(
                select = select,
                from = from,
                where = where,
                since = since,
                limit = limit,
                timeseries = rollup
            )
            nrql.toString()
        } else ""
    }
}
