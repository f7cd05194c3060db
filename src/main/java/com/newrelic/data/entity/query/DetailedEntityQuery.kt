/*
 * Fetches one entity's details with a GraphQL query sent through QuabedorServiceV2 and decodes the
 * JSON reply into the nested Response tree with Moshi. getHttpResult packs the guid and time
 * window into Variables, sends the query inside HttpRetry.retryCall(3), then passes the body's
 * source to toResponse. toResponse uses an adapter built once per instance with NumberClassAdapter
 * added. Missing data at any level becomes an empty Entity, and every exception is logged and
 * returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.data.entity.query

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.newrelic.network.moshi.NumberClassAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import graphql.QueryVariables

class DetailedEntityQuery(
  val service: QuabedorServiceV2,
  private val moshi: Moshi
) {

  companion object {
    /**
     * The ${'$'} and ${"$"} templates both put a literal dollar sign into the raw string, giving
     * GraphQL variable references. The inline fragments only fill applicationId, agentInstallType
     * and language for matching entity types, so these stay null for other types.
     */
    private val query = """            query DetailedEntityFromGuidQuery(
              ${'$'}entityGuid: EntityGuid!
              ${'$'}since: Nrql!
              ${'$'}until: Nrql!){
  actor {
    entity(guid: ${'$'}entityGuid) {
      goldenMetrics(timeWindow: {since: ${"$"}since, until: ${"$"}until}) {
        metrics {
          query
          title
          unit
        }
      }
      uiTemplates {
        template
      }
      type
      summaryMetrics {
        name
        title
        value {
          unit
          ... on EntitySummaryNumericMetricValue {
            numericValue
          }
          ... on EntitySummaryStringMetricValue {
            stringValue
          }
        }
      }
      tags {
        key
        values
      }
      entityType
      domain
      alertSeverity
      guid
      name
      reporting
      ... on BrowserApplicationEntity {
        applicationId
        agentInstallType
      }
      ... on ApmApplicationEntity {
        language
        applicationId
      }
    }
  }
}""".flatten()
  }

  /**
   * Adding NumberClassAdapter to a new builder leaves the injected moshi instance unchanged, so
   * other users of it are unaffected.
   */
  private val adapter: JsonAdapter<Response> =
    moshi.newBuilder().add(NumberClassAdapter).build().adapter(Response::class.java)

  /**
   * The property names match the entityGuid, since and until variables declared by the query.
   */
  data class Variables(
    val entityGuid: String,
    val since: String,
    val until: String
  ) : QueryVariables()

  /**
   * The since and until defaults are NRQL time expressions that set the goldenMetrics time window.
   * The capability map is passed straight through as the first argument of queryAsyncCrossAccount.
   */
  suspend fun getHttpResult(
    accountId: Long,
    guid: String,
    since: String = "30 minutes ago",
    until: String = "now",
    capability: Map<String, String>
  ): HttpResult<Response.Data.Actor.Entity> {
    try {
      val body = HttpRetry.retryCall(3) {
        service.queryAsyncCrossAccount(
          capability,
          NerdQuery(
            query,
            Variables(guid, since, until)
          )
        )
      }

      // use closes the body once parsing ends, including when the adapter throws.
      val response = body.use { toResponse(it.source()) }

      // If fromJson returns null, or data, actor or entity is absent, the result is an Entity with
      // every field null. A reply carrying only GraphQL errors in Response.errors therefore still
      // returns Success.
      val entity = response?.data?.actor?.entity ?: Response.Data.Actor.Entity()
      return HttpResult.Success(entity)

    } catch (e: Exception) {
      // This catches failures from the retried call as well as malformed or mismatched JSON during
      // parsing.
      NRLogger.logError(TAG, e)
      return HttpResult.Error(e)
    }
  }

  /**
   * Moshi returns null here when the JSON document is a literal null.
   */
  fun toResponse(source: BufferedSource): Response? {
    return adapter.fromJson(source)
  }

  /**
   * Every field defaults to null, so keys that are absent from the reply decode without error.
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
          val alertSeverity: String? = null,
          val domain: String? = null,
          val entityType: String? = null,
          val goldenMetrics: GoldenMetrics? = null,
          val guid: String? = null,
          val name: String? = null,
          val reporting: Boolean? = null,
          val summaryMetrics: List<SummaryMetric>? = null,
          val tags: List<Tag>? = null,
          val type: String? = null,
          val agentInstallType: String? = null,
          val language: String? = null,
          val applicationId: String? = null,
          val uiTemplates: List<UiTemplate>? = null
        ) {
          /**
           * GoldenMetrics and Metric have non-null fields without defaults. If metrics, query,
           * title or unit is missing or null, the generated adapter throws, and getHttpResult
           * reports that as HttpResult.Error.
           */
          @JsonClass(generateAdapter = true)
          data class GoldenMetrics(
            val metrics: List<Metric>
          ) {
            @JsonClass(generateAdapter = true)
            data class Metric(
              val query: String,
              val title: String,
              val unit: String
            )
          }

          @JsonClass(generateAdapter = true)
          data class SummaryMetric(
            val name: String? = null,
            val title: String? = null,
            val value: Value? = null
          ) {
            /**
             * Which value field is filled depends on the fragment the server matched. A numeric
             * metric sets numericValue and leaves stringValue null, and a string metric does the
             * reverse.
             */
            @JsonClass(generateAdapter = true)
            data class Value(
              val numericValue: Double? = null,
              val stringValue: String? = null,
              val unit: String? = null
            )
          }

          @JsonClass(generateAdapter = true)
          data class Tag(
            val key: String? = null,
            val values: List<String?>? = null
          )

          @JsonClass(generateAdapter = true)
          data class UiTemplate(
            val template: Template? = null
          ) {
            /**
             * Fields typed Any? receive whatever Moshi builds for untyped JSON, such as maps,
             * lists, strings or doubles, so callers must cast them.
             */
            @JsonClass(generateAdapter = true)
            data class Template(
              val accountId: String? = null,
              val description: Any? = null,
              val guid: Any? = null,
              val name: String? = null,
              val pages: List<Page?>? = null,
              val permissions: Any? = null
            ) {
              @JsonClass(generateAdapter = true)
              data class Page(
                val description: Any? = null,
                val guid: Any? = null,
                val name: String? = null,
                val widgets: List<Widget?>? = null
              ) {
                @JsonClass(generateAdapter = true)
                data class Widget(
                  val configuration: Any? = null,
                  val id: String? = null,
                  val layout: Layout? = null,
                  val rawConfiguration: RawConfiguration? = null,
                  val title: String? = null,
                  val visualization: Visualization? = null
                ) {
                  @JsonClass(generateAdapter = true)
                  data class Layout(
                    val column: Int? = null,
                    val height: Int? = null,
                    val row: Int? = null,
                    val width: Int? = null
                  )

                  @JsonClass(generateAdapter = true)
                  data class RawConfiguration(
                    val nrqlQueries: List<NrqlQuery?>? = null
                  ) {
                    @JsonClass(generateAdapter = true)
                    data class NrqlQuery(
                      val accountId: String? = null,
                      val query: String? = null
                    )
                  }

                  @JsonClass(generateAdapter = true)
                  data class Visualization(
                    val id: String? = null
                  )
                }
              }
            }
          }
        }
      }
    }
  }
}
