/*
 * Converts Presentation values to and from a JSON object with twelve named keys for Moshi.
 * fromJson walks the object once, matches each key to an index in the options table, decodes its
 * value through one of three delegate adapters and clears that key's bit in a mask. If every key
 * appeared, it calls the public constructor; otherwise it passes the mask to a defaults
 * constructor found by reflection and cached in constructorRef. toJson writes the same twelve keys
 * in table order.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PresentationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Presentation>() {
    /**
     * Set on the first fromJson call that lacks a key and reused afterwards. It is volatile so
     * that a constructor stored by one thread is visible to other threads sharing this adapter.
     */
    @Volatile
    private var constructorRef: Constructor<Presentation>? = null

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered by that position. Reordering or inserting names therefore changes which property
     * each key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("drilldownDashboardId",
        "notes", "title", "x1_axis",
        "threshold", "thresholds",
        "y_axis", "color", "x_axis",
        "display", "name", "tooltip_template")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "drilldownDashboardId")

    private val nullableThresholdAdapter: JsonAdapter<Threshold?> =
        moshi.adapter(Threshold::class.java, emptySet(), "threshold")

    /**
     * The parameterized Type carries the String-to-String element types, which the List and Map
     * classes alone cannot express.
     */
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)), emptySet(), "thresholds")

    override fun fromJson(reader: JsonReader): Presentation {
        // Starts with all bits set, and each key read clears its own bit, from 0x1 for the first
        // option up to 0x800 for the twelfth. A bit still set means that key never appeared. An
        // explicit JSON null also clears the bit, so the property gets null instead of its
        // default. A repeated key simply overwrites the earlier value.
        var mask0 = -1
        var drilldownDashboardId: String? = null
        var notes: String? = null
        var title: String? = null
        var x_1_axis: String? = null
        var threshold: Threshold? = null
        var thresholds: List<Map<String, String>>? = null
        var yAxis: String? = null
        var color: String? = null
        var x_axis: String? = null
        var display: String? = null
        var name: String? = null
        var tooltip_template: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    drilldownDashboardId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    x_1_axis = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    threshold = nullableThresholdAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    thresholds = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    yAxis = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    x_axis = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    display = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    tooltip_template = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name. Both the name and its
                    // whole value, however nested, must be skipped before the loop checks hasNext
                    // again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, which is reached only when all twelve keys
        // were read. If only notes was missing, the mask ends as -4094 with 0x2 still set, and the
        // code below runs instead.
        if (mask0 == -4096) {
            return Presentation(
                drilldownDashboardId,
                notes,
                title,
                x_1_axis,
                threshold,
                thresholds,
                yAxis,
                color,
                x_axis,
                display,
                name,
                tooltip_template
            )
        }
        // Some properties were absent: the synthetic defaults constructor fills them in from the mask.
        val localConstructor: Constructor<Presentation> = this.constructorRef
            ?: Presentation::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Threshold::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Each set bit tells this constructor to use Presentation's declared default for that
        // parameter, and the trailing null fills the marker slot. The arguments must follow the
        // lookup above, which names List::class.java for thresholds because generic arguments are
        // erased in the JVM signature.
        return localConstructor.newInstance(
            drilldownDashboardId,
            notes,
            title,
            x_1_axis,
            threshold,
            thresholds,
            yAxis,
            color,
            x_axis,
            display,
            name,
            tooltip_template,
            mask0,
            null
        )
    }

    /**
     * A null Presentation throws, so callers that may pass null need the nullSafe() wrapper. Null
     * properties are still handed to the writer, whose serializeNulls setting decides whether they
     * appear in the output.
     */
    override fun toJson(writer: JsonWriter, value_: Presentation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drilldownDashboardId")
        nullableStringAdapter.toJson(writer, value_.drilldownDashboardId)
        writer.name("notes")
        nullableStringAdapter.toJson(writer, value_.notes)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("x1_axis")
        nullableStringAdapter.toJson(writer, value_.x1_axis)
        writer.name("threshold")
        nullableThresholdAdapter.toJson(writer, value_.threshold)
        writer.name("thresholds")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.thresholds)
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

    /**
     * 34 is the exact length of the label.
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(Presentation)") }
}
