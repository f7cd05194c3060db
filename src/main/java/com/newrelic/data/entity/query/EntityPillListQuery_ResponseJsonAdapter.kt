/*
 * Converts EntityPillListQuery.Response to and from a JSON object with the keys "data" and
 * "errors", handing each value to an adapter obtained from the Moshi instance. fromJson tracks
 * which of the two keys it saw in a bit mask. When both keys appear, it calls the constructor
 * directly. When either key is missing, it uses a cached reflective constructor so the missing
 * property takes its declared default. toJson always writes both keys in the same fixed order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EntityPillListQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityPillListQuery.Response>() {
    /**
     * selectName returns each name's index in this list, so the order must match the 0 and 1
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

    private val nullableDataAdapter: JsonAdapter<EntityPillListQuery.Response.Data?> =
        moshi.adapter(EntityPillListQuery.Response.Data::class.java, emptySet(),
      "data")

    /**
     * newParameterizedType builds the List<ErrorMessage> type, so the adapter Moshi finds also
     * knows how to read each element.
     */
    private val nullableListOfErrorMessageAdapter: JsonAdapter<List<EntityPillListQuery.Response.ErrorMessage>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
      EntityPillListQuery.Response.ErrorMessage::class.java), emptySet(), "errors")

    /**
     * Filled on the first read that lacks a key and reused after that; two first reads running at
     * once may both look it up and store an equal value.
     */
    @Volatile
    private var constructorRef: Constructor<EntityPillListQuery.Response>? = null

    public override fun fromJson(reader: JsonReader): EntityPillListQuery.Response {
        var data: EntityPillListQuery.Response.Data? = null
        var errors: List<EntityPillListQuery.Response.ErrorMessage>? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data = nullableDataAdapter.fromJson(reader)
                    // A JSON null still counts as present, so {"data":null} clears bit 0 and
                    // leaves data null instead of its default.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    errors = nullableListOfErrorMessageAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
          reader.skipValue()
                }
      }
        }
        reader.endObject()
        // -4 is -1 with bits 0 and 1 cleared, meaning both keys were read; with only "data"
        // present the mask is -2, so the fallback path runs and errors gets its default.
        if (mask0 == -4) {
            return EntityPillListQuery.Response(
                data = data,
          errors = errors,
        )
        }
        // Absent fields take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<EntityPillListQuery.Response> = this.constructorRef
            ?: EntityPillListQuery.Response::class.java.getDeclaredConstructor(
                EntityPillListQuery.Response.Data::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Set bits in the mask select which parameters the constructor replaces with defaults, and
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: EntityPillListQuery.Response?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        nullableListOfErrorMessageAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    public override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response")
      .append(')')
    }
}
