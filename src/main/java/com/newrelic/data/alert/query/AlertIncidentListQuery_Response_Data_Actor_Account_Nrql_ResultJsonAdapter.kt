/*
 * Converts one element of the results list between JSON and the Result type, covering 26 keys.
 * Twelve keys are required and fail reading if they are absent or null; fourteen are optional and
 * stay null when missing. fromJson collects each key into a local nullable variable, checks the
 * required ones after the object closes, then calls the constructor with every argument named.
 * toJson writes all 26 keys in the order of the options list. The nested annotations, entity,
 * labels and accumulations objects go through adapters that Moshi supplies for those types.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlertIncidentListQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result>() {
  /**
   * selectName returns indexes in this order, so the names must stay aligned with the when
   * branches below. Adding a key means appending a name here and a branch with the matching index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accumulations", "annotations", "annotationsObject", "closedAt", "createdAt", "dataMLModules", "description", "entities", "entityObject", "incidentId", "isIint", "labels", "nrAccountId", "priority", "realTimestamp", "sources", "state", "timestamp", "title", "totalViolations", "triggerEvent", "triggeredAt", "updatedAt", "violationIds", "labelsObject", "accumulationsObject")

  /**
   * One adapter per type serves every field of that type, and the name argument is the first
   * property that uses it. This String adapter also serves annotations, description, priority and
   * the other nullable string keys.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accumulations")

  /**
   * The four object-valued keys annotationsObject, entityObject, labelsObject and
   * accumulationsObject are optional. Each sits beside a string key such as annotations, and the
   * two are read independently of each other.
   */
  private val nullableAnnotationsAdapter: JsonAdapter<AlertIncidentListQuery.Annotations?> = moshi.adapter(AlertIncidentListQuery.Annotations::class.java, emptySet(), "annotationsObject")

  /**
   * This is a boxed Long, so closedAt may be null; the primitive adapter below handles the
   * required numeric keys.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "closedAt")

  /**
   * Reads createdAt, nrAccountId, realTimestamp, timestamp, triggeredAt and updatedAt, all of
   * which are required.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

  private val nullableEntityAdapter: JsonAdapter<AlertIncidentListQuery.Entity?> = moshi.adapter(AlertIncidentListQuery.Entity::class.java, emptySet(), "entityObject")

  /**
   * Non-null String adapter for the required text keys incidentId, state, title and triggerEvent.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "incidentId")

  /**
   * isIint is the only Boolean key, and it is required.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isIint")

  /**
   * totalViolations is the only Int key; the reader rejects a number that is outside Int range or
   * has a fraction.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalViolations")

  private val nullableLabelsAdapter: JsonAdapter<AlertIncidentListQuery.Labels?> = moshi.adapter(AlertIncidentListQuery.Labels::class.java, emptySet(), "labelsObject")

  private val nullableAccumulationsAdapter: JsonAdapter<AlertIncidentListQuery.Accumulations?> = moshi.adapter(AlertIncidentListQuery.Accumulations::class.java, emptySet(), "accumulationsObject")

  public override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result {
    // Every local starts as null, meaning the key has not been seen yet. Required keys are checked
    // only after the whole object is read, so the order of keys in the JSON does not matter.
    var accumulations: String? = null
    var annotations: String? = null
    var annotationsObject: AlertIncidentListQuery.Annotations? = null
    var closedAt: Long? = null
    var createdAt: Long? = null
    var dataMLModules: String? = null
    var description: String? = null
    var entities: String? = null
    var entityObject: AlertIncidentListQuery.Entity? = null
    var incidentId: String? = null
    var isIint: Boolean? = null
    var labels: String? = null
    var nrAccountId: Long? = null
    var priority: String? = null
    var realTimestamp: Long? = null
    var sources: String? = null
    var state: String? = null
    var timestamp: Long? = null
    var title: String? = null
    var totalViolations: Int? = null
    var triggerEvent: String? = null
    var triggeredAt: Long? = null
    var updatedAt: Long? = null
    var violationIds: String? = null
    var labelsObject: AlertIncidentListQuery.Labels? = null
    var accumulationsObject: AlertIncidentListQuery.Accumulations? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> accumulations = nullableStringAdapter.fromJson(reader)
        1 -> annotations = nullableStringAdapter.fromJson(reader)
        2 -> annotationsObject = nullableAnnotationsAdapter.fromJson(reader)
        3 -> closedAt = nullableLongAdapter.fromJson(reader)
        // If a required key's adapter yields null, reading stops at once with unexpectedNull,
        // which names the property and the reader's path. A required key that is absent is caught
        // later by missingProperty.
        4 -> createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
        5 -> dataMLModules = nullableStringAdapter.fromJson(reader)
        6 -> description = nullableStringAdapter.fromJson(reader)
        7 -> entities = nullableStringAdapter.fromJson(reader)
        8 -> entityObject = nullableEntityAdapter.fromJson(reader)
        9 -> incidentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("incidentId", "incidentId", reader)
        10 -> isIint = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isIint", "isIint", reader)
        11 -> labels = nullableStringAdapter.fromJson(reader)
        12 -> nrAccountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrAccountId", "nrAccountId", reader)
        13 -> priority = nullableStringAdapter.fromJson(reader)
        14 -> realTimestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("realTimestamp", "realTimestamp", reader)
        15 -> sources = nullableStringAdapter.fromJson(reader)
        16 -> state = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
        17 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
        18 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
        19 -> totalViolations = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalViolations", "totalViolations", reader)
        20 -> triggerEvent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggerEvent", "triggerEvent", reader)
        21 -> triggeredAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("triggeredAt", "triggeredAt", reader)
        22 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
        23 -> violationIds = nullableStringAdapter.fromJson(reader)
        24 -> labelsObject = nullableLabelsAdapter.fromJson(reader)
        25 -> accumulationsObject = nullableAccumulationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called directly with all 26 arguments, so Result's own defaults never
    // apply and an absent optional key becomes null. For example, an object holding only the 12
    // required keys builds a Result whose 14 optional fields are null. Dropping "title" from it
    // instead throws missingProperty for title.
    return AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result(
        accumulations = accumulations,
        annotations = annotations,
        annotationsObject = annotationsObject,
        closedAt = closedAt,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        dataMLModules = dataMLModules,
        description = description,
        entities = entities,
        entityObject = entityObject,
        incidentId = incidentId ?: throw Util.missingProperty("incidentId", "incidentId", reader),
        isIint = isIint ?: throw Util.missingProperty("isIint", "isIint", reader),
        labels = labels,
        nrAccountId = nrAccountId ?: throw Util.missingProperty("nrAccountId", "nrAccountId",
            reader),
        priority = priority,
        realTimestamp = realTimestamp ?: throw Util.missingProperty("realTimestamp",
            "realTimestamp", reader),
        sources = sources,
        state = state ?: throw Util.missingProperty("state", "state", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        totalViolations = totalViolations ?: throw Util.missingProperty("totalViolations",
            "totalViolations", reader),
        triggerEvent = triggerEvent ?: throw Util.missingProperty("triggerEvent", "triggerEvent",
            reader),
        triggeredAt = triggeredAt ?: throw Util.missingProperty("triggeredAt", "triggeredAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        violationIds = violationIds,
        labelsObject = labelsObject,
        accumulationsObject = accumulationsObject
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result?) {
    // Null is rejected; wrapping with nullSafe() lets a null Result be written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including null optional ones. The nullable adapters write those as
    // JSON null, subject to the writer's serializeNulls setting. Keys appear in the same order as
    // the options list.
    writer.beginObject()
    writer.name("accumulations")
    nullableStringAdapter.toJson(writer, value_.accumulations)
    writer.name("annotations")
    nullableStringAdapter.toJson(writer, value_.annotations)
    writer.name("annotationsObject")
    nullableAnnotationsAdapter.toJson(writer, value_.annotationsObject)
    writer.name("closedAt")
    nullableLongAdapter.toJson(writer, value_.closedAt)
    writer.name("createdAt")
    // The primitive adapters receive boxed values; these properties have non-null Kotlin types, so
    // the values are never null here.
    longAdapter.toJson(writer, value_.createdAt)
    writer.name("dataMLModules")
    nullableStringAdapter.toJson(writer, value_.dataMLModules)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("entities")
    nullableStringAdapter.toJson(writer, value_.entities)
    writer.name("entityObject")
    nullableEntityAdapter.toJson(writer, value_.entityObject)
    writer.name("incidentId")
    stringAdapter.toJson(writer, value_.incidentId)
    writer.name("isIint")
    booleanAdapter.toJson(writer, value_.isIint)
    writer.name("labels")
    nullableStringAdapter.toJson(writer, value_.labels)
    writer.name("nrAccountId")
    longAdapter.toJson(writer, value_.nrAccountId)
    writer.name("priority")
    nullableStringAdapter.toJson(writer, value_.priority)
    writer.name("realTimestamp")
    longAdapter.toJson(writer, value_.realTimestamp)
    writer.name("sources")
    nullableStringAdapter.toJson(writer, value_.sources)
    writer.name("state")
    stringAdapter.toJson(writer, value_.state)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("totalViolations")
    intAdapter.toJson(writer, value_.totalViolations)
    writer.name("triggerEvent")
    stringAdapter.toJson(writer, value_.triggerEvent)
    writer.name("triggeredAt")
    longAdapter.toJson(writer, value_.triggeredAt)
    writer.name("updatedAt")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.name("violationIds")
    nullableStringAdapter.toJson(writer, value_.violationIds)
    writer.name("labelsObject")
    nullableLabelsAdapter.toJson(writer, value_.labelsObject)
    writer.name("accumulationsObject")
    nullableAccumulationsAdapter.toJson(writer, value_.accumulationsObject)
    writer.endObject()
  }

  /**
   * The 84 passed to buildString is only an initial capacity, and the builder grows if the text is
   * longer.
   */
  public override fun toString(): String = buildString(84) {
    append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Response.Data.Actor.Account.Nrql.Result").append(')')
  }
}
