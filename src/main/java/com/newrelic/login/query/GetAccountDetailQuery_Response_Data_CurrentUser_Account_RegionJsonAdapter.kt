/*
 * Converts Data.CurrentUser.Account.Region to and from a JSON object with the keys code, id and
 * name. It uses one String adapter and one boxed Int adapter. toJson writes all three keys.
 * fromJson tracks present keys in a bitmask and calls the plain constructor, or the cached
 * reflected default-argument constructor when a key is missing.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.newrelic.login.query.GetAccountDetailQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_Data_CurrentUser_Account_RegionJsonAdapter(moshi: Moshi) :
    JsonAdapter<Data.CurrentUser.Account.Region>() {
    /**
     * Filled on the first read that lacks a key and shared by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<Data.CurrentUser.Account.Region>? = null

    private val options: JsonReader.Options =
        JsonReader.Options.of("code", "id",
            "name")

    /**
     * Decodes and encodes both code and name, since both are String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "code")

    /**
     * Boxed Int so that a JSON null reads back as a null id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    override fun toString(): String =
            StringTable.get(84, "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Region)")

    /**
     * Throws on a null Region; otherwise code, id and name are always written in that order.
     */
    override fun toJson(writer: JsonWriter, value_: Data.CurrentUser.Account.Region?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): Data.CurrentUser.Account.Region {
        var code: String? = null

        var id: Int? = null

        var name: String? = null

        // Each cleared bit marks a field that was present in the JSON.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0, 1 and 2 match code, id and name in options and clear mask bits 1, 2 and 4.
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -8 means all three bits were cleared. Example: a body holding only code gives -1 and ~1
        // = -2, so id and name are defaulted below.
        if (mask == -8) {
            return Data.CurrentUser.Account.Region(
                    code = code,
                    id = id,
                    name = name)
        }
        // Missing fields take the constructor's default values.
        val constructor = this.constructorRef
                ?: Data.CurrentUser.Account.Region::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Bits still set in the mask select defaults, so with -2 only code keeps its parsed value.
        // The final null fills the marker parameter.
        return constructor.newInstance(code, id, name, mask, null)
    }
}
