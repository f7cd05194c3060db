/*
 * Converts Visualization to and from JSON one key at a time. fromJson matches each key against a
 * fixed options table, decodes it with a per-type delegate adapter and clears that key's bit in a
 * mask. When all eight keys were seen, it calls the primary constructor. Otherwise it passes the
 * mask to Kotlin's synthetic defaults constructor, so missing properties take their declared
 * defaults. toJson writes the eight keys back in the same order.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Visualization>() {
    /**
     * Key order fixes the indices selectName returns, and the when branches and mask bit positions
     * in fromJson depend on those indices, so reordering one means reordering all.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "widgetId",
            "title",
            "layout",
            "presentation",
            "visualizationId",
            "linkedEntityGuids",
            "data",
            "rawConfiguration",
        )

    /**
     * Used for both widgetId and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "widgetId")

    private val nullableLayoutAdapter: JsonAdapter<Layout?> =
        moshi.adapter(Layout::class.java, emptySet(), "layout")

    private val nullablePresentationAdapter: JsonAdapter<Presentation?> =
        moshi.adapter(Presentation::class.java, emptySet(), "presentation")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "visualizationId")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "linkedEntityGuids"
        )

    private val widgetConfigDataAdapter: JsonAdapter<WidgetConfigData> =
        moshi.adapter(WidgetConfigData::class.java, emptySet(), "data")

    /**
     * Values are typed as Any, so nested rawConfiguration content is decoded by the adapter Moshi
     * resolves for Object, not into a fixed model.
     */
    private val mapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java
            ),
            emptySet(),
            "rawConfiguration"
        )

    @Volatile
    private var constructorRef: Constructor<Visualization>? = null

    override fun fromJson(reader: JsonReader): Visualization {
        var widgetId: String? = null
        var title: String? = null
        var layout: Layout? = null
        var presentation: Presentation? = null
        var visualizationId: String? = null
        var linkedEntityGuids: List<String>? = null
        var data_: WidgetConfigData? = null
        var rawConfiguration: Map<String, Any?>? = null
        // Starts with every bit set, and bit n is cleared when the key at options index n is read,
        // so a set bit among the low eight marks a property to default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a non-null property fails at once with a JsonDataException
                    // naming the property and the reader's path; it is not replaced by the
                    // default.
                    widgetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("widgetId", "widgetId", reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    // Nullable properties accept a JSON null, and reading one still clears the
                    // bit, so an explicit null counts as present.
                    layout = nullableLayoutAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    presentation = nullablePresentationAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    visualizationId = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    linkedEntityGuids = listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkedEntityGuids", "linkedEntityGuids", reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    data_ = widgetConfigDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    rawConfiguration = mapOfStringNullableAnyAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "rawConfiguration",
                            "rawConfiguration",
                            reader
                        )
                    mask = mask and (1 shl 7).inv()
                }

                -1 -> {
                    // Keys not in options are skipped together with their whole value. A repeated
                    // known key overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // all eight properties were read, so no defaults are needed
        if (mask == 0xffffff00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Visualization(
                widgetId = widgetId as String,
                title = title as String,
                layout = layout,
                presentation = presentation,
                visualizationId = visualizationId,
                linkedEntityGuids = linkedEntityGuids as List<String>,
                data = data_ as WidgetConfigData,
                rawConfiguration = rawConfiguration as Map<String, Any?>
            )
        } else {
            // Example: an object with only widgetId and title leaves the mask at 0xfffffffc, so
            // bits 2 to 7 tell the constructor to default layout through rawConfiguration. The
            // signature is the eight property types, then the mask int and the marker.
            val localConstructor: Constructor<Visualization> =
                constructorRef ?: Visualization::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Layout::class.java,
                    Presentation::class.java,
                    String::class.java,
                    List::class.java,
                    WidgetConfigData::class.java,
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            // Missing properties are passed as null, and the constructor ignores them because
            // their mask bits are set; the final null fills the marker parameter.
            return localConstructor.newInstance(
                widgetId,
                title,
                layout,
                presentation,
                visualizationId,
                linkedEntityGuids,
                data_,
                rawConfiguration,
                mask,
                null
            )
        }
    }

    /**
     * Emits each property under the name fromJson expects, in options order, so written output
     * reads back through this adapter.
     */
    override fun toJson(writer: JsonWriter, value_: Visualization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("widgetId")
        stringAdapter.toJson(writer, value_.widgetId)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value_.layout)

        writer.name("presentation")
        nullablePresentationAdapter.toJson(writer, value_.presentation)

        writer.name("visualizationId")
        nullableStringAdapter.toJson(writer, value_.visualizationId)

        writer.name("linkedEntityGuids")
        listOfStringAdapter.toJson(writer, value_.linkedEntityGuids)

        writer.name("data")
        widgetConfigDataAdapter.toJson(writer, value_.data)

        writer.name("rawConfiguration")
        mapOfStringNullableAnyAdapter.toJson(writer, value_.rawConfiguration)

        writer.endObject()
    }

    /**
     * 35 is the exact length of the built string, used as the initial capacity.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
        append("Visualization")
        append(')')
    }
}
