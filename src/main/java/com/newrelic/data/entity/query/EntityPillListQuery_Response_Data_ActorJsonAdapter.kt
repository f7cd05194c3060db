/*
 * Converts EntityPillListQuery.Response.Data.Actor to and from a JSON object that has a single
 * "account" key, and hands the value to the Account adapter. The read loop clears bit 0 of a mask
 * when it sees the key. The finishing step then picks the plain constructor when the key is
 * present and the cached reflective one when it is missing. The reflective lookup is done once per
 * adapter instance. toJson emits the key every time.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class EntityPillListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityPillListQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<EntityPillListQuery.Response.Data.Actor.Account?>
        = moshi.adapter(EntityPillListQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

    @Volatile
    private var constructorRef: Constructor<EntityPillListQuery.Response.Data.Actor>? = null

    public override fun fromJson(reader: JsonReader):
        EntityPillListQuery.Response.Data.Actor {
        var account: EntityPillListQuery.Response.Data.Actor.Account? = null
        // Each cleared bit marks a field that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "account" key overwrites the earlier value; the bit is already cleared,
            // so the mask does not change.
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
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
        // Worked case: {"account":{...}} gives -1 & ~1 = -2, so this branch runs; {} keeps -1 and
        // falls through.
        if (mask0 == -2) {
            return EntityPillListQuery.Response.Data.Actor(
                account = account,
        )
        }
        // Absent fields take their defaults through the synthetic default-arguments constructor.
        val localConstructor: Constructor<EntityPillListQuery.Response.Data.Actor> = this.constructorRef
            ?: EntityPillListQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                EntityPillListQuery.Response.Data.Actor.Account::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // The argument order (account, mask, marker) must match the parameter types given to
        // getDeclaredConstructor above.
        return localConstructor.newInstance(account, mask0, null)
    }

    public override fun toJson(writer: JsonWriter,
        value_: EntityPillListQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe()" +
          " to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("EntityPillListQuery.Response.Data.Actor")
      .append(')')
    }
}
