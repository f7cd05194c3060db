/*
 * Fetches a single alert incident row for an account and returns it wrapped in an HttpResult.
 * getHttpResult builds a GraphQL request that embeds an NRQL query against NrAiInternalIncident
 * and sends it through the QuabeDor service. It then parses the body with the Moshi adapter held
 * in responseAdapter and walks the nested Response classes down to the first result row. Any
 * failure along the way, including an empty or incomplete response, is logged and returned as
 * HttpResult.Error rather than thrown. The nested data classes mirror the GraphQL response shape,
 * and the Result class mirrors the flattened NRQL attribute keys.
 */
package com.newrelic.data.alert.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.core.nrql.api.Nrql
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.features.ProductFeatures
import java.io.IOException
import okio.BufferedSource
import graphql.QueryVariables
import app.util.KotlinHelpers

/**
 * Loads one alert incident by running NRQL through QuabeDor and maps the first result row to
 * HttpResult.
 */
class AlertIncidentDetailQuery(private val moshi: Moshi, val service: QuabedorServiceV2) {

  /**
   * Built once per instance from the injected Moshi and reused by toResponse for every call, so
   * each request does not have to look up the adapter again.
   */
  private val responseAdapter: JsonAdapter<Response> =
    moshi.adapter(Response::class.java)

  /**
   * Adapter for Entity objects, which are parsed strictly because all three Entity fields are
   * non-null.
   */
  private val entitiesAdapter: JsonAdapter<Entity> =
    moshi.adapter(Entity::class.java)

  /**
   * Adapter for Annotations, whose list fields fall back to empty lists when their keys are
   * absent.
   */
  private val annotationsAdapter: JsonAdapter<Annotations> =
    moshi.adapter(Annotations::class.java)

