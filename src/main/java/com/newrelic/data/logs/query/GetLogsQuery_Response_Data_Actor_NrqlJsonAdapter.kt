/*
 * Reads and writes GetLogsQuery.Response.Data.Actor.Nrql as a JSON object with the single key
 * "rawResponse", whose value goes through the adapter Moshi returns for RawResponse. As at the
 * other levels of this response, fromJson tracks the key's presence in mask0. It falls back to the
 * cached reflective defaults constructor only when the key never appeared.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetLogsQuery_Response_Data_Actor_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLogsQuery.Response.Data.Actor.Nrql>() {
    /**
     * selectName yields 0 for "rawResponse" and -1 for anything else, so the -1 branch handles
     * every unknown name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rawResponse")

    private val nullableRawResponseAdapter:
            JsonAdapter<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse?> =
        moshi.adapter<GetLogsQuery.Response.Data.Actor.Nrql.RawResponse?>(
    GetLogsQuery.Response.Data.Actor.Nrql.RawResponse::class.java,
    emptySet(), "rawResponse"
    )

    @Volatile
    private var constructorRef: Constructor<GetLogsQuery.Response.Data.Actor.Nrql>? = null

    override fun fromJson(reader: JsonReader): GetLogsQuery.Response.Data.Actor.Nrql {
        var rawResponse: GetLogsQuery.Response.Data.Actor.Nrql.RawResponse? = null
        // -1 sets every bit, but only bit 0 is used, for rawResponse.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                rawResponse = nullableRawResponseAdapter.fromJson(reader)
                // This was a nullable
                mask0 = mask0 and 1.inv()
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // A key present with value null still clears the bit, giving -2, so an explicit null is
        // kept rather than replaced by the default.
        return if (mask0 == 1.inv()) {
            // Value `rawResponse` was found so this constructor can be used
            GetLogsQuery.Response.Data.Actor.Nrql(
        rawResponse = rawResponse,
        )
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                GetLogsQuery.Response.Data.Actor.Nrql::class.java.getDeclaredConstructor(
                    GetLogsQuery.Response.Data.Actor.Nrql.RawResponse::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Passing mask0 as -1 asks the constructor to substitute rawResponse's declared
            // default for the null given here.
            localConstructor.newInstance(
                rawResponse,
				mask0,
				null /*DefaultConstructorMarker*/,
            )
		}
    }

    override
    fun toJson(writer: JsonWriter, value: GetLogsQuery.Response.Data.Actor.Nrql?) {
        // There is no null handling at the root: a null Nrql throws, while a null rawResponse
        // field is passed on to the nested adapter.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawResponse")
        nullableRawResponseAdapter.toJson(writer, value.rawResponse)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.buildString(59, "GeneratedJsonAdapter(GetLogsQuery.Response.Data.Actor.Nrql)")
}
