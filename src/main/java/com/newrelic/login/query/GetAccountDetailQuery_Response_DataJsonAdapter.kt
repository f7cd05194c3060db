/*
 * Moshi adapter for GetAccountDetailQuery.Response.Data, whose two nullable fields, currentUser
 * and actor, are both optional. Each field that is read clears its own bit in mask. When both were
 * seen, the normal constructor runs. Otherwise the cached default-arguments constructor receives
 * the mask, so the missing fields take their defaults. Unknown names are skipped and an empty
 * object is accepted.
 */
package com.newrelic.login.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data>() {
    @Volatile
    private var constructorRef: Constructor<GetAccountDetailQuery.Response.Data>? = null

    private val options = JsonReader.Options.of("currentUser", "actor")

    private val nullableCurrentUserAdapter: JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser?> =
        moshi.adapter(GetAccountDetailQuery.Response.Data.CurrentUser::class.java, emptySet(), "currentUser")

    private val nullableActorAdapter: JsonAdapter<GetAccountDetailQuery.Response.Data.Actor?> =
        moshi.adapter(GetAccountDetailQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data {
        reader.beginObject()
        var currentUser: GetAccountDetailQuery.Response.Data.CurrentUser? = null
        var actor: GetAccountDetailQuery.Response.Data.Actor? = null
        // Bit mask of the properties that were read; a cleared bit means the value was present
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    currentUser = nullableCurrentUserAdapter.fromJson(reader)
                    // Bit 0 stands for currentUser; it is cleared even if the value is JSON null,
                    // and a repeated name overwrites the earlier value.
                    mask = mask and 1.inv()
                }
                1 -> {
                    actor = nullableActorAdapter.fromJson(reader)
                    // Bit 1 stands for actor.
                    mask = mask and 2.inv()
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }

        reader.endObject()
        // -1 with bits 0 and 1 cleared is -4. Example: only actor present gives -1 and not 2 = -3,
        // so the reflective path runs and currentUser takes its default; {} leaves -1 and both
        // fields take defaults.
        if (mask == -4) {
            return GetAccountDetailQuery.Response.Data(
                currentUser = currentUser,
                actor = actor
            )
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: GetAccountDetailQuery.Response.Data::class.java.getDeclaredConstructor(
            GetAccountDetailQuery.Response.Data.CurrentUser::class.java,
            GetAccountDetailQuery.Response.Data.Actor::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The trailing null fills the marker parameter that sets the synthetic constructor apart
        // from the normal one.
        return localConstructor.newInstance(currentUser, actor, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GetAccountDetailQuery.Response.Data?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Both names are always written, currentUser first and then actor.
        writer.beginObject()
        writer.name("currentUser")
        nullableCurrentUserAdapter.toJson(writer, value.currentUser)

        writer.name("actor")
        nullableActorAdapter.toJson(writer, value.actor)

        writer.endObject()
    }

    override fun toString(): String = StringHelper.build(57,
        "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data)")
}
