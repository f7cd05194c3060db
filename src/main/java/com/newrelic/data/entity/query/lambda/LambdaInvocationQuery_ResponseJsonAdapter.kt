/*
 * Converts LambdaInvocationQuery.Response to and from a JSON object whose one recognised key,
 * "data", is handled by the Data adapter obtained from Moshi; other keys are skipped. fromJson
 * clears bit 0 of mask0 when "data" is read. It then calls the constructor directly if "data" was
 * present, or otherwise a reflected constructor that applies the default null for data, cached in
 * constructorRef. toJson throws on a null value and otherwise writes "data" even when it is null.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LambdaInvocationQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<LambdaInvocationQuery.Response>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableDataAdapter: JsonAdapter<LambdaInvocationQuery.Response.Data?> =
        moshi.adapter(LambdaInvocationQuery.Response.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<LambdaInvocationQuery.Response>? = null

    override public fun toString(): String = "GeneratedJsonAdapter(LambdaInvocationQuery.Response)"

    override public fun fromJson(reader: JsonReader): LambdaInvocationQuery.Response {
        var data: LambdaInvocationQuery.Response.Data? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body {"errors":[]} has no "data" key, so mask0 stays -1 and the
        // default-applying path builds a Response with data null.
        return if (mask0 == 0xfffffffe.toInt()) {
            LambdaInvocationQuery.Response(
                data = data,
            )
        } else {
            // The lookup passes Data, int and the marker class, matching the parameter list of the
            // default-applying constructor; if Response's constructor changes, this list must
            // change with it.
            val localConstructor: Constructor<LambdaInvocationQuery.Response> =
                this.constructorRef ?:
                    LambdaInvocationQuery.Response::class.java.getDeclaredConstructor(LambdaInvocationQuery.Response.Data::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                data,
                mask0,
                null
            )
        }
    }

    override public fun toJson(writer: JsonWriter, value_: LambdaInvocationQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
