/*
 * Reads and writes the Actor level, the object under "actor", recognizing only the "account" key
 * and handing its value to the Account adapter from Moshi. fromJson scans the object, keeps the
 * last "account" value and notes its presence in mask0. That flag picks between the plain
 * constructor and the default-arguments constructor, which is fetched reflectively once and held
 * in constructorRef. toJson writes the object back with the "account" name always present.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.LambdaEventQuery.Response.Data.Actor
import com.newrelic.data.entity.query.lambda.LambdaEventQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LambdaEventQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Actor>() {
    /**
     * "account" maps to index 0; names not in this list yield -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<Account?> =
        moshi.adapter(Account::class.java, emptySet(), "account")

    @Volatile
    private var constructorRef: Constructor<Actor>? = null

    override fun fromJson(reader: JsonReader): Actor {
        var account: Account? = null
        // -1 sets every bit, so before any key is read account is marked as taking its default
        // value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both name and value lets unknown keys, even whole nested objects,
                    // pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Later duplicates of "account" overwrite earlier ones. The mask becomes -2,
                    // bit 0 cleared, so the plain constructor is used below.
                    account = nullableAccountAdapter.fromJson(reader)
                    // "account" was present, so its default must not be applied
                    mask0 = -2
                }
            }
        }
        reader.endObject()
        if (mask0 == -2) {
            @Suppress("UNCHECKED_CAST")
            return Actor(
                account
            )
        } else {
            // Used when "account" never appeared. The constructor takes account, the mask and a
            // marker given as null, and mask -1 applies the default null. The lookup result is
            // stored for later calls, and concurrent first calls may each perform it.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Actor> = this.constructorRef ?:
            Actor::class.java.getDeclaredConstructor(Account::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                account, mask0, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LambdaEventQuery.Response.Data.Actor)"
}
