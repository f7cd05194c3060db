/*
 * Reads and writes FilterAttribute as a JSON object with key and type fields, using a bitmask to
 * track which defaulted constructor parameters the JSON supplied. When type is present, the normal
 * constructor is called. Otherwise a synthetic defaults constructor, found by reflection and
 * cached in constructorRef, fills in the class default.
 */
package com.newrelic.core.nrql.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterAttributeJsonAdapter(moshi: Moshi) : JsonAdapter<FilterAttribute>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "key")

    @Volatile
    private var constructorRef: Constructor<FilterAttribute>? = null

    override fun fromJson(reader: JsonReader): FilterAttribute {
        var key: String? = null
        var type: String? = null
        // All bits start set, and a cleared bit marks a defaulted parameter that the JSON
        // supplied. Only type, parameter 1, has a bit, so reading it gives -1 AND 0xfffffffd = -3.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader)
                    // A JSON null for either field fails at once, unlike an absent field, which is
                    // checked only after the object ends.
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == -3) {
            if (key == null) {
                throw Util.missingProperty("key", "key", reader)
            }
            return FilterAttribute(key = key, type = type!!)
        }
        // This path is reached only when type was absent. type is still null, and its set bit
        // tells the constructor to use the default. Concurrent first calls may each look up the
        // constructor.
        val localConstructor: Constructor<FilterAttribute> =
            constructorRef ?: FilterAttribute::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            key ?: throw Util.missingProperty("key", "key", reader),
            type,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: FilterAttribute?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterAttribute)"
}
