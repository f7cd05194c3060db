/*
 * Turns a JSON object into Response.Data.Actor and back; Actor sits between Data and Account in
 * the nested response. Its only key, account, is parsed by the adapter Moshi supplies for Account,
 * and any other key is skipped. A bit mask records whether account appeared, which decides between
 * the plain constructor and a reflective one that applies defaults.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApmTransactionPillListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) : JsonAdapter<Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<Response.Data.Actor.Account?> = moshi.adapter<Response.Data.Actor.Account?>(Response.Data.Actor.Account::class.java, emptySet(), "account")

    @Volatile
    private var constructorRef: Constructor<Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): Response.Data.Actor {
        var account: Response.Data.Actor.Account? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // skipName and skipValue together drop the unknown pair, so the next hasNext
                    // call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Response.Data.Actor(
                account = account
            )
        } else {
            // Some properties were missing: the synthetic constructor fills in their defaults
            val localConstructor: Constructor<Response.Data.Actor> = this.constructorRef ?:
                Response.Data.Actor::class.java.getDeclaredConstructor(Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The constructor used here takes the Account, the Int mask and Moshi's marker type.
            // It is looked up once and kept in constructorRef, and the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                account,
                mask0,
                null
                )
        }
    }

    /**
     * account is written under its name even when its value is null, and a null account is passed
     * straight to the Account adapter.
     */
    override fun toJson(writer: JsonWriter, value: Response.Data.Actor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value.account)
        writer.endObject()
    }

    override fun toString(): String = buildString(69) {
        append("GeneratedJsonAdapter(").append("ApmTransactionPillListQuery.Response.Data.Actor").append(')')
    }
}
