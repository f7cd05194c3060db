/*
 * Reads and writes InvocationsDetailQuery.Response.Data as JSON, handing the nested currentUser
 * object to the adapter Moshi supplies for CurrentUser. fromJson keeps a bitmask of which keys it
 * saw, skips unknown keys, and chooses the plain or default-arguments constructor from that mask.
 * toJson always writes the currentUser key, even when it is null.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data
import com.newrelic.data.entity.query.lambda.InvocationsDetailQuery.Response.Data.CurrentUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
class InvocationsDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data>() {
    /**
     * Only currentUser maps to index 0; every other key yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

    private val nullableCurrentUserAdapter: JsonAdapter<CurrentUser?> =
        moshi.adapter<CurrentUser?>(CurrentUser::class.java, emptySet(), "currentUser")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(InvocationsDetailQuery.Response.Data)")
    }

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var currentUser: CurrentUser? = null
        // Starts with every bit set; bit 0 is cleared only when currentUser appears, even if its
        // JSON value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentUser = nullableCurrentUserAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body {"currentUser": {...}} leaves mask0 at 0xfffffffe and calls
        // Data(currentUser) directly, while {} leaves -1 and takes the reflective path.
        return if (mask0 == 0xfffffffe.toInt()) {
            Data(currentUser)
        } else {
            // The constructor takes the field, the Int mask and a marker argument; it is looked up
            // once and reused across calls.
            val localConstructor: Constructor<Data> = constructorRef
                ?: Data::class.java.getDeclaredConstructor(CurrentUser::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            val result = localConstructor.newInstance(currentUser, mask0, null)
            result
        }
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        // A null Data cannot be written here; callers needing nulls must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentUser")
        nullableCurrentUserAdapter.toJson(writer, value_.currentUser)
        writer.endObject()
    }
}
