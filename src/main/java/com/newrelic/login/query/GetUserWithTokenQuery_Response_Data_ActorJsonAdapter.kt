/*
 * Maps the JSON object holding "capabilities", "globalCapabilities" and "organization" to
 * GetUserWithTokenQuery.Response.Data.Actor and back. Both capability keys are read and written by
 * one shared adapter for a list of nullable Capability values, and organization by a nullable
 * nested adapter. fromJson clears one mask bit per key it meets. It then uses the plain
 * constructor when all three keys were present, and otherwise the cached synthetic defaults
 * constructor, which is passed the mask so that missing properties take their declared defaults.
 */
package com.newrelic.login.query

import com.newrelic.core.account.entity.Capability
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GetUserWithTokenQuery Moshi adapter for Response.Data.Actor
 */
class GetUserWithTokenQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserWithTokenQuery.Response.Data.Actor>() {

    /**
     * options for json reader
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "capabilities",
        "globalCapabilities",
        "organization"
    )

    /**
     * nullable list of nullable [Capability] adapter
     */
    private val nullableListOfNullableCapabilityAdapter: JsonAdapter<List<Capability?>?> =
        moshi.adapter<List<Capability?>?>(
            Types.newParameterizedType(
                MutableList::class.java,
                Capability::class.java
            ),
            emptySet(),
            "capabilities"
        )

    /**
     * nullable [Response.Data.Actor.Organization] adapter
     */
    private val nullableOrganizationAdapter: JsonAdapter<GetUserWithTokenQuery.Response.Data.Actor.Organization?> =
        moshi.adapter(
            GetUserWithTokenQuery.Response.Data.Actor.Organization::class.java,
            emptySet(),
            "organization"
        )

    /**
     * Lazily filled handle to the defaults constructor, marked volatile so other threads see it
     * once it is set; concurrent first calls may each look it up and get the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<GetUserWithTokenQuery.Response.Data.Actor>? = null

    /**
     * reads json and assembles Response.Data.Actor
     */
    override fun fromJson(reader: JsonReader): GetUserWithTokenQuery.Response.Data.Actor? {
        // All bits start set: bit 0 is capabilities, bit 1 globalCapabilities and bit 2
        // organization, and each is cleared when its key is read.
        var mask0 = -1
        reader.beginObject()

        var arg0: List<Capability?>? = null
        var arg1: List<Capability?>? = null
        var arg2: GetUserWithTokenQuery.Response.Data.Actor.Organization? = null

        val args = arrayOfNulls<Any>(5)
        while (reader.hasNext()) {
            // The index follows the order of names in options, and -1 means an unrecognised key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null gives a null list and still clears the bit, so the property is
                    // set to null rather than to its default.
                    arg0 = nullableListOfNullableCapabilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    arg1 = nullableListOfNullableCapabilityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    arg2 = nullableOrganizationAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 2 of -1 gives -8, which is reached only when all three keys appeared.
        if (mask0 == -0x8) {
            return GetUserWithTokenQuery.Response.Data.Actor(
                capabilities = arg0,
                globalCapabilities = arg1,
                organization = arg2
            )
        }

        // Example: {"organization":{...}} leaves mask0 at -5 (binary ...1011), so the constructor
        // defaults both capability lists and keeps the parsed organization.
        var localConstructor = constructorRef
        if (localConstructor == null) {
            localConstructor = GetUserWithTokenQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                List::class.java,
                List::class.java,
                GetUserWithTokenQuery.Response.Data.Actor.Organization::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        args[0] = arg0
        args[1] = arg1
        args[2] = arg2
        // The fourth slot carries the mask and the fifth the DefaultConstructorMarker, which is
        // null; this order must match the parameter types in the lookup above.
        args[3] = mask0
        args[4] = null

        return localConstructor.newInstance(*args)
    }

    /**
     * writes json
     */
    override fun toJson(writer: JsonWriter, value: GetUserWithTokenQuery.Response.Data.Actor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capabilities")
        nullableListOfNullableCapabilityAdapter.toJson(writer, value.capabilities)
        writer.name("globalCapabilities")
        nullableListOfNullableCapabilityAdapter.toJson(writer, value.globalCapabilities)
        writer.name("organization")
        nullableOrganizationAdapter.toJson(writer, value.organization)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(63) { append("GeneratedJsonAdapter(GetUserWithTokenQuery.Response.Data.Actor)") }
}
