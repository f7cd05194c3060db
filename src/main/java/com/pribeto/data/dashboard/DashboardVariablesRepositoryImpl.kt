/*
 * Loads the choices for a dashboard variable by sending its NRQL to the CDS API at "/v3/nrql" and
 * flattening the returned series and events into distinct strings. getVariableOptions resolves the
 * account id, builds a single-query request, calls cdsApi and hands the response list to
 * collectOptionValues. Any exception becomes Result.failure.
 */
package com.pribeto.data.dashboard

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.pribeto.basemodels.cds.CdsWidgetRequest
import com.pribeto.basemodels.cds.CdsWidgetResponse
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.basemodels.nrql.NrqlQuery
import com.pribeto.datacds.CdsApiService
import app.variable.VariableDataStore
import domain.DashboardService

/**
 * Repository implementation for dashboard variables.
 * All dependencies are constructor-injected.
 */
class DashboardVariablesRepositoryImpl(
    private val cdsApi: CdsApiService,
    private val accountInfo: VariableDataStore,
) : DashboardService {

    override suspend fun getVariableOptions(
        nrql: String,
        accountId: Long?,
    ): Result<List<String>> =
        try {
            // An explicit accountId wins, and the one stored in VariableDataStore is the fallback.
            // When both are null, the method returns a failure before any request is made.
            val effectiveAccountId = accountId
                ?: accountInfo.accountId
                ?: return Result.failure(IllegalStateException("Account ID not available"))

            // The same account id is set on the single NrqlQuery and on the request itself.
            val request = CdsWidgetRequest(
                nrql = listOf(
                    NrqlQuery(
                        nrql = nrql,
                        account_id = effectiveAccountId,
                    ),
                ),
                account_id = effectiveAccountId,
            )

            val headers = QuerySourceHeader.getCcuHeaders(
                QuerySourceHeader.DASHBOARDS,
                QuerySourceHeader.Feature.DASHBOARD_DETAIL,
            )
            val responseList = cdsApi.getWidgetData(
                headers = headers,
                url = "/v3/nrql",
                request = request,
            )

            Result.success(collectOptionValues(responseList))
        } catch (e: Exception) {
            Result.failure(e)
        }

    /**
     * Responses are walked in order, and each one's series are read before its events. A series
     * point contributes element 1 and an event row contributes element 0; short rows and null
     * elements are skipped. For example, series data [[t, "a"], [t, "b"]] with event data [["a"],
     * ["c"]] gives ["a", "b", "c"].
     */
    private fun collectOptionValues(responseList: List<CdsWidgetResponse>?): List<String> {
        if (responseList.isNullOrEmpty()) {
            LogInstrumentation.d(TAG, "Empty response from CDS API")
            return emptyList()
        }

        val optionValues = mutableListOf<String>()

        for (response in responseList) {
            response.series?.forEach { series ->
                series.data?.forEachIndexed { _, dataPoint ->
                    // Use index 1 for the value
                    if (dataPoint.size >= 2) {
                        dataPoint[1]?.let { optionValues.add(it.toString()) }
                    }
                }
            }

            response.events?.forEach { event ->
                event.data?.forEach { dataPoint ->
                    // Use index 0 for the value
                    if (dataPoint.isNotEmpty()) {
                        dataPoint[0]?.let { optionValues.add(it.toString()) }
                    }
                }
            }
        }

        // distinct keeps each value's first position, so the option order follows the response.
        return optionValues.distinct().toList()
    }

    companion object {
        private const val TAG = "DashboardVariablesRepositoryImpl"
    }
}
