/*
 * Fetches the occurrence metrics of one error group across several accounts and parses them into
 * typed rows. getHttpResult builds a NRQL query over the Metric type, filtered by the group's
 * guid. It sends the query through the service inside HttpRetry, reads the response body with the
 * Moshi adapter into the nested Response classes, and returns the result rows. Any exception
 * thrown while building, sending or parsing is logged and returned as HttpResult.Error, so callers
 * get a result instead of a throw.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.common.date.NRTime
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import java.io.IOException
import okio.BufferedSource

class ErrorGroupMetricQuery(
  val service: QuabedorServiceV2,
  private val moshi: Moshi,
) {
  
  /**
   * Built on a new Moshi from newBuilder with NumberClassAdapter added, so the injected moshi
   * instance is left without that adapter.
   */
  private val adapter: JsonAdapter<Response> =
    moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)
  
  companion object {
    // Each alias must equal a property name in Response.Data.Actor.Nrql.Result, because Moshi maps
    // result columns to fields by name. A renamed alias without a matching field would leave that
    // field null.
    private const val NRQL = """sum(newrelic.error.group.occurrences) as 'count', 
      latest(timestamp) as 'lastSeen', 
      earliest(timestamp) as 'firstSeen', 
      latest(error.group.name) as 'name', 
      latest(entity.guid) as 'entityGuid', 
      latest(error.group.message) as 'message', 
      latest(error.group.source) as 'source', 
      latest(error.group.nrql) as 'nrql', 
      latest(error.group.guid) as 'guid', 
      latest(error.group.custom) as 'isCustom', 
      latest(application.version) as 'version' """
  }
  
  /**
   * A null time falls back to a default NRTime() window. The errors list of the response is never
   * inspected, so a reply that has errors but no data still yields Success with an empty list.
   */
  suspend fun getHttpResult(
    accountIds: List<Long>,
    errorGroupGuid: String,
    time: NRTime?,
    capability: ProductFeatures,
    feature: QuerySource.Feature,
  ): HttpResult<List<Response.Data.Actor.Nrql.Result>> {
    return try {
      // Runs the cross-account NRQL query with up to 3 attempts
      val call = HttpRetry.retryCall(3) {
        service.queryAsyncCrossAccount(
          headers = capability.buildQueryHeaders(feature),
          body = NerdQuery(
            query = "query NrqlQuery ( \$accounts:[Int!]!, \$nrql: Nrql!) { actor { nrql(accounts: \$accounts, query: \$nrql, timeout: 15) { results totalResult } } }",
            variables = NerdQuery.CrossAccountNrqlQueryVariables(
              accounts = accountIds,
              nrql = com.newrelic.core.nrql.api.Nrql(
                select = NRQL,
                from = listOf("Metric"),
                since = (time ?: NRTime()).getNrqlSinceFromClause(prependSince = false),
                where = """metricName = 'newrelic.error.group.occurrences' 
      AND error.group.guid = '$errorGroupGuid'""",
                facet = emptyList(),
                limit = "MAX"
              ).toString().escapeForNrql()
            )
          )
        )
      }
    
      // toResponse returns null when the body is a JSON null and throws on malformed JSON; the
      // catch below handles the throw.
      val response = toResponse(call.source())
      // A null at any level, from the root response down to results, collapses to an empty list.
      val results = response?.data?.actor?.nrql?.results ?: emptyList()
      HttpResult.Success(data = results)
    } catch (e: Exception) {
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }
  
  @Throws(IOException::class)
  fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)
  
  /**
   * Every property is nullable with a default, so keys missing from the reply decode as null
   * instead of failing.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data? = null,
    val errors: List<QuabeDorError>? = null
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val actor: Actor? = null
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor(
        val nrql: Nrql? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Nrql(
          val results: List<Result>? = null
        ) {
          @JsonClass(generateAdapter = true)
          data class Result(
            val count: Int? = null,
            val entityGuid: String? = null,
            val firstSeen: Long? = null,
            val guid: String? = null,
            val isCustom: Boolean? = null,
            val lastSeen: Long? = null,
            val message: String? = null,
            val name: String? = null,
            val nrql: String? = null,
            val source: String? = null,
            val version: String? = null
          )
        }
      }
    }
  }
}
