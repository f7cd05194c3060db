/*
 * Converts Description objects to and from JSON with Moshi, decoding both properties with one
 * shared nullable String adapter. fromJson clears a mask bit for each property it finds. It uses
 * the primary constructor when both properties appear and otherwise a cached reflective
 * default-argument constructor. toJson writes both properties in a fixed order.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Description>() {

    /**
     * Cached on first use by the reflective path; it is volatile so other threads see it.
     */
    @Volatile
    private var constructorRef: Constructor<Description>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("singular", "plural")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "singular")

    override fun fromJson(reader: JsonReader): Description {
        var singular: String? = null
        var plural: String? = null
        // A bit stays set for each constructor property that was absent from the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    singular = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    plural = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 is 0xFFFFFFFC, meaning both low bits are cleared. If only singular appears, mask is
        // -2, so the reflective constructor is called and plural takes its default of null.
        if (mask == -4) {
            return Description(
                singular,
                plural
            )
        }
        val localConstructor: Constructor<Description> = this.constructorRef
            ?: Description::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the constructor which arguments to replace with defaults, and the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(singular, plural, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Description?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("singular")
        nullableStringAdapter.toJson(writer, value.singular)

        writer.name("plural")
        nullableStringAdapter.toJson(writer, value.plural)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact length of the label.
        return StringBuilder(33).run {
            append("GeneratedJsonAdapter(Description)")
            toString()
        }
    }
}
