/*
 * Maps the actor object of the reply to and from JSON, where its only member is account. Parsing
 * walks the object's names, reads account through a nested adapter and notes its presence in bit 0
 * of a mask. A cached reflective constructor supplies the default when account is absent. Writing
 * emits account unconditionally.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowserJsErrorTraceQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BrowserJsErrorTraceQuery.Response.Data.Actor>() {

    /**
     * Holds the one name matched during parsing; lookups by index avoid comparing strings on each
     * member.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account")

    /**
     * Resolved once per adapter instance from the Moshi passed in, and used for both reading and
     * writing account.
     */
    private val nullableAccountAdapter: JsonAdapter<BrowserJsErrorTraceQuery.Response.Data.Actor.Account?> =
        moshi.adapter(
            BrowserJsErrorTraceQuery.Response.Data.Actor.Account::class.java,
            emptySet(),
            "account",
        )

    /**
     * Starts null; the first parse that lacks account stores the looked-up constructor here for
     * later calls.
     */
    @Volatile
    private var constructorRef:
        Constructor<BrowserJsErrorTraceQuery.Response.Data.Actor>? = null

    override fun fromJson(reader: JsonReader): BrowserJsErrorTraceQuery.Response.Data.Actor {
        var account: BrowserJsErrorTraceQuery.Response.Data.Actor.Account? = null

        // Bit mask of properties that were not present and fall back to defaults
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountAdapter.fromJson(reader)
                    // 0xfffffffe is -2 as an Int, so ANDing clears only bit 0 and leaves the rest
                    // set.
                    mask = (mask and 0xfffffffe.toInt())
                }
                -1 -> {
                    // Any name other than account, together with its whole value, including nested
                    // objects, is passed over.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: {"account": {...}} gives mask -2 and the plain constructor; {} leaves -1 and
        // goes to the reflective branch.
        if (mask == -2) {
            return BrowserJsErrorTraceQuery.Response.Data.Actor(
                account = account,
            )
        } else {
            val localConstructor:
                Constructor<BrowserJsErrorTraceQuery.Response.Data.Actor>

            val currentConstructor = constructorRef

            if (currentConstructor == null) {
                // Lookup by reflection is costly, so it happens once and the result is kept in
                // constructorRef.
                localConstructor =
                    BrowserJsErrorTraceQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                        BrowserJsErrorTraceQuery.Response.Data.Actor.Account::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                constructorRef = localConstructor
            } else {
                localConstructor = currentConstructor
            }

            // The null account here is discarded because bit 0 tells the constructor to use its
            // default instead.
            return localConstructor.newInstance(
                account,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: BrowserJsErrorTraceQuery.Response.Data.Actor?,
    ) {
        // Callers writing a nullable Actor must wrap this adapter in a null-tolerant one first.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }

        writer.beginObject()
        writer.name("account")

        nullableAccountAdapter.toJson(writer, value.account)
        writer.endObject()
    }

    override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(")
        append("BrowserJsErrorTraceQuery.Response.Data.Actor")
        append(')')
    }
}
