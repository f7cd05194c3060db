/*
 * Reads and writes Actor objects, which hold one nullable "account" property with a constructor
 * default. fromJson records in mask0 whether "account" appeared. If it did, the primary
 * constructor gets the read value, even a null one. Otherwise the default-argument constructor,
 * found once by reflection and cached in constructorRef, supplies Actor's default. toJson always
 * writes the "account" key through the same nullable Account adapter.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorResultsQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorResultsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) : JsonAdapter<Actor>() {
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(")
        append("MonitorResultsQuery.Response.Data.Actor")
        append(')')
    }

    /**
     * Filled on the first read where "account" is missing and reused by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<Actor>? = null

    private val options: JsonReader.Options

    private val nullableAccountAdapter: JsonAdapter<Actor.Account?>

    init {
        options = JsonReader.Options.of(
            "account"
        )

        nullableAccountAdapter = moshi.adapter<Actor.Account?>(
            Actor.Account::class.java,
            emptySet(), "account"
        )

    }

    public override fun fromJson(reader: JsonReader): Actor {
        reader.beginObject()

        var account: Actor.Account? = null
        // Bit n cleared means the n-th property was present in the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    // Clearing bit 0 takes mask0 from -1 to -2. This is what tells an explicit
                    // null account apart from a missing key.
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
        // True only when "account" was seen (mask0 is -2), so no reflection is needed.
        if (mask0 == (1 shl 0).inv()) {
            return Actor(
                account = account
            )
        }
        // Absent properties take their default values through the synthetic constructor.
        val localConstructor: Constructor<Actor> = this.constructorRef
            ?: Actor::class.java.getDeclaredConstructor(Actor.Account::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Reached with mask0 at -1, so bit 0 is set and Actor's default replaces the passed
        // account value. The last null fills the marker slot.
        return localConstructor.newInstance(
            account,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
