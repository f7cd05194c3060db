/*
 * Reads and writes the user JSON object, which carries only a numeric "id", as
 * AlertIncidentCountQuery.Response.Data.Actor.User. fromJson uses a one-bit mask to tell whether
 * "id" appeared. If it did, fromJson calls the constructor directly; otherwise it uses a cached
 * reflective constructor so the default for id applies. toJson always writes the "id" name.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_Response_Data_Actor_UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AlertIncidentCountQuery.Response.Data.Actor.User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Boxed Long, so a JSON null is accepted for the nullable id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * Stays null until an object without "id" is parsed, then keeps the looked-up constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AlertIncidentCountQuery.Response.Data.Actor.User>? =
            null

    override fun fromJson(reader: JsonReader):
            AlertIncidentCountQuery.Response.Data.Actor.User {
        var id: Long? = null
        // A cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // With repeated "id" keys the last value is kept; the bit is already clear
                    // after the first.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5} gives mask0 = -2 and a direct construction with id = 5, while
        // {"other":1} skips the unknown member, keeps -1 and goes to the reflective branch.
        if (mask0 == 0xfffffffe.toInt()) {
            return AlertIncidentCountQuery.Response.Data.Actor.User(
                id = id
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor.
            val localConstructor: Constructor<AlertIncidentCountQuery.Response.Data.Actor.User> =
                    this.constructorRef ?: AlertIncidentCountQuery.Response.Data.Actor.User::class.java
                    .getDeclaredConstructor(Long::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // mask0 = -1 has bit 0 set, which tells the constructor to use the default for id
            // instead of the null passed here.
            return localConstructor.newInstance(
                id,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_:
            AlertIncidentCountQuery.Response.Data.Actor.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The id goes through the boxed Long adapter, so a null id is handed to that adapter as
        // null.
        nullableLongAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = StringTable.stringOr(70,
            "GeneratedJsonAdapter(AlertIncidentCountQuery.Response.Data.Actor.User)")
}
