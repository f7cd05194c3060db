/*
 * Converts the JSON object with "currentUser" and "actor" keys into
 * GetUserWithTokenQuery.Response.Data and back, with each nested value read and written by its own
 * nullable adapter. Both properties have defaults, so fromJson tracks which keys appeared in a bit
 * mask: bit 0 for currentUser, bit 1 for actor. When both were seen, the plain constructor is
 * called. Otherwise the synthetic defaults constructor is looked up once, cached in constructorRef
 * and invoked with the mask.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GetUserWithTokenQuery Moshi adapter for Response.Data
 */
class GetUserWithTokenQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.Response.Data>() {

    /**
     * options for json reader
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currentUser", "actor"
    )

    /**
     * nullable [Response.Data.CurrentUser] adapter
     */
    private val nullableCurrentUserAdapter: JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser?> =
        moshi.adapter(
            GetUserWithTokenQuery.Response.Data.CurrentUser::class.java, emptySet(), "currentUser"
        )

    /**
     * nullable [Response.Data.Actor] adapter
     */
    private val nullableActorAdapter: JsonAdapter<GetUserWithTokenQuery.Response.Data.Actor?> =
        moshi.adapter(GetUserWithTokenQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<GetUserWithTokenQuery.Response.Data>? = null

    /**
     * reads json and assembles Response.Data
     */
    override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data? {
        reader.beginObject()
        // A value of -1 means every default bit is still set, so no property has been seen yet.
        var mask0 = -1
        var arg0: GetUserWithTokenQuery.Response.Data.CurrentUser? = null
        var arg1: GetUserWithTokenQuery.Response.Data.Actor? = null

        val args0 = arrayOfNulls<Any>(4)
        while (reader.hasNext()) {
            val selectName = reader.selectName(options)
            // Unknown keys are skipped together with their value.
            if (selectName == -1) {
                reader.skipName()
                reader.skipValue()
                continue
            }
            if (selectName == 0) {
                // The adapter is nullable, so a JSON null is stored as null and still counts as
                // present.
                arg0 = nullableCurrentUserAdapter.fromJson(reader)
                mask0 = mask0 and 0xFFFFFFFE.toInt()
                continue
            }
            // With only two option names, the one remaining index is 1, the "actor" key.
            if (selectName != 1) {
                continue
            }
            arg1 = nullableActorAdapter.fromJson(reader)
            mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        reader.endObject()

        // Clearing bits 0 and 1 of -1 gives -4, so this path runs only when both keys appeared,
        // whether or not their values were null.
        if (mask0 == -4) {
            return GetUserWithTokenQuery.Response.Data(
                currentUser = arg0,
                actor = arg1
            )
        }

        // Example: {"currentUser":{...}} leaves mask0 at -2, so bit 1 is still set and the
        // defaults constructor gives actor its declared default.
        if (constructorRef == null) {
            constructorRef = GetUserWithTokenQuery.Response.Data::class.java.getDeclaredConstructor(
                GetUserWithTokenQuery.Response.Data.CurrentUser::class.java,
                GetUserWithTokenQuery.Response.Data.Actor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
        }
        args0[0] = arg0
        args0[1] = arg1
        args0[2] = mask0
        // This slot is the DefaultConstructorMarker argument, passed as null.
        args0[3] = null

        return constructorRef?.newInstance(*args0)
    }

    /**
     * writes json
     */
    override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.Response.Data?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currentUser")
        nullableCurrentUserAdapter.toJson(writer, value.currentUser)
        writer.name("actor")
        nullableActorAdapter.toJson(writer, value.actor)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(57) { append("GeneratedJsonAdapter(GetUserWithTokenQuery.Response.Data)") }
}
