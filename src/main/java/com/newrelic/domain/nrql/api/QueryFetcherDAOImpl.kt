/*
 * Wraps three network lookups into HttpResult values, so callers receive a Success or an Error
 * instead of an exception: an NRQL query, the account's query history, and a raw query result.
 * Each request goes through HttpRetry.retryCall with a limit of 3. Only getRawQueryResult uses
 * queryService. It records the query to history after the raw fetch succeeds.
 */
package com.newrelic.domain.nrql.api

import com.newrelic.api.QuerySource
import com.newrelic.core.cds.api.CdsService
import com.newrelic.core.cds.request.CdsRawWidgetRequest
import com.newrelic.core.cds.response.QueryHistoryModel
import com.newrelic.core.cds.response.QueryHistoryResponse
import com.newrelic.data.query.api.QueryService
import com.newrelic.data.query.query.NrqlRecordHistoryQuery
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import app.features.ProductFeatures
import format.TimeFormatter
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import retrofit2.HttpException
import app.util.KotlinHelpers

class QueryFetcherDAOImpl(
        val cdsService: CdsService,
        val queryService: QueryService
) : QueryFetcherDAO {

    /**
     * Follows the nullable response chain down to results. If any link is null, the result is a
     * Success holding an empty array, not an Error.
     */
    override suspend fun loadQuery(accountId: Long, query: String): HttpResult<Array<Map<*, *>>> = try {
        HttpRetry.retryCall(3) {
            LoadQueryResponse(this, accountId, query)()
        }.data.currentUser?.currentAccount?.nrdbQuery?.results?.let {
            HttpResult.Success<Array<Map<*, *>>>(it as Array<Map<*, *>>)
        } ?: HttpResult.Success<Array<Map<*, *>>>(emptyArray())
    } catch (ex: HttpException) {
        HttpResult.Error(throwable = ex)
    } catch (ex: Throwable) {
        // HttpException was handled above, so only non-HTTP failures and cancellation reach this
        // branch. Neither is rethrown.
        when (ex) {
            // A cancelled load is reported as an error callers can ignore
            is CancellationException -> HttpResult.Error(throwable = Exception("ignore"))
            else -> HttpResult.Error(throwable = ex)
        }
    }

    /**
     * This method has no override, so it is reachable only through this concrete class and not
     * through QueryFetcherDAO.
     */
    suspend fun getQueryHistory(accountId: Long): HttpResult<List<QueryHistoryModel>> =
            try {
                val response = HttpRetry.retryCall<QueryHistoryResponse>(3) { com.newrelic.domain.nrql.api.QueryHistoryResponse(this, accountId)() }
                // Each entry keeps only its first account id. A missing nrql list still yields
                // Success(emptyList()) through orEmpty.
                response.data?.actor?.queryHistory?.nrql?.map {
                    QueryHistoryModel(
                            accountId = it.accountIds?.firstOrNull()?.toInt(),
                            nrql = it.query,
                            timestamp = try {
                                // A parse failure sets that entry's timestamp to null instead of
                                // failing the whole history list.
                                TimeFormatter.dateFormat.parse(it.createdAt ?: "")?.time
                            } catch (ex: Throwable) {
                                null
                            }
                    )
                }.orEmpty()
                        .let { HttpResult.Success(it) }
            } catch (ex: HttpException) {
                HttpResult.Error(ex)
            } catch (ex: Throwable) {
                HttpResult.Error(ex)
            }

    override suspend fun getRawQueryResult(accountId: Long, query: String): HttpResult<ResponseBody> =
            try {
                // Because includeRaw is true, the response is handed back as an unparsed
                // ResponseBody rather than a mapped model.
                val request = CdsRawWidgetRequest(
                        nrql = query,
                        account_id = accountId,
                        includeRaw = true
                )
                // This retry passes extra tuning arguments that the other two calls leave at their
                // defaults.
                val result: ResponseBody = HttpRetry.retryCall(3, 10L, 500L, 5.0) {
                    RawQueryResultResponse(this, request)()
                }

                // Runs only after the fetch succeeds, so failed queries are never recorded; a
                // failure here is ignored and the fetched result is still returned.
                try {
                queryService.recordQueryHistory(
                        headers = KotlinHelpers.buildQueryHeaders(
                                product = ProductFeatures.QUERY_BUILDER,
                                feature = QuerySource.Feature.QUERY_HISTORY
                        ),
                        accId = accountId,
                        query = NrqlRecordHistoryQuery.getNrqlRecordHistory(
                                accountIds = listOf(accountId),
                                query = query
                        )
                )
                } catch (ex: CancellationException) {
                    // The body was already fetched, so it is closed before cancellation
                    // propagates; otherwise nothing would release it.
                    result.close()
                    throw ex
                } catch (ex: Throwable) {
                    // History recording is best-effort.
                }

                // The caller now owns this open ResponseBody and must close it.
                HttpResult.Success(result)

            } catch (ex: HttpException) {
                HttpResult.Error(ex)
            } catch (ex: Throwable) {
                HttpResult.Error(ex)
            }

}
