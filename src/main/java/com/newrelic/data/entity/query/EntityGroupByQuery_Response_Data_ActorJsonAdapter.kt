/*
 * Converts an Actor to and from a JSON object whose only key is "account", with the Account
 * adapter from Moshi handling the nested value. Reading skips any other keys and clears a mask bit
 * when "account" appears. Writing always emits exactly that one key. It links the Data adapter to
 * the Account adapter in the nested chain.
 */
package com.newrelic.data.entity.query

import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data.Actor
import com.newrelic.data.entity.query.EntityGroupByQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntityGroupByQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Actor>() {
    /**
     * selectName matches names against this pre-encoded list, returning 0 for "account" and -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<Account?> =
        moshi.adapter(Account::class.java, emptySet(), "account")

    @Volatile
    private var constructorRef: Constructor<Actor>? = null

    override fun fromJson(reader: JsonReader): Actor {
        var account: Account? = null
        // Starts with every bit set; only bit 0 carries meaning here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    // Set even when the value is JSON null, which keeps an explicit null apart
                    // from a missing key.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means "account" was present, so the direct constructor receives the read
        // value, possibly null.
        return if (mask0 == 0xfffffffe.toInt()) {
            Actor(
                account = account,
            )
        } else {
            // A concurrent first call may also perform this lookup; the last write to
            // constructorRef is the one kept.
            val localConstructor: Constructor<Actor> = this.constructorRef ?:
                Actor::class.java.getDeclaredConstructor(Account::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructor.newInstance(
                account,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The name is always written before its value, even when account is null.
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    /**
     * 60 = 21 + 38 for the type name + 1.
     */
    override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("EntityGroupByQuery.Response.Data.Actor").append(')')
    }
}
