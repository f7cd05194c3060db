/*
 * Reads and writes DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results as a JSON
 * object with a nullable "nextCursor" string and a nullable "entities" array. Each array element
 * is decoded by the adapter Moshi resolves for DashboardEntityOutline. Both adapters are requested
 * from the same Moshi instance when this adapter is built. fromJson records each key it sees in a
 * bit mask. When both are present it calls the constructor directly; otherwise it calls the cached
 * default-argument constructor, so missing fields take their Kotlin defaults. toJson writes both
 * keys unconditionally.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DashboardEntitySearchQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nextCursor", "entities")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "nextCursor")

    /**
     * Types.newParameterizedType builds the List of DashboardEntityOutline type, so Moshi returns
     * a collection adapter that applies the outline adapter to each element.
     */
    private val nullableListOfDashboardEntityOutlineAdapter:
            JsonAdapter<List<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java,
            DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline::class.java),
            emptySet(), "entities")

    @Volatile
    private var constructorRef:
            Constructor<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results>? = null

    override fun fromJson(reader: JsonReader):
            DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results {
        var nextCursor: String? = null
        var entities:
                List<DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.DashboardEntityOutline>? = null
        // Bit 0 tracks nextCursor and bit 1 tracks entities. Both start set, meaning not yet seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nextCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // An empty array yields an empty list and still clears bit 1. Only a missing
                    // key leaves the default in place.
                    entities = nullableListOfDashboardEntityOutlineAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object holding only "entities" ends with mask 0xfffffffd. That is not
        // 0xfffffffc, so the reflective constructor runs and nextCursor gets its default.
        return if (mask0 == 0xfffffffc.toInt()) {
            DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results(
                nextCursor = nextCursor,
                entities = entities
            )
        } else {
            // Only the raw List class appears in the lookup because the element type is erased at
            // runtime. Once found, the constructor is stored for reuse across calls.
            val localConstructor = constructorRef ?:
                    DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results::class.java.getDeclaredConstructor(
                        String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { constructorRef = it }
            // The mask travels with the values so the constructor can choose, bit by bit, between
            // the passed value and the default.
            localConstructor.newInstance(
                nextCursor,
                entities,
                mask0,
                null)
        }
    }

    /**
     * Does not accept a null Results. The list is written through the collection adapter, which
     * writes every outline through the element adapter.
     */
    override fun toJson(writer: JsonWriter,
            value_: DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nextCursor")
        nullableStringAdapter.toJson(writer, value_.nextCursor)
        writer.name("entities")
        // A null list is handed to the adapter as is, and the writer's null handling decides the
        // output.
        nullableListOfDashboardEntityOutlineAdapter.toJson(writer, value_.entities)
        writer.endObject()
    }

    override fun toString(): String = buildString(89) {
        append("GeneratedJsonAdapter(").append("DashboardEntitySearchQuery.Response.Data.Actor.EntitySearch.Results"
                )
        append(')')
    }
}
