/*
 * Fetches the attribute names and their types for one account and event type, optionally limited
 * to a single host guid. getHttpResult builds request headers, a NerdQuery from the
 * "InfraKeySetQuery" template and a keySet() NRQL string from buildKeySetNrql. It sends them
 * through the QuabedorServiceV2 inside HttpRetry.retryCall, then parses the body with a lenient
 * Moshi adapter into the nested Response tree. The list at data.actor.account.nrql.results comes
 * back as HttpResult.Success, and any exception comes back as HttpResult.Error.
 */
package com.newrelic.data.infrastructure.query

import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.newrelic.network.moshi.SingleToArrayAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.BufferedSource

class GetInfraLocalAttributesQuery(
  val service: QuabedorServiceV2,
  private val moshi: Moshi
) {

  /**
   * Built from the injected Moshi with the single-to-array and number adapters added, and
   * KotlinJsonAdapterFactory registered with addLast after them; lenient() relaxes JSON syntax
   * checks while parsing.
   */
  private val adapter: JsonAdapter<Response> = moshi.newBuilder()
      .add(SingleToArrayAdapter.INSTANCE)
      .add(NumberClassAdapter)
      .addLast(KotlinJsonAdapterFactory())
      .build()
      .adapter(Response::class.java)
      .lenient()

  /**
   * Returns a list of local attribute names and their type for a specific
   * host (guid) and event type.
   */
  suspend fun getHttpResult(
    accountId: Long,
    eventSpace: String,
    time: NRTime,
    scopedHostGuid: String?
  ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> {
    return try {
      // Headers and query are built inside the block given to retryCall with a count of 3, so each
      // run of the block builds them anew.
      val responseBody = HttpRetry.retryCall(3) {
        val headers = KotlinHelpers.buildQueryHeaders(
            ProductFeatures.INFRA,
            QuerySource.Feature.INFRA_ENTITY_LIST
        )
        val query = NerdQuery(
            NerdQuery.loadQuery("InfraKeySetQuery"),
            GetInfraLocalAttributeValuesQuery.Variables(
                accountId,
                buildKeySetNrql(eventSpace, time, scopedHostGuid)
            )
        )
        service.queryAsync(headers, accountId, query)
      }

      // use closes the response body once parsing ends, including when parsing throws.
      val response = responseBody.use { toResponse(it.source()) }

      val results = response?.data?.actor?.account?.nrql?.results
      // A null at any level of the chain gives Success with an empty list rather than an error.
      HttpResult.Success(results.orEmpty())
    } catch (e: Exception) {
      NRLogger.logError(TAG, e)
      return HttpResult.Error(e)
    }
  }

  fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

  companion object {
    /** Builds the keySet() NRQL for the event type, limited to the host when a guid is given. */
    fun buildKeySetNrql(eventSpace: String, time: NRTime, scopedHostGuid: String?): String =
        if (scopedHostGuid != null) {
          // Example: guid "abc" adds the condition entityGuid IN ('abc'); the guid is inserted
          // as-is between single quotes.
          Nrql("keySet()", listOf(eventSpace),
              "entityGuid IN ('$scopedHostGuid')",
              since = time.getNrqlSinceFromClause(false)
          )
              .toString()
        } else {
          // Without a guid, no entityGuid condition is added, so the query covers all hosts
          // reporting the event type within the time window.
          Nrql("keySet()", listOf(eventSpace),
              since = time.getNrqlSinceFromClause(false)
          )
              .toString()
        }
  }


  /**
   * Mirrors the shape of the response JSON; every level is nullable with a null default, so
   * missing keys still deserialize.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data? = null,
    val errors: List<Error>? = null
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val actor: Actor? = null
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor(
        val account: Account? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Account(
          val nrql: Nrql? = null
        ) {
          @JsonClass(generateAdapter = true)
          data class Nrql(
            val results: List<Result>? = null
          ) {
            /**
             * key and type have no defaults, so they must be supplied for every result entry.
             */
            @JsonClass(generateAdapter = true)
            data class Result(
              val key: String,
              val type: String
            )
          }
        }
      }
    }

    @JsonClass(generateAdapter = true)
    data class Error(
      val message: String? = null
    )
  }
}
