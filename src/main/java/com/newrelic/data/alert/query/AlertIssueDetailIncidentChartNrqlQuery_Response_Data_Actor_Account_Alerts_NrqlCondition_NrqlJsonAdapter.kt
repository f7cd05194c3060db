/*
 * Converts the innermost Nrql object, made of a required string "query" and an optional number
 * "account_id", between JSON and its class. When account_id is present, even as JSON null, the
 * normal constructor receives the value read. When it is absent, the Kotlin default-argument
 * constructor is found by reflection, cached and given a bit mask, so that the class applies its
 * own default for account_id. The mask built in the read loop decides which path is taken.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIssueDetailIncidentChartNrqlQuery_Response_Data_Actor_Account_Alerts_NrqlCondition_NrqlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("query", "account_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "query")

    /**
     * Uses the boxed Long type so a JSON null reads as a null account_id instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(),
            "account_id")

    /**
     * Filled lazily on the first read that lacks account_id; concurrent first calls may each look
     * it up and store an equal constructor.
     */
    @Volatile
    private var constructorRef:
            Constructor<AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql>? =
            null

    override fun fromJson(reader: JsonReader):
            AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql {
        var query: String? = null
        var accountId: Long? = null
        // All bits start set, meaning every defaultable parameter takes its default; bit 1, value
        // 2, stands for account_id.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    query = stringAdapter.fromJson(reader)
                    if (query == null) {
                        throw Util.unexpectedNull("query", "query", reader)
                    }
                }
                1 ->
                    // Call the serializer for a nullable property only if it is not absent in the JSON.
                    {
                    // With account_id present, -1 and -3 gives -3 (binary ...11101), whatever
                    // value was read, null included.
                    accountId = nullableLongAdapter.fromJson(reader)
                    // A mask with the bit indicating this property as absent in the JSON set to 0
                    mask0 = mask0 and -3
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means account_id was seen, so no default is needed and the plain constructor is used.
        if (mask0 == -3) {
            if (query == null) {
                throw Util.missingProperty("query", "query", reader)
            }

            return AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql(
                    query = query,
                    account_id = accountId
              )
        }

        // The lookup signature is the two properties followed by the Int mask and the marker type
        // that Kotlin's default-argument constructor takes.
        val localConstructorRef =
                constructorRef
                ?: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql::class.java.getDeclaredConstructor(String::class.java,
                        Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also {
                            constructorRef = it
                        }
        if (query == null) {
            throw Util.missingProperty("query", "query", reader)
        }

        // Receives mask0 still equal to -1, so the constructor substitutes account_id's default
        // and ignores the null accountId passed in.
        return localConstructorRef.newInstance(
                query,
                accountId,
            mask0,
            null // DefaultConstructorMarker
            )
    }

    override fun toJson(writer: JsonWriter,
            value_: AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("query")
        stringAdapter.toJson(writer, value_.query)

        writer.name("account_id")
        nullableLongAdapter.toJson(writer, value_.account_id)

        writer.endObject()
    }

    override fun toString(): String = buildString(114) {
        append("GeneratedJsonAdapter(").append("AlertIssueDetailIncidentChartNrqlQuery.Response.Data.Actor.Account.Alerts.NrqlCondition.Nrql").append(')')
    }
}
