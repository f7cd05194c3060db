/*
 * Reads and writes HeaderViewData as a JSON object with keys title and timeWindow, both handled by
 * one shared nullable String adapter. Reading records the keys it has seen in a mask, and the mask
 * selects between the direct constructor and a reflective one that fills in defaults.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HeaderViewDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HeaderViewData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "timeWindow")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")
    @Volatile
    private var constructorRef: Constructor<HeaderViewData>? = null
    override fun fromJson(reader: JsonReader): HeaderViewData? {
        var title: String? = null
        var timeWindow: String? = null
        // Bit 0 is title and bit 1 is timeWindow; each stays set until its key is read, even when
        // the value is JSON null. Names outside the two options are skipped along with their
        // values.
        var mask = 0b11
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1.inv()
                }
                1 -> {
                    timeWindow = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }
            }
        }
        reader.endObject()
        // For {"title":"x"} the mask ends at 0b10, so timeWindow gets its declared default, null,
        // through the synthetic constructor.
        return if (mask == 0b0) {
            HeaderViewData(title, timeWindow)
        } else {
            // The constructor is looked up once and then cached, and the trailing null fills the
            // marker parameter.
            @Suppress("unchecked_cast")
            val localConstructor: Constructor<HeaderViewData> = this.constructorRef ?: HeaderViewData::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(title, timeWindow, mask, null)
        }
    }
    override fun toJson(writer: JsonWriter, value_: HeaderViewData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("timeWindow")
        nullableStringAdapter.toJson(writer, value_.timeWindow)
        writer.endObject()
    }
    /**
     * 36 is the length of GeneratedJsonAdapter(HeaderViewData).
     */
    override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(")
    append("HeaderViewData")
    append(')')
}
}
