/*
 * Converts EntityPillListQuery.Response.Data.Actor.Account.TotalResult to and from a JSON object
 * whose one key is "displayValue", holding a Number. fromJson clears bit 0 of its mask when it
 * reads that key. It then calls the constructor directly, or uses a reflective constructor (looked
 * up once and kept in constructorRef) so that a missing displayValue gets its default. toJson
 * writes the single key.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EntityPillListQuery_Response_Data_Actor_Account_TotalResultJsonAdapter(moshi: Moshi)
    : JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account.TotalResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayValue")

    /**
     * Reading the value as a Number leaves the concrete numeric type to whatever adapter Moshi
     * supplies for Number.
     */
    private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
      emptySet(), "displayValue")

    @Volatile
    private var constructorRef:
        Constructor<EntityPillListQuery.Response.Data.Actor.Account.TotalResult>? = null

    public override fun fromJson(reader: JsonReader):
        EntityPillListQuery.Response.Data.Actor.Account.TotalResult {
        var displayValue: Number? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "displayValue" is matched; any other name, such as a sibling key, is skipped
            // together with its value.
            when (reader.selectName(options)) {
                0 -> {
                    displayValue = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
          reader.skipValue()
                }
      }
        }
        reader.endObject()
        // The key was present, so the constructor gets the value that was read, which may be null
        // for a JSON null.
        if (mask0 == -2) {
            return EntityPillListQuery.Response.Data.Actor.Account.TotalResult(
                displayValue = displayValue,
        )
        }
        // Absent fields take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<EntityPillListQuery.Response.Data.Actor.Account.TotalResult> =
            this.constructorRef
            ?: EntityPillListQuery.Response.Data.Actor.Account.TotalResult::class.java.getDeclaredConstructor(
                Number::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Reached only for an object without "displayValue", when mask0 is still -1 and the
        // parameter takes its default.
        return localConstructor.newInstance(displayValue, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
        value_: EntityPillListQuery.Response.Data.Actor.Account.TotalResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayValue")
        // The nullable adapter writes null for a missing number instead of throwing.
        nullableNumberAdapter.toJson(writer, value_.displayValue)
        writer.endObject()
    }

    public override fun toString(): String = buildString(81) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response.Data.Actor.Account.TotalResult")
      .append(')')
    }
}
