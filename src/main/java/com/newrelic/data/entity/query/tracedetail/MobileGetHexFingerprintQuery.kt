/*
 * Fetches the latest fingerprint and UUID fields of handled exceptions for one entity and one
 * exception location, using the cross-account query service. getHttpResult builds headers and a
 * NerdQuery from hexUuidQuery and sends them through HttpRetry. It then parses the body with
 * toResponse and walks the nullable Response tree down to the result rows. Any exception thrown on
 * that path becomes an HttpResult.Error instead of propagating.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.api.loadQuery
import com.newrelic.core.quabedor.api.nrqlVariables
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import java.io.IOException
import okio.BufferedSource
import app.util.KotlinHelpers

class MobileGetHexFingerprintQuery(
    val service: QuabedorServiceV2,
    private val moshi: Moshi
) {

  /**
   * The adapter comes from a derived Moshi builder with NumberClassAdapter added, so the injected
   * moshi instance itself gains no extra adapter.
   */
  private val adapter: JsonAdapter<Response> =
    moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

  /**
   * All four parameters go unchanged into hexUuidQuery, and since is placed directly in the NRQL
   * SINCE clause.
   */
  suspend fun getHttpResult(
    accountId: Long,
    entityGuid: String,
    exceptionLocation: String,
    since: String
  ): HttpResult<List<Response.Data.Actor.Account.Nrql.Result>> = try {
    // The block passed to HttpRetry.retryCall with the argument 3 rebuilds headers and query body
    // every time it runs, so no request state is reused between runs.
    val response = HttpRetry.retryCall(3) {
      val headers =
        KotlinHelpers.buildQueryHeaders(
            ProductFeatures.MOBILE,
            QuerySource.Feature.MOBILE_DETAIL
        )

      val hexUuidQuery = hexUuidQuery(accountId, entityGuid, exceptionLocation, since)

      service.queryAsyncCrossAccount(
        headers = headers,
        body = hexUuidQuery
      )
    }

    // A null at any level from data down to results, or a null parse, yields Success with an empty
    // list, so an empty match and a body lacking those fields look the same to callers.
    HttpResult.Success(toResponse(response.source())?.data?.actor?.account?.nrql?.results ?: emptyList())
  } catch (e: Exception) {
    // Any Exception is caught here, including IOException from toResponse and anything retryCall
    // throws; it is logged and returned wrapped, never rethrown.
    NRLogger.logError(TAG, e)
    HttpResult.Error(e)
  }

  /**
   * Returns null when the body is a JSON null; malformed JSON throws instead, which getHttpResult
   * turns into an Error.
   */
  @Throws(IOException::class)
  fun toResponse(source: BufferedSource): Response? {
    return adapter.fromJson(source)
  }

  /**
   * The query selects three latest() aggregates without a FACET, which gives a single row, and
   * limit "1" keeps it to that row.
   */
  companion object {
    // Latest fingerprint and build/exception UUIDs of the handled exceptions at one location of an entity.
    fun hexUuidQuery(
      accountId: Long,
      entityGuid: String,
      exceptionLocation: String,
      since: String
    ): NerdQuery = NerdQuery(
        query = NerdQuery.loadQuery("MobileHEXUuidQuery", 2),
        variables = nrqlVariables(
            accountId = accountId,
            nrql = Nrql(
                select = "latest(fingerprint) as `fingerprint`, latest(exceptionAppBuildUuid) as `exceptionAppBuildUuid`, latest(handledExceptionUuid) as `handledExceptionUuid`",
                from = listOf("MobileHandledException"),
                where = "`entityGuid` = '$entityGuid' AND `exceptionLocation` = '${exceptionLocation.escapeForNrql()}' ",
                since = since,
                limit = "1"
            )
        )
    )
  }

  /**
   * Every field defaults to null, so a body missing any key still parses; getHttpResult reads only
   * data and never looks at errors.
   */
  @JsonClass(generateAdapter = true)
  data class Response (
    val data  : Data?         = null,
    val errors: List<Error>? = null

  ) {
    @JsonClass(generateAdapter = true)
    data class Data (
      val actor: Actor? = null
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor (
        val account: Account? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Account (
          val nrql: Nrql? = null
        ) {
          @JsonClass(generateAdapter = true)
          data class Nrql (
            val results    : List<Result>? = null,
            val totalResult: Any?          = null
          ) {
            /**
             * Each property name matches a backticked alias in the select clause of hexUuidQuery,
             * which is how the result JSON keys map onto this class.
             */
            @JsonClass(generateAdapter = true)
            data class Result (
              val exceptionAppBuildUuid: String? = null,
              val fingerprint          : String? = null,
              val handledExceptionUuid : String? = null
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
