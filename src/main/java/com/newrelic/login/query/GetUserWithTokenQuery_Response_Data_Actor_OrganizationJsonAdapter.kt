/*
 * Converts a JSON object with a single "id" key to
 * GetUserWithTokenQuery.Response.Data.Actor.Organization and back, reading and writing the id with
 * a non-null String adapter. fromJson records in a one-bit mask whether id was seen. It calls the
 * plain constructor when id was present, and otherwise the cached synthetic defaults constructor
 * so that id takes its declared default.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [GetUserWithTokenQuery.Response.Data.Actor.Organization]
 */
class GetUserWithTokenQuery_Response_Data_Actor_OrganizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.Response.Data.Actor.Organization>() {
    /**
     * options for json reader
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id"
    )

    /**
     * adapter for string
     */

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Filled on the first object that lacks "id" and reused after that.
     */
    @Volatile
    private var constructorRef: Constructor<GetUserWithTokenQuery.Response.Data.Actor.Organization>? =
        null

    /**
     * reads json and assembles [GetUserWithTokenQuery.Response.Data.Actor.Organization]
     */
    override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data.Actor.Organization? {
        var mask0 = -1
        reader.beginObject()

        var arg0: String? = null

        val args0 = arrayOfNulls<Any>(3)
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for id is rejected here, but an absent key is not an error and
                    // leads to the default value.
                    arg0 = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()

        // A value of -2 means bit 0 was cleared, so arg0 was assigned a non-null String and the
        // cast below cannot fail.
        if (mask0 == -0x2) {

            return GetUserWithTokenQuery.Response.Data.Actor.Organization(
                id = arg0 as String
            )
        }

        // Reached only when "id" was absent, so mask0 is -1 and bit 0 tells the constructor to use
        // the default.
        if (constructorRef == null) {
            constructorRef =
                GetUserWithTokenQuery.Response.Data.Actor.Organization::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
        }
        val localConstructor = constructorRef
        args0[0] = arg0
        args0[1] = mask0
        // This slot is the DefaultConstructorMarker, always passed as null.
        args0[2] = null

        return localConstructor?.newInstance(*args0)
    }

    /**
     * writes json
     */
    override fun toJson(
        writer: JsonWriter,
        value: GetUserWithTokenQuery.Response.Data.Actor.Organization?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    /**
     * The capacity of 76 equals the length of the appended name.
     */
    override fun toString(): String =
        buildString(76) { append("GeneratedJsonAdapter(GetUserWithTokenQuery.Response.Data.Actor.Organization)") }
}
