/*
 * Converts one incident result row between JSON and the AlertIncidentDetailQuery Result object,
 * using Moshi's streaming reader and writer. fromJson walks the object's keys once and matches
 * each one to a position in a fixed name table. It decodes the value with one of five shared type
 * adapters into a local variable, and builds the result only after the closing brace, once
 * required fields can be checked. toJson writes the same keys in the same order, so its output can
 * be read back by fromJson. Dotted keys are flat names, not nested paths, and the name table, the
 * when branches and the writer calls must stay in step whenever a property changes.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The constructor uses the Moshi instance only to look up the value adapters in the field
 * initializers below; the instance itself is not stored, so fromJson and toJson never do an
 * adapter lookup per call.
 */
class AlertIncidentDetailQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result>() {
  /**
   * The position of each name here is the index selectName returns, and the when in fromJson
   * depends on it: closedAt is 0, createdAt is 1 and title is 73. Inserting a name in the middle
   * shifts every later index and sends values into the wrong variables. Each entry is matched
   * whole, so accumulations.nrqlQuery matches only that literal dotted key. A nested object such
   * as {"accumulations":{"nrqlQuery":"x"}} instead matches accumulations at index 18 and is handed
   * to the string adapter.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "closedAt",
      "createdAt",
      "dataMLModules",
      "incidentId",
      "isIint",
      "isMuted",
      "isMutedSortable",
      "labelsHash",
      "nrAccountId",
      "priority",
      "priorityOrder",
      "state",
      "timestamp",
      "totalViolations",
      "triggeredAt",
      "triggerEvent",
      "updatedAt",
      "violationIds",
      "accumulations",
      "accumulations.condition.violationTimeLimitSeconds",
      "accumulations.conditionFamilyId",
      "accumulations.conditionName",
      "accumulations.conditionProduct",
      "accumulations.deepLinkUrl",
      "accumulations.evaluation.analyzer",
      "accumulations.evaluation.closeViolationsOnExpiration",
      "accumulations.evaluation.evaluationOffsetSeconds",
      "accumulations.evaluation.evaluationType",
      "accumulations.evaluation.expirationDuration",
      "accumulations.evaluation.fillOption",
      "accumulations.evaluation.operator",
      "accumulations.evaluation.threshold",
      "accumulations.evaluation.thresholdDurationSeconds",
      "accumulations.evaluation.thresholdOccurrences",
      "accumulations.evaluation.valueFunction",
      "accumulations.metadata_entity_name",
      "accumulations.metadata_entity_type",
      "accumulations.nrqlEventType",
      "accumulations.nrqlQuery",
      "accumulations.origins",
      "accumulations.policy.rollupStrategy",
      "accumulations.policyName",
      "accumulations.signalId",
      "accumulations.sources",
      "accumulations.tag.account",
      "accumulations.tag.accountId",
      "accumulations.tag.limitName",
      "accumulations.tag.notification",
      "accumulations.tag.trustedAccountId",
      "accumulations.targetName",
      "annotations",
      "annotations.degradationStartTime",
      "annotations.description",
      "annotations.title",
      "annotations.violationDescription",
      "annotations.violationOpenTime",
      "annotations.wildcard",
      "entitiesData",
      "entitiesData.entities",
      "entitiesData.ids",
      "entitiesData.names",
      "entitiesData.types",
      "labels",
      "labels.accountIds",
      "labels.aggregationKeys",
      "labels.conditionFamilyId",
      "labels.conditionId",
      "labels.nrIncidentId",
      "labels.originalAccountIds",
      "labels.policyIds",
      "labels.priority",
      "labels.violationId",
      "labels.violationUuid",
      "title",
  )

  /**
   * Serves every optional text property, not just closedAt; that name only labels the lookup. A
   * JSON number at one of these keys is accepted and kept as its text, for example 42 becomes
   * "42". An object, array or boolean makes the read fail.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "closedAt")

  /**
   * A non-null Long adapter, used only for createdAt and updatedAt. These are the two properties
   * fromJson requires, and a JSON null for either one ends parsing with an error.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "createdAt")

  /**
   * Used for isIint and isMuted; a JSON null or an absent key leaves the property null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isIint")

  /**
   * Used for isMutedSortable, nrAccountId, priorityOrder and totalViolations. The reader rejects a
   * number with a fraction or one outside Int range, for example 3000000000, rather than
   * truncating it.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "isMutedSortable")

  /**
   * Used for timestamp and triggeredAt, which may be null; createdAt and updatedAt go through
   * longAdapter instead, because null is not allowed there.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp")

  /**
   * Reads exactly one JSON object from the reader's current position and leaves the reader just
   * past its closing brace. Every property starts as null in a local variable and is set only when
   * its key appears; if a key repeats, the later value overwrites the earlier one. The method
   * throws if the next token is not an object, if createdAt or updatedAt is null or absent, or if
   * a value does not fit its adapter.
   */
  override fun fromJson(reader: JsonReader): AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result {
    // createdAt and updatedAt are nullable here only to record "not yet seen"; the constructor
    // call below turns them into non-null values or throws.
    var createdAt: Long? = null
    var closedAt: String? = null
    var dataMLModules: String? = null
    var incidentId: String? = null
    var isIint: Boolean? = null
    var isMuted: Boolean? = null
    var isMutedSortable: Int? = null
    var labelsHash: String? = null
    var nrAccountId: Int? = null
    var priority: String? = null
    var priorityOrder: Int? = null
    var state: String? = null
    var timestamp: Long? = null
    var totalViolations: Int? = null
    var triggeredAt: Long? = null
    var triggerEvent: String? = null
    var updatedAt: Long? = null
    var violationIds: String? = null
    var accumulations: String? = null
    var accumulations_condition_violationTimeLimitSeconds: String? = null
    var accumulations_conditionFamilyId: String? = null
    var accumulations_conditionName: String? = null
    var accumulations_conditionProduct: String? = null
    var accumulations_deepLinkUrl: String? = null
    var accumulations_evaluation_analyzer: String? = null
    var accumulations_evaluation_closeViolationsOnExpiration: String? = null
    var accumulations_evaluation_evaluationOffsetSeconds: String? = null
    var accumulations_evaluation_evaluationType: String? = null
    var accumulations_evaluation_expirationDuration: String? = null
    var accumulations_evaluation_fillOption: String? = null
    var accumulations_evaluation_operator: String? = null
    var accumulations_evaluation_threshold: String? = null
    var accumulations_evaluation_thresholdDurationSeconds: String? = null
    var accumulations_evaluation_thresholdOccurrences: String? = null
    var accumulations_evaluation_valueFunction: String? = null
    var accumulations_metadata_entity_name: String? = null
    var accumulations_metadata_entity_type: String? = null
    var accumulations_nrqlEventType: String? = null
    var accumulations_nrqlQuery: String? = null
    var accumulations_origins: String? = null
    var accumulations_policy_rollupStrategy: String? = null
    var accumulations_policyName: String? = null
    var accumulations_signalId: String? = null
    var accumulations_sources: String? = null
    var accumulations_tag_account: String? = null
    var accumulations_tag_accountId: String? = null
    var accumulations_tag_limitName: String? = null
    var accumulations_tag_notification: String? = null
    var accumulations_tag_trustedAccountId: String? = null
    var accumulations_targetName: String? = null
    var annotations: String? = null
    var annotations_degradationStartTime: String? = null
    var annotations_description: String? = null
    var annotations_title: String? = null
    var annotations_violationDescription: String? = null
    var annotations_violationOpenTime: String? = null
    var annotations_wildcard: String? = null
    var entitiesData: String? = null
    var entitiesData_entities: String? = null
    var entitiesData_ids: String? = null
    var entitiesData_names: String? = null
    var entitiesData_types: String? = null
    var labels: String? = null
    var labels_accountIds: String? = null
    var labels_aggregationKeys: String? = null
    var labels_conditionFamilyId: String? = null
    var labels_conditionId: String? = null
    var labels_nrIncidentId: String? = null
    var labels_originalAccountIds: String? = null
    var labels_policyIds: String? = null
    var labels_priority: String? = null
    var labels_violationId: String? = null
    var labels_violationUuid: String? = null
    var title: String? = null
    // Separates "title absent" from "title present as null". Title is not a constructor argument;
    // it is assigned afterwards, so only this flag decides whether the result keeps the
    // constructor's own title value.
    var title_isSet = false
    // Throws if the reader is not positioned at the start of an object, for example when the row
    // is an array or a bare string.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key that is not listed. For
      // example, the key state yields 11, and that branch fills the state variable.
      when (reader.selectName(options)) {
        0 -> closedAt = nullableStringAdapter.fromJson(reader)
        1 -> {
          createdAt = longAdapter.fromJson(reader)
          // Rejects an explicit null at once, before the rest of the object is read, and the error
          // carries the reader's path. An absent key is not caught here; it is caught at
          // construction.
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }
        }
        2 -> dataMLModules = nullableStringAdapter.fromJson(reader)
        3 -> incidentId = nullableStringAdapter.fromJson(reader)
        4 -> isIint = nullableBooleanAdapter.fromJson(reader)
        5 -> isMuted = nullableBooleanAdapter.fromJson(reader)
        6 -> isMutedSortable = nullableIntAdapter.fromJson(reader)
        7 -> labelsHash = nullableStringAdapter.fromJson(reader)
        8 -> nrAccountId = nullableIntAdapter.fromJson(reader)
        9 -> priority = nullableStringAdapter.fromJson(reader)
        10 -> priorityOrder = nullableIntAdapter.fromJson(reader)
        11 -> state = nullableStringAdapter.fromJson(reader)
        12 -> timestamp = nullableLongAdapter.fromJson(reader)
        13 -> totalViolations = nullableIntAdapter.fromJson(reader)
        14 -> triggeredAt = nullableLongAdapter.fromJson(reader)
        15 -> triggerEvent = nullableStringAdapter.fromJson(reader)
        16 -> {
          updatedAt = longAdapter.fromJson(reader)
          // The same rule as createdAt: a JSON null for updatedAt throws here, while a missing
          // updatedAt throws after the loop.
          if (updatedAt == null) {
            throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          }
        }
        17 -> violationIds = nullableStringAdapter.fromJson(reader)
        // accumulations and each of its dotted siblings are separate keys with separate variables,
        // so reading one never fills or clears another.
        18 -> accumulations = nullableStringAdapter.fromJson(reader)
        19 -> accumulations_condition_violationTimeLimitSeconds =
            nullableStringAdapter.fromJson(reader)
        20 -> accumulations_conditionFamilyId = nullableStringAdapter.fromJson(reader)
        21 -> accumulations_conditionName = nullableStringAdapter.fromJson(reader)
        22 -> accumulations_conditionProduct = nullableStringAdapter.fromJson(reader)
        23 -> accumulations_deepLinkUrl = nullableStringAdapter.fromJson(reader)
        24 -> accumulations_evaluation_analyzer = nullableStringAdapter.fromJson(reader)
        25 -> accumulations_evaluation_closeViolationsOnExpiration =
            nullableStringAdapter.fromJson(reader)
        26 -> accumulations_evaluation_evaluationOffsetSeconds =
            nullableStringAdapter.fromJson(reader)
        27 -> accumulations_evaluation_evaluationType = nullableStringAdapter.fromJson(reader)
        28 -> accumulations_evaluation_expirationDuration = nullableStringAdapter.fromJson(reader)
        29 -> accumulations_evaluation_fillOption = nullableStringAdapter.fromJson(reader)
        30 -> accumulations_evaluation_operator = nullableStringAdapter.fromJson(reader)
        31 -> accumulations_evaluation_threshold = nullableStringAdapter.fromJson(reader)
        32 -> accumulations_evaluation_thresholdDurationSeconds =
            nullableStringAdapter.fromJson(reader)
        33 -> accumulations_evaluation_thresholdOccurrences =
            nullableStringAdapter.fromJson(reader)
        34 -> accumulations_evaluation_valueFunction = nullableStringAdapter.fromJson(reader)
        35 -> accumulations_metadata_entity_name = nullableStringAdapter.fromJson(reader)
        36 -> accumulations_metadata_entity_type = nullableStringAdapter.fromJson(reader)
        37 -> accumulations_nrqlEventType = nullableStringAdapter.fromJson(reader)
        38 -> accumulations_nrqlQuery = nullableStringAdapter.fromJson(reader)
        39 -> accumulations_origins = nullableStringAdapter.fromJson(reader)
        40 -> accumulations_policy_rollupStrategy = nullableStringAdapter.fromJson(reader)
        41 -> accumulations_policyName = nullableStringAdapter.fromJson(reader)
        42 -> accumulations_signalId = nullableStringAdapter.fromJson(reader)
        43 -> accumulations_sources = nullableStringAdapter.fromJson(reader)
        44 -> accumulations_tag_account = nullableStringAdapter.fromJson(reader)
        45 -> accumulations_tag_accountId = nullableStringAdapter.fromJson(reader)
        46 -> accumulations_tag_limitName = nullableStringAdapter.fromJson(reader)
        47 -> accumulations_tag_notification = nullableStringAdapter.fromJson(reader)
        48 -> accumulations_tag_trustedAccountId = nullableStringAdapter.fromJson(reader)
        49 -> accumulations_targetName = nullableStringAdapter.fromJson(reader)
        // The annotations, entitiesData and labels groups follow the same pattern: one plain key
        // plus flat dotted keys, all read as optional text.
        50 -> annotations = nullableStringAdapter.fromJson(reader)
        51 -> annotations_degradationStartTime = nullableStringAdapter.fromJson(reader)
        52 -> annotations_description = nullableStringAdapter.fromJson(reader)
        53 -> annotations_title = nullableStringAdapter.fromJson(reader)
        54 -> annotations_violationDescription = nullableStringAdapter.fromJson(reader)
        55 -> annotations_violationOpenTime = nullableStringAdapter.fromJson(reader)
        56 -> annotations_wildcard = nullableStringAdapter.fromJson(reader)
        57 -> entitiesData = nullableStringAdapter.fromJson(reader)
        58 -> entitiesData_entities = nullableStringAdapter.fromJson(reader)
        59 -> entitiesData_ids = nullableStringAdapter.fromJson(reader)
        60 -> entitiesData_names = nullableStringAdapter.fromJson(reader)
        61 -> entitiesData_types = nullableStringAdapter.fromJson(reader)
        62 -> labels = nullableStringAdapter.fromJson(reader)
        63 -> labels_accountIds = nullableStringAdapter.fromJson(reader)
        64 -> labels_aggregationKeys = nullableStringAdapter.fromJson(reader)
        65 -> labels_conditionFamilyId = nullableStringAdapter.fromJson(reader)
        66 -> labels_conditionId = nullableStringAdapter.fromJson(reader)
        67 -> labels_nrIncidentId = nullableStringAdapter.fromJson(reader)
        68 -> labels_originalAccountIds = nullableStringAdapter.fromJson(reader)
        69 -> labels_policyIds = nullableStringAdapter.fromJson(reader)
        70 -> labels_priority = nullableStringAdapter.fromJson(reader)
        71 -> labels_violationId = nullableStringAdapter.fromJson(reader)
        72 -> labels_violationUuid = nullableStringAdapter.fromJson(reader)
        // The flag is set even when the value is null, so {"title":null} replaces the
        // constructor's title with null, while omitting the key keeps that title.
        73 -> {
          title = nullableStringAdapter.fromJson(reader)
          title_isSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unknown key, and skipValue then consumes its whole value, nested
          // objects and arrays included, so the loop resumes at the next key. Without skipValue,
          // that value would be read where a name is expected.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Without it, a caller reading an enclosing array or object would
    // find the reader still inside this row.
    reader.endObject()
    // Required properties are checked here, after the whole object has been read, so a missing
    // createdAt or updatedAt throws missingProperty with the reader's path. Every other property
    // is passed as read, so an absent key arrives as null.
    return AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result(
        closedAt = closedAt,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        dataMLModules = dataMLModules,
        incidentId = incidentId,
        isIint = isIint,
        isMuted = isMuted,
        isMutedSortable = isMutedSortable,
        labelsHash = labelsHash,
        nrAccountId = nrAccountId,
        priority = priority,
        priorityOrder = priorityOrder,
        state = state,
        timestamp = timestamp,
        totalViolations = totalViolations,
        triggeredAt = triggeredAt,
        triggerEvent = triggerEvent,
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        violationIds = violationIds,
        accumulations = accumulations,
        accumulations_condition_violationTimeLimitSeconds =
            accumulations_condition_violationTimeLimitSeconds,
        accumulations_conditionFamilyId = accumulations_conditionFamilyId,
        accumulations_conditionName = accumulations_conditionName,
        accumulations_conditionProduct = accumulations_conditionProduct,
        accumulations_deepLinkUrl = accumulations_deepLinkUrl,
        accumulations_evaluation_analyzer = accumulations_evaluation_analyzer,
        accumulations_evaluation_closeViolationsOnExpiration =
            accumulations_evaluation_closeViolationsOnExpiration,
        accumulations_evaluation_evaluationOffsetSeconds =
            accumulations_evaluation_evaluationOffsetSeconds,
        accumulations_evaluation_evaluationType = accumulations_evaluation_evaluationType,
        accumulations_evaluation_expirationDuration = accumulations_evaluation_expirationDuration,
        accumulations_evaluation_fillOption = accumulations_evaluation_fillOption,
        accumulations_evaluation_operator = accumulations_evaluation_operator,
        accumulations_evaluation_threshold = accumulations_evaluation_threshold,
        accumulations_evaluation_thresholdDurationSeconds =
            accumulations_evaluation_thresholdDurationSeconds,
        accumulations_evaluation_thresholdOccurrences =
            accumulations_evaluation_thresholdOccurrences,
        accumulations_evaluation_valueFunction = accumulations_evaluation_valueFunction,
        accumulations_metadata_entity_name = accumulations_metadata_entity_name,
        accumulations_metadata_entity_type = accumulations_metadata_entity_type,
        accumulations_nrqlEventType = accumulations_nrqlEventType,
        accumulations_nrqlQuery = accumulations_nrqlQuery,
        accumulations_origins = accumulations_origins,
        accumulations_policy_rollupStrategy = accumulations_policy_rollupStrategy,
        accumulations_policyName = accumulations_policyName,
        accumulations_signalId = accumulations_signalId,
        accumulations_sources = accumulations_sources,
        accumulations_tag_account = accumulations_tag_account,
        accumulations_tag_accountId = accumulations_tag_accountId,
        accumulations_tag_limitName = accumulations_tag_limitName,
        accumulations_tag_notification = accumulations_tag_notification,
        accumulations_tag_trustedAccountId = accumulations_tag_trustedAccountId,
        accumulations_targetName = accumulations_targetName,
        annotations = annotations,
        annotations_degradationStartTime = annotations_degradationStartTime,
        annotations_description = annotations_description,
        annotations_title = annotations_title,
        annotations_violationDescription = annotations_violationDescription,
        annotations_violationOpenTime = annotations_violationOpenTime,
        annotations_wildcard = annotations_wildcard,
        entitiesData = entitiesData,
        entitiesData_entities = entitiesData_entities,
        entitiesData_ids = entitiesData_ids,
        entitiesData_names = entitiesData_names,
        entitiesData_types = entitiesData_types,
        labels = labels,
        labels_accountIds = labels_accountIds,
        labels_aggregationKeys = labels_aggregationKeys,
        labels_conditionFamilyId = labels_conditionFamilyId,
        labels_conditionId = labels_conditionId,
        labels_nrIncidentId = labels_nrIncidentId,
        labels_originalAccountIds = labels_originalAccountIds,
        labels_policyIds = labels_policyIds,
        labels_priority = labels_priority,
        labels_violationId = labels_violationId,
        labels_violationUuid = labels_violationUuid
    ).apply {
      // apply runs after the constructor, so title is overwritten only when its key was read. For
      // input without a title key, the object keeps whatever title the constructor gave it.
      if (title_isSet) {
        this.title = title
      }
    }
  }

  /**
   * Writes every property under the same key that fromJson reads, in a fixed order with closedAt
   * first and title last. A null property is passed to its nullable adapter as a JSON null.
   * Whether its key is then kept depends on the writer's serializeNulls setting, which by default
   * drops it.
   */
  override fun toJson(writer: JsonWriter,
      value_: AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result?) {
    // The check runs before beginObject, so nothing is written to the writer when the value is
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each property is one name call followed by exactly one value call. Leaving out a value call
    // would leave a pending name, and the next name call would fail.
    writer.name("closedAt")
    nullableStringAdapter.toJson(writer, value_.closedAt)
    writer.name("createdAt")
    // createdAt and updatedAt are non-null on the object, so these two keys always carry a number,
    // even when the writer drops nulls.
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("dataMLModules")
    nullableStringAdapter.toJson(writer, value_.dataMLModules)
    writer.name("incidentId")
    nullableStringAdapter.toJson(writer, value_.incidentId)
    writer.name("isIint")
    nullableBooleanAdapter.toJson(writer, value_.isIint)
    writer.name("isMuted")
    nullableBooleanAdapter.toJson(writer, value_.isMuted)
    writer.name("isMutedSortable")
    nullableIntAdapter.toJson(writer, value_.isMutedSortable)
    writer.name("labelsHash")
    nullableStringAdapter.toJson(writer, value_.labelsHash)
    writer.name("nrAccountId")
    nullableIntAdapter.toJson(writer, value_.nrAccountId)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("priorityOrder")
    nullableIntAdapter.toJson(writer, value_.priorityOrder)
    writer.name("state")
    nullableStringAdapter.toJson(writer, value_.state)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("totalViolations")
    nullableIntAdapter.toJson(writer, value_.totalViolations)
    writer.name("triggeredAt")
    nullableLongAdapter.toJson(writer, value_.triggeredAt)
    writer.name("triggerEvent")
    nullableStringAdapter.toJson(writer, value_.triggerEvent)
    writer.name("updatedAt")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.name("violationIds")
    nullableStringAdapter.toJson(writer, value_.violationIds)
    writer.name("accumulations")
    nullableStringAdapter.toJson(writer, value_.accumulations)
    // The dotted key is written as a single flat name that matches its options entry; the output
    // contains no nested accumulations object.
    writer.name("accumulations.condition.violationTimeLimitSeconds")
    nullableStringAdapter.toJson(writer, value_.accumulations_condition_violationTimeLimitSeconds)
    writer.name("accumulations.conditionFamilyId")
    nullableStringAdapter.toJson(writer, value_.accumulations_conditionFamilyId)
    writer.name("accumulations.conditionName")
    nullableStringAdapter.toJson(writer, value_.accumulations_conditionName)
    writer.name("accumulations.conditionProduct")
    nullableStringAdapter.toJson(writer, value_.accumulations_conditionProduct)
    writer.name("accumulations.deepLinkUrl")
    nullableStringAdapter.toJson(writer, value_.accumulations_deepLinkUrl)
    writer.name("accumulations.evaluation.analyzer")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_analyzer)
    writer.name("accumulations.evaluation.closeViolationsOnExpiration")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_closeViolationsOnExpiration)
    writer.name("accumulations.evaluation.evaluationOffsetSeconds")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_evaluationOffsetSeconds)
    writer.name("accumulations.evaluation.evaluationType")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_evaluationType)
    writer.name("accumulations.evaluation.expirationDuration")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_expirationDuration)
    writer.name("accumulations.evaluation.fillOption")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_fillOption)
    writer.name("accumulations.evaluation.operator")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_operator)
    writer.name("accumulations.evaluation.threshold")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_threshold)
    writer.name("accumulations.evaluation.thresholdDurationSeconds")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_thresholdDurationSeconds)
    writer.name("accumulations.evaluation.thresholdOccurrences")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_thresholdOccurrences)
    writer.name("accumulations.evaluation.valueFunction")
    nullableStringAdapter.toJson(writer, value_.accumulations_evaluation_valueFunction)
    writer.name("accumulations.metadata_entity_name")
    nullableStringAdapter.toJson(writer, value_.accumulations_metadata_entity_name)
    writer.name("accumulations.metadata_entity_type")
    nullableStringAdapter.toJson(writer, value_.accumulations_metadata_entity_type)
    writer.name("accumulations.nrqlEventType")
    nullableStringAdapter.toJson(writer, value_.accumulations_nrqlEventType)
    writer.name("accumulations.nrqlQuery")
    nullableStringAdapter.toJson(writer, value_.accumulations_nrqlQuery)
    writer.name("accumulations.origins")
    nullableStringAdapter.toJson(writer, value_.accumulations_origins)
    writer.name("accumulations.policy.rollupStrategy")
    nullableStringAdapter.toJson(writer, value_.accumulations_policy_rollupStrategy)
    writer.name("accumulations.policyName")
    nullableStringAdapter.toJson(writer, value_.accumulations_policyName)
    writer.name("accumulations.signalId")
    nullableStringAdapter.toJson(writer, value_.accumulations_signalId)
    writer.name("accumulations.sources")
    nullableStringAdapter.toJson(writer, value_.accumulations_sources)
    writer.name("accumulations.tag.account")
    nullableStringAdapter.toJson(writer, value_.accumulations_tag_account)
    writer.name("accumulations.tag.accountId")
    nullableStringAdapter.toJson(writer, value_.accumulations_tag_accountId)
    writer.name("accumulations.tag.limitName")
    nullableStringAdapter.toJson(writer, value_.accumulations_tag_limitName)
    writer.name("accumulations.tag.notification")
    nullableStringAdapter.toJson(writer, value_.accumulations_tag_notification)
    writer.name("accumulations.tag.trustedAccountId")
    nullableStringAdapter.toJson(writer, value_.accumulations_tag_trustedAccountId)
    writer.name("accumulations.targetName")
    nullableStringAdapter.toJson(writer, value_.accumulations_targetName)
    writer.name("annotations")
    nullableStringAdapter.toJson(writer, value_.annotations)
    writer.name("annotations.degradationStartTime")
    nullableStringAdapter.toJson(writer, value_.annotations_degradationStartTime)
    writer.name("annotations.description")
    nullableStringAdapter.toJson(writer, value_.annotations_description)
    writer.name("annotations.title")
    nullableStringAdapter.toJson(writer, value_.annotations_title)
    writer.name("annotations.violationDescription")
    nullableStringAdapter.toJson(writer, value_.annotations_violationDescription)
    writer.name("annotations.violationOpenTime")
    nullableStringAdapter.toJson(writer, value_.annotations_violationOpenTime)
    writer.name("annotations.wildcard")
    nullableStringAdapter.toJson(writer, value_.annotations_wildcard)
    writer.name("entitiesData")
    nullableStringAdapter.toJson(writer, value_.entitiesData)
    writer.name("entitiesData.entities")
    nullableStringAdapter.toJson(writer, value_.entitiesData_entities)
    writer.name("entitiesData.ids")
    nullableStringAdapter.toJson(writer, value_.entitiesData_ids)
    writer.name("entitiesData.names")
    nullableStringAdapter.toJson(writer, value_.entitiesData_names)
    writer.name("entitiesData.types")
    nullableStringAdapter.toJson(writer, value_.entitiesData_types)
    writer.name("labels")
    nullableStringAdapter.toJson(writer, value_.labels)
    writer.name("labels.accountIds")
    nullableStringAdapter.toJson(writer, value_.labels_accountIds)
    writer.name("labels.aggregationKeys")
    nullableStringAdapter.toJson(writer, value_.labels_aggregationKeys)
    writer.name("labels.conditionFamilyId")
    nullableStringAdapter.toJson(writer, value_.labels_conditionFamilyId)
    writer.name("labels.conditionId")
    nullableStringAdapter.toJson(writer, value_.labels_conditionId)
    writer.name("labels.nrIncidentId")
    nullableStringAdapter.toJson(writer, value_.labels_nrIncidentId)
    writer.name("labels.originalAccountIds")
    nullableStringAdapter.toJson(writer, value_.labels_originalAccountIds)
    writer.name("labels.policyIds")
    nullableStringAdapter.toJson(writer, value_.labels_policyIds)
    writer.name("labels.priority")
    nullableStringAdapter.toJson(writer, value_.labels_priority)
    writer.name("labels.violationId")
    nullableStringAdapter.toJson(writer, value_.labels_violationId)
    writer.name("labels.violationUuid")
    nullableStringAdapter.toJson(writer, value_.labels_violationUuid)
    // title is written like any other property. Reading the output back sets title_isSet whenever
    // title is non-null or the writer keeps null values.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    // Closes the object opened by beginObject; with no nested objects written in between, the
    // writer's nesting stays balanced.
    writer.endObject()
  }

  /**
   * Names this adapter and its target type in logs and error messages; nothing in reading or
   * writing depends on this string.
   */
  override fun toString(): String =
      "GeneratedJsonAdapter(AlertIncidentDetailQuery.Response.Data.Actor.Account.Nrql.Result)"
}
