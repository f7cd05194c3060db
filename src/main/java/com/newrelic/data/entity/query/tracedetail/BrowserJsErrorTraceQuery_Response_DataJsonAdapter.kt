/*
 * Converts the data level of the reply to and from JSON, handling its single actor member.
 * fromJson clears bit 0 of a mask when actor appears, and uses the mask to choose between the
 * direct constructor and a cached reflected constructor that fills in the default. toJson writes
 * the actor name even when its value is null.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowserJsErrorTraceQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrowserJsErrorTraceQuery.Response.Data>() {

    /**
     * The only recognized name; selectName gives 0 for it and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    private val nullableActorAdapter: JsonAdapter<BrowserJsErrorTraceQuery.Response.Data.Actor?> =
        moshi.adapter(
            BrowserJsErrorTraceQuery.Response.Data.Actor::class.java,
            emptySet(),
            "actor",
        )

    @Volatile
    private var constructorRef:
        Constructor<BrowserJsErrorTraceQuery.Response.Data>? = null

    override fun fromJson(reader: JsonReader): BrowserJsErrorTraceQuery.Response.Data {
        var actor: BrowserJsErrorTraceQuery.Response.Data.Actor? = null

        // Bit mask of properties that were not present and fall back to defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // Set even when actor is JSON null, since presence, not value, decides the
                    // constructor path.
                    mask = (mask and 0xfffffffe.toInt())
                }
                -1 -> {
                    // Skipping keeps the reader aligned on the next name, so unknown members are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 means bit 0 was cleared, so actor was seen and nothing needs a default; an object
        // without actor leaves the mask at -1.
        if (mask == -2) {
            return BrowserJsErrorTraceQuery.Response.Data(
                actor = actor,
            )
        } else {
            val localConstructor: Constructor<BrowserJsErrorTraceQuery.Response.Data>
            val currentConstructor = constructorRef
            if (currentConstructor == null) {
                // The signature is the actor type, the int mask and the marker type; a change to
                // Data's parameter list changes this signature.
                localConstructor =
                    BrowserJsErrorTraceQuery.Response.Data::class.java.getDeclaredConstructor(
                        BrowserJsErrorTraceQuery.Response.Data.Actor::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            } else {
                localConstructor = currentConstructor
            }

            // With mask -1 the constructor ignores the passed actor and uses its declared default.
            return localConstructor.newInstance(
                actor,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BrowserJsErrorTraceQuery.Response.Data?) {
        // Throws instead of writing JSON null, so only non-null Data values reach the writer.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("actor")

        nullableActorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("BrowserJsErrorTraceQuery.Response.Data")
        append(')')
    }
}
