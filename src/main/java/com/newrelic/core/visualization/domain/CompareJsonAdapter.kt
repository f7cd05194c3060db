/*
 * Converts Compare to and from JSON objects with keys offset_duration and presentation, handing
 * each value to an adapter obtained from Moshi. Reading tracks which keys appeared in a bit mask,
 * and that mask picks either the plain constructor or one that fills in defaults; writing hands
 * both keys to the writer in a fixed order.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Compare>() {
    private val options: JsonReader.Options = JsonReader.Options.of("offset_duration", "presentation")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "offset_duration")
    private val nullablePresentationAdapter: JsonAdapter<Presentation?> =
        moshi.adapter(Presentation::class.java, emptySet(), "presentation")
    @Volatile
    private var constructorRef: Constructor<Compare>? = null
    override fun fromJson(reader: JsonReader): Compare? {
        var offsetDuration: String? = null
        var presentation: Presentation? = null
        // Bit 0 stands for offset_duration and bit 1 for presentation, and a set bit means the key
        // has not been read yet. A key present with JSON null still clears its bit, and a repeated
        // key overwrites the earlier value.
        var mask = 0b11
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    offsetDuration = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
            }
        }
        reader.endObject()
        // Example: if only presentation is seen, mask ends at 0b01, so the else branch runs and
        // offset_duration takes its declared default.
        return if (mask == 0b0) {
            Compare(offsetDuration, presentation)
        } else {
            // The synthetic constructor takes the two values, the mask and a marker. It is looked
            // up the first time it is needed and kept in constructorRef for later calls.
            @Suppress("unchecked_cast")
            val localConstructor: Constructor<Compare> = this.constructorRef ?: Compare::class.java.getDeclaredConstructor(String::class.java, Presentation::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(offsetDuration, presentation, mask, null)
        }
    }
    override fun toJson(writer: JsonWriter, value_: Compare?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("offset_duration")
        nullableStringAdapter.toJson(writer, value_.offset_duration)
        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value_.presentation)
        writer.endObject()
    }
    /**
     * Capacity 29 is the length of GeneratedJsonAdapter(Compare).
     */
    override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(")
    append("Compare")
    append(')')
}
}
