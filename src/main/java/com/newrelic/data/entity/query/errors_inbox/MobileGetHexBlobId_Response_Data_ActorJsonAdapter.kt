/*
 * Maps a JSON object with an optional "account" member to an Actor and back, and leaves the
 * member's content to Moshi's adapter for Account. fromJson walks the object's names, keeps the
 * last "account" value, and marks its presence by clearing bit 0 of a mask. If the member was
 * present, Actor is built directly. If it was absent, Actor is built through Kotlin's
 * default-argument constructor, which receives the mask and fills in the default. toJson always
 * writes the single member.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor
import com.newrelic.data.entity.query.errors_inbox.MobileGetHexBlobId.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileGetHexBlobId_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Actor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    private val nullableAccountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java, emptySet(),
        "account")

    @Volatile
    private var constructorRef: Constructor<Actor>? = null

    override fun toString(): String = StringTable.build(60, "GeneratedJsonAdapter(MobileGetHexBlobId.Response.Data.Actor)")

    override fun fromJson(reader: JsonReader): Actor {
        var account: Account? = null
        // -1 sets all bits. Only bit 0 is used here, for "account".
        var _mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the member's index in options, or -1 for a name it does not list.
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    _mask = _mask and 0x00000001.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"account":null} the mask becomes 0xfffffffe and Actor gets a null account. For
        // {"other":1} the mask stays -1 and the default is used.
        return if (_mask == 0xfffffffe.toInt()) {
            Actor(
                account = account
            )
        } else {
            val localConstructor: Constructor<Actor> = this.constructorRef ?:
                    Actor::class.java.getDeclaredConstructor(Account::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that only tells this constructor apart
            // from the plain one.
            localConstructor.newInstance(
                account,
                _mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Actor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        this.nullableAccountAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
