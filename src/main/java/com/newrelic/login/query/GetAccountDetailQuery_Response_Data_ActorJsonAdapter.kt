/*
 * Moshi adapter for GetAccountDetailQuery.Response.Data.Actor, whose only field, organization, is
 * nullable and optional. Reading organization clears bit 0 of mask, making it -2, and with that
 * value the normal constructor runs. Otherwise the default-arguments constructor runs instead; it
 * is looked up once, cached in constructorRef, and given mask -1 so organization takes its
 * default.
 */
package com.newrelic.login.query

import StringLookup.StringTable as StringHelper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetAccountDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.Actor>() {
    @Volatile
    private var constructorRef: Constructor<GetAccountDetailQuery.Response.Data.Actor>? = null

    /**
     * Index 0 is organization; any other name gives -1 and is skipped along with its value.
     */
    private val options = JsonReader.Options.of("organization")

    private val nullableOrganizationAdapter:
            JsonAdapter<GetAccountDetailQuery.Response.Data.Organization?> =
        moshi.adapter(GetAccountDetailQuery.Response.Data.Organization::class.java, emptySet(), "organization")

    override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.Actor {
        reader.beginObject()
        var organization: GetAccountDetailQuery.Response.Data.Organization? = null
        // Bit mask of the properties that were read; a cleared bit means the value was present
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    organization = nullableOrganizationAdapter.fromJson(reader)
                    // Assigning -2 directly instead of masking gives the same result because there
                    // is only one bit. It also applies when organization is JSON null, which then
                    // stays null instead of taking the default.
                    mask = -2
                }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        if (mask == -2) {
            return GetAccountDetailQuery.Response.Data.Actor(organization = organization)
        }
        // Missing properties take their defaults through the synthetic default-arguments constructor
        val localConstructor = constructorRef ?: GetAccountDetailQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            GetAccountDetailQuery.Response.Data.Organization::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // The arguments follow the synthetic constructor's order: the field, the mask of absent
        // properties, then a null marker.
        return localConstructor.newInstance(organization, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: GetAccountDetailQuery.Response.Data.Actor?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("organization")
        nullableOrganizationAdapter.toJson(writer, value.organization)
        writer.endObject()
    }

    override fun toString(): String = StringHelper.build(
        63,
        "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.Actor)"
    )
}
