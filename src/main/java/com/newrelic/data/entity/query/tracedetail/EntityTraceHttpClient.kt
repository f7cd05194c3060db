/*
 * Fetches error, crash and handled-exception trace details for browser and mobile entities,
 * returning results as HttpResult values. Two backends are used: NRQL queries sent through
 * QuabedorServiceV2's cross-account endpoint, whose raw bodies are parsed by the injected query
 * objects, and MdapiService calls that return typed responses directly. Each network call runs
 * inside HttpRetry.retryCall(3), and its headers are built inside the retried block. Crash
 * attributes are handed off entirely to mobileCrashAttributesDetailQuery. The class keeps no
 * mutable state, so its methods can be called in any order.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariables
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.data.entity.api.MdapiService
import com.newrelic.data.entity.model.mobile.MobileCrashResponse
import com.newrelic.data.entity.query.mobile.MobileHexInstanceStackQuery
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import app.quabedor.queries.JsErrorTraceQueryFactory
import app.quabedor.queries.MobileErrorTraceQueryFactory
import java.util.Locale

/**
 * Apart from mobileCrashAttributesDetailQuery, which performs the whole request, the injected
 * query objects are used only to parse response bodies through toResponse.
 */
class EntityTraceHttpClient(
    private val jsErrorTraceQuery: BrowserJsErrorTraceQuery,
    private val mobileHttpErrorTrace: MobileHttpErrorTraceQuery,
    private val mobileHexInstanceDetailQuery: MobileHexInstanceDetailQuery,
    private val mobileCrashAttributesDetailQuery: MobileCrashAttributesDetailQuery,
    val service: QuabedorServiceV2,
    val mdapiService: MdapiService,
) {
    suspend fun getJsErrorTrace(
        accountId: Long,
        appId: String,
        likeClause: String,
        sinceClause: String,
    ): HttpResult<List<Map<String, Any?>>> {
        return try {
            val query = JsErrorTraceQueryFactory.build(
                accountId,
                appId,
                likeClause,
                sinceClause,
            )
            // Headers are built inside the lambda, so each retry attempt builds its own headers
            // rather than sharing one set.
            val body = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    ProductFeatures.BROWSER,
                    QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                )
                service.queryAsyncCrossAccount(
                    headers,
                    query
                )
            }
            // The body is parsed from its source(), and the results are taken from
            // data.actor.account.nrql.results.
            val response = jsErrorTraceQuery.toResponse(body.source())
            // If any link in that chain is null, the method returns Success with an empty list,
            // not Error, so callers cannot tell "no rows" from "no data block".
            val out = response?.data?.actor?.account?.nrql?.results ?: emptyList()
            HttpResult.Success(out)
        } catch (exception: Exception) {
            HttpResult.Error(exception)
        }
    }

    suspend fun getMobileCrashAttributes(
        accountId: Long,
        appId: Long,
        crashFingerprint: String,
        crashOccurenceId: String,
        sinceClause: String,
    ): HttpResult<List<Map<String, Any>>> {
        // There is no try/catch here, so failure handling depends on getHttpResult. The Long appId
        // is passed as its decimal string.
        return mobileCrashAttributesDetailQuery.getHttpResult(
            appId = appId.toString(),
            fingerprint = crashFingerprint,
            occurrenceId = crashOccurenceId,
            sinceClause = sinceClause,
            accountId = accountId
        )
    }

    suspend fun getMobileCrashStackTrace(
        accountId: Long,
        appId: Long,
        crashFingerprint: String,
        crashOccurenceId: String,
    ): HttpResult<MobileCrashResponse> {
        return try {

            // The MdapiService response is wrapped in Success unchanged, with no null or empty
            // check.
            val response = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    ProductFeatures.MOBILE,
                    QuerySource.Feature.MOBILE_DETAIL,
                )
                mdapiService.getMobileCrashStackTrace(
                    headers,
                    accountId,
                    appId,
                    crashFingerprint,
                    crashOccurenceId
                )
            }
            HttpResult.Success(response)
        } catch (exception: Exception) {
            HttpResult.Error(exception)
        }
    }


    suspend fun getMobileHexDetails(
        accountId: Long,
        appId: String,
        hexUuid: String,
        sinceClause: String,
    ): HttpResult<List<Map<String, Any?>>> {
        return try {
            // One id is matched against both appId and appVersionId. For example, appId "123" and
            // hexUuid "ab" give "(appId = 123 OR appVersionId = 123) AND handledExceptionUuid =
            // 'ab'". Only hexUuid is quoted, so appId must already be a bare NRQL value.
            val filterClause =
                "(appId = $appId OR appVersionId = $appId) AND handledExceptionUuid = '$hexUuid'"
            // For example, "since 30 minutes ago" becomes "SINCE 30 MINUTES AGO" and then " 30
            // MINUTES AGO", keeping the leading space. The whole clause is upper-cased first, so
            // the case-sensitive replace also matches a lowercase "since".
            val nrql = Nrql(
                from = MobileHexInstanceDetailQuery.fromTable,
                where = filterClause,
                // Only the time range is passed on, without the SINCE keyword
                since = sinceClause.uppercase(Locale.ROOT)
                    .replace(oldValue = "SINCE", newValue = "", ignoreCase = false),
            )
            // The GraphQL text is loaded by the name "MobileHEXInstanceQuery", and nrqlVariables
            // supplies the account and the NRQL built above as its variables.
            val query = NerdQuery(
                query = NerdQuery.loadQuery("MobileHEXInstanceQuery"),
                variables = nrqlVariables(accountId, nrql),
            )
            val body = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    ProductFeatures.MOBILE,
                    QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                )
                service.queryAsyncCrossAccount(
                    headers,
                    query
                )
            }

            val response = mobileHexInstanceDetailQuery.toResponse(body.source())
            val out = response?.data?.actor?.account?.nrql?.results ?: emptyList()
            HttpResult.Success(out)
        } catch (exception: Exception) {
            HttpResult.Error(exception)
        }
    }

    /**
     * This works like getMobileCrashStackTrace: a direct MdapiService call whose typed response is
     * returned as-is, with no NRQL involved.
     */
    suspend fun getMobileHexStackTrace(
        accountId: Long,
        appId: String,
        hexAppBuildUuid: String,
        fingerprint: String,
        hexUuid: String
    ): HttpResult<MobileHexInstanceStackQuery.Response> {
        return try {
            val response = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    ProductFeatures.MOBILE,
                    QuerySource.Feature.MOBILE_DETAIL,
                )
                mdapiService.getMobileHexStackTrace(
                    headers,
                    accountId,
                    appId,
                    hexAppBuildUuid,
                    fingerprint,
                    hexUuid
                )
            }
            HttpResult.Success(response)
        } catch (exception: Exception) {
            HttpResult.Error(exception)
        }
    }

    suspend fun getMobileHttpErrorTrace(
        accountId: Long,
        appId: String,
        fingerprint: String,
        sinceClause: String,
    ): HttpResult<List<Map<String, Any?>>> {
        return try {
            // The first factory argument is passed as null, and the mobile error trace query is
            // built from the account, app, fingerprint and since clause.
            val query = MobileErrorTraceQueryFactory.build(
                null,
                accountId,
                appId,
                fingerprint,
                sinceClause,
            )
            val body = HttpRetry.retryCall(3) {
                val headers = buildQueryHeaders(
                    ProductFeatures.MOBILE,
                    QuerySource.Feature.EXPLORER_ENTITY_DETAIL,
                )
                service.queryAsyncCrossAccount(
                    headers,
                    query
                )
            }

            // The result is read through the same null-safe chain as in the other NRQL methods, so
            // a missing results block yields an empty successful list.
            val response = mobileHttpErrorTrace.toResponse(body.source())
            val out = response?.data?.actor?.account?.nrql?.results ?: emptyList()
            HttpResult.Success(out)
        } catch (exception: Exception) {
            HttpResult.Error(exception)
        }
    }
}
