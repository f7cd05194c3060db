/*
 * Fetches one dashboard's entity by sending a fixed GraphQL-style query through the service and
 * mapping the JSON reply onto nested data classes. getHttpResult builds the request headers, sends
 * the companion query with the guid as its only variable inside HttpRetry.retryCall, and then
 * parses the body with the Moshi adapter through toResponse. Any exception from sending or parsing
 * is logged and returned as HttpResult.Error. A reply that parses but lacks the entity still
 * yields Success, holding an Entity whose fields are all null.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.flatten
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import java.io.IOException
import okhttp3.ResponseBody
import okio.BufferedSource
import graphql.QueryVariables
import app.util.buildQueryHeaders

/**
 * Retrieves details of a dashboard.
 */
class DetailedDashboardQuery(
  val service: QuabedorServiceV2,
  private val moshi: Moshi
) {
  /**
   * Built once per instance and reused by every toResponse call.
   */
  private val adapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

  /**
   * @param guid of the dashboard.
   * @return [Response.Data.Actor.Entity] in an [HttpResult] object.
   */
  suspend fun getHttpResult(accountId: Long, guid: String): HttpResult<Response.Data.Actor.Entity> {
    return try {
      // Headers and the request are built inside the block, so each attempt made by retryCall
      // issues a fresh call.
      val responseBody: ResponseBody = HttpRetry.retryCall(3) {
        val headers = ProductFeatures.DASHBOARDS.buildQueryHeaders(QuerySource.Feature.DASHBOARD_DETAIL)
        // The Variables property entityGuid fills the query's $entityGuid placeholder.
        service.queryAsyncCrossAccount(headers, NerdQuery(query, Variables(guid)))
      }
      // use closes the response body after parsing, even when parsing throws.
      val response = responseBody.use { toResponse(it.source()) }
      // If data, actor or entity is null, for example in a reply that carries only errors, the
      // result is Success(Entity()) with every field null, and the errors list is not read here.
      HttpResult.Success(response?.data?.actor?.entity ?: Response.Data.Actor.Entity())
    } catch (ex: Exception) {
      // Network failures, exhausted retries and JSON that does not match the classes all end up
      // here.
      NRLogger.logError(TAG, ex)
      HttpResult.Error(ex)
    }
  }

  /**
   * Returns null only when the JSON body is a literal null. Malformed input throws, and
   * getHttpResult catches it.
   */
  @Throws(IOException::class)
  fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

  /**
   * Serialized as the query's variables object. Its property name must match the $entityGuid
   * variable declared in the query text.
   */
  @JsonClass(generateAdapter = true)
  data class Variables(val entityGuid: String) : QueryVariables()

  /**
   * A data class to deserialize the json response.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data? = null,
    val errors: List<QuabeDorError>? = null
  ) {
    // Nested classes follow the reply path data.actor.entity.
    @JsonClass(generateAdapter = true)
    data class Data(val actor: Actor? = null) {
      @JsonClass(generateAdapter = true)
      data class Actor(val entity: Entity? = null) {
        @JsonClass(generateAdapter = true)
        data class Entity(
          val accountId: Int? = null,
          val guid: String? = null,
          val name: String? = null,
          val pages: List<Pages>? = null,
          val variables: List<Variable>? = null,
          val permalink: String? = null,
          val dashboardParentGuid: String? = null
        ) {
          /**
           * widgets has no default and cannot be null, so a page without widgets makes the whole
           * parse throw.
           */
          @JsonClass(generateAdapter = true)
          data class Pages(
            val guid: String? = null,
            val name: String? = null,
            val widgets: List<Widget>
          ) {
            /**
             * id is required. title becomes "No Title" only when the key is absent, and an
             * explicit JSON null stays null.
             */
            @JsonClass(generateAdapter = true)
            data class Widget(
              val rawConfiguration: Map<String, Any?>? = null,
              val linkedEntities: List<Entity>? = null,
              val visualization: Visualization? = null,
              val id: String,
              val layout: Layout? = null,
              val title: String? = "No Title"
            ) {
              @JsonClass(generateAdapter = true)
              data class Visualization(val id: String)
              /**
               * The query asks only for column and row. height and width are therefore absent and
               * stay null, while row and column fall back to 0 when missing.
               */
              @JsonClass(generateAdapter = true)
              data class Layout(
                val row: Int? = 0,
                val column: Int? = 0,
                val height: Int?,
                val width: Int?
              )
            }
          }
          /**
           * name is required. isMultiSelection and replacementStrategy are typed Any?, so they
           * hold whatever generic value Moshi decodes.
           */
          @JsonClass(generateAdapter = true)
          data class Variable(
            val defaultValues: List<DefaultValue>? = emptyList(),
            val isMultiSelection: Any? = null,
            val items: List<Item>? = null,
            val name: String,
            val nrqlQuery: NrqlQuery? = null,
            val replacementStrategy: Any? = null,
            val title: String? = null,
            val type: String? = null
          ) {
            /**
             * Both value and its string are required, so a default value without a string fails
             * the parse.
             */
            @JsonClass(generateAdapter = true)
            data class DefaultValue(
              val value: Value
            ) {
              @JsonClass(generateAdapter = true)
              data class Value(
                val string: String
              )
            }
            @JsonClass(generateAdapter = true)
            data class Item(
              val title: String?,
              val value: String?
            )
            /**
             * accountIds and query are both required whenever nrqlQuery is present.
             */
            @JsonClass(generateAdapter = true)
            data class NrqlQuery(
              val accountIds: List<Int>,
              val query: String
            )
          }
        }
      }
    }
  }

  companion object {
    /**
     * The selected fields must stay in step with the Response classes. The __typename fields have
     * no matching property and are skipped when parsing.
     */
    private val query = (
      "query DetailedDashboard( \$entityGuid: EntityGuid!) { \n" +
        "actor { entity( guid: \$entityGuid ) {     \n" +
        "... on DashboardEntity {\n" +
        "  guid\n" +
        "  name\n" +
        "  permalink\n" +
        "  dashboardParentGuid\n" +
        "  accountId\n" +
        "  pages {\n" +
        "    name\n" +
        "    guid\n" +
        "    widgets {\n" +
        "      id\n" +
        "      rawConfiguration\n" +
        "      linkedEntities { guid }\n" +
        "      title\n" +
        "      visualization { id }\n" +
        "      layout {\n" +
        "        column\n" +
        "        row\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "  variables {\n" +
        "          name\n" +
        "          items {\n" +
        "            title\n" +
        "            value\n" +
        "            __typename\n" +
        "          }\n" +
        "          defaultValues {\n" +
        "            value {\n" +
        "              string\n" +
        "              __typename\n" +
        "            }\n" +
        "            __typename\n" +
        "          }\n" +
        "          nrqlQuery {\n" +
        "            accountIds\n" +
        "            query\n" +
        "            __typename\n" +
        "          }\n" +
        "          title\n" +
        "          type\n" +
        "          isMultiSelection\n" +
        "          replacementStrategy\n" +
        "          __typename\n" +
        "        }\n" +
        "}}}}"
      ).flatten()
  }
}
