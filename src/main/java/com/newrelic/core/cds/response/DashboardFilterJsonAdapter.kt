/*
 * Converts DashboardFilter to and from JSON. fromJson matches each key against a fixed name table,
 * decodes the value with a delegate adapter for its type, and clears one bit of a mask for each
 * property seen. The final mask decides whether to call the constructor directly or to call the
 * defaults constructor reflectively. toJson writes all eight properties in a fixed order. The
 * reflective constructor is looked up once and cached in a volatile field.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class DashboardFilterJsonAdapter(moshi: Moshi) : JsonAdapter<DashboardFilter>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * and mask bits below rely on it. Reordering the names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "dashboard_id",
            "isFilter_first", "description", "escaped_event_types", "key_names", "attributes",
            "eventTypes")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java,
            setOf(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, setOf(), "isFilter_first")

    private val nullableDescriptionAdapter: JsonAdapter<Description?> =
            moshi.adapter<Description?>(Description::class.java, setOf(), "description")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, setOf(), "escaped_event_types")

    /**
     * One list adapter serves key_names, attributes and eventTypes.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            setOf(), "key_names")

    /**
     * Volatile, so a constructor cached by one thread is visible to the others; if two threads
     * race, the lookup is simply repeated.
     */
    @Volatile
    private var constructorRef: Constructor<DashboardFilter>? = null

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("DashboardFilter").append(')') }

    override fun fromJson(reader: JsonReader): DashboardFilter {
        // Bit mask of properties not yet seen. It starts as all ones (-1), and each property
        // clears its own bit, from 0x01 for id up to 0x80 for eventTypes.
        var result = -1
        var id: Long = 0L
        var dashboard_id: Long = 0L
        var isFilter_first: Boolean = false
        var description: Description? = null
        var escaped_event_types: String? = null
        var key_names: List<String>? = null
        var attributes: List<String>? = null
        var eventTypes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a non-null property throws, whereas an absent key just
                    // leaves the default in place.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    result = result and 0x01.inv()
                }
                1 -> {
                    dashboard_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashboard_id", "dashboard_id", reader)
                    result = result and 0x02.inv()
                }
                2 -> {
                    isFilter_first = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFilter_first", "isFilter_first", reader)
                    result = result and 0x04.inv()
                }
                3 -> {
                    // Nullable properties accept JSON null and still clear their bit, so an
                    // explicit null replaces the default.
                    description = nullableDescriptionAdapter.fromJson(reader)
                    result = result and 0x08.inv()
                }
                4 -> {
                    escaped_event_types = nullableStringAdapter.fromJson(reader)
                    result = result and 0x10.inv()
                }
                5 -> {
                    key_names = nullableListOfStringAdapter.fromJson(reader)
                    result = result and 0x20.inv()
                }
                6 -> {
                    attributes = nullableListOfStringAdapter.fromJson(reader)
                    result = result and 0x40.inv()
                }
                7 -> {
                    eventTypes = nullableListOfStringAdapter.fromJson(reader)
                    result = result and 0x80.inv()
                }
            }
        }

        reader.endObject()
        // All eight fields present: call the primary constructor, else let defaults fill the gaps.
        return if (result == 0xFFFFFF00.toInt()) {
            // With all eight keys present, the low eight bits of -1 are cleared, giving
            // 0xFFFFFF00, so every value came from the JSON.
            DashboardFilter(
                    id = id,
                    dashboard_id = dashboard_id,
                    isFilter_first = isFilter_first,
                    description = description,
                    escaped_event_types = escaped_event_types,
                    key_names = key_names,
                    attributes = attributes,
                    eventTypes = eventTypes,
            )
        } else {
            // Example: if only id and eventTypes arrive, bits 0x01 and 0x80 are cleared, leaving
            // 0xFFFFFF7E. The bits still set tell the defaults constructor which parameters to
            // replace with their declared defaults.
            @Suppress("UNCHECKED_CAST", "RedundantSuppression")
            val localConstructor: Constructor<DashboardFilter> =
                this.constructorRef ?: DashboardFilter::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Description::class.java,
                    String::class.java, List::class.java,
                    List::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Placeholder values for absent properties are discarded because their mask bits are
            // set, and the trailing null fills the marker parameter.
            localConstructor.newInstance(
                    id,
                    dashboard_id,
                    isFilter_first,
                    description,
                    escaped_event_types,
                    key_names,
                    attributes,
                    eventTypes,
                    result,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DashboardFilter?) {
        // Null is rejected here instead of being written; the adapter must be wrapped with
        // nullSafe to accept it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, and nullable properties go
        // through their nullable delegates.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("dashboard_id")
        longAdapter.toJson(writer, value_.dashboard_id)

        writer.name("isFilter_first")
        booleanAdapter.toJson(writer, value_.isFilter_first)

        writer.name("description")
        nullableDescriptionAdapter.toJson(writer, value_.description)

        writer.name("escaped_event_types")
        nullableStringAdapter.toJson(writer, value_.escaped_event_types)

        writer.name("key_names")
        nullableListOfStringAdapter.toJson(writer, value_.key_names)

        writer.name("attributes")
        nullableListOfStringAdapter.toJson(writer, value_.attributes)

        writer.name("eventTypes")
        nullableListOfStringAdapter.toJson(writer, value_.eventTypes)

        writer.endObject()
    }
}
