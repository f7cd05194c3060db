/*
 * Reads and writes the actor object, whose only property, "account", may be null or absent.
 * fromJson clears bit 0 of a mask when "account" appears. A cleared bit leads to the regular
 * constructor. A mask still at -1 leads to the default-arguments constructor, which is found by
 * reflection once and kept in constructorRef. toJson writes the single "account" key through the
 * nullable account adapter.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLatestLocationResultsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options
    private val nullableAccountAdapter: JsonAdapter<MonitorLatestLocationResultsQuery.Response.Data.Actor.Account?>

    /**
     * Holds the constructor lookup across calls. A race between threads only repeats the lookup
     * and stores the same constructor again.
     */
    @Volatile
    private var constructorRef: Constructor<MonitorLatestLocationResultsQuery.Response.Data.Actor>? =
        null

    override fun fromJson(reader: JsonReader): MonitorLatestLocationResultsQuery.Response.Data.Actor {
        var constructor: Constructor<MonitorLatestLocationResultsQuery.Response.Data.Actor>?
        reader.beginObject()
        var account: MonitorLatestLocationResultsQuery.Response.Data.Actor.Account? = null
        // Starts at -1, all bits set. Bit 0 stands for account and is cleared only when the key is
        // read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // The key may carry JSON null; account then becomes null and bit 0 is still
                    // cleared, so null is kept rather than replaced by the default.
                    account = nullableAccountAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -1 and -2 equals -2, so this branch runs exactly when "account" was present in the JSON.
        if (mask0 == -2) {
            return MonitorLatestLocationResultsQuery.Response.Data.Actor(account)
        }
        // Optional values were absent: the synthetic constructor fills in their defaults
        constructor = this.constructorRef
        if (constructor == null) {
            constructor =
                MonitorLatestLocationResultsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                    MonitorLatestLocationResultsQuery.Response.Data.Actor.Account::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
            this.constructorRef = constructor
        }
        // Called with mask -1, the constructor uses account's declared default; the final null
        // fills the marker slot.
        return constructor.newInstance(account, mask0, null)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MonitorLatestLocationResultsQuery.Response.Data.Actor?
    ) {
        // Throws for a null value instead of writing JSON null; nullSafe() is the wrapper for that
        // case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MonitorLatestLocationResultsQuery.Response.Data.Actor" + ")"
    }

    init {
        options = JsonReader.Options.of("account")
        nullableAccountAdapter = moshi.adapter(
            MonitorLatestLocationResultsQuery.Response.Data.Actor.Account::class.java,
            emptySet(),
            "account"
        )
    }
}
