/*
 * Fetches the NRQL definition of an alert condition through a cross-account GraphQL call and
 * parses the reply with Moshi. getHttpResult sends the _Q query text with Variables holding the
 * account and condition ids. It reads the response body as a source, decodes it into the nested
 * Response classes through toResponse, and walks down to nrqlCondition. Any exception on that
 * path, including a null anywhere in the chain, is logged and returned as HttpResult.Error instead
 * of being thrown.
 */
package com.newrelic.data.alert.query

import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource.Feature
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

public class AlertIssueDetailIncidentChartNrqlQuery(private val moshi: Moshi, public val service: QuabedorServiceV2) {
  private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

  public suspend fun getHttpResult(accountId: Long, conditionId: String) : HttpResult<Response.Data.Actor.Account.Alerts.NrqlCondition> {
        return try {
            // The service call is passed to HttpRetry.retryCall with 3 as its argument, and its
            // headers tag the request with the AIOPS product feature and the ISSUE_DETAIL source.
            var response = toResponse(HttpRetry.retryCall(3) { service.queryAsyncCrossAccount(
            KotlinHelpers.buildQueryHeaders(ProductFeatures.AIOPS, Feature.ISSUE_DETAIL),
            NerdQuery(query = _Q, variables = Variables(accountId, conditionId))
        ) }.source())
            // A null decoded response or a null nrqlCondition becomes a NullPointerException, so
            // the catch block below reports it as an error and not as a success.
            HttpResult.Success(response?.data?.actor?.account?.alerts?.nrqlCondition ?: throw NullPointerException())
        } catch (ex: Exception) {
            NRLogger.logError(TAG, ex)
            HttpResult.Error(ex)
        }
    }

    /**
     * Moshi returns null when the body is the JSON literal null; a malformed body throws, and
     * getHttpResult catches that.
     */
    public fun toResponse(source: BufferedSource): Response? {
    val adapterResponse = responseAdapter.fromJson(source)
      return adapterResponse
  }
  @JsonClass(generateAdapter = true)
  public data class Response(
    public val `data`: Data
  ) {
    @JsonClass(generateAdapter = true)
    public data class Data(
      public val actor: Actor
    ) {
      @JsonClass(generateAdapter = true)
      public data class Actor(
        public val account: Account
      ) {
        @JsonClass(generateAdapter = true)
        public data class Account(
          public val alerts: Alerts
        ) {
          @JsonClass(generateAdapter = true)
          public data class Alerts(
            public val nrqlCondition: NrqlCondition?
          ) {
            @JsonClass(generateAdapter = true)
            public data class NrqlCondition(
              public val id: String,
              public val name: String,
              public val nrql: Nrql,
              public val type: String
            ) {
              @JsonClass(generateAdapter = true)
              public data class Nrql(
                public val query: String,
                public val account_id: Long? = null
              )
            }
          }
        }
      }
    }
  }
  /**
   * These are sent as the GraphQL variables, so the property names must match $accountId and
   * $conditionId in _Q.
   */
  public data class Variables(
    public val accountId: Long,
    public val conditionId: String
  ) : QueryVariables()

  public companion object {
    /**
     * The selection set decides which keys the reply holds: under nrql it asks only for query, and
     * the condition's name, type and id are required by the data classes.
     */
    private const val _Q =
        "query GetConditionNrql(\$accountId: Int!, \$conditionId: ID!) { actor { account(id: \$accountId) { alerts { nrqlCondition(id: \$conditionId) { nrql { query } name type id } } } } }"
  }
  @JsonClass(generateAdapter = true)
  public data class Entity(
    public val name: String,
    public val type: String
  )
}
