/*
 * Converts ServiceLevelWidgetConfigState to and from JSON. The first five keys are required, and
 * serviceLevelGuid may be left out. A bitmask records whether serviceLevelGuid was read. When it
 * was, the normal constructor is called. When it was not, Kotlin's defaults constructor is found
 * by reflection and called with the mask, so the declared default of an empty string applies. That
 * reflected constructor is cached in constructorRef after its first lookup.
 */
package com.newrelic.domain.homescreen.servicelevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceLevelWidgetConfigStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceLevelWidgetConfigState>() {

    private val options: JsonReader.Options = JsonReader.Options.of("appWidgetId", "userId", "accountId", "isStaging", "regionCode", "serviceLevelGuid")

    /**
     * The Int, Long, Boolean and String adapters are looked up once here; longAdapter serves both
     * userId and accountId, and stringAdapter serves both regionCode and serviceLevelGuid.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "appWidgetId")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "userId")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isStaging")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "regionCode")

    /**
     * Caches the reflected constructor across calls. Volatile makes a stored value visible to
     * other threads; if two threads race, both just look up the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceLevelWidgetConfigState>? = null


    /**
     * The capacity of 51 equals the length of the appended text: 20 characters for
     * GeneratedJsonAdapter plus 31 for the parenthesised class name.
     */
    override fun toString(): String = buildString(51) { append("GeneratedJsonAdapter(ServiceLevelWidgetConfigState)") }


    override fun fromJson(reader: JsonReader): ServiceLevelWidgetConfigState {
        var appWidgetId: Int? = null
        var userId: Long? = null
        var accountId: Long? = null
        var isStaging: Boolean? = null
        var regionCode: String? = null
        var serviceLevelGuid: String? = null

        // -1 has every bit set, and a set bit tells the defaults constructor to use the default
        // for that parameter. Only bit 5 (value 32) is ever cleared, so the mask ends as either -1
        // or -33.
        var constructorMask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appWidgetId = intAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("appWidgetId", "appWidgetId", reader)
                }

                1 -> {
                    userId = longAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                2 -> {
                    accountId = longAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                }

                3 -> {
                    isStaging = booleanAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("isStaging", "isStaging", reader)
                }

                4 -> {
                    regionCode =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("regionCode", "regionCode", reader)
                }

                5 -> {
                    serviceLevelGuid = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull("serviceLevelGuid", "serviceLevelGuid", reader)
                    // Clear the default bit of the sixth parameter
                    constructorMask = constructorMask and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown keys are skipped, name and value, so they never reach the
                    // constructor.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The synthetic defaults constructor is only needed while serviceLevelGuid is absent
        val localConstructor: Constructor<ServiceLevelWidgetConfigState>? = if (constructorMask != -33) {
            // The lookup must match Kotlin's defaults-constructor shape: the six property types,
            // then an Int mask, then the marker type. Changing the data class's parameters means
            // changing this list.
            this.constructorRef ?: ServiceLevelWidgetConfigState::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        } else null

        // -33 means serviceLevelGuid was read, so the plain constructor is used. The !! cannot
        // fail because the bit is cleared only after serviceLevelGuid is assigned a non-null
        // value.
        return when (constructorMask) {
            -33 -> ServiceLevelWidgetConfigState(
                appWidgetId ?: throw Util.missingProperty("appWidgetId", "appWidgetId", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                isStaging ?: throw Util.missingProperty("isStaging", "isStaging", reader),
                regionCode ?: throw Util.missingProperty("regionCode", "regionCode", reader),
                serviceLevelGuid!!
            )

            else -> localConstructor!!.newInstance(
                appWidgetId ?: throw Util.missingProperty("appWidgetId", "appWidgetId", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                isStaging ?: throw Util.missingProperty("isStaging", "isStaging", reader),
                regionCode ?: throw Util.missingProperty("regionCode", "regionCode", reader),
                serviceLevelGuid,
                constructorMask,
                null
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. serviceLevelGuid is always written, even
     * when it is empty.
     */
    override fun toJson(writer: JsonWriter, value: ServiceLevelWidgetConfigState?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("appWidgetId")
        intAdapter.toJson(writer, value.appWidgetId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("accountId")
        longAdapter.toJson(writer, value.accountId)
        writer.name("isStaging")
        booleanAdapter.toJson(writer, value.isStaging)
        writer.name("regionCode")
        stringAdapter.toJson(writer, value.regionCode)
        writer.name("serviceLevelGuid")
        stringAdapter.toJson(writer, value.serviceLevelGuid)
        writer.endObject()
    }
}
