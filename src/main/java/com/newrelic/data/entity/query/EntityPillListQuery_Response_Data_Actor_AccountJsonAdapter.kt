/*
 * Converts EntityPillListQuery.Response.Data.Actor.Account to and from a JSON object whose only
 * key is "nrql", and passes its value to the NrdbQuery adapter. fromJson clears bit 0 of mask0
 * when it reads "nrql". If the bit was cleared, it builds the object with the normal constructor.
 * Otherwise it uses a reflectively found default-arguments constructor, cached in constructorRef.
 * toJson writes "nrql" whether or not the value is null.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EntityPillListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    /**
     * The adapter covers the nullable NrdbQuery type, so a JSON null under "nrql" reads as null
     * and does not throw.
     */
    private val nullableNrdbQueryAdapter: JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery?>
        = moshi.adapter(EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
      emptySet(), "nrql")

    @Volatile
    private var constructorRef: Constructor<EntityPillListQuery.Response.Data.Actor.Account>? = null

    public override fun fromJson(reader: JsonReader):
        EntityPillListQuery.Response.Data.Actor.Account {
        var nrql: EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Only "nrql" maps to index 0; any other name returns -1 and its value is skipped
            // whole, including nested objects.
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrdbQueryAdapter.fromJson(reader)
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
        // -2 is the mask after bit 0 is cleared. Because of that, "nrql": null still takes this
        // branch and passes null explicitly instead of the default.
        if (mask0 == -2) {
            return EntityPillListQuery.Response.Data.Actor.Account(
                nrql = nrql,
        )
        }
        // Absent fields take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<EntityPillListQuery.Response.Data.Actor.Account> = this.constructorRef
            ?: EntityPillListQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
                EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // mask0 stays -1 on this path, so the constructor replaces nrql with its default; the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(nrql, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
        value_: EntityPillListQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    public override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response.Data.Actor.Account")
      .append(')')
    }
}
