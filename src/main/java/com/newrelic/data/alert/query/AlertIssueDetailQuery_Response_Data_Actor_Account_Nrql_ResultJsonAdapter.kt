/*
 * Converts between a JSON object and
 * AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result, a flat record of thirty fields.
 * Seven adapters fetched once from Moshi are shared by all the fields of the same type. fromJson
 * collects each key into a nullable local and then builds the Result. It requires eleven fields
 * (createdAt, isCorrelated, issueId, nrAccountId, realTimestamp, state, status, title,
 * totalIncidents, triggerEvent and updatedAt); the other nineteen may be absent or null. toJson
 * writes all thirty names in the order that options lists them.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class AlertIssueDetailQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result>() {
  /**
   * selectName returns the index of a key in this list, and the when branches in fromJson are
   * numbered to match; "accumulations" is 0 and "closedBy" is 29. Inserting or reordering a name
   * shifts every later index, so the branches must change with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accumulations", "activatedAt",
      "annotations", "closedAt", "createdAt", "dataMLModules", "description", "entities", "entityList",
      "incidentIds", "incidentIdsEventId", "isCorrelated", "issueId", "labels", "labelSet", "nrAccountId",
      "priority", "realTimestamp", "sources", "state", "status", "title", "totalIncidents",
      "triggerEvent", "updatedAt", "acknowledgedAt", "unAcknowledgedAt", "acknowledgedBy",
      "unAcknowledgedBy", "closedBy")

  /**
   * This single adapter serves every optional string field; the name "accumulations" passed to
   * Moshi is just the first field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "accumulations")

  /**
   * javaObjectType requests the boxed Long adapter, which returns null for JSON null; the optional
   * timestamps activatedAt, closedAt, acknowledgedAt and unAcknowledgedAt use it.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "activatedAt")

  /**
   * javaPrimitiveType requests the primitive long adapter, used only for the five required numeric
   * fields: createdAt, nrAccountId, realTimestamp, totalIncidents and updatedAt.
   */
  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "createdAt")

  /**
   * Like the Nrql list adapter, this needs a parameterized type so that Moshi knows the elements
   * are Entity; unlike it, the adapter allows a null list.
   */
  private val nullableListOfEntityAdapter: JsonAdapter<List<AlertIssueDetailQuery.Entity>?> =
      moshi.adapter<List<AlertIssueDetailQuery.Entity>?>(Types.newParameterizedType(List::class.java,
      AlertIssueDetailQuery.Entity::class.java), emptySet(), "entityList")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isCorrelated")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "issueId")

  /**
   * labelSet is the only optional field with an object type of its own, so it gets a dedicated
   * adapter.
   */
  private val nullableIssueLabelSetAdapter:
      JsonAdapter<AlertIssueDetailQuery.IssueLabelSet?> =
      moshi.adapter<AlertIssueDetailQuery.IssueLabelSet?>(AlertIssueDetailQuery.IssueLabelSet::class.java,
      emptySet(), "labelSet")

  public override fun fromJson(reader: JsonReader): AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result
      {
    // The eleven required fields are declared first as nullable locals, so null can mean "not seen
    // yet" until the final checks.
    var createdAt: Long? = null
    var isCorrelated: Boolean? = null
    var issueId: String? = null
    var nrAccountId: Long? = null
    var realTimestamp: Long? = null
    var state: String? = null
    var status: String? = null
    var title: String? = null
    var totalIncidents: Long? = null
    var triggerEvent: String? = null
    var updatedAt: Long? = null
    // Optional locals stay null when their key is absent, so an absent key and an explicit JSON
    // null give the same Result.
    var accumulations: String? = null
    var activatedAt: Long? = null
    var annotations: String? = null
    var closedAt: Long? = null
    var dataMLModules: String? = null
    var description: String? = null
    var entities: String? = null
    var entityList: List<AlertIssueDetailQuery.Entity>? = null
    var incidentIds: String? = null
    var incidentIdsEventId: String? = null
    var labels: String? = null
    var labelSet: AlertIssueDetailQuery.IssueLabelSet? = null
    var priority: String? = null
    var sources: String? = null
    var acknowledgedAt: Long? = null
    var unAcknowledgedAt: Long? = null
    var acknowledgedBy: String? = null
    var unAcknowledgedBy: String? = null
    var closedBy: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accumulations = nullableStringAdapter.fromJson(reader)
        }
        1 -> {
          activatedAt = nullableLongAdapter.fromJson(reader)
        }
        2 -> {
          annotations = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          closedAt = nullableLongAdapter.fromJson(reader)
        }
        4 -> {
          // For a required field a JSON null fails here with unexpectedNull; a key that is absent
          // fails only after the loop, with missingProperty.
          createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
              reader)
        }
        5 -> {
          dataMLModules = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          description = nullableStringAdapter.fromJson(reader)
        }
        7 -> {
          entities = nullableStringAdapter.fromJson(reader)
        }
        8 -> {
          // A null entityList is kept as null, not replaced by an empty list.
          entityList = nullableListOfEntityAdapter.fromJson(reader)
        }
        9 -> {
          incidentIds = nullableStringAdapter.fromJson(reader)
        }
        10 -> {
          incidentIdsEventId = nullableStringAdapter.fromJson(reader)
        }
        11 -> {
          // isCorrelated has no default, so an object without it cannot be read even though false
          // would be a valid value.
          isCorrelated = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCorrelated",
              "isCorrelated", reader)
        }
        12 -> {
          issueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("issueId", "issueId",
              reader)
        }
        13 -> {
          labels = nullableStringAdapter.fromJson(reader)
        }
        14 -> {
          labelSet = nullableIssueLabelSetAdapter.fromJson(reader)
        }
        15 -> {
          nrAccountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrAccountId",
              "nrAccountId", reader)
        }
        16 -> {
          priority = nullableStringAdapter.fromJson(reader)
        }
        17 -> {
          realTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realTimestamp",
              "realTimestamp", reader)
        }
        18 -> {
          sources = nullableStringAdapter.fromJson(reader)
        }
        19 -> {
          state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        }
        20 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        21 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        }
        22 -> {
          totalIncidents = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalIncidents",
              "totalIncidents", reader)
        }
        23 -> {
          triggerEvent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggerEvent",
              "triggerEvent", reader)
        }
        24 -> {
          updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt",
              reader)
        }
        25 -> {
          acknowledgedAt = nullableLongAdapter.fromJson(reader)
        }
        26 -> {
          unAcknowledgedAt = nullableLongAdapter.fromJson(reader)
        }
        27 -> {
          acknowledgedBy = nullableStringAdapter.fromJson(reader)
        }
        28 -> {
          unAcknowledgedBy = nullableStringAdapter.fromJson(reader)
        }
        29 -> {
          closedBy = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader aligned, so extra keys from the server are ignored
          // and don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Kotlin evaluates named arguments in the order written. So for {"issueId":"a","createdAt":5}
    // the loop sees indices 12 and 4, createdAt passes, and the first failure is missingProperty
    // for isCorrelated.
    return AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result(
        accumulations = accumulations,
        activatedAt = activatedAt,
        annotations = annotations,
        closedAt = closedAt,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        dataMLModules = dataMLModules,
        description = description,
        entities = entities,
        entityList = entityList,
        incidentIds = incidentIds,
        incidentIdsEventId = incidentIdsEventId,
        isCorrelated = isCorrelated ?: throw Util.missingProperty("isCorrelated", "isCorrelated", reader),
        issueId = issueId ?: throw Util.missingProperty("issueId", "issueId", reader),
        labels = labels,
        labelSet = labelSet,
        nrAccountId = nrAccountId ?: throw Util.missingProperty("nrAccountId", "nrAccountId", reader),
        priority = priority,
        realTimestamp = realTimestamp ?: throw Util.missingProperty("realTimestamp", "realTimestamp",
            reader),
        sources = sources,
        state = state ?: throw Util.missingProperty("state", "state", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        totalIncidents = totalIncidents ?: throw Util.missingProperty("totalIncidents", "totalIncidents",
            reader),
        triggerEvent = triggerEvent ?: throw Util.missingProperty("triggerEvent", "triggerEvent", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        acknowledgedAt = acknowledgedAt,
        unAcknowledgedAt = unAcknowledgedAt,
        acknowledgedBy = acknowledgedBy,
        unAcknowledgedBy = unAcknowledgedBy,
        closedBy = closedBy
    )
  }

  public override fun toJson(writer: JsonWriter,
      `value`: AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Fields are written in options order, not in the order they were read, so a round trip can
    // reorder keys.
    writer.beginObject()
    writer.name("accumulations")
    // Nullable fields are still given a name. Whether a null appears in the output depends on the
    // writer's serializeNulls setting, because with it off Moshi drops both the pending name and
    // the null.
    nullableStringAdapter.toJson(writer, value.accumulations)
    writer.name("activatedAt")
    nullableLongAdapter.toJson(writer, value.activatedAt)
    writer.name("annotations")
    nullableStringAdapter.toJson(writer, value.annotations)
    writer.name("closedAt")
    nullableLongAdapter.toJson(writer, value.closedAt)
    writer.name("createdAt")
    // Required fields never write null here, because the Result fields they read are non-null.
    longAdapter.toJson(writer, value.createdAt)
    writer.name("dataMLModules")
    nullableStringAdapter.toJson(writer, value.dataMLModules)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("entities")
    nullableStringAdapter.toJson(writer, value.entities)
    writer.name("entityList")
    nullableListOfEntityAdapter.toJson(writer, value.entityList)
    writer.name("incidentIds")
    nullableStringAdapter.toJson(writer, value.incidentIds)
    writer.name("incidentIdsEventId")
    nullableStringAdapter.toJson(writer, value.incidentIdsEventId)
    writer.name("isCorrelated")
    booleanAdapter.toJson(writer, value.isCorrelated)
    writer.name("issueId")
    stringAdapter.toJson(writer, value.issueId)
    writer.name("labels")
    nullableStringAdapter.toJson(writer, value.labels)
    writer.name("labelSet")
    nullableIssueLabelSetAdapter.toJson(writer, value.labelSet)
    writer.name("nrAccountId")
    longAdapter.toJson(writer, value.nrAccountId)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value.priority)
    writer.name("realTimestamp")
    longAdapter.toJson(writer, value.realTimestamp)
    writer.name("sources")
    nullableStringAdapter.toJson(writer, value.sources)
    writer.name("state")
    stringAdapter.toJson(writer, value.state)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("totalIncidents")
    longAdapter.toJson(writer, value.totalIncidents)
    writer.name("triggerEvent")
    stringAdapter.toJson(writer, value.triggerEvent)
    writer.name("updatedAt")
    longAdapter.toJson(writer, value.updatedAt)
    writer.name("acknowledgedAt")
    nullableLongAdapter.toJson(writer, value.acknowledgedAt)
    writer.name("unAcknowledgedAt")
    nullableLongAdapter.toJson(writer, value.unAcknowledgedAt)
    writer.name("acknowledgedBy")
    nullableStringAdapter.toJson(writer, value.acknowledgedBy)
    writer.name("unAcknowledgedBy")
    nullableStringAdapter.toJson(writer, value.unAcknowledgedBy)
    writer.name("closedBy")
    nullableStringAdapter.toJson(writer, value.closedBy)
    writer.endObject()
  }

  /**
   * Capacity 83 = 21 for "GeneratedJsonAdapter(" + 61 for the type name + 1 for ")".
   */
  public override fun toString(): String = buildString(83) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailQuery.Response.Data.Actor.Account.Nrql.Result").append(')')
      }
}
