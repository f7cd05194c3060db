/*
 * Reads and writes the top-level response, an object with an optional "errors" list and a required
 * "data" object, handing each value to a nested adapter taken from Moshi when this adapter is
 * built. fromJson walks the object's keys once and records in a bit mask whether "errors" was
 * seen. If it was, the regular constructor is called. If it was not, the Kotlin default-arguments
 * constructor is looked up by reflection, kept in constructorRef, and called instead. toJson
 * always writes "errors" and then "data".
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLatestLocationResultsQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorLatestLocationResultsQuery.Response>() {
    private val options: JsonReader.Options
    private val nullableListOfErrorAdapter: JsonAdapter<List<MonitorLatestLocationResultsQuery.Response.Error>?>
    private val dataAdapter: JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data>

    @Volatile
    private var constructorRef: Constructor<MonitorLatestLocationResultsQuery.Response>? = null
    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response {
        var constructor: Constructor<MonitorLatestLocationResultsQuery.Response>?
        reader.beginObject()
        var errors: List<MonitorLatestLocationResultsQuery.Response.Error>? = null
        var data_: MonitorLatestLocationResultsQuery.Response.Data? = null
        // All bits start set. Clearing bit 0 (and -2) records that "errors" was present, even when
        // its value is JSON null, so that null is passed through as read rather than replaced by
        // the default.
        var mask0 = -1
        while (reader.hasNext()) {
            // Indices follow the order of names given to options, so 0 is "errors" and 1 is
            // "data". Unlisted names give -1 and are skipped together with their value, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
                // A JSON null for "data" fails here at once. A missing "data" key is caught only
                // after the loop, by missingProperty.
                1 -> data_ = dataAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
            }
        }
        reader.endObject()
        // A mask of -2 means "errors" was read, so no default is needed and the plain constructor
        // is enough.
        if (mask0 == -2) {
            return MonitorLatestLocationResultsQuery.Response(
                errors,
                data_
                    ?: throw Util.missingProperty("data_", "data", reader)
            )
        }
        // Optional values were absent: the synthetic constructor fills in their defaults
        constructor = this.constructorRef
        if (constructor == null) {
            constructor = MonitorLatestLocationResultsQuery.Response::class.java.getDeclaredConstructor(
                MutableList::class.java,
                MonitorLatestLocationResultsQuery.Response.Data::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructor
        }
        // With mask -1, bit 0 is still set, so the constructor supplies the declared default for
        // errors. The trailing null fills the marker parameter.
        return constructor.newInstance(
            errors,
            (data_
                ?: throw Util.missingProperty("data_", "data", reader)), mask0,
            null
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response?
    ) {
        // Null top-level values are not written here; callers wrap the adapter with nullSafe() for
        // that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response" + ")"
    }

    init {
        // The order of these names fixes the indices matched in fromJson, so reordering them
        // requires changing the when branches too.
        options = JsonReader.Options.of("errors", "data")
        val type_errors_ =
            Types.newParameterizedType(MutableList::class.java, MonitorLatestLocationResultsQuery.Response.Error::class.java)
        val emptySet_ = emptySet<Annotation>()
        nullableListOfErrorAdapter = moshi.adapter(type_errors_, emptySet_, "errors")
        dataAdapter =
            moshi.adapter(MonitorLatestLocationResultsQuery.Response.Data::class.java, emptySet_, "data")
    }
}
