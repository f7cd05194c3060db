/*
 * Reads and writes Data.Actor as a JSON object carrying a single "nrql" key, delegating that value
 * to Moshi's adapter for Actor.Nrql; other keys are skipped with their values. The mask0 variable
 * records whether "nrql" appeared. That choice decides between calling the primary constructor and
 * calling the default-argument constructor, through a cached reflective handle, so that it
 * supplies the declared default. A null Actor cannot be written.
 */
package com.newrelic.data.logs.query

import StringLookup.StringTable
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data
import com.newrelic.data.logs.query.GetLogAttributesQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetLogAttributesQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data.Actor>() {

    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<Actor.Nrql?> =
        moshi.adapter(Actor.Nrql::class.java, emptySet(), "nrql")

    /**
     * Looked up lazily on the first object lacking "nrql"; concurrent first reads may each do the
     * lookup, but every write stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Data.Actor>? = null

    override fun toString(): String =
        StringTable.build(63, "GeneratedJsonAdapter(GetLogAttributesQuery.Response.Data.Actor)")

    override fun fromJson(reader: JsonReader): Data.Actor {
        var nrql: Actor.Nrql? = null
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for "nrql" and -1 for any name not in options.
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrqlAdapter.fromJson(reader)
                    mask0 = -2
                }

                -1 -> {
                    // Both calls are needed: skipName drops the unknown key and skipValue its
                    // whole value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return Data.Actor(
                nrql = nrql
            )
        }
        // A missing field falls back to the constructor's default value
        val localConstructor = this.constructorRef ?: Data.Actor::class.java.getDeclaredConstructor(
            Actor.Nrql::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        return localConstructor.newInstance(nrql, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
