/*
 * Converts MonitorQuery.Response.Data to and from a JSON object whose only known key is "actor",
 * and skips any other key. The actor's contents are handled by the adapter Moshi supplies for
 * Actor. Because actor is optional with a null default, fromJson tracks one mask bit. It uses the
 * direct constructor when the key appears and a lazily cached reflective defaults constructor
 * otherwise.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorQuery.Response.Data>() {

    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    @Volatile
    private var constructorRef: Constructor<MonitorQuery.Response.Data>? = null

    private val nullableActorAdapter: JsonAdapter<MonitorQuery.Response.Data.Actor?> = moshi.adapter(MonitorQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    override fun fromJson(reader: JsonReader): MonitorQuery.Response.Data {
        var actorValue: MonitorQuery.Response.Data.Actor? = null
        // -1 marks actor as defaulted. Reading the key, even when its value is JSON null, clears
        // bit 0 and gives -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actorValue = nullableActorAdapter.fromJson(reader)
                    mask = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return MonitorQuery.Response.Data(
                actor = actorValue
            )
        } else {
            // The constructor is looked up once and stored in constructorRef. Concurrent first
            // calls may each do the lookup, which only repeats the same work.
            val localConstructor = this.constructorRef ?: MonitorQuery.Response.Data::class.java.getDeclaredConstructor(
                MonitorQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{this.constructorRef = it}
            // With mask -1, Kotlin's defaults constructor ignores the passed actorValue, which is
            // null here anyway, and uses the declared default.
            return localConstructor.newInstance(
                actorValue,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonitorQuery.Response.Data?) {
        // Null input throws instead of writing JSON null; wrapping the adapter with nullSafe() is
        // the way to allow it.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("actor")
        // The actor key is written even when actor is null; the nullable adapter decides how that
        // null value is emitted.
        nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /**
     * The capacity 48 matches the length of the literal.
     */
    override fun toString(): String = buildString(48) { append("GeneratedJsonAdapter(MonitorQuery.Response.Data)") }
}
