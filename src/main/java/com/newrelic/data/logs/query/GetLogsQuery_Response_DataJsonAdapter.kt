/*
 * Converts GetLogsQuery.Response.Data to and from a JSON object keyed "actor", handing the nested
 * value to the adapter Moshi returns for Actor. fromJson records in bit 0 of a mask whether
 * "actor" appeared. It then picks the ordinary constructor, or, when the key is absent, Kotlin's
 * synthetic defaults constructor, which is looked up once and cached in constructorRef.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetLogsQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLogsQuery.Response.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<GetLogsQuery.Response.Data.Actor?> =
        moshi.adapter<GetLogsQuery.Response.Data.Actor?>(
    GetLogsQuery.Response.Data.Actor::class.java,
    emptySet(), "actor"
    )

    @Volatile
    private var constructorRef: Constructor<GetLogsQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): GetLogsQuery.Response.Data {
        var actor: GetLogsQuery.Response.Data.Actor? = null
        // A set bit tells the synthetic constructor to use that parameter's declared default, so
        // "actor" counts as missing until it is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                actor = nullableActorAdapter.fromJson(reader)
                // This was a nullable
                mask0 = mask0 and 1.inv()
            }
            -1 -> {
                // Unknown keys are skipped together with their whole values, nested objects
                // included.
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Reading "actor" turns -1 into -2, which equals 1.inv(), so even {"actor":null} uses the
        // direct constructor; for {} the mask stays -1 and the defaults path runs.
        return if (mask0 == 1.inv()) {
            // Value `actor` was found so this constructor can be used
            GetLogsQuery.Response.Data(
        actor = actor,
        )
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                GetLogsQuery.Response.Data::class.java.getDeclaredConstructor(
                    GetLogsQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter; the null actor passed here is replaced
            // by the declared default because bit 0 is still set.
            localConstructor.newInstance(
                actor,
				mask0,
				null /*DefaultConstructorMarker*/,
            )
		}
    }

    override fun toJson(writer: JsonWriter, value: GetLogsQuery.Response.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is written whether or not actor is null.
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.buildString(48, "GeneratedJsonAdapter(GetLogsQuery.Response.Data)")
}
