/*
 * Fetches the user's last-viewed entity guids from nerdStorage over GraphQL. getHttpResult merges
 * auth and feature headers and resolves the host from region and staging flag. Inside
 * HttpRetry.retryCall(3) it builds a query with a cross-type document plus one aliased document
 * per entity type, then sends it through service.query. The body is parsed with a lenient Moshi
 * adapter built per instance, and only crossTypeDoc.entityGuids is read into the result.
 * Cancellation is rethrown; any other exception is logged and returned as HttpResult.Error.
 */
package com.newrelic.data.lastviewed.query

import app.env.AuthProvider
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.lastviewed.query.api.LastViewedService
import com.newrelic.host.DynamicHost
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.features.ProductFeatures
import okio.BufferedSource
import kotlin.coroutines.cancellation.CancellationException
import app.util.KotlinHelpers

class LastViewedEntitiesQuery(
  val service: LastViewedService,
  private val moshi: Moshi,
) {

  private fun getHost(isStaging: Boolean, selectedRegion: String): String {
    return DynamicHost.QUABEDOR.resolveHost(selectedRegion, isStaging)
  }

  /**
   * Returns null when the body is the JSON literal null.
   */
  private fun toResponse(responseBody: BufferedSource): Response? {
    return adapter.fromJson(responseBody)
  }

  suspend fun getHttpResult(
    accessToken: String,
    tokenType: String,
    isStaging: Boolean,
    regionCode: String,
    capability: ProductFeatures,
    entityTypeToGuids: Map<String, List<String>>,
  ): HttpResult<List<String>> {
    // The auth header name depends on the token type and its value is the raw token. Feature
    // headers are added after it, so putAll replaces the auth entry if a key collides.
    val headers = mutableMapOf(AuthProvider.forTokenType(tokenType).authHeader to accessToken)
                                  .apply { putAll(KotlinHelpers.buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_ENTITY_DETAIL)) }

    return try {
        // Built inside try, so a failure resolving the host also ends as HttpResult.Error.
        val url = "https://${getHost(isStaging, regionCode)}/graphql"

        // The query text is rebuilt inside the block on every attempt.
        val response = HttpRetry.retryCall(3) {
          // crossTypeDoc is the alias that Response maps; it is the one document whose guids reach
          // the result.
          val queryParts = arrayListOf(
            "crossTypeDoc: document(collection: \"LAST_VIEWED_ENTITIES\", documentId: \"$CROSS_ENTITY_TYPE\")",
          )

          // Add each entity type as its own document set
          entityTypeToGuids.keys.forEachIndexed { idx, type ->
            queryParts.add("${LastViewedUtils.convertNumberToWords(idx)}Doc: document(collection: \"LAST_VIEWED_ENTITIES\", documentId: \"$type\")")
          }

          // Only the map's keys are used, not their guid lists. Key order sets the index passed to
          // convertNumberToWords, giving each document a distinct alias ending in Doc.
          val query = """
      query PlatformEntitySearchQuery { actor { nerdStorage {
      ${queryParts.joinToString(separator = "\n")}
      }}}
      """

          val nerdQuery = NerdQuery(query, null)
          service.query(headers, url, nerdQuery)
        }

        // use closes the body source after parsing, including when parsing throws.
        val lastViewed = response.source().use { responseBody -> toResponse(responseBody) }
        // A null at any level, such as a missing document, yields Success with an empty list
        // rather than an error.
        val allLastViewed = lastViewed?.data?.actor?.nerdStorage?.crossTypeDoc?.entityGuids ?: emptyList()

        HttpResult.Success(allLastViewed)
      } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being reported as
        // HttpResult.Error.
        throw e
      } catch (e: Exception) {
        NRLogger.logError(TAG, e)
        HttpResult.Error(e)
      }
  }

    /**
     * Object form {"entityGuids":[...]} used by LastViewedEntitiesAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class LastViewedEntities(
        val entityGuids: List<String>?,
    )

    class LastViewedEntitiesAdapter(private val moshi: Moshi) {
        @FromJson
        @LastViewedEntitiesJson
        fun fromJson(json: String): List<String>? {
            // The string "{\"entityGuids\":[\"a\"]}" yields ["a"]; a missing key or the string
            // "null" yields null.
            return moshi.adapter(LastViewedEntities::class.java).fromJson(json)?.entityGuids
        }

        @ToJson
        fun toJson(
            @LastViewedEntitiesJson lastViewed: List<String>?,
        ): String {
            // A null list is written as an object whose entityGuids is null.
            val lastViewedEntities = LastViewedEntities(lastViewed)
            return moshi.adapter(LastViewedEntities::class.java).toJson(lastViewedEntities)
        }
    }

    /**
     * Shape of the `actor.nerdStorage` response; the cross-type document holds a list of entity guids.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
      val data: Data? = null,
    ) {
      @JsonClass(generateAdapter = true)
      data class Data(
        val actor: Actor? = null,
      ) {
        @JsonClass(generateAdapter = true)
        data class Actor(
          val nerdStorage: NerdStorage? = null,
        ) {
          @JsonClass(generateAdapter = true)
          data class NerdStorage(
            val crossTypeDoc: CrossTypeDoc? = null,
          ) {
            @JsonClass(generateAdapter = true)
            data class CrossTypeDoc(
                val entityGuids: List<String>? = null,
            )
          }
        }
      }

      @JsonClass(generateAdapter = true)
      data class Error(
        val message: String? = null,
      )
    }

  /**
   * Runs during construction, in declaration order, before any call to getHttpResult. lenient
   * accepts JSON that strict parsing would reject.
   */
  private val adapter: JsonAdapter<Response> =
      moshi.newBuilder()
          .add(LastViewedEntitiesAdapter(moshi))
          .build().adapter(Response::class.java).lenient()

  /**
   * Runtime retention lets Moshi see the qualifier by reflection when it matches adapter methods.
   */
  @JsonQualifier @Retention(AnnotationRetention.RUNTIME) annotation class LastViewedEntitiesJson

  companion object {
    /**
     * documentId of the cross-type document in the LAST_VIEWED_ENTITIES collection.
     */
    private const val CROSS_ENTITY_TYPE = "cross-entity-type"
  }
}
