/*
 * Converts Tag, a key with a list of strings, to and from a JSON object with the keys key and
 * values. Both fields are nullable, and either may be missing. mask0 notes which keys were seen,
 * so that missing ones fall back to the Tag class's defaults through the reflectively invoked
 * defaults constructor, which is cached in constructorRef after its first lookup. Unknown keys are
 * skipped, and writing always emits both keys.
 */
package com.newrelic.core.quabedor.response

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseEntity_TagJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ResponseEntity.Tag>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key",
        "values")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "key")

    /**
     * Types.newParameterizedType builds the runtime type List<String> so Moshi can find a list
     * adapter. The Kotlin type marks both the list and its elements as nullable.
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "values")

    @Volatile
    private var constructorRef: Constructor<ResponseEntity.Tag>? = null

    override fun toString(): String =
        StringTable.get(40, "GeneratedJsonAdapter(ResponseEntity.Tag)")

    override fun fromJson(reader: JsonReader): ResponseEntity.Tag {
        var key: String? = null
        var values: List<String?>? = null
        // The two fields use two bits: bit 0 for key and bit 1 for values.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    values = nullableListOfNullableStringAdapter.fromJson(reader)
                    // An explicit "values": null still clears bit 1, so the Tag gets null rather
                    // than its default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared, so both keys appeared. With {"key":"env"} alone the
        // mask is 0xfffffffe, and values takes its default through the constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ResponseEntity.Tag(
                key = key,
                values = values
            )
        }
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ResponseEntity.Tag> =
            this.constructorRef ?: ResponseEntity.Tag::class.java.getDeclaredConstructor(String::class.java,
                List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
				this.constructorRef = it }
        // The argument order matches the getDeclaredConstructor signature: key, values, the int
        // mask, then null for the marker.
        return localConstructor.newInstance(
            key,
            values,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ResponseEntity.Tag?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value_.key)
        writer.name("values")
        nullableListOfNullableStringAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
