/*
 * Converts MonitorQuery.Response to and from a JSON object with an optional "errors" list and a
 * required "data" object. Each field is handled by an adapter that Moshi supplies at construction
 * time, one for List<Error> and one for Data, and unknown keys are skipped. fromJson requires data
 * to be present. It builds through the direct constructor when "errors" was seen, or through a
 * cached reflective defaults constructor when it was not.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorQuery.Response>() {

    private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

    @Volatile
    private var constructorRef: Constructor<MonitorQuery.Response>? = null

    /**
     * Types.newParameterizedType keeps the List element type, so Moshi resolves the Error adapter
     * for each entry.
     */
    private val nullableListOfErrorAdapter: JsonAdapter<List<MonitorQuery.Response.Error>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
    MonitorQuery.Response.Error::class.java), emptySet(), "errors")

    private val dataAdapter: JsonAdapter<MonitorQuery.Response.Data> = moshi.adapter(MonitorQuery.Response.Data::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): MonitorQuery.Response {
        var errorsValue: List<MonitorQuery.Response.Error>? = null
        var dataValue_: MonitorQuery.Response.Data? = null
        // Only errors has a default, so only bit 0 is tracked, and reading data never changes the
        // mask.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errorsValue = nullableListOfErrorAdapter.fromJson(reader)
                    mask = -2
                }
                1 -> {
                    // An explicit JSON null for data fails here at once, and the error includes
                    // the reader's path.
                    dataValue_ = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"errors":[],"data":{}} sets the mask to -2 and calls the constructor
        // directly. {"data":{}} leaves the mask at -1, so errors takes its default.
        if (mask == -2) {
            @Suppress("UNCHECKED_CAST")
            return MonitorQuery.Response(
                errors = errorsValue,
                data = dataValue_ ?: throw Util.missingProperty("data_", "data", reader)
            )
        } else {
            // MutableList::class.java names java.util.List, the erased type of the errors
            // parameter. A missing data key throws missingProperty in either branch, only after
            // the whole object has been read.
            val localConstructor = this.constructorRef ?: MonitorQuery.Response::class.java.getDeclaredConstructor(
                MutableList::class.java, MonitorQuery.Response.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also{this.constructorRef = it}
            return localConstructor.newInstance(
                errorsValue,
                dataValue_ ?: throw Util.missingProperty("data_", "data", reader),
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MonitorQuery.Response?) {
        // A null Response is rejected; the adapter must be wrapped with nullSafe() to write a JSON
        // null.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(MonitorQuery.Response)") }
}
