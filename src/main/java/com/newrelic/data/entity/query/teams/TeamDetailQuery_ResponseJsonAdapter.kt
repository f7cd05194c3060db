/*
 * Converts the top-level response object, with keys "data" and "errors", between JSON and
 * TeamDetailQuery.Response, passing each value to an adapter obtained from the Moshi instance.
 * fromJson records in a bit mask which keys it read and chooses a constructor from that mask, so
 * absent keys take the class's default values. toJson always names both keys, in the same order.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TeamDetailQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TeamDetailQuery.Response>() {
    /**
     * selectName returns an index into this list, so 0 means "data" and 1 means "errors" in
     * fromJson's when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<TeamDetailQuery.Response.Data?> =
        moshi.adapter(TeamDetailQuery.Response.Data::class.java, emptySet(), "data")

    private val nullableListOfQuabeDorErrorAdapter:
            JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
            emptySet(), "errors")

    /**
     * Set the first time a key is absent and reused by later calls. Volatile makes the cached
     * constructor visible to other threads; two threads racing here each look up the same declared
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TeamDetailQuery.Response>? = null

    override fun toString(): String = "GeneratedJsonAdapter(TeamDetailQuery.Response)"

    override fun fromJson(reader: JsonReader): TeamDetailQuery.Response {
        var data: TeamDetailQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // Starts with every bit set. Reading "data" clears bit 0 and reading "errors" clears bit
        // 1, even when the value is JSON null, so an explicit null is kept rather than replaced by
        // a default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor; otherwise the synthetic one fills in defaults
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return TeamDetailQuery.Response(
                data,
                errors
            )
        } else {
            // Example: input holding only "errors" leaves mask0 at 0xFFFFFFFD. Bit 0 is still set,
            // so the default-argument constructor uses data's default, and the trailing null fills
            // the marker parameter.
            val localConstructor: Constructor<TeamDetailQuery.Response> =
                this.constructorRef ?:
                TeamDetailQuery.Response::class.java.getDeclaredConstructor(
                    TeamDetailQuery.Response.Data::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                data,
                errors,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TeamDetailQuery.Response?) {
        // A null value is rejected here; wrapping the adapter with nullSafe writes JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }
}
