/*
 * Reads and writes MonitorStatusMutation.Response as JSON through Moshi, handing the data object
 * and the errors list to adapters taken from the same Moshi instance. fromJson walks the object's
 * names and records which of the two fields appeared in a bit mask. It then chooses between the
 * plain constructor and the defaults-aware constructor found by reflection. That constructor is
 * looked up on first need and cached in a volatile field shared by later calls.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused", "FunctionName")
class MonitorStatusMutation_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MonitorStatusMutation.Response>() {
    /**
     * Index order matters: selectName returns 0 for data and 1 for errors, and the when branches
     * below rely on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<MonitorStatusMutation.Response.Data?> =
            moshi.adapter(MonitorStatusMutation.Response.Data::class.java, emptySet(), "data")

    /**
     * Built from a List of Error parameterized type, so each element goes through the Error type's
     * adapter.
     */
    private val nullableListOfNullableErrorAdapter: JsonAdapter<List<MonitorStatusMutation.Response.Error>?>
            = moshi.adapter(Types.newParameterizedType(List::class.java, MonitorStatusMutation.Response.Error::class.java), emptySet(), "errors")

    /**
     * Volatile, so a constructor cached by one thread is seen by others; two threads that race may
     * both look it up, which only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorStatusMutation.Response>? = null

    override fun fromJson(reader: JsonReader): MonitorStatusMutation.Response {
        var data: MonitorStatusMutation.Response.Data? = null
        var errors: List<MonitorStatusMutation.Response.Error>? = null
        // One bit is cleared per field read; -4 means both fields were present.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errors = nullableListOfNullableErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value too keeps the reader positioned at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields were seen, so no default is needed and the ordinary constructor is used.
        if (mask0 == -4) {
            return MonitorStatusMutation.Response(
                data = data,
                errors = errors
            )
        }
        // At least one field was absent: for example, with only data present mask0 ends at -2, bit
        // 1 is still set, and this constructor gives errors its default null.
        val localConstructor = constructorRef
            ?: MonitorStatusMutation.Response::class.java.getDeclaredConstructor(
                MonitorStatusMutation.Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The arguments follow the looked-up signature: the field values, then the mask, then null
        // for the marker slot.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    /**
     * Both names are always written, and whether a null value appears depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: MonitorStatusMutation.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfNullableErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("MonitorStatusMutation.Response").append(')')
    }
}
