/*
 * Reads and writes CdsPresentation as a JSON object with Moshi. "thresholds" goes through a
 * list-of-string-maps adapter, and the other six keys share one string adapter. fromJson gathers
 * values into locals and clears one mask bit per key seen. It calls the plain constructor when all
 * seven keys appeared, or the cached reflective default-argument constructor when any were
 * missing. Every CdsPresentation parameter defaults to null, so an absent key and an explicit null
 * give the same field value. toJson names all seven keys in declaration order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsPresentationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsPresentation>() {

    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(CdsPresentation)") }

    /**
     * Position in this list is both the index selectName returns and the mask bit cleared. Adding
     * a key means extending this list, the when branches, the mask check and the constructor
     * signature together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("thresholds",
                                                                    "y_axis",
                                                                    "color",
                                                                    "x_axis",
                                                                    "display",
                                                                    "name",
                                                                    "tooltip_template")

    /**
     * Each list element may be null or an object whose keys and values are strings.
     */
    private val nullableListOfNullableMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)),
                      emptySet(), "thresholds")

    /**
     * One instance serves y_axis, color, x_axis, display, name and tooltip_template.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "y_axis")

    /**
     * Filled the first time an object with missing keys is read. It is volatile so other threads
     * see the cached constructor, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CdsPresentation>? = null

    override fun fromJson(reader: JsonReader): CdsPresentation? = reader.run {
        var thresholds: List<Map<String, String>?>? = null
        var y_axis: String? = null
        var color: String? = null
        var x_axis: String? = null
        var display: String? = null
        var name: String? = null
        var tooltip_template: String? = null
        // A set bit i means key i, in options order, hasn't been read yet. Reading only "color"
        // and "name" leaves -1 & ~4 & ~32 = -37.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // A repeated key overwrites the earlier value. An explicit null clears the bit just as
            // a real value does.
            when (selectName(options)) {
                0 -> {
                    thresholds = nullableListOfNullableMapOfStringStringAdapter.fromJson(this)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    y_axis = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    color = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    x_axis = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    display = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    name = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    tooltip_template = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Consumes the whole value, nested or not, so the reader is positioned at the
                    // next key.
                    skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the caller's reader just past this object.
        endObject()
        // ~0 shl 7 is -128, true only when bits 0–6 are all cleared, meaning all seven keys were
        // present.
        if (mask0 == 0.inv() shl 7) {
            CdsPresentation(
                thresholds = thresholds,
                y_axis = y_axis,
                color = color,
                x_axis = x_axis,
                display = display,
                name = name,
                tooltip_template = tooltip_template,
            )
        } else {
            // The parameter list must mirror CdsPresentation's declared order, followed by the Int
            // mask and the marker class. A mismatch makes getDeclaredConstructor throw
            // NoSuchMethodException.
            val localConstructor: Constructor<CdsPresentation> = this@CdsPresentationJsonAdapter.constructorRef ?: CdsPresentation::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this@CdsPresentationJsonAdapter.constructorRef = it }
            // Set mask bits make those parameters take their null defaults, and the final null
            // fills the marker argument.
            localConstructor.newInstance(
                thresholds,
                y_axis,
                color,
                x_axis,
                display,
                name,
                tooltip_template,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CdsPresentation?,
    ) {
        // Top-level nulls must be handled by a nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written even for null values, and the writer's serializeNulls
        // setting decides whether those pairs appear.
        writer.beginObject()
        writer.name("thresholds")
        nullableListOfNullableMapOfStringStringAdapter.toJson(writer, value_.thresholds)
        writer.name("y_axis")
        nullableStringAdapter.toJson(writer, value_.y_axis)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("x_axis")
        nullableStringAdapter.toJson(writer, value_.x_axis)
        writer.name("display")
        nullableStringAdapter.toJson(writer, value_.display)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("tooltip_template")
        nullableStringAdapter.toJson(writer, value_.tooltip_template)
        writer.endObject()
    }
}
