/*
 * Reads and writes favorite JSON objects, whose only property is a nullable id string. If id
 * appears, even as null, the one-argument constructor is used. If it is absent, a reflective
 * constructor taking an int mask is looked up once, cached in a volatile field and called with the
 * mask still at -1. toJson always writes the id name.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite].
 */
public class GetUserWithTokenQuery_Response_Data_CurrentUser_FavoriteJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite>() {
    public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite {
        var id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Assigning the value, rather than ANDing it, gives the same result because
                    // only bit 0 is tracked, and a repeated id name simply overwrites the earlier
                    // value.
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id leaves mask0 at -1, which sends control to the reflective constructor with
        // every bit set.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite(
                id = id
            )
        } else {
            // The lookup must list String, then the int mask and Moshi's marker type, matching the
            // arguments passed to newInstance below.
            val localConstructor: Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite> =
                this.constructorRef ?:
                GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite::class.java.getDeclaredConstructor(String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    id,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    public override fun toString(): String =
            buildString(78) {
                append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite").append(')') }

    /**
     * Only "id" is listed, so selectName returns 0 for it and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "id")

    /**
     * The field is volatile so that a constructor cached by one thread is visible to the others;
     * racing threads may each look it up.
     */
    @Volatile
    private var constructorRef:
            Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser.Favorite>? = null
}
