/*
 * Converts one row of the logs query's results to and from JSON: a flat object of twenty optional
 * strings and one optional Long timestamp. Unlike the adapters above, none of its names is
 * required. fromJson starts every field at null, fills those whose names appear and builds the
 * Result from whatever it found, so an absent name and a JSON null look the same afterwards.
 * toJson writes all twenty-one names in options order and leaves null values to the writer's own
 * null handling. The two value adapters are fetched from Moshi once and shared by every field of
 * their type.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlertIssueDetailLogsQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result>() {
    /**
     * The dotted keys are matched as whole, literal names, not as paths into nested objects:
     * {"channel.id": "x"} fills channelId, while {"channel": {"id": "x"}} is skipped as unknown.
     * Each name's position, 0 to 20, is its branch number in fromJson, so adding or reordering a
     * name means renumbering the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("channel.id",
            "channel.product", "channel.type", "destination.id", "destination.type",
            "destination.name", "event.operation", "event.response.identifier",
            "event.response.status", "event.session_id", "iint.channel.id", "iint.destination.type",
            "iint.issue.id", "iint.issue.routingKey", "iint.issue.trigger",
            "iint.notificationRequest.type", "iint.workflow.id", "iint.workflow.name",
            "event.response.code", "event.version", "timestamp")

    /**
     * One nullable adapter serves all twenty string fields; it yields null for a JSON null instead
     * of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "channelId")

    /**
     * javaObjectType asks for the boxed java.lang.Long, so the adapter can return null; the
     * primitive long class would get an adapter that rejects null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "timestamp")

    public override fun fromJson(reader: JsonReader):
            AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result {
        // Each local stays null unless its name is read; a name that appears twice keeps its last
        // value.
        var channelId: String? = null
        var channelProduct: String? = null
        var channelType: String? = null
        var destinationId: String? = null
        var destinationType: String? = null
        var destinationName: String? = null
        var eventOperation: String? = null
        var eventResponseIdentifier: String? = null
        var eventResponseStatus: String? = null
        var eventSession_Id: String? = null
        var iintChannelId: String? = null
        var iintDestinationType: String? = null
        var iintIssueId: String? = null
        var iintIssueRoutingKey: String? = null
        var iintIssueTrigger: String? = null
        var iintNotificationRequestType: String? = null
        var iintWorkflowId: String? = null
        var iintWorkflowName: String? = null
        var eventResponseCode: String? = null
        var eventVersion: String? = null
        var timestamp: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Names may arrive in any order and any of them may be missing; the loop runs until
            // hasNext reports the end of the object.
            when (reader.selectName(options)) {
                0 -> {
                    channelId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    channelProduct = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    channelType = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    destinationId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    destinationType = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    destinationName = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    eventOperation = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    eventResponseIdentifier = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    eventResponseStatus = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    eventSession_Id = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    iintChannelId = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    iintDestinationType = nullableStringAdapter.fromJson(reader)
                }
                12 -> {
                    iintIssueId = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    iintIssueRoutingKey = nullableStringAdapter.fromJson(reader)
                }
                14 -> {
                    iintIssueTrigger = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    iintNotificationRequestType = nullableStringAdapter.fromJson(reader)
                }
                16 -> {
                    iintWorkflowId = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    iintWorkflowName = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    // nextString also accepts a JSON number, so "event.response.code": 200 is read
                    // as the string "200" and is later written back quoted.
                    eventResponseCode = nullableStringAdapter.fromJson(reader)
                }
                19 -> {
                    eventVersion = nullableStringAdapter.fromJson(reader)
                }
                20 -> {
                    // The value must fit JsonReader.nextLong; a fraction such as 1.5, or a number
                    // beyond the Long range, makes the read throw instead of being stored.
                    timestamp = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No field is checked for absence, so {} produces a Result whose twenty-one fields are all
        // null.
        return AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result(
            channelId = channelId,
            channelProduct = channelProduct,
            channelType = channelType,
            destinationId = destinationId,
            destinationType = destinationType,
            destinationName = destinationName,
            eventOperation = eventOperation,
            eventResponseIdentifier = eventResponseIdentifier,
            eventResponseStatus = eventResponseStatus,
            eventSession_Id = eventSession_Id,
            iintChannelId = iintChannelId,
            iintDestinationType = iintDestinationType,
            iintIssueId = iintIssueId,
            iintIssueRoutingKey = iintIssueRoutingKey,
            iintIssueTrigger = iintIssueTrigger,
            iintNotificationRequestType = iintNotificationRequestType,
            iintWorkflowId = iintWorkflowId,
            iintWorkflowName = iintWorkflowName,
            eventResponseCode = eventResponseCode,
            eventVersion = eventVersion,
            timestamp = timestamp
        )
    }

    public override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result?) {
        // Only the Result itself must be non-null; any or all of its fields may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes the names in the same order as options, although reading does not depend on that
        // order.
        writer.beginObject()
        writer.name("channel.id")
        // A null string reaches the writer as a null value, and Moshi's JsonWriter then drops the
        // name unless serializeNulls is on, so a round trip can shrink the object without changing
        // any field.
        nullableStringAdapter.toJson(writer, value_.channelId)
        writer.name("channel.product")
        nullableStringAdapter.toJson(writer, value_.channelProduct)
        writer.name("channel.type")
        nullableStringAdapter.toJson(writer, value_.channelType)
        writer.name("destination.id")
        nullableStringAdapter.toJson(writer, value_.destinationId)
        writer.name("destination.type")
        nullableStringAdapter.toJson(writer, value_.destinationType)
        writer.name("destination.name")
        nullableStringAdapter.toJson(writer, value_.destinationName)
        writer.name("event.operation")
        nullableStringAdapter.toJson(writer, value_.eventOperation)
        writer.name("event.response.identifier")
        nullableStringAdapter.toJson(writer, value_.eventResponseIdentifier)
        writer.name("event.response.status")
        nullableStringAdapter.toJson(writer, value_.eventResponseStatus)
        writer.name("event.session_id")
        nullableStringAdapter.toJson(writer, value_.eventSession_Id)
        writer.name("iint.channel.id")
        nullableStringAdapter.toJson(writer, value_.iintChannelId)
        writer.name("iint.destination.type")
        nullableStringAdapter.toJson(writer, value_.iintDestinationType)
        writer.name("iint.issue.id")
        nullableStringAdapter.toJson(writer, value_.iintIssueId)
        writer.name("iint.issue.routingKey")
        nullableStringAdapter.toJson(writer, value_.iintIssueRoutingKey)
        writer.name("iint.issue.trigger")
        nullableStringAdapter.toJson(writer, value_.iintIssueTrigger)
        writer.name("iint.notificationRequest.type")
        nullableStringAdapter.toJson(writer, value_.iintNotificationRequestType)
        writer.name("iint.workflow.id")
        nullableStringAdapter.toJson(writer, value_.iintWorkflowId)
        writer.name("iint.workflow.name")
        nullableStringAdapter.toJson(writer, value_.iintWorkflowName)
        writer.name("event.response.code")
        nullableStringAdapter.toJson(writer, value_.eventResponseCode)
        writer.name("event.version")
        nullableStringAdapter.toJson(writer, value_.eventVersion)
        writer.name("timestamp")
        // Written as a JSON number, matching what nullableLongAdapter reads.
        nullableLongAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }

    /**
     * The capacity 87 is exactly the length of the appended text, so the builder never has to
     * grow.
     */
    public override fun toString(): String =
        buildString(87) { append("GeneratedJsonAdapter(AlertIssueDetailLogsQuery.Response.Data.Actor.Account.Nrql.Result)") }
}
