/*
 * Turns a JSON object with a single "id" key into an Organization and back. id must not be JSON
 * null. A bitmask records whether id was seen; when it is absent, the Kotlin defaults constructor
 * supplies the declared default. That constructor is found by reflection and cached in
 * constructorRef.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_Data_OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<GetAccountDetailQuery.Response.Data.Organization>() {

    private val options = JsonReader.Options.of("id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "id")

    /**
     * Filled on the first use of the defaults path and reused after that. It is volatile so that a
     * reference stored by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<GetAccountDetailQuery.Response.Data.Organization>? = null

    override fun toString(): String = buildString(70) { append("GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.Organization)") }

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.Organization {
        var id: String? = null

        // Starts with every bit set. Bit 0 stands for id and is cleared once id is read, so a bit
        // still set later means "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    // 0xfffffffe is a Long literal, and toInt() gives -2, so the AND clears only
                    // bit 0: -1 becomes -2.
                    mask0 = 0xfffffffe.toInt() and mask0
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"id":"a"} leaves mask0 at -2 and takes the direct call. {} leaves it at -1, so
        // newInstance(null, -1, null) tells the constructor to use its default for id.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            GetAccountDetailQuery.Response.Data.Organization(
                id = id as String,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetAccountDetailQuery.Response.Data.Organization> = this.constructorRef ?: GetAccountDetailQuery.Response.Data.Organization::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                id,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetAccountDetailQuery.Response.Data.Organization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
