/*
 * Converts one NRDB incident result between a flat JSON object of 24 known keys and a Result,
 * using Moshi's streaming reader and writer. The constructor fetches one adapter per value type
 * from the Moshi instance, and every property of that type shares it. fromJson reads keys in any
 * order into local variables, skips unknown ones, and enforces the required properties only after
 * the object is closed. toJson writes all 24 names back in a fixed order. Strings, longs, the
 * boolean and the int count are handled here, while Annotations and Entity values go to their own
 * adapters.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery.Annotations
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery.Entity
import com.newrelic.data.alert.query.AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class AlertIssueDetailIncidentsQuery_Response_Data_CurrentUser_CurrentAccount_NrdbQuery_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * The index order here is the contract for the when branches below: "accumulations" is 0 and
     * "violationIds" is 23. Inserting or reordering a name shifts every later branch onto the
     * wrong field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accumulations", "annotations", "annotationsObject", "closedAt", "createdAt",
            "dataMLModules", "description", "entities", "entityObject", "incidentId", "isIint", "labels", "nrAccountId", "priority", "realTimestamp",
            "sources", "state", "timestamp", "title", "totalViolations", "triggerEvent", "triggeredAt", "updatedAt", "violationIds")

    /**
     * The field name passed here only labels the lookup; this one adapter also serves annotations,
     * dataMLModules, description, entities, labels, priority, sources and violationIds.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accumulations")

    private val nullableAnnotationsAdapter: JsonAdapter<Annotations?> = moshi.adapter(Annotations::class.java, emptySet(), "annotationsObject")

    /**
     * The boxed Long type is requested so that closedAt can hold null. createdAt, nrAccountId and
     * the other required longs use the primitive form on the next field.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "closedAt")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "createdAt")

    private val nullableEntityAdapter: JsonAdapter<Entity?> = moshi.adapter(Entity::class.java, emptySet(), "entityObject")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "incidentId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isIint")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "totalViolations")

    override fun toString(): String = StringTable.buildString(110, "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Response.Data.CurrentUser.CurrentAccount.NrdbQuery.Result)")

    override fun fromJson(reader: JsonReader): Result {
        // Every local starts as null, even those for non-null properties. After the loop, a null
        // in a required local therefore marks a key that never appeared, and a repeated key simply
        // overwrites the earlier value.
        var accumulations: String? = null
        var annotations: String? = null
        var annotationsObject: Annotations? = null
        var closedAt: Long? = null
        var createdAt: Long? = null
        var dataMLModules: String? = null
        var description: String? = null
        var entities: String? = null
        var entityObject: Entity? = null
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> accumulations = nullableStringAdapter.fromJson(reader)
                1 -> annotations = nullableStringAdapter.fromJson(reader)
                2 -> annotationsObject = nullableAnnotationsAdapter.fromJson(reader)
                // Optional fields keep a JSON null, so "closedAt": null leaves closedAt null, the
                // same as omitting the key.
                3 -> closedAt = nullableLongAdapter.fromJson(reader)
                // A required field whose value is JSON null fails here, so reading stops before
                // any later key. Omitting createdAt entirely is reported only when Result is
                // built.
                4 -> createdAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "createdAt", reader)
                5 -> dataMLModules = nullableStringAdapter.fromJson(reader)
                6 -> description = nullableStringAdapter.fromJson(reader)
                7 -> entities = nullableStringAdapter.fromJson(reader)
                8 -> entityObject = nullableEntityAdapter.fromJson(reader)
                // Unlike the optional strings, incidentId, state, title and triggerEvent go
                // through the non-null String adapter and reject null.
                9 -> incidentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("incidentId", "incidentId", reader)
                10 -> isIint = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isIint", "isIint", reader)
                11 -> labels = nullableStringAdapter.fromJson(reader)
                12 -> nrAccountId = longAdapter.fromJson(reader) ?: throw unexpectedNull("nrAccountId", "nrAccountId", reader)
                13 -> priority = nullableStringAdapter.fromJson(reader)
                14 -> realTimestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("realTimestamp", "realTimestamp", reader)
                15 -> sources = nullableStringAdapter.fromJson(reader)
                16 -> state = stringAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                17 -> timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                18 -> title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                19 -> totalViolations = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalViolations",
                        "totalViolations", reader)
                20 -> triggerEvent = stringAdapter.fromJson(reader) ?: throw unexpectedNull("triggerEvent",
                        "triggerEvent", reader)
                21 -> triggeredAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("triggeredAt", "triggeredAt",
                        reader)
                22 -> updatedAt = longAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt", "updatedAt",
                        reader)
                23 -> violationIds = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before any required-key check, so a missing key is
        // reported only after the whole object has been read.
        reader.endObject()
        // Twelve properties throw missingProperty when absent: createdAt, incidentId, isIint,
        // nrAccountId, realTimestamp, state, timestamp, title, totalViolations, triggerEvent,
        // triggeredAt and updatedAt. The other twelve pass through as null.
        return Result(
            accumulations = accumulations,
            annotations = annotations,
            annotationsObject = annotationsObject,
            closedAt = closedAt,
            createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
            dataMLModules = dataMLModules,
            description = description,
            entities = entities,
            entityObject = entityObject,
            incidentId = incidentId ?: throw missingProperty("incidentId", "incidentId", reader),
            isIint = isIint ?: throw missingProperty("isIint", "isIint", reader),
            labels = labels,
            nrAccountId = nrAccountId ?: throw missingProperty("nrAccountId", "nrAccountId", reader),
            priority = priority,
            realTimestamp = realTimestamp ?: throw missingProperty("realTimestamp", "realTimestamp", reader),
            sources = sources,
            state = state ?: throw missingProperty("state", "state", reader),
            timestamp = timestamp ?: throw missingProperty("timestamp", "timestamp", reader),
            title = title ?: throw missingProperty("title", "title", reader),
            totalViolations = totalViolations ?: throw missingProperty("totalViolations", "totalViolations",
                    reader),
            triggerEvent = triggerEvent ?: throw missingProperty("triggerEvent", "triggerEvent", reader),
            triggeredAt = triggeredAt ?: throw missingProperty("triggeredAt", "triggeredAt", reader),
            updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
            violationIds = violationIds
        )
    }

    override fun toJson(writer: JsonWriter, value_: Result?) {
        // A null Result is refused here; callers that may pass null must use the nullSafe()
        // wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same fixed order as options, all 24 every time. Whether a null
        // optional value appears as null or is dropped depends on the writer's serializeNulls
        // setting.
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
        writer.endObject()
    }
}
