/*
 * Reads and writes the user attached to updated metadata, mapping "id" to a nullable Int and
 * "name" to a nullable String through adapters from the given Moshi. Parsing walks the object key
 * by key and skips unknown names together with their values. It tracks which keys were seen in
 * mask0, which decides whether the two-argument constructor or the cached defaults constructor
 * builds the User.
 */
package com.newrelic.data.entity.query.teams

import com.newrelic.data.entity.query.teams.TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata.User
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_UpdatedMetadata_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<User>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String {
        return buildString(102) {
            append("GeneratedJsonAdapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.UpdatedMetadata.User)") }
    }

    override fun fromJson(reader: JsonReader): User {
        var id: Int? = null
        var name: String? = null
        // Bit 0 stands for id and bit 1 for name. Only keys that are actually read clear their
        // bit, and a JSON null counts as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // When both keys are read, the mask is 0xfffffffc. With only "name" read, mask0 is -3
        // because bit 0 is still set, so the reflective path lets User supply its own default for
        // id.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return User(
                id,
                name
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<User> = this.constructorRef ?:
                    User::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask tells the constructor
            // which arguments to drop in favour of their defaults.
            return localConstructor.newInstance(
                id,
                name,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes id and then name on every call; whether null values show up in the output depends
        // on the writer's settings.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.endObject()
    }
}
