/*
 * Turns a JSON object with "errors" and "data" keys into GetUserWithTokenQuery.Response and back,
 * handing each value to an adapter taken from the Moshi instance passed in. fromJson walks the
 * object once, storing each decoded value in a local and clearing a bit in an int mask for each
 * defaulted property it sees. The mask then selects either the plain constructor or Kotlin's
 * synthetic defaults constructor, whose reflective lookup is cached in constructorRef. toJson
 * writes the same two keys in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GetUserWithTokenQuery Moshi adapter
 */
class GetUserWithTokenQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserWithTokenQuery.Response>() {

    /**
     * options for json reader
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "errors", "data"
    )

    /**
     * nullable list of [Response.Error] adapter
     */
    private val nullableListOfErrorAdapter: JsonAdapter<List<GetUserWithTokenQuery.Response.Error>?> =
        moshi.adapter<List<GetUserWithTokenQuery.Response.Error>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                GetUserWithTokenQuery.Response.Error::class.java
            ),
            emptySet(),
            "errors"
        )

    /**
     * DataAdapter returning Response.Data
     */
    private val dataAdapter: JsonAdapter<GetUserWithTokenQuery.Response.Data> = moshi.adapter(
        GetUserWithTokenQuery.Response.Data::class.java,
        emptySet(),
        "data"
    )

    /**
     * Cached reflective handle to the defaults constructor; it is volatile so a lookup done on one
     * thread is seen by others, and concurrent first calls only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetUserWithTokenQuery.Response>? = null

    /**
     * reads json and assembles objects
     */
    override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response? {
        reader.beginObject()
        // Starts with all bits set; clearing bit 0 records that "errors" was present, so a reply
        // with errors ends at -2 and one without stays at -1.
        var mask0 = -1

        var arg0: List<GetUserWithTokenQuery.Response.Error>? = null
        var arg1: GetUserWithTokenQuery.Response.Data? = null

        var args = arrayOfNulls<Any>(4)
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are then skipped so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    arg0 = nullableListOfErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // "data" is required and non-null: an explicit JSON null fails here with
                    // unexpectedNull, while an absent key is caught later with missingProperty.
                    arg1 = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data_", "data", reader
                    )
                }
            }
        }
        reader.endObject()

        // every defaulted property was present, so the primary constructor can be used
        if (mask0 == -2) {
            if (arg1 == null) {
                throw Util.missingProperty(
                    "data_", "data", reader
                )
            }
            return GetUserWithTokenQuery.Response(
                errors = arg0,
                data = arg1
            )
        }

        // otherwise use the synthetic defaults constructor, looked up once and cached
        val localConstructor = constructorRef
            ?: GetUserWithTokenQuery.Response::class.java.getDeclaredConstructor(
                List::class.java,
                GetUserWithTokenQuery.Response.Data::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Checked again on this path because reaching it only means "errors" was absent, which
        // says nothing about "data".
        if (arg1 == null) {
            throw Util.missingProperty(
                "data_", "data", reader
            )
        }
        args[0] = arg0
        args[1] = arg1
        // The synthetic constructor reads the mask bit by bit, and bit 0 still being set makes
        // errors take its declared default; for example {"data":{...}} leaves mask0 at -1.
        args[2] = mask0
        // This slot is Kotlin's DefaultConstructorMarker parameter, which is always passed as
        // null.
        args[3] = null // constructorMarker
        val newInstance = localConstructor.newInstance(*args)
        return newInstance
    }

    /**
     * writes json
     */
    override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.Response?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value.errors)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    /**
     * The capacity of 52 equals the length of the fixed name string.
     */
    override fun toString(): String =
        buildString(52) { append("GeneratedJsonAdapter(GetUserWithTokenQuery.Response)") }
}
