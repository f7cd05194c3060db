/*
 * Reads and writes the JSON object for Result, made of a nullable String "id" and a nullable
 * UsersImpacted object. Each value goes to its own delegate from the Moshi instance, and each
 * known key clears its own bit in a presence mask. When both keys were seen, fromJson calls the
 * primary constructor; when either is missing, it calls the synthetic defaults constructor, which
 * it looks up once and caches. toJson writes "id" and then "usersImpacted".
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ErrorGroupSummaryQuery_Response_Data_Actor_ImpactedSinceLastMonth_SinceLastMonth_ResultJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result>() {
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result>? = null

    /**
     * The indexes 0 for "id" and 1 for "usersImpacted" match the when branches and the mask bits
     * 0x1 and 0x2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "usersImpacted")

    /**
     * The last argument only names the field in error messages from the delegate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * The nested usersImpacted object is read and written whole by the adapter Moshi resolves for
     * that type.
     */
    private val nullableUsersImpactedAdapter: JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result.UsersImpacted?> =
            moshi.adapter(Result.UsersImpacted::class.java, emptySet(), "usersImpacted")

    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result {
        reader.beginObject()
        var id: String? = null
        var usersImpacted: Result.UsersImpacted? = null
        // Example: if only "usersImpacted" appears, -1 and ~2 gives -3. Bit 0 stays set, so id
        // falls back to its declared default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    usersImpacted = this.nullableUsersImpactedAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means bits 0 and 1 are both clear, so both keys were present, even if either value
        // was null.
        if (mask0 == -4) {
            return Result(id, usersImpacted)
        }
        // Some fields were absent: use the synthetic defaults constructor with the presence mask
        val localConstructor = this.constructorRef ?: Result::class.java.getDeclaredConstructor(
                String::class.java, Result.UsersImpacted::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached with a mask of -1, -2 or -3. The constructor treats each set bit as a parameter
        // that should take its declared default.
        return localConstructor.newInstance(id, usersImpacted, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always written, and the writer's serializeNulls setting decides whether
        // null values show up.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("usersImpacted")
        nullableUsersImpactedAdapter.toJson(writer, value_.usersImpacted)
        writer.endObject()
    }

    override fun toString(): String = StringTable.buildString(109, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result)")
}
