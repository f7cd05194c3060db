/*
 * Maps GetLogsQuery.Response.Data.Actor to and from a JSON object whose only recognised key is
 * "nrql", delegating the nested value to the adapter Moshi supplies for Nrql. Reading clears bit 0
 * of a mask once "nrql" is seen, then builds the object directly or through the reflective
 * defaults constructor. Writing always emits the "nrql" key.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetLogsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLogsQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<GetLogsQuery.Response.Data.Actor.Nrql?> =
        moshi.adapter<GetLogsQuery.Response.Data.Actor.Nrql?>(
    GetLogsQuery.Response.Data.Actor.Nrql::class.java,
    emptySet(), "nrql"
    )

    @Volatile
    private var constructorRef: Constructor<GetLogsQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): GetLogsQuery.Response.Data.Actor {
        var nrql: GetLogsQuery.Response.Data.Actor.Nrql? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> {
                // A repeated "nrql" key overwrites the earlier value, so the last occurrence wins.
                nrql = nullableNrqlAdapter.fromJson(reader)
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
        // Example: {"other":1} skips the unknown key, leaves mask0 at -1 and takes the reflective
        // path.
        return if (mask0 == 1.inv()) {
            // Value `nrql` was found so this constructor can be used
            GetLogsQuery.Response.Data.Actor(
        nrql = nrql,
        )
		} else {
			// Reflectively invoke the synthetic defaults constructor
			@Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                GetLogsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    GetLogsQuery.Response.Data.Actor.Nrql::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The looked-up signature is Nrql, an Int mask and the marker type; if Actor's
            // constructor parameters change, this lookup and the mask handling must change with
            // them.
            localConstructor.newInstance(
                nrql,
				mask0,
				null /*DefaultConstructorMarker*/,
            )
		}
    }

    override fun toJson(writer: JsonWriter, value: GetLogsQuery.Response.Data.Actor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value.nrql)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.buildString(54, "GeneratedJsonAdapter(GetLogsQuery.Response.Data.Actor)")
}
