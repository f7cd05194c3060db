/*
 * Builds GetUserDataQuery.Response.Data from a JSON object with "actor", "currentUser" and
 * "requestContext", and writes those three keys back. Only actor has a mask bit, because only it
 * has a declared default. currentUser is required on every path. requestContext is taken as any
 * JSON value through Moshi's Any adapter.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetUserDataQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserDataQuery.Response.Data>() {

    private val options = JsonReader.Options.of("actor", "currentUser", "requestContext")

    private val actorAdapter = moshi.adapter<GetUserDataQuery.Response.Data.Actor>(GetUserDataQuery.Response.Data.Actor::class.java, emptySet(), "actor")
    private val currentUserAdapter = moshi.adapter<GetUserDataQuery.Response.Data.CurrentUser>(GetUserDataQuery.Response.Data.CurrentUser::class.java, emptySet(), "currentUser")
    /**
     * Reads any JSON value, without a fixed shape, into plain maps, lists, strings, numbers or
     * booleans, or into null.
     */
    private val nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, emptySet(), "requestContext")

    @Volatile
    private var constructorRef: Constructor<GetUserDataQuery.Response.Data>? = null

    override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(GetUserDataQuery.Response.Data)") }

    override fun fromJson(reader: JsonReader): GetUserDataQuery.Response.Data {
        var actor: GetUserDataQuery.Response.Data.Actor? = null
        var currentUser: GetUserDataQuery.Response.Data.CurrentUser? = null
        var requestContext: Any? = null

        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // actor may be absent but not JSON null. A null throws at once; absence leaves
                    // bit 0 set, so the default is used.
                    actor = actorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actor", "actor", reader)
                    mask0 = 0xfffffffe.toInt() and mask0
                }
                // currentUser has no mask bit. It must be present and non-null: null is checked
                // here, and absence is checked below in both branches.
                1 -> currentUser = currentUserAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentUser", "currentUser", reader)
                // requestContext has no mask bit either, so whatever was read, null included, is
                // passed through unchanged.
                2 -> requestContext = nullableAnyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: an object with actor and currentUser gives mask0 = -2 and the direct call, with
        // requestContext null. Dropping "actor" leaves -1, so the reflective path runs with actor
        // null, and bit 0 tells the constructor to substitute its default.
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            @Suppress("UNCHECKED_CAST")
            GetUserDataQuery.Response.Data(
                actor = actor as GetUserDataQuery.Response.Data.Actor,
                currentUser = currentUser ?: throw Util.missingProperty("currentUser", "currentUser", reader),
                requestContext = requestContext,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<GetUserDataQuery.Response.Data> = this.constructorRef ?: GetUserDataQuery.Response.Data::class.java.getDeclaredConstructor(GetUserDataQuery.Response.Data.Actor::class.java, GetUserDataQuery.Response.Data.CurrentUser::class.java, Any::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                actor,
                currentUser ?: throw Util.missingProperty("currentUser", "currentUser", reader),
                requestContext,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: GetUserDataQuery.Response.Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("actor")
        actorAdapter.toJson(writer, value_.actor)
        writer.name("currentUser")
        currentUserAdapter.toJson(writer, value_.currentUser)
        writer.name("requestContext")
        nullableAnyAdapter.toJson(writer, value_.requestContext)
        writer.endObject()
    }
}
