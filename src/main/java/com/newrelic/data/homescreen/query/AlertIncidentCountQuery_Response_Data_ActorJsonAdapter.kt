/*
 * Maps the actor JSON object, with members "user", "account" and "nrql", to
 * AlertIncidentCountQuery.Response.Data.Actor and back, passing each member to its own nested
 * adapter from Moshi. fromJson accepts members in any order, clears one mask bit for each
 * recognised member and skips all others. When the object ends, a fully cleared mask uses the
 * plain constructor; any other mask uses the cached constructor that fills defaults. toJson writes
 * the three names in a fixed order, whatever order they had in the input.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor>() {
    /**
     * The indices 0, 1 and 2 in this order are both the cases in fromJson and the bit positions in
     * mask0, so adding or reordering a name means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user", "account", "nrql")

    private val nullableUserAdapter: JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.User?>
            = moshi.adapter(AlertIncidentCountQuery.Response.Data.Actor.User::class.java,
            emptySet(),
        "user")

    private val nullableAccountAdapter:
            JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.Account?> =
            moshi.adapter(AlertIncidentCountQuery.Response.Data.Actor.Account::class.java,
            emptySet(), "account")

    private val nullableNrqlAdapter: JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.Nrql?>
            =
            moshi.adapter(AlertIncidentCountQuery.Response.Data.Actor.Nrql::class.java,
            emptySet(), "nrql")

    /**
     * Filled on the first object that lacks one of the three members, then reused for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<AlertIncidentCountQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader):
            AlertIncidentCountQuery.Response.Data.Actor {
        var user: AlertIncidentCountQuery.Response.Data.Actor.User? = null
        var account: AlertIncidentCountQuery.Response.Data.Actor.Account? = null
        var nrql: AlertIncidentCountQuery.Response.Data.Actor.Nrql? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    user = nullableUserAdapter.fromJson(reader)
                    // Clears bit 0 (value 1) for "user".
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    // Clears bit 1 (value 2); a repeated "account" key overwrites the earlier
                    // value and leaves the mask unchanged.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    nrql = nullableNrqlAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) for "nrql".
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is consumed first because selectName did not consume it; then the
                    // whole value, nested or not, is skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 is -1 with bits 0 to 2 cleared, meaning all three members were seen. Example:
        // {"user":…,"nrql":…} leaves 0xfffffffd & 0xfffffffb = 0xfffffffa with bit 1 still set, so
        // account takes its default.
        if (mask0 == 0xfffffff8.toInt()) {
            return AlertIncidentCountQuery.Response.Data.Actor(
                user = user,
                account = account,
                nrql = nrql
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<AlertIncidentCountQuery.Response.Data.Actor> =
                    this.constructorRef ?: AlertIncidentCountQuery.Response.Data.Actor::class.java
                    .getDeclaredConstructor(AlertIncidentCountQuery.Response.Data.Actor.User::class.java,
                    AlertIncidentCountQuery.Response.Data.Actor.Account::class.java,
                    AlertIncidentCountQuery.Response.Data.Actor.Nrql::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Argument order must match the types given to getDeclaredConstructor: user, account,
            // nrql, then the int mask and a null marker.
            return localConstructor.newInstance(
                user,
                account,
                nrql,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_:
            AlertIncidentCountQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nested values are written by the same adapters used for reading, so a null member is
        // passed to its adapter rather than being dropped here.
        writer.beginObject()
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    override fun toString(): String = StringTable.stringOr(65,
            "GeneratedJsonAdapter(AlertIncidentCountQuery.Response.Data.Actor)")
}
