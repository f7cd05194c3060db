/*
 * Moshi JSON adapter for GetLogAttributesQuery.Response. fromJson reads the data and errors keys
 * through nested adapters for Data and the Error list and skips every other key. It tracks which
 * keys were seen in a bit mask, and uses the mask to choose between the plain constructor and a
 * reflective constructor that applies defaults. toJson writes both fields back in a fixed order.
 */
package com.newrelic.data.logs.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PRIVATE_CONSTRUCTOR_DELEGATION_CALL", "UNNECESSARY_NOT_NULL_ASSERTION")
class GetLogAttributesQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetLogAttributesQuery.Response>() {

    /**
     * Index order here sets the selectName results: 0 is data and 1 is errors, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")
    private val nullableDataAdapter: JsonAdapter<GetLogAttributesQuery.Response.Data?> =
        moshi.adapter(GetLogAttributesQuery.Response.Data::class.java, emptySet(), "data")
    private val nullableListOfErrorAdapter:
            JsonAdapter<List<GetLogAttributesQuery.Response.Error>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, GetLogAttributesQuery.Response.Error::class.java), emptySet(), "errors")

    /**
     * The reflective constructor is looked up once and cached. Volatile makes a reference written
     * by one thread visible to others; if two threads race, both just perform the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<GetLogAttributesQuery.Response>? = null
    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(GetLogAttributesQuery.Response)") }

    override fun fromJson(reader: JsonReader): GetLogAttributesQuery.Response {
        var result0: GetLogAttributesQuery.Response.Data? = null
        var result1: List<GetLogAttributesQuery.Response.Error>? = null
        // Starting at -1 sets all bits. Reading data clears bit 0 and reading errors clears bit 1,
        // so a set bit means that parameter was absent from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result0 = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 
                        1.inv()
                }
                1 -> {
                    result1 = nullableListOfErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 
                        2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4, meaning both keys were present, so the primary
        // constructor is called directly. If only data was present, the mask is -2, and the else
        // branch lets the constructor default errors to null.
        if (mask0 == -4) {
            @Suppress("UNCHECKED_CAST")
            return GetLogAttributesQuery.Response(
                result0,
                result1
            )
        } else {
            @Suppress("DEPRECATION")
            var constructorRefLocal: Constructor<GetLogAttributesQuery.Response>? =
                this.constructorRef
            if (constructorRefLocal == null) {
                // This looks up the synthetic defaults constructor, whose parameters are the two
                // fields, then the int mask, then a marker type that keeps it apart from the
                // primary constructor.
                constructorRefLocal = GetLogAttributesQuery.Response::class.java.getDeclaredConstructor(
                    GetLogAttributesQuery.Response.Data::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorRefLocal
            }
            // The mask tells the synthetic constructor which parameters to replace with their
            // defaults; the trailing null fills the marker slot.
            return constructorRefLocal.newInstance(
                result0,
                result1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetLogAttributesQuery.Response?) {
        if (value_ == null) {
            // A null Response cannot be written by this adapter alone; the message points to
            // wrapping it with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both names are written on every call, data first and then errors, each with its value
        // passed to the nested adapter even when it is null.
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
