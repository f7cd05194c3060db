/*
 * Moshi adapter for GetAccountDetailQuery.Response, an object with an optional errors list and a
 * required data object. fromJson records in a bit mask whether errors was seen. When errors was
 * seen it uses the normal constructor. When errors is absent it uses the default-arguments
 * constructor, found by reflection and cached in constructorRef. toJson writes both names in a
 * fixed order.
 */
package com.newrelic.login.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response>() {
    @Volatile
    private var constructorRef: Constructor<GetAccountDetailQuery.Response>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

    private val nullableListOfErrorAdapter: JsonAdapter<List<GetAccountDetailQuery.Response.Error>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, GetAccountDetailQuery.Response.Error::class.java
        ), emptySet(), "errors"
    )

    private val dataAdapter: JsonAdapter<GetAccountDetailQuery.Response.Data> =
        moshi.adapter(
            GetAccountDetailQuery.Response.Data::class.java, emptySet(), "data"
        )

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response {
        reader.beginObject()

        var errors: List<GetAccountDetailQuery.Response.Error>? = null
        var data: GetAccountDetailQuery.Response.Data? = null
        // Bit mask of the properties that were read; a cleared bit means the value was present
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    errors = nullableListOfErrorAdapter.fromJson(reader)
                    // Bit 0 is cleared even when errors is JSON null, so {"errors": null, ...}
                    // passes null explicitly instead of taking the default.
                    mask = -2
                }
                // data must be present and non-null on both paths: an explicit null throws
                // unexpectedNull here, and absence throws missingProperty below.
                1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "data_",
                    "data",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // -2 means errors was read. Example: {"data": {...}} leaves mask at -1, so the reflective
        // path runs with mask -1, and the still-set bit 0 makes the constructor use the default
        // for errors.
        if (mask == -2) {
            return GetAccountDetailQuery.Response(
                errors = errors,
                data = data ?: throw Util.missingProperty("data_", "data", reader)
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: GetAccountDetailQuery.Response::class.java.getDeclaredConstructor(
            List::class.java,
            GetAccountDetailQuery.Response.Data::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        return localConstructor.newInstance(
            errors,
            data ?: throw Util.missingProperty("data_", "data", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountDetailQuery.Response?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)

        writer.name("data")
        dataAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String = StringHelper.build(
        52,
        "GeneratedJsonAdapter(GetAccountDetailQuery.Response)"
    )
}
