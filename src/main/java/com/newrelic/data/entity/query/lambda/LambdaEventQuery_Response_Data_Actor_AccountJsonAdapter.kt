/*
 * Converts LambdaEventQuery's Account object to and from a JSON object whose only recognised key
 * is "nrql". The value of that key is handed to the Nrql adapter obtained from the Moshi instance.
 * fromJson records in a bit mask whether "nrql" was present. If it was, fromJson calls the Kotlin
 * constructor directly; if not, it uses a reflected constructor that applies the class's default,
 * cached in constructorRef for later calls. toJson writes the "nrql" name even when the value is
 * null.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LambdaEventQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<LambdaEventQuery.Response.Data.Actor.Account>() {
    /**
     * Options pre-encodes the key names, so selectName returns the key's index (0 for "nrql") or
     * -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    private val nullableNrqlAdapter: JsonAdapter<LambdaEventQuery.Response.Data.Actor.Account.Nrql?> =
        moshi.adapter(LambdaEventQuery.Response.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")

    /**
     * Volatile so a constructor stored by one thread is seen by others; a race between threads
     * just repeats the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LambdaEventQuery.Response.Data.Actor.Account>? = null

    override public fun toString(): String =
        "GeneratedJsonAdapter(LambdaEventQuery.Response.Data.Actor.Account)"

    override public fun fromJson(reader: JsonReader): LambdaEventQuery.Response.Data.Actor.Account {
        var nrql: LambdaEventQuery.Response.Data.Actor.Account.Nrql? = null
        // All bits start set, and a set bit means the matching constructor parameter was absent
        // and must take its default; bit 0 belongs to nrql.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableNrqlAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            LambdaEventQuery.Response.Data.Actor.Account(
                nrql = nrql,
            )
        } else {
            val localConstructor: Constructor<LambdaEventQuery.Response.Data.Actor.Account> =
                this.constructorRef ?:
                    LambdaEventQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(LambdaEventQuery.Response.Data.Actor.Account.Nrql::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                nrql,
                mask0,
                null
            )
        }
    }

    override public fun toJson(writer: JsonWriter, value_: LambdaEventQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("nrql")
        nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }
}
