/*
 * Converts the dashboard list query's JSON response to and from DashboardListQuery.Response, which
 * has two members: "data" and "errors". fromJson hands each member's value to a nested adapter
 * taken from the Moshi instance, and a bit mask records which members appeared. When both members
 * appeared, the public constructor is called. Otherwise a defaults constructor, looked up by
 * reflection, receives the mask so that missing members take their declared defaults. toJson
 * writes both members back in a fixed order.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class DashboardListQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DashboardListQuery.Response>() {
    /**
     * selectName returns 0 for "data", 1 for "errors" and -1 for any other name, and the when
     * below branches on that index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<DashboardListQuery.Response.Data?> =
        moshi.adapter(DashboardListQuery.Response.Data::class.java, emptySet(), "data")

    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            QuabeDorError::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<DashboardListQuery.Response>? = null

    override fun fromJson(reader: JsonReader): DashboardListQuery.Response {
        var data: DashboardListQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // All bits start set. Bit 0 is cleared when "data" is read and bit 1 when "errors" is
        // read, even if the value is JSON null, so an explicit null is kept instead of being
        // swapped for a default. A repeated name overwrites the earlier value, and its bit stays
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000001.inv())
                }
                1 -> {
                    errors = this.nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and (0x00000002.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName alone would leave the value unread, so skipValue is needed to keep
                    // the next hasNext aligned on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bit 0 and bit 1 turns -1 into 0xFFFFFFFC, so only a response that carries
        // both names takes the direct path.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // Every property was read; use the constructor directly.
            return DashboardListQuery.Response(
                data = data,
                errors = errors
            )
        }
        // For example, if only "data" is present, mask0 ends as 0xFFFFFFFE with bit 1 still set,
        // so the (Data, List, int, marker) constructor fills errors with its default. The lookup
        // is cached in constructorRef, which is volatile so other threads see it; if two threads
        // race, the lookup just runs twice.
        val localConstructor = this.constructorRef ?: DashboardListQuery.Response::class.java.getDeclaredConstructor(
           DashboardListQuery.Response.Data::class.java,
           List::class.java,
           Int::class.javaPrimitiveType,
           Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
           this.constructorRef = it
        }
        // The trailing null fills the marker parameter, which exists only to give the defaults
        // constructor its own signature.
        return localConstructor.newInstance(
           data,
           errors,
           mask0,
           null
        )
    }

    /**
     * A null value is rejected outright. Both names are always written, and whether a null member
     * shows up in the output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DashboardListQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        this.nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /**
     * The capacity of 49 is the exact length of
     * "GeneratedJsonAdapter(DashboardListQuery.Response)": 21 + 27 + 1.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("DashboardListQuery.Response").append(')')
    }
}
