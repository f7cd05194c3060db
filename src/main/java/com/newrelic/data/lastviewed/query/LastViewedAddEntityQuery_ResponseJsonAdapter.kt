/*
 * Reads and writes LastViewedAddEntityQuery.Response, the parsed reply of the last-viewed write
 * mutation, as a JSON object with one optional field, "data". fromJson records in a bit mask
 * whether "data" appeared. If it did, it calls the normal constructor. If it did not, it calls the
 * default-arguments constructor through reflection, so Response's own default for data applies.
 * That constructor is looked up once and cached in a volatile field that later calls reuse. toJson
 * always writes "data".
 */
package com.newrelic.data.lastviewed.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LastViewedAddEntityQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LastViewedAddEntityQuery.Response>() {
    /**
     * Volatile makes a constructor cached by one thread visible to the others. Threads that race
     * here only repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LastViewedAddEntityQuery.Response>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableDataAdapter: JsonAdapter<LastViewedAddEntityQuery.Response.Data?> =
        moshi.adapter(
            LastViewedAddEntityQuery.Response.Data::class.java, emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): LastViewedAddEntityQuery.Response {
        var data: LastViewedAddEntityQuery.Response.Data? = null
        // -1 sets every bit, marking each defaulted parameter as not supplied. Clearing bit 0
        // (giving -2) marks "data" as supplied.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "data" key overwrites the earlier value, so the last one wins.
                    data = nullableDataAdapter.fromJson(reader)
                    // Marks "data" as present.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            return LastViewedAddEntityQuery.Response(
                data = data,
            )
        }
        // A missing "data" falls back to the default-arguments constructor.
        val localConstructor = this.constructorRef
            ?: LastViewedAddEntityQuery.Response::class.java.getDeclaredConstructor(
                LastViewedAddEntityQuery.Response.Data::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask -1, the constructor ignores the null passed for data and uses the declared
        // default. The trailing null fills the marker parameter.
        return localConstructor.newInstance(data, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LastViewedAddEntityQuery.Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("data")
        // "data" is written even when value.data is null, and nullableDataAdapter handles that
        // case.
        nullableDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * Returns a string containing a human-readable definition of this type.
     *
     * @return A string containing a human-readable definition of this type.
     */
    override fun toString(): String = buildString(55) {
            append("GeneratedJsonAdapter(").append("LastViewedAddEntityQuery.Response").append(')')
        }
}
