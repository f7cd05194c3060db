/*
 * Converts the account JSON object, with a "name" string and a numeric "id", to and from
 * AlertIncidentCountQuery.Response.Data.Actor.Account using Moshi's String and boxed Long
 * adapters. Parsing tracks the two members in bits 0 and 1 of a mask. It builds the object
 * directly when both appeared, or otherwise through a cached reflective constructor that supplies
 * defaults. Writing always emits "name" and then "id".
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.Account>() {
    /**
     * "name" is index 0 and bit 0, "id" is index 1 and bit 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Long::class.javaObjectType asks for java.lang.Long rather than the primitive, so a JSON null
     * can be read into the nullable id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Set by the first object missing "name" or "id" and reused afterwards.
     */
    @Volatile
    private var constructorRef: Constructor<AlertIncidentCountQuery.Response.Data.Actor.Account>? =
            null

    override fun fromJson(reader: JsonReader):
            AlertIncidentCountQuery.Response.Data.Actor.Account {
        var name: String? = null
        var id: Long? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A value the Long adapter cannot read as a long makes it throw, which ends
                    // this fromJson call without a result.
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown members such as extra fields returned by the server are consumed and
                    // ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc has bits 0 and 1 cleared. Example: {"name":"x"} leaves 0xfffffffe, so bit 1
        // is still set and id is filled with its default by the constructor below.
        if (mask0 == 0xfffffffc.toInt()) {
            return AlertIncidentCountQuery.Response.Data.Actor.Account(
                name = name,
                id = id
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<AlertIncidentCountQuery.Response.Data.Actor.Account> =
                    this.constructorRef ?: AlertIncidentCountQuery.Response.Data.Actor.Account::class.java
                    .getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The boxed Long in the lookup above has to match the declared parameter type, or
            // getDeclaredConstructor throws NoSuchMethodException.
            return localConstructor.newInstance(
                name,
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_:
            AlertIncidentCountQuery.Response.Data.Actor.Account?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = StringTable.stringOr(73,
            "GeneratedJsonAdapter(AlertIncidentCountQuery.Response.Data.Actor.Account)")
}
