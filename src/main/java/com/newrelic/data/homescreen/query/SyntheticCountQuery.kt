/*
 * Fetches synthetic monitor entities for one account and a list of GUIDs through a GraphQL entity
 * search, and returns them wrapped in an HttpResult. getHttpResult drives the flow. toRequest
 * combines the query text with an NRQL filter into a NerdQuery, and service.query sends it inside
 * HttpRetry.retryCall(3). toResponse then decodes the body into the nested Response types using an
 * adapter built once per instance. Any exception along the way is logged and returned as
 * HttpResult.Error rather than thrown.
 */
package com.newrelic.data.homescreen.query

import app.features.ProductFeatures
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.homescreen.api.HomeScreenService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import quabedor.query.NrqlRequestBuilder
import okhttp3.ResponseBody
import okio.BufferedSource
import graphql.QueryVariables

class SyntheticCountQuery constructor(val service: HomeScreenService, private val moshi: Moshi) : NrqlRequestBuilder() {
  /**
   * The nested types mirror the JSON path data.actor.entitySearch.results.entities, so renaming a
   * property changes which JSON key is read.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data
  ) {  // This annotation makes it easy for Moshi to deserialize the data.

    @JsonClass(generateAdapter = true)
    data class Data(
      val actor: Actor
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor(
        val entitySearch: EntitySearch
      ) {
        @JsonClass(generateAdapter = true)
        data class EntitySearch(
          val results: Results
        ) {
          @JsonClass(generateAdapter = true)
          data class Results(val entities: List<Item>) {
            /**
             * alertSeverity is nullable because the query requests it only for alertable entities,
             * while a missing guid or name fails decoding of the whole response.
             */
            @JsonClass(generateAdapter = true)
            data class Item(val alertSeverity: String?, val guid: String, val name: String)
          }
        }
      }
    }
  }

  data class Variables(val nrql: String) : QueryVariables()

  /**
   * newBuilder leaves the injected Moshi unchanged, and NumberClassAdapter applies only to this
   * adapter.
   */
  private val adapter: JsonAdapter<Response> = moshi.newBuilder().add( NumberClassAdapter ).build().adapter( Response::class.java )

  /**
   * Fetches the synthetic monitor entities with the given [guids] in the given [accountId].
   */
  suspend fun getHttpResult(
    accessToken: String,
    tokenType: String,
    accountId: Long,
    isStaging: Boolean,
    regionCode: String,
    guids: List<String>
  ): HttpResult<Response.Data.Actor.EntitySearch.Results> {
    return try {
      // URL, headers and request are rebuilt inside the lambda, so every call made through
      // retryCall sends a freshly built request.
      val result: ResponseBody = HttpRetry.retryCall( 3 ) {
        val graphUrl = getGraphUrl( accountId, isStaging, regionCode )
        val headers = getHeaders( accessToken, tokenType, ProductFeatures.SYNTHETICS, QuerySource.Feature.SYNTHETICS_WIDGET )
        service.query( graphUrl, headers, toRequest( accountId, guids ) )
      }

      val response = toResponse( result.source() )
      // Only a null response can trigger the fallback, since every deeper property is non-null; a
      // JSON body of literal null therefore yields Success with an empty entity list.
      val synth = response?.data?.actor?.entitySearch?.results ?:
      Response.Data.Actor.EntitySearch.Results( emptyList() )
      HttpResult.Success(synth)
    } catch (e: Exception) {
      NRLogger.logError( TAG, e )
      HttpResult.Error( e )
    }
  }

  /**
   * The getter rebuilds the text on every access, and ${'$'} emits a literal dollar sign for the
   * GraphQL variable.
   */
  val query: String
    get() = """
      query PlatformEntitySearchQuery(
      ${'$'}nrql: String
    ) {
  actor {
    entitySearch(
      query: ${'$'}nrql,
      sortBy: [ALERT_SEVERITY, NAME]
    ) {
      results {
        entities {
          ... on EntityOutline {
            name
            guid
          }
          ... on AlertableEntityOutline {
            alertSeverity
          }
        }
      }
    }
  }
}""".trimIndent()

  /**
   * For accountId 42 and guids [a, b], nrql becomes (tags.accountId = '42' AND domainType =
   * 'SYNTH-MONITOR' AND id IN ('a', 'b')); an empty list yields id IN ().
   */
  fun toRequest(accountId: Long, guids: List<String>): NerdQuery {
    val guidsStr = guids.joinToString(", ") { guid -> "'$guid'" }

    return NerdQuery(
      query = query,
      variables = Variables(
        nrql = "(tags.accountId = '$accountId' AND domainType = 'SYNTH-MONITOR' AND id IN ($guidsStr))"
      )
    )
  }

  /**
   * Returns null only when the adapter yields null for the body, which getHttpResult turns into
   * empty results.
   */
  @Throws(IOException::class)
  fun toResponse(source: BufferedSource): Response? {
    return adapter.fromJson( source )
  }
}
