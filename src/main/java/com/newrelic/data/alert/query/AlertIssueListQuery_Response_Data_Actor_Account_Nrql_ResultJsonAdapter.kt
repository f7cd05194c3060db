/*
 * Converts JSON objects to and from AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result
 * values through Moshi. fromJson reads keys in any order and matches each against a fixed table of
 * 24 names. It decodes each value with one of five delegate adapters and holds it in a local until
 * the object closes, then builds the result and fails on any required property that never arrived.
 * toJson writes the same 24 properties in the same order, using the same delegate that reads each
 * one. The only state kept between calls is the delegates and the name table, which are built once
 * in the constructor.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only in the constructor, to look up the delegates; it is not kept
 * afterwards.
 */
class AlertIssueListQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson. For example, "issueId" yields 11, and 11 is decoded as a
     * required string. Inserting or reordering a name without renumbering the branches would route
     * values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "accumulations",
        "activatedAt",
        "annotations",
        "closedAt",
        "createdAt",
        "dataMLModules",
        "description",
        "entities",
        "incidentIds",
        "incidentIdsEventId",
        "isCorrelated",
        "issueId",
        "labels",
        "nrAccountId",
        "priority",
        "realTimestamp",
        "sources",
        "state",
        "status",
        "timestamp",
        "title",
        "totalIncidents",
        "triggerEvent",
        "updatedAt"
    )

    /**
     * Shared by all ten optional string properties. A JSON null decodes to null here rather than
     * raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accumulations")

    /**
     * The boxed Long type lets JSON null through as null; only activatedAt and closedAt use it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "activatedAt")

    /**
     * Uses the primitive long type for the six required numeric properties, so a JSON null is
     * never accepted as a value for them.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "createdAt")

    /**
     * The primitive boolean type is used only for isCorrelated, which has no fallback when it is
     * absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isCorrelated")

    /**
     * Serves the five required string properties; each caller still checks the result for null and
     * reports it under its own property name.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "issueId")


    /**
     * Throws if the reader is not positioned at an object. It also throws on the first required
     * property that is null or absent, naming that property and the reader's path in the error.
     */
    override fun fromJson(reader: JsonReader): AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result {
        reader.beginObject()
        // Every slot starts as null, meaning "not seen yet". For optional properties, an explicit
        // JSON null and a missing key therefore give the same result.
        var accumulations: String? = null
        var activatedAt: Long? = null
        var annotations: String? = null
        var closedAt: Long? = null
        var createdAt: Long? = null
        var dataMLModules: String? = null
        var description: String? = null
        var entities: String? = null
        var incidentIds: String? = null
        var incidentIdsEventId: String? = null
        var isCorrelated: Boolean? = null
        var issueId: String? = null
        var labels: String? = null
        var nrAccountId: Long? = null
        var priority: String? = null
        var realTimestamp: Long? = null
        var sources: String? = null
        var state: String? = null
        var status: String? = null
        var timestamp: Long? = null
        var title: String? = null
        var totalIncidents: Long? = null
        var triggerEvent: String? = null
        var updatedAt: Long? = null
        // A key that appears twice is decoded twice, and the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, including nested
                    // objects or arrays. Extra fields in a response therefore do not break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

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
                    // This check fires when the adapter reports a JSON null for the key. An absent
                    // key is caught later, when the result is built.
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull(
                            "createdAt",
                            "createdAt",
                            reader
                        )
                    }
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
                    incidentIds = nullableStringAdapter.fromJson(reader)
                }

                9 -> {
                    incidentIdsEventId = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    // A JSON null here stops parsing at once with an error, instead of defaulting
                    // isCorrelated to false.
                    isCorrelated = booleanAdapter.fromJson(reader)
                    if (isCorrelated == null) {
                        throw Util.unexpectedNull(
                            "isCorrelated",
                            "isCorrelated",
                            reader
                        )
                    }
                }

                11 -> {
                    // An empty string passes this check; only null is rejected.
                    issueId = stringAdapter.fromJson(reader)
                    if (issueId == null) {
                        throw Util.unexpectedNull("issueId", "issueId", reader)
                    }
                }

                12 -> {
                    labels = nullableStringAdapter.fromJson(reader)
                }

                13 -> {
                    // Same check as createdAt. A null stops parsing here, while an absent
                    // nrAccountId is reported only after the whole object has been read.
                    nrAccountId = longAdapter.fromJson(reader)
                    if (nrAccountId == null) {
                        throw Util.unexpectedNull(
                            "nrAccountId",
                            "nrAccountId",
                            reader
                        )
                    }
                }

                14 -> {
                    priority = nullableStringAdapter.fromJson(reader)
                }

                15 -> {
                    realTimestamp = longAdapter.fromJson(reader)
                    if (realTimestamp == null) {
                        throw Util.unexpectedNull(
                            "realTimestamp",
                            "realTimestamp",
                            reader
                        )
                    }
                }

                16 -> {
                    sources = nullableStringAdapter.fromJson(reader)
                }

                17 -> {
                    // state and status are both plain required strings; no set of allowed values
                    // is checked.
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                18 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                19 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull(
                            "timestamp",
                            "timestamp",
                            reader
                        )
                    }
                }

                20 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }

                21 -> {
                    // totalIncidents is read as a required long; any integer the reader accepts is
                    // kept, including zero or negative values.
                    totalIncidents = longAdapter.fromJson(reader)
                    if (totalIncidents == null) {
                        throw Util.unexpectedNull(
                            "totalIncidents",
                            "totalIncidents",
                            reader
                        )
                    }
                }

                22 -> {
                    triggerEvent = stringAdapter.fromJson(reader)
                    if (triggerEvent == null) {
                        throw Util.unexpectedNull(
                            "triggerEvent",
                            "triggerEvent",
                            reader
                        )
                    }
                }

                23 -> {
                    updatedAt = longAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull(
                            "updatedAt",
                            "updatedAt",
                            reader
                        )
                    }
                }
            }
        }
        // Must run before the result is built, so the reader leaves the object. If a required
        // property is missing, the error is raised after the object has been fully consumed. For
        // example, {"issueId":"a"} reports createdAt, because that is the first required slot
        // still empty.
        reader.endObject()
        // Required properties are checked in parameter order; the first missing one is reported.
        return AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result(
            accumulations = accumulations,
            activatedAt = activatedAt,
            annotations = annotations,
            closedAt = closedAt,
            createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            dataMLModules = dataMLModules,
            description = description,
            entities = entities,
            incidentIds = incidentIds,
            incidentIdsEventId = incidentIdsEventId,
            isCorrelated = isCorrelated ?: throw Util.missingProperty("isCorrelated", "isCorrelated", reader),
            issueId = issueId ?: throw Util.missingProperty("issueId", "issueId", reader),
            labels = labels,
            nrAccountId = nrAccountId ?: throw Util.missingProperty("nrAccountId", "nrAccountId", reader),
            priority = priority,
            realTimestamp = realTimestamp ?: throw Util.missingProperty("realTimestamp", "realTimestamp", reader),
            sources = sources,
            state = state ?: throw Util.missingProperty("state", "state", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader),
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            totalIncidents = totalIncidents ?: throw Util.missingProperty("totalIncidents", "totalIncidents", reader),
            triggerEvent = triggerEvent ?: throw Util.missingProperty("triggerEvent", "triggerEvent", reader),
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader)
        )
    }

    /**
     * Accepts a nullable parameter only to match the JsonAdapter signature; a null value is
     * refused just below.
     */
    override fun toJson(
        writer: JsonWriter,
        value: AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result?
    ) {
        // A null root value is rejected rather than written as JSON null. Callers that need null
        // output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Properties are written in the same order as the name table, so the output can be fed
        // straight back into fromJson.
        writer.beginObject()
        // A name is emitted even when its value is null. Whether a null optional property actually
        // appears in the output is left to the writer's serializeNulls setting.
        writer.name("accumulations")
        nullableStringAdapter.toJson(writer, value.accumulations)
        writer.name("activatedAt")
        nullableLongAdapter.toJson(writer, value.activatedAt)
        writer.name("annotations")
        nullableStringAdapter.toJson(writer, value.annotations)
        writer.name("closedAt")
        nullableLongAdapter.toJson(writer, value.closedAt)
        writer.name("createdAt")
        // Required properties are non-null on the result, so these writes always produce a
        // concrete number, boolean or string.
        longAdapter.toJson(writer, value.createdAt)
        writer.name("dataMLModules")
        nullableStringAdapter.toJson(writer, value.dataMLModules)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("entities")
        nullableStringAdapter.toJson(writer, value.entities)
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
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("totalIncidents")
        longAdapter.toJson(writer, value.totalIncidents)
        writer.name("triggerEvent")
        stringAdapter.toJson(writer, value.triggerEvent)
        writer.name("updatedAt")
        longAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * The label is fixed text naming the result type; it is only used when the adapter is printed,
     * for example in logs or errors.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AlertIssueListQuery.Response.Data.Actor.Account.Nrql.Result)"
    }
}
