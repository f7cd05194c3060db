/*
 * Converts the actor object between JSON and its model; its only member is an optional "account",
 * whose contents are delegated to the Account adapter. fromJson collects that member while
 * skipping unknown names, and marks in a mask whether it was present. The mask decides between
 * direct construction and a reflectively found defaulting constructor, which is kept in a volatile
 * field after the first use. toJson mirrors the read and emits one name.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraGroupByQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<GetInfraGroupByQuery.Response.Data.Actor.Account?> =
        moshi.adapter<GetInfraGroupByQuery.Response.Data.Actor.Account?>(GetInfraGroupByQuery.Response.Data.Actor.Account::class.java,
        emptySet(), "account")

    @Volatile
    private var constructorRef: Constructor<GetInfraGroupByQuery.Response.Data.Actor>? = null

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("GetInfraGroupByQuery.Response.Data.Actor").append(')')
    }

    override fun fromJson(reader: JsonReader): GetInfraGroupByQuery.Response.Data.Actor {
        var account: GetInfraGroupByQuery.Response.Data.Actor.Account? = null
        // -1 means "account" was not seen. Reading it clears bit 0 and gives -2 (0xfffffffe),
        // which selects the plain constructor. An object without "account" keeps -1, and account
        // takes its default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Any name not in options is dropped along with its entire value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated "account" keeps only its last value.
                    account = nullableAccountAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // Every property was read: use the primary constructor, else the synthetic one with defaults.
        return if (mask0 == 0xfffffffe.toInt()) {
            GetInfraGroupByQuery.Response.Data.Actor(
                account = account
            )
        } else {
            // This is resolved on the first object that lacks "account" and stored for reuse. Its
            // parameters are Account, the int mask and the marker type, and null is passed for the
            // marker.
            val localConstructor: Constructor<GetInfraGroupByQuery.Response.Data.Actor> =
                this.constructorRef ?: GetInfraGroupByQuery.Response.Data.Actor::class.java.getDeclaredConstructor(GetInfraGroupByQuery.Response.Data.Actor.Account::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            localConstructor.newInstance(
                account,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetInfraGroupByQuery.Response.Data.Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name is always emitted, and a null account is handed to the nullable adapter as is.
        writer.name("account")
        nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
