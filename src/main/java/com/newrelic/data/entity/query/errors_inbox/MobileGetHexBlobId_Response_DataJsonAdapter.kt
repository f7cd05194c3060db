/*
 * Converts between a JSON object with one optional "actor" member and a Data value, and passes the
 * member's content to the Actor adapter that Moshi supplies. While reading, fromJson records in a
 * bit mask which members appeared. It then builds Data through the plain constructor, or, when
 * "actor" was missing, through the constructor Kotlin generates for default arguments, so the
 * declared default applies. That constructor is found by reflection on first need and kept in a
 * volatile field for later calls.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexBlobId_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<Actor?> = moshi.adapter(Actor::class.java, emptySet(),
        "actor")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = StringTable.build(54, "GeneratedJsonAdapter(MobileGetHexBlobId.Response.Data)")

    override fun fromJson(reader: JsonReader): Data {
        var actor: Actor? = null
        // Starts with every bit set. Each member that is seen clears its own bit, so a bit still
        // set means the default must be used.
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so an explicit null is
                    // kept instead of the default.
                    _mask = _mask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning "actor" appeared. For example, {} leaves
        // the mask at -1 and takes the reflective branch.
        return if (_mask == 0xfffffffe.toInt()) {
            Data(
                actor = actor
            )
        } else {
            // Threads calling this for the first time at once may each look up the constructor.
            // Each stores an equivalent object, so the race only repeats the lookup.
            val localConstructor: Constructor<Data> = this.constructorRef ?:
                    Data::class.java.getDeclaredConstructor(Actor::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                actor,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }
}
