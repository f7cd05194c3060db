/*
 * Converts Widget to and from a JSON object with ten keys, six of which reject a JSON null.
 * fromJson reads keys into locals, and when a required key holds null it throws at once with an
 * error naming both the property and the JSON key. It also records every key it sees in a bit
 * mask. When every key was seen it calls the constructor directly; otherwise it passes the mask to
 * a cached reflective constructor so unseen positions get defaults. The nested data object is
 * handled by whatever adapter Moshi returns for WidgetConfigData.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Widget>() {
    /**
     * A name's position here is its case number and mask bit in fromJson; for example, "data" at
     * index 8 maps to bit 0x0100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("widgetId", "uniqueId", "title",
            "subtitle", "layout", "presentation", "visualizationId", "linkedEntityGuids", "data",
            "rawConfiguration")

    /**
     * widgetId and title share this adapter; it still returns null for a JSON null, and fromJson
     * turns that null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "widgetId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "uniqueId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "subtitle")

    private val nullableLayoutAdapter: JsonAdapter<Layout?> = moshi.adapter(Layout::class.java,
            emptySet(), "layout")

    private val nullablePresentationAdapter: JsonAdapter<Presentation?> =
            moshi.adapter(Presentation::class.java, emptySet(), "presentation")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "linkedEntityGuids")

    private val widgetConfigDataAdapter: JsonAdapter<WidgetConfigData> =
            moshi.adapter(WidgetConfigData::class.java, emptySet(), "data")

    /**
     * Values are typed as Any, so nested JSON comes back as Moshi's generic maps, lists, strings,
     * doubles and booleans.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.javaObjectType), emptySet(), "rawConfiguration")

    @Volatile
    private var constructorRef: Constructor<Widget>? = null

    override fun fromJson(reader: JsonReader): Widget {
        var widgetId: String? = null
        // Starts at 0L rather than null because the type is primitive. If the key never appears,
        // 0L is still passed but bit 1 stays set, so the constructor applies its own default where
        // one is declared.
        var uniqueId: Long = 0L
        var title: String? = null
        var subtitle: String? = null
        var layout: Layout? = null
        var presentation: Presentation? = null
        var visualizationId: String? = null
        var linkedEntityGuids: List<String>? = null
        var data_: WidgetConfigData? = null
        var rawConfiguration: Map<String, Any?>? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    widgetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("widgetId",
                    "widgetId", reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    uniqueId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId",
                    "uniqueId", reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    layout = nullableLayoutAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    visualizationId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040.inv()
                }
                7 -> {
                    linkedEntityGuids = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("linkedEntityGuids", "linkedEntityGuids",
                            reader)
                    mask0 = mask0 and 0x0080.inv()
                }
                8 -> {
                    // The first name is the local data_ and the second is the JSON key data, so
                    // the error reports both.
                    data_ = widgetConfigDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_",
                    "data", reader)
                    mask0 = mask0 and 0x0100.inv()
                }
                9 -> {
                    rawConfiguration = mapOfStringNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rawConfiguration", "rawConfiguration", reader)
                    mask0 = mask0 and 0x0200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Discards the value of an unrecognized key, whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The inverse of 0x03ff has the low ten bits clear, one per key. Only then is every
        // required local known to be non-null, since each was either read as non-null or fromJson
        // had already thrown, so the casts below hold.
        return if (mask0 == 0x03ff.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            Widget(
                    widgetId as String,
                    uniqueId,
                    title as String,
                    subtitle,
                    layout,
                    presentation,
                    visualizationId,
                    linkedEntityGuids as List<String>,
                data_ as WidgetConfigData,
                    rawConfiguration as Map<String, Any>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Widget> =
                    this.constructorRef ?: Widget::class.java.getDeclaredConstructor(
                        String::class.java,
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        Layout::class.java,
                        Presentation::class.java,
                        String::class.java,
                        List::class.java,
                        WidgetConfigData::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // mask0 follows the ten field values, and its set bits mark the positions the Kotlin
            // defaults constructor fills with declared defaults. For example, JSON with every key
            // except subtitle leaves only bit 0x0008 set among the low ten.
            localConstructor.newInstance(
                        widgetId,
                        uniqueId,
                        title,
                        subtitle,
                        layout,
                        presentation,
                        visualizationId,
                        linkedEntityGuids,
                        data_,
                        rawConfiguration,
                        mask0,
                        null
                    )
        }
    }

    /**
     * Writes all ten properties in options order; the nested data object goes through
     * widgetConfigDataAdapter, and rawConfiguration is written from its generic map form.
     */
    override fun toJson(writer: JsonWriter, value: Widget?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("widgetId")
        stringAdapter.toJson(writer, value.widgetId)

        writer.name("uniqueId")
        longAdapter.toJson(writer, value.uniqueId)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)

        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value.layout)

        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value.presentation)

        writer.name("visualizationId")
        nullableStringAdapter.toJson(writer, value.visualizationId)

        writer.name("linkedEntityGuids")
        listOfStringAdapter.toJson(writer, value.linkedEntityGuids)

        writer.name("data")
        widgetConfigDataAdapter.toJson(writer, value.data)

        writer.name("rawConfiguration")
        mapOfStringNullableAnyAdapter.toJson(writer, value.rawConfiguration)

        writer.endObject()
    }

    /**
     * 28 is the exact length of the result: 21 prefix characters, 6 for Widget and one for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(28) {
            append("GeneratedJsonAdapter(").append("Widget").append(')')
        }
}
