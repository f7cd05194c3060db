/*
 * Reads and writes the Data object, which has a single "actor" key, in the same way as the
 * Response adapter. fromJson passes actor to the Actor adapter from moshi and skips other keys. A
 * one-bit mask then chooses between the primary constructor and the cached defaults-aware
 * constructor. toJson writes actor and rejects a null Data.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data
import com.newrelic.data.entity.query.tracedetail.MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashOccurrenceIdFromFingerprintQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter(Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data)")
    }

    override fun fromJson(reader: JsonReader): Data {
        var actorValue: Actor? = null
        // Only bit 0 is tracked, so -2 means actor was present. For the input {}, the mask stays
        // -1, the reflective path receives -1, and actor defaults to null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Sibling keys other than actor are dropped here, name and value both.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    actorValue = nullableActorAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -2) return Data(
            actor = actorValue,
        )
        else {
            // The constructor is looked up once and cached in a volatile field, and a concurrent
            // first call only repeats the lookup.
            val localConstructor = constructorRef ?: Data::class.java.getDeclaredConstructor(
                Actor::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // The mask tells the constructor which parameters should take their defaults, and the
            // null fills the marker slot.
            return localConstructor.newInstance(actorValue, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value_.actor)

        writer.endObject()
    }
}
