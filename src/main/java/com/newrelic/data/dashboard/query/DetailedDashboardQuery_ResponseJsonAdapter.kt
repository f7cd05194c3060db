/*
 * Converts the JSON response of the detailed dashboard query to and from
 * DetailedDashboardQuery.Response, an object with optional "data" and "errors" members. Each
 * member's value is delegated to a nested adapter from Moshi: the Data adapter, or one for a List
 * of QuabeDorError. A bit mask tracks which members were read. The mask selects either the public
 * constructor or a reflectively cached defaults constructor. toJson writes "data" and then
 * "errors".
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

public class DetailedDashboardQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailedDashboardQuery.Response>() {
    /**
     * Index 0 is "data" and index 1 is "errors"; the when below matches on these indices, and
     * unmatched names yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<DetailedDashboardQuery.Response.Data?> =
        moshi.adapter(DetailedDashboardQuery.Response.Data::class.java, emptySet(), "data")

    /**
     * Types.newParameterizedType builds the List<QuabeDorError> type so that Moshi returns an
     * adapter for the list element type and not for a raw List.
     */
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            QuabeDorError::class.java), emptySet(), "errors")

    @Volatile
    private var constructorRef: Constructor<DetailedDashboardQuery.Response>? = null

    override fun fromJson(reader: JsonReader): DetailedDashboardQuery.Response {
        var data: DetailedDashboardQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // -1 has every bit set. Bit 0 is cleared for "data" and bit 1 for "errors", regardless of
        // whether the value is JSON null. If a name appears twice, the later value replaces the
        // earlier one.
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
                    // The value of an unknown name is consumed too, so nested objects under
                    // unknown keys do not disturb the loop.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading both names gives -1 with bits 0 and 1 cleared, which is 0xFFFFFFFC.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            // Every property was read; use the constructor directly.
            return DetailedDashboardQuery.Response(
                data = data,
                errors = errors
            )
        }
        // For example, a body with only "errors" leaves mask0 at 0xFFFFFFFD, with bit 0 set, so
        // the (Data, List, int, marker) constructor uses the declared default for data. The
        // constructor found here is stored in the volatile constructorRef so later calls skip the
        // reflection; concurrent first calls may each perform the lookup.
        val localConstructor = this.constructorRef ?: DetailedDashboardQuery.Response::class.java.getDeclaredConstructor(
           DetailedDashboardQuery.Response.Data::class.java,
           List::class.java,
           Int::class.javaPrimitiveType,
           Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
           this.constructorRef = it
        }
        // The null passed last occupies the marker parameter that distinguishes this constructor's
        // signature.
        return localConstructor.newInstance(
           data,
           errors,
           mask0,
           null
        )
    }

    /**
     * Rejects a null value. Both names are always emitted, and whether null members appear follows
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: DetailedDashboardQuery.Response?) {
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
     * The exact output length: 21 + 31 + 1 = 53.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response").append(')')
    }
}
