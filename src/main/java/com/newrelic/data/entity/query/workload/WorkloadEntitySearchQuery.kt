/*
 * Looks up the entity search query stored on a workload or team collection, given the entity GUID.
 * toRequest builds a GraphQL query body from a type-specific outline plus the GUID variable.
 * getHttpResult sends it through QuabedorServiceV2 inside HttpRetry.retryCall, parses the body
 * with the Response adapter, and walks the nested Response types down to entitySearchQuery. Any
 * exception from the call or the parse is logged and returned as HttpResult.Error.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.EntityGuidQuery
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
import okio.BufferedSource
import app.util.buildQueryHeaders

class WorkloadEntitySearchQuery(
  val service: QuabedorServiceV2,
  private val moshi: Moshi,
) {
  /**
   * The adapter comes from a new Moshi built from the injected one with NumberClassAdapter added,
   * so the injected instance is not modified.
   */
  private val adapter: JsonAdapter<Response> =
    moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

  private val GUID = "guid"

  suspend fun getHttpResult(
    guid: String,
    collection: String,
    capability: ProductFeatures,
    feature: QuerySource.Feature,
  ): HttpResult<String> {
    return try {
      // HttpRetry.retryCall is passed 3; an exception it lets through is caught below and becomes
      // HttpResult.Error.
      val result = HttpRetry.retryCall(3) {
        service.queryAsyncCrossAccount(
          buildQueryHeaders(
            capability,
            feature
          ), toRequest(guid, collection)
        )
      }
      // Malformed JSON makes fromJson throw, which ends in Error; a literal JSON null body gives a
      // null response.
      val response = toResponse(result.source())
      // Errors alone only fail the call when data is absent; partial data alongside errors still
      // yields Success.
      if (response?.data == null && !response?.errors.isNullOrEmpty()) {
        throw IllegalStateException("Query returned errors: ${response?.errors}")
      }
      // A response with errors and no data gives Error. A missing level or a null body gives
      // Success with an empty string.
      val entitySearchQuery = response?.data?.actor?.entity?.collection?.definition?.entitySearchQuery ?: ""
      HttpResult.Success(entitySearchQuery)
    } catch (e: Exception) {
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }

  fun getQueryVariables(guid: String): EntityGuidQuery.QueryVariables =
    EntityGuidQuery.QueryVariables(guid)

  fun getEntityGuidQueryBody(
    queryName: String,
    entityOutline: String
  ): String {
    // ${"$"}$GUID renders as $guid, so with queryName "WorkloadQuery" the body reads "query
    // WorkloadQuery ( $guid: EntityGuid!) { actor { entity(guid: $guid) { <outline> } } }".
    return """query $queryName ( ${"$"}$GUID: EntityGuid!) { 
          actor { entity(guid: ${"$"}$GUID) { $entityOutline } } }
    """.trimIndent().flatten()
  }

  // Unknown collection types fall back to the workload outline.
  fun toRequest(
    guid: String,
    collection: String
  ): NerdQuery =
    NerdQuery(
      getEntityGuidQueryBody(
        "WorkloadQuery",
        when (collection) {
          "WORKLOAD" -> WORKLOAD_OUTLINE
          "TEAM" -> TEAM_OUTLINE
          else -> WORKLOAD_OUTLINE
        }
      ), getQueryVariables(guid)
    )


  fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

  companion object {
    // The fragment asks for collection.definition.entitySearchQuery, which is the same path
    // getHttpResult reads through the nested Response classes.
    private val WORKLOAD_OUTLINE =
    """        
     ... on WorkloadEntity {
        guid
        name
        collection(name: "WORKLOAD") {
          definition {
            entitySearchQuery
          }
        }
      }     
       """.flatten()

     private val TEAM_OUTLINE =
        """        
     ... on TeamEntity {
        guid
        name
        collection(name: "TEAM") {
          definition {
            entitySearchQuery
          }
        }
      }     
       """.flatten()
  }

  /**
   * Every field is nullable and defaults to null, so a missing key at any level parses instead of
   * failing.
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
        val entity: Entity? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Entity(
          val collection: Collection? = null,
          val guid: String? = null,
          val name: String? = null
        ) {
          @JsonClass(generateAdapter = true)
          data class Collection(
            val definition: Definition? = null
          ) {
            @JsonClass(generateAdapter = true)
            data class Definition(
              val entitySearchQuery: String? = null
            )
          }
        }
      }
    }
  }
}
