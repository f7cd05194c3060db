/*
 * Converts EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery, which holds a list of
 * PillData under "results" and a TotalResult under "totalResult". Unlike the adapters around it,
 * this one keeps no presence mask and no cached constructor. fromJson always calls the constructor
 * with whatever it read, so a missing key arrives as null, the same as an explicit JSON null.
 * toJson writes both keys in order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class EntityPillListQuery_Response_Data_Actor_Account_NrdbQueryJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery>() {
    private val options: JsonReader.Options = JsonReader.Options.of("results", "totalResult")

    /**
     * The list type is built with newParameterizedType so that each element is read by the
     * PillData adapter.
     */
    private val nullableListOfPillDataAdapter: JsonAdapter<List<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData>?>
        = moshi.adapter(Types.newParameterizedType(List::class.java,
      EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData::class.java), emptySet(),
      "results")

    private val nullableTotalResultAdapter: JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account.TotalResult?>
        = moshi.adapter(EntityPillListQuery.Response.Data.Actor.Account.TotalResult::class.java,
      emptySet(), "totalResult")

    public override fun fromJson(reader: JsonReader):
        EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery {
        var results: List<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData>? =
      null
        var totalResult: EntityPillListQuery.Response.Data.Actor.Account.TotalResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Plain assignment with no bookkeeping, so a key that appears twice keeps its last
                // value.
                0 -> results = nullableListOfPillDataAdapter.fromJson(reader)
                1 -> totalResult = nullableTotalResultAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
          reader.skipValue()
                }
      }
        }
        reader.endObject()
        // Absent keys are passed as explicit nulls, so a default the class may declare for these
        // properties is not used on this path.
        return EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery(
            results = results,
      totalResult = totalResult,
    )
    }

    public override fun toJson(writer: JsonWriter,
        value_: EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        // Both keys are written every time, in the same order as the options list.
        writer.beginObject()
        writer.name("results")
        nullableListOfPillDataAdapter.toJson(writer, value_.results)
        writer.name("totalResult")
        nullableTotalResultAdapter.toJson(writer, value_.totalResult)
        writer.endObject()
    }

    public override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery")
      .append(')')
    }
}
