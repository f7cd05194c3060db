/*
 * Maps FilterItem to and from a JSON object with isSelected, label, key and type. label and key
 * are required, while isSelected and type are optional, and reading either optional field clears
 * that parameter's bit in mask0. When both optional fields are read, the primary constructor is
 * called. Otherwise a cached reflective call to the synthetic defaults constructor passes the
 * mask, so absent fields take the class defaults.
 */
package com.newrelic.core.nrql.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterItemJsonAdapter(moshi: Moshi) : JsonAdapter<FilterItem>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("isSelected", "label", "key", "type")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isSelected")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<FilterItem>? = null

    override fun fromJson(reader: JsonReader): FilterItem {
        // Starts as false rather than null so the reflective call has a value for the primitive
        // boolean parameter. When the field is absent, its bit stays set and the constructor uses
        // the default instead.
        var isSelected: Boolean? = false
        var label: String? = null
        var key: String? = null
        var type: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "isSelected", reader)
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    label = stringAdapter.fromJson(reader)
                    if (label == null) {
                        throw Util.unexpectedNull("label", "label", reader)
                    }
                }

                2 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                3 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                    // Bits follow parameter position, so type, parameter 3, clears bit 3. label
                    // and key have no defaults and never touch the mask.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both optional fields gives -1 AND ~1 AND ~8 = -10. If only isSelected was read,
        // the mask is -2 and the reflective path runs.
        if (mask0 == -10) {
            return FilterItem(
                isSelected = isSelected!!,
                label = label ?: throw Util.missingProperty("label", "label", reader),
                key = key ?: throw Util.missingProperty("key", "key", reader),
                type = type!!
            )
        }
        val localConstructor: Constructor<FilterItem> =
            constructorRef ?: FilterItem::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // type may be null here. It sits in a slot whose bit is still set, so the constructor
        // replaces it with the default. A missing label or key throws on either path.
        return localConstructor.newInstance(
            isSelected,
            label ?: throw Util.missingProperty("label", "label", reader),
            key ?: throw Util.missingProperty("key", "key", reader),
            type,
            mask0,
            null
        )
    }

    /**
     * Always writes all four names, so defaulted fields are written out as well.
     */
    override fun toJson(writer: JsonWriter, value_: FilterItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isSelected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("key")
        stringAdapter.toJson(writer, value_.key)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FilterItem)"
}
