/*
 * Fetches the list of EntityTrace rows for one entity. A subclass supplies the NRQL, which is
 * wrapped in a named NerdQuery and sent cross-account through QuabedorServiceV2 inside
 * HttpRetry.retryCall. The response body is parsed into the nested Response classes, and the
 * results are passed through the overridable sortResult hook. Success and failure are both
 * returned as HttpResult rather than thrown.
 */
package com.newrelic.data.entity.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.NrqlQueries
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.KotlinHelpers

abstract class EntityTracesListQuery(private val moshi: Moshi) {
  /**
   * The derived Moshi adds NumberClassAdapter so that the Number fields read by
   * EntityTraceJsonAdapter can be resolved, and the moshi passed in is left unchanged.
   */
  private val adapter: JsonAdapter<Response> =
    moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

  /**
   * toRequest calls this for every request, handing sortByOption and filter over unchanged.
   */
  abstract fun getNrql(
    guid: String,
    sortByOption: String?,
    filter: String?,
    time: NRTime
  ): Nrql

  open suspend fun getHttpResult(
    service: QuabedorServiceV2,
    accountId: Long,
    guid: String,
    filter: String?,
    time: NRTime,
    sortByOption: String?,
    capability: ProductFeatures,
  ): HttpResult<List<EntityTrace>> {
    return try {
        // retryCall is given 3 along with the query call. Each invocation of the lambda rebuilds
        // both the headers and the request.
        val response = HttpRetry.retryCall(3) {
          service.queryAsyncCrossAccount(
            KotlinHelpers.buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_ENTITY_DETAIL),
            toRequest(accountId, guid, sortByOption, filter, time)
          )
        }
        // A null body, or a missing level anywhere in data.actor.account.nrql.results, gives an
        // empty list rather than an error. The errors field of Response is not checked.
        val resultList =
          sortResult(
            toResponse(response.source())?.data?.actor?.account?.nrql?.results ?: listOf(),
            sortByOption
          )
        HttpResult.Success(resultList)
    } catch (e: Exception) {
      // Any exception from the call, the retries or the parsing is logged and returned as
      // HttpResult.Error.
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }

  /**
   * Loads the named query with the argument 2 and pairs it with the account id and the NRQL text
   * as its variables.
   */
  fun toRequest(
    accountId: Long,
    guid: String,
    sortByOption: String?,
    filter: String?,
    time: NRTime
  ) = NerdQuery(
    NerdQuery.loadQuery("EntityTracesListQuery", 2), NrqlQueries.nrqlVariablesFromString(accountId,
      getNrql(guid, sortByOption, filter, time).toString())
  )

  fun toResponse(source: BufferedSource): Response? {
    // Returns null when the body is the JSON literal null. Malformed JSON throws, and
    // getHttpResult catches it.
    return adapter.fromJson(source)
  }

  open fun sortResult(results: List<EntityTrace>, sortByOption: String?,
                      ): List<EntityTrace> {
    // By default this keeps the server's order and ignores sortByOption, and subclasses override
    // it to reorder.
    return results
  }

  /**
   * Each wrapper level above results is nullable with a null default, so a response lacking any
   * level still parses, and the safe-call chain in getHttpResult yields an empty list.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data? = null,
    val errors: List<ErrorMessage>? = null
  ) {
    @JsonClass(generateAdapter = true)
    class Data(
      val actor: Actor? = null
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor(
        val account: Account? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Account(
          val nrql: NrdbQuery? = null
        ) {
          @JsonClass(generateAdapter = true)
          data class NrdbQuery(
            val results: List<EntityTrace>?
          )
        }
      }
    }

    @JsonClass(generateAdapter = true)
    data class ErrorMessage(
      val message: String? = null
    )
  }
}
