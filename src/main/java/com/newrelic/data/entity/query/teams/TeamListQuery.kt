/*
 * Fetches the list of team entities through a GraphQL entity search sent to QuabedorServiceV2 and
 * turns the JSON reply into Response objects. getHttpResult builds the request from getQuery and a
 * default Variables, then retries the call. It parses the body with a Moshi adapter extended by
 * NumberClassAdapter and walks the nested nullable path down to the entity list. Any thrown
 * exception is reported as HttpResult.Error.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.buildQueryHeaders
import okio.BufferedSource

public class TeamListQuery(
  public val service: QuabedorServiceV2,
  private val moshi: Moshi,
) {
  /**
   * newBuilder leaves the injected moshi unchanged; only this adapter sees NumberClassAdapter.
   */
  private val adapter: JsonAdapter<TeamListQuery.Response> = moshi.newBuilder().add(NumberClassAdapter).build()
    .adapter(TeamListQuery.Response::class.java)

  public suspend fun getHttpResult(): HttpResult<List<Response.Data.Actor.EntitySearch.Results.Entity>> {
    return try {
      // Up to 3 attempts, other retry settings left at their defaults
      val responseBody = HttpRetry.retryCall(3) {
        service.queryAsyncCrossAccount(
          ProductFeatures.TEAMS.buildQueryHeaders(QuerySource.Feature.TEAM_LIST),
          toRequest()
        )
      }
      // use closes the body once it is parsed. A null at any level of data, actor, entitySearch,
      // results or entities yields an empty list rather than an error, and toList returns a new
      // list.
      HttpResult.Success(
        responseBody.use { toResponse(it.source()) }?.data?.actor?.entitySearch?.results?.entities?.toList() ?: listOf()
      )
    } catch (e: Exception) {
      // Any exception from the retried call or from parsing ends up here, so callers get a result
      // object instead of a throw.
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }

  public fun getQuery(): String = "query TeamsQuery(\$query: String!) {\n  actor {\n    entitySearch(query: \$query) {\n      count\n      query\n      results {\n        entities {\n          name\n          guid\n          __typename\n        }\n        __typename\n      }\n      __typename\n    }\n    __typename\n  }\n}".flatten()

  /**
   * Variables() uses its default search expression, so every request searches the same query
   * string.
   */
  public fun toRequest(): NerdQuery = NerdQuery(query = getQuery(), variables = Variables())

  public fun toResponse(source: BufferedSource): TeamListQuery.Response? {
    return adapter.fromJson(source)
  }

  public data class Variables(
    public val query: String = "domain = 'NGEP' AND type = 'TEAM'",
  ) : QueryVariables()

  /**
   * The query also asks for count, query and __typename at several levels, but only count, query,
   * guid and name have properties in these classes.
   */
  @JsonClass(generateAdapter = true)
  public data class Response(
    public val data: Data?,
  ) {
    @JsonClass(generateAdapter = true)
    public data class Data(
      public val actor: Actor?,
    ) {
      @JsonClass(generateAdapter = true)
      public data class Actor(
        public val entitySearch: EntitySearch?,
      ) {
        @JsonClass(generateAdapter = true)
        public data class EntitySearch(
          public val count: Int?,
          public val query: String?,
          public val results: Results?,
        ) {
          @JsonClass(generateAdapter = true)
          public data class Results(
            public val entities: List<Entity>?,
          ) {
            @JsonClass(generateAdapter = true)
            public data class Entity(
              public val guid: String?,
              public val name: String?,
            )
          }
        }
      }
    }
  }
}