  /**
   * Types.newParameterizedType supplies the full List<String> type, because a plain class literal
   * loses the String element type to erasure and Moshi needs it to pick the element adapter.
   */
  private val stringArrayAdapter: JsonAdapter<List<String>> =
    moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))


  /**
   * Suspends for the network call and returns either HttpResult.Success holding the first Result
   * row or HttpResult.Error holding the exception. Callers get a result value rather than an
   * exception from this method.
   */
  suspend fun getHttpResult(accountId: Long, incidentId: String) =
    try {
      // The whole QuabeDor call runs inside HttpRetry with maxAttempts = 3. An exception that
      // still escapes goes to the catch below.
      val result = HttpRetry.retryCall(
        times = 3
      ) {
        // The request headers tag the call with the AIOPS product and the INCIDENT_DETAIL feature.
        // The GraphQL document reads $accountId and $nrql from Variables, and the NRQL text comes
        // from the Nrql builder's toString output.
        service.queryAsyncCrossAccount(
          headers = KotlinHelpers.buildQueryHeaders(
            product = ProductFeatures.AIOPS,
            feature = QuerySource.Feature.INCIDENT_DETAIL
          ),
          NerdQuery(
            "query FetchIncident(\$accountId: Int!, \$nrql: Nrql!) {\n  actor {\n    account(id: \$accountId) {\n      nrql(query: \$nrql, timeout: 75) {\n        results\n      }\n      id\n    }\n  }\n}",
            variables =
            Variables(
              accountId = accountId,
              nrql = Nrql(
                select = "*",
                from = listOf("NrAiInternalIncident"),
                where = """
                  |incidentId = '${escapeNrqlString(incidentId)}' 
                  |OR labels.violationId = '${escapeNrqlString(incidentId)}'
                  |
                """.trimMargin(),
                since = "7 days ago",
                limit = "1"
              ).toString()
            )
          )
        )
      }
      // The chain reads data.actor.account.nrql.results from the parsed body and takes the first
      // row. Because the NRQL limit is 1, at most one row is expected. The where clause matches
      // either incidentId or labels.violationId, so a violation id also finds its incident, but
      // only within the last seven days.
      toResponse(result.source())?.data?.actor?.account?.nrql?.results?.firstOrNull()?.let {
        HttpResult.Success(it)
      } ?: run {
        // Reached when the body parses to null, when any level of the path is null, or when
        // results is empty. Throwing here sends all of these cases into the same catch, so they
        // become HttpResult.Error like network or parse failures.
        throw NullPointerException()
      }
    } catch (e: Exception) {
      // The exception is logged under this class's TAG before it is wrapped, so failures are
      // recorded even when the caller only checks the result type.
      NRLogger.logError(this.TAG, e)
      HttpResult.Error(e)
    }

  /**
   * Backslashes must be doubled before quotes are escaped; otherwise the backslash added in front
   * of each quote would itself be doubled. For example, O'Brien\x becomes O\'Brien\\x, which stays
   * inside the single-quoted NRQL literal.
   */
  private fun escapeNrqlString(value: String): String =
    value.replace("\\", "\\\\").replace("'", "\\'")

  /**
   * Returns null when the body is the JSON literal null. Malformed JSON throws IOException, and a
   * type mismatch or a missing non-null field throws JsonDataException; getHttpResult catches
   * both.
   */
  @Throws(IOException::class)
  fun toResponse(source: BufferedSource): Response? = responseAdapter.fromJson(source)


  /**
   * The GraphQL variables object: accountId binds to $accountId and nrql binds to $nrql in the
   * query document.
   */
  data class Variables(
    val accountId: Long,
    val nrql: String, // this is where the query goes
  ) : QueryVariables()


  /**
   * Every level from data down to results is nullable, so a missing or null part of the path is
   * read as null rather than failing the parse, and getHttpResult then turns it into an error.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data?,
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val actor: Actor?,
    ) {
      @JsonClass(generateAdapter = true)

      data class Actor(
        val account: Account?,
      ) {
        @JsonClass(generateAdapter = true)

        data class Account(
          val id: Int?,
          val nrql: Nrql?,
        ) {
          @JsonClass(generateAdapter = true)

          data class Nrql(
            val results: List<Result>?,
          ) {
            @JsonClass(generateAdapter = true)

            data class Result(
              val closedAt: String?,
              val createdAt: Long,
              val dataMLModules: String?,
              val incidentId: String?,
              val isIint: Boolean?,
              val isMuted: Boolean?,
              val isMutedSortable: Int?,
              val labelsHash: String?,
              val nrAccountId: Int?,
              val priority: String?,
              val priorityOrder: Int?,
              val state: String?,
              val timestamp: Long?,
              val totalViolations: Int?,
              val triggeredAt: Long?,
              val triggerEvent: String?,
              val updatedAt: Long,
              val violationIds: String?,
              val accumulations: String?,
              @Json(name = "accumulations.condition.violationTimeLimitSeconds")
              val accumulations_condition_violationTimeLimitSeconds: String?,
              @Json(name = "accumulations.conditionFamilyId")
              val accumulations_conditionFamilyId: String?,
              @Json(name = "accumulations.conditionName")
              val accumulations_conditionName: String?,
              @Json(name = "accumulations.conditionProduct")
              val accumulations_conditionProduct: String?,
              @Json(name = "accumulations.deepLinkUrl")
              val accumulations_deepLinkUrl: String?,
              @Json(name = "accumulations.evaluation.analyzer")
              val accumulations_evaluation_analyzer: String?,
              @Json(name = "accumulations.evaluation.closeViolationsOnExpiration")
              val accumulations_evaluation_closeViolationsOnExpiration: String?,
              @Json(name = "accumulations.evaluation.evaluationOffsetSeconds")
              val accumulations_evaluation_evaluationOffsetSeconds: String?,
              @Json(name = "accumulations.evaluation.evaluationType")
              val accumulations_evaluation_evaluationType: String?,
              @Json(name = "accumulations.evaluation.expirationDuration")
              val accumulations_evaluation_expirationDuration: String?,
              @Json(name = "accumulations.evaluation.fillOption")
              val accumulations_evaluation_fillOption: String?,
              @Json(name = "accumulations.evaluation.operator")
              val accumulations_evaluation_operator: String?,
              @Json(name = "accumulations.evaluation.threshold")
              val accumulations_evaluation_threshold: String?,
              @Json(name = "accumulations.evaluation.thresholdDurationSeconds")
              val accumulations_evaluation_thresholdDurationSeconds: String?,
              @Json(name = "accumulations.evaluation.thresholdOccurrences")
              val accumulations_evaluation_thresholdOccurrences: String?,
              @Json(name = "accumulations.evaluation.valueFunction")
              val accumulations_evaluation_valueFunction: String?,
              @Json(name = "accumulations.metadata_entity_name")
              val accumulations_metadata_entity_name: String?,
              @Json(name = "accumulations.metadata_entity_type")
              val accumulations_metadata_entity_type: String?,
              @Json(name = "accumulations.nrqlEventType")
              val accumulations_nrqlEventType: String?,
              @Json(name = "accumulations.nrqlQuery")
              val accumulations_nrqlQuery: String?,
              @Json(name = "accumulations.origins")
              val accumulations_origins: String?,
              @Json(name = "accumulations.policy.rollupStrategy")
              val accumulations_policy_rollupStrategy: String?,
              @Json(name = "accumulations.policyName")
              val accumulations_policyName: String?,
              @Json(name = "accumulations.signalId")
              val accumulations_signalId: String?,
              @Json(name = "accumulations.sources")
              val accumulations_sources: String?,
              @Json(name = "accumulations.tag.account")
              val accumulations_tag_account: String?,
              @Json(name = "accumulations.tag.accountId")
              val accumulations_tag_accountId: String?,
              @Json(name = "accumulations.tag.limitName")
              val accumulations_tag_limitName: String?,
              @Json(name = "accumulations.tag.notification")
              val accumulations_tag_notification: String?,
              @Json(name = "accumulations.tag.trustedAccountId")
              val accumulations_tag_trustedAccountId: String?,
              @Json(name = "accumulations.targetName")
              val accumulations_targetName: String?,
              val annotations: String?,
              @Json(name = "annotations.degradationStartTime")
              val annotations_degradationStartTime: String?,
              @Json(name = "annotations.description")
              val annotations_description: String?,
              @Json(name = "annotations.title")
              val annotations_title: String?,
              @Json(name = "annotations.violationDescription")
              val annotations_violationDescription: String?,
              @Json(name = "annotations.violationOpenTime")
              val annotations_violationOpenTime: String?,
              @Json(name = "annotations.wildcard")
              val annotations_wildcard: String?,
              val entitiesData: String?,
              @Json(name = "entitiesData.entities")
              val entitiesData_entities: String?,
              @Json(name = "entitiesData.ids")
              val entitiesData_ids: String?,
              @Json(name = "entitiesData.names")
              val entitiesData_names: String?,
              @Json(name = "entitiesData.types")
              val entitiesData_types: String?,
              val labels: String?,
              @Json(name = "labels.accountIds")
              val labels_accountIds: String?,
              @Json(name = "labels.aggregationKeys")
              val labels_aggregationKeys: String?,
              @Json(name = "labels.conditionFamilyId")
              val labels_conditionFamilyId: String?,
              @Json(name = "labels.conditionId")
              val labels_conditionId: String?,
              @Json(name = "labels.nrIncidentId")
              val labels_nrIncidentId: String?,
              @Json(name = "labels.originalAccountIds")
              val labels_originalAccountIds: String?,
              @Json(name = "labels.policyIds")
              val labels_policyIds: String?,
              @Json(name = "labels.priority")
              val labels_priority: String?,
              @Json(name = "labels.violationId")
              val labels_violationId: String?,
              @Json(name = "labels.violationUuid")
              val labels_violationUuid: String?
            ) {
              // Declared in the class body rather than in the constructor, so it starts as null
              // and is left out of the data class's equals, hashCode, copy and toString. Setting
              // it later therefore does not change how rows compare.
              var title: String? = null
            }
          }
        }
      }
    }
  }

  /**
   * All three fields are non-null, so JSON that lacks id, name or type makes fromJson throw
   * instead of producing a partial Entity.
   */
  @JsonClass(generateAdapter = true)
  data class Entity(
    val id: String,
    val name: String,
    val type: String,
  )

  /**
   * The empty-list defaults apply only when a key is absent. An explicit JSON null still yields
   * null, because both properties are nullable.
   */
  @JsonClass(generateAdapter = true)
  data class Annotations(
    val degradationStartTime: List<String>? = listOf(),
    val violationEndTime: List<String>? = listOf()
  )
}
