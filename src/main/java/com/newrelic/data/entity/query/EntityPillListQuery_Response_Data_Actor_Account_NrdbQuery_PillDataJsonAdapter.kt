/*
 * Converts EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData: a JSON object with
 * the string fields "facet" and "unit" and the numeric fields "displayValue" and "totalResult".
 * Only two value adapters are held, one for strings and one for numbers, each shared by the two
 * fields of its type. fromJson clears one mask bit per key it reads. It then calls the constructor
 * directly when all four keys were present, or calls a cached reflective constructor that fills in
 * defaults for the missing ones. toJson writes all four keys in a fixed order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class
    EntityPillListQuery_Response_Data_Actor_Account_NrdbQuery_PillDataJsonAdapter(moshi: Moshi)
        :
    JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData>() {
    // Indexes 0 to 3 map to mask bits 0 to 3 in fromJson; reordering this list means reordering
    // the branches and the constructor arguments too.
    private val options: JsonReader.Options = JsonReader.Options.of("facet", "displayValue",
      "totalResult", "unit")

    // Shared by facet and unit, since both need the same type with no qualifiers.
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "facet")

    // Here totalResult is a plain Number, unlike the TotalResult object that NrdbQuery stores
    // under the same key name.
    private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
      emptySet(), "displayValue")

    @Volatile
    private var constructorRef:
        Constructor<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData>? = null

    public override fun fromJson(reader: JsonReader):
        EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData {
        var facet: String? = null
        var displayValue: Number? = null
        var totalResult: Number? = null
        var unit: String? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    facet = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    displayValue = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    totalResult = nullableNumberAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    unit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
          reader.skipValue()
                }
      }
        }
        reader.endObject()
        // -16 has bits 0 to 3 cleared, meaning all four keys were read. With only "facet" and
        // "unit" present: -1 & ~1 & ~8 = -10, so bits 1 and 2 stay set and displayValue and
        // totalResult take their defaults.
        if (mask0 == -16) {
            return EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData(
                facet = facet,
          displayValue = displayValue,
          totalResult = totalResult,
          unit = unit,
        )
        }
        // Absent fields take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData> =
            this.constructorRef
            ?: EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData::class.java.getDeclaredConstructor(
                String::class.java, Number::class.java, Number::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Values are passed in the same order as the parameter types above, with the mask after
        // the four fields and null for the marker.
        return localConstructor.newInstance(facet, displayValue, totalResult, unit, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
        value_: EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        // Every key is written, including null ones, so the output has a stable shape whatever the
        // writer does with nulls.
        writer.beginObject()
        writer.name("facet")
        nullableStringAdapter.toJson(writer, value_.facet)
        writer.name("displayValue")
        nullableNumberAdapter.toJson(writer, value_.displayValue)
        writer.name("totalResult")
        nullableNumberAdapter.toJson(writer, value_.totalResult)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.endObject()
    }

    public override fun toString(): String = buildString(88) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData")
      .append(')')
    }
}
