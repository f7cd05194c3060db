/*
 * Converts one account JSON object, with id, name, status and region, to and from the Account
 * class. fromJson accepts the names in any order, requires id and tracks the other three
 * properties in a bitmask. If all three appeared, it calls the named-argument constructor;
 * otherwise it uses a reflective constructor, cached in a volatile field, and passes it the mask.
 * toJson writes all four names in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [GetUserWithTokenQuery.Response.Data.CurrentUser.Account].
 */
public class GetUserWithTokenQuery_Response_Data_CurrentUser_AccountJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser.Account>() {
    public override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data.CurrentUser.Account {
        var id: Long? = null
        var name: String? = null
        var status: String? = null
        var region: GetUserWithTokenQuery.Response.Data.CurrentUser.Region? = null
        // Bits 1, 2 and 3 stand for name, status and region, and id at index 0 never clears its
        // bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id throws here, while a missing id fails only after
                    // endObject.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    region = nullableRegionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff1 is -1 with bits 1–3 cleared, so it matches only when name, status and region
        // all appeared. JSON with only id and name gives 0xfffffffd, which takes the reflective
        // path with bits 2 and 3 still set.
        if (mask0 == 0xfffffff1.toInt()) {
            return GetUserWithTokenQuery.Response.Data.CurrentUser.Account(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name,
                status = status,
                region = region
            )
        } else {
            // Parameter types must follow the property order: primitive long, String, String,
            // Region, then the int mask and the marker type; the first call caches the result in
            // constructorRef.
            val localConstructor: Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser.Account> =
                this.constructorRef ?:
                GetUserWithTokenQuery.Response.Data.CurrentUser.Account::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, GetUserWithTokenQuery.Response.Data.CurrentUser.Region::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name,
                    status,
                    region,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: GetUserWithTokenQuery.Response.Data.CurrentUser.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("region")
        nullableRegionAdapter.toJson(writer, value_.region)
        writer.endObject()
    }

    /**
     * 77 = 21 for "GeneratedJsonAdapter(" + 55 for the type name + 1 for ")".
     */
    public override fun toString(): String =
            buildString(77) {
                append("GeneratedJsonAdapter(").append("GetUserWithTokenQuery.Response.Data.CurrentUser.Account").append(')') }

    /**
     * The order of these names fixes the indices used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "status", "region")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    /**
     * This adapter is shared by name and status, while its error-message name is name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableRegionAdapter:
            JsonAdapter<GetUserWithTokenQuery.Response.Data.CurrentUser.Region?> =
            moshi.adapter(GetUserWithTokenQuery.Response.Data.CurrentUser.Region::class.java,
            emptySet(), "region")

    /**
     * The field is volatile so that a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef:
            Constructor<GetUserWithTokenQuery.Response.Data.CurrentUser.Account>? = null
}
