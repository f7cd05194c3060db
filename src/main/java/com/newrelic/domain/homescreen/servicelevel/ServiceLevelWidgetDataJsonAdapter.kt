/*
 * Converts ServiceLevelWidgetData to and from JSON objects with Moshi, passing each property to a
 * child adapter that is fetched from the Moshi instance once, at construction. fromJson walks the
 * object's keys and matches each one by index against options, keeping every value in a nullable
 * local. Unknown keys are skipped, and a repeated key overwrites the earlier value. A bit mask
 * records whether isStaging was present, which decides between the ordinary constructor and
 * Kotlin's defaults-aware constructor; the latter is found by reflection once and then cached.
 * toJson writes all ten properties in a fixed order.
 */
package com.newrelic.domain.homescreen.servicelevel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class ServiceLevelWidgetDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ServiceLevelWidgetData>() {
    /**
     * Key order matters because selectName returns an index into this list, and the when branches
     * in fromJson are numbered to match it. Inserting or reordering a key means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name", "entityGuid", "sloTarget", "sloPeriod", "sloCompliance", "updatedAtMillis",
        "accountId", "userId", "isStaging", "accountRegionCode",
    )

    /**
     * One String adapter serves all five string properties. The trailing name only labels errors
     * raised while Moshi looks the adapter up.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name",
    )

    /**
     * Built from a parameterized List type, so each element is read and written by the adapter
     * Moshi holds for SloCompliance.
     */
    private val listOfSloComplianceAdapter: JsonAdapter<List<SloCompliance>> = moshi.adapter<List<SloCompliance>>(
        Types.newParameterizedType(
            List::class.java,
            SloCompliance::class.java,
        ),
        emptySet(),
        "sloCompliance",
    )

    /**
     * Shared by updatedAtMillis, accountId and userId. It is requested for primitive long, the
     * same type the defaults-aware constructor declares for those three slots.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(),
        "updatedAtMillis",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isStaging",
    )

    @Volatile
    private var constructorRef: Constructor<ServiceLevelWidgetData>? = null

    /**
     * Capacity 44 is exactly the length of the result: 21 characters for the prefix, 22 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ServiceLevelWidgetData").append(')')
    }

    /**
     * Expects a JSON object, so a null or non-object token fails at beginObject instead of
     * returning null.
     */
    override fun fromJson(reader: JsonReader): ServiceLevelWidgetData? {
        reader.beginObject()

        var name: String? = null
        var entityGuid: String? = null
        var sloTarget: String? = null
        var sloPeriod: String? = null
        var sloCompliance: List<SloCompliance>? = null
        var updatedAtMillis: Long? = null
        var accountId: Long? = null
        var userId: Long? = null
        // Placeholder value: if the key is absent, the defaults-aware constructor ignores it and
        // applies the class default.
        var isStaging = false
        // Every bit starts set. Bit 8 (value 256) matches isStaging's parameter position and is
        // cleared once that key is read; while it stays set, the constructor uses the default.
        var mask = -1
        var accountRegionCode: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // No option matched, so both the key and its whole value, nested content
                    // included, are consumed and the loop can move on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for any of these properties throws here instead of
                    // being treated as an absent key.
                    name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                }

                1 -> {
                    entityGuid = stringAdapter.fromJson(reader) ?: throw unexpectedNull("entityGuid", "entityGuid", reader)
                }

                2 -> {
                    sloTarget = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sloTarget", "sloTarget", reader)
                }

                3 -> {
                    sloPeriod = stringAdapter.fromJson(reader) ?: throw unexpectedNull("sloPeriod", "sloPeriod", reader)
                }

                4 -> {
                    sloCompliance = listOfSloComplianceAdapter.fromJson(reader) ?: throw unexpectedNull("sloCompliance", "sloCompliance", reader)
                }

                5 -> {
                    updatedAtMillis = longAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAtMillis", "updatedAtMillis", reader)
                }

                6 -> {
                    accountId = longAdapter.fromJson(reader) ?: throw unexpectedNull("accountId", "accountId", reader)
                }

                7 -> {
                    userId = longAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId", reader)
                }

                8 -> {
                    isStaging = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isStaging", "isStaging", reader)
                    // -257 is the complement of 256, so -1 (all ones) becomes -257 (every bit
                    // except 256).
                    mask = mask and -257
                }

                9 -> {
                    accountRegionCode = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("accountRegionCode", "accountRegionCode", reader)
                }
            }
        }
        reader.endObject()
        // mask equals -257 only when isStaging was read, and then the ordinary constructor
        // receives every value directly. A required key that is still absent throws
        // missingProperty with its name.
        return if (mask == -257) {
            ServiceLevelWidgetData(
                name = name ?: throw missingProperty("name", "name", reader),
                entityGuid = entityGuid ?: throw missingProperty("entityGuid", "entityGuid", reader),
                sloTarget = sloTarget ?: throw missingProperty("sloTarget", "sloTarget", reader),
                sloPeriod = sloPeriod ?: throw missingProperty("sloPeriod", "sloPeriod", reader),
                sloCompliance = sloCompliance ?: throw missingProperty("sloCompliance", "sloCompliance", reader),
                updatedAtMillis = updatedAtMillis ?: throw missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                accountId = accountId ?: throw missingProperty("accountId", "accountId", reader),
                userId = userId ?: throw missingProperty("userId", "userId", reader),
                isStaging = isStaging,
                accountRegionCode = accountRegionCode ?: throw missingProperty("accountRegionCode", "accountRegionCode", reader),
            )
        } else {
            // Signature of Kotlin's defaults-aware constructor: the ten declared parameter types,
            // followed by the Int mask and a DefaultConstructorMarker.
            val localConstructor = constructorRef ?: ServiceLevelWidgetData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                constructorRef = it
            }
            // With mask -1, bit 8 is still set, so the false passed for isStaging is replaced by
            // the default. The trailing null fills the marker slot, and the required properties
            // are checked before the call.
            localConstructor.newInstance(
                name ?: throw missingProperty("name", "name", reader),
                entityGuid ?: throw missingProperty("entityGuid", "entityGuid", reader),
                sloTarget ?: throw missingProperty("sloTarget", "sloTarget", reader),
                sloPeriod ?: throw missingProperty("sloPeriod", "sloPeriod", reader),
                sloCompliance ?: throw missingProperty("sloCompliance", "sloCompliance", reader),
                updatedAtMillis ?: throw missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                accountId ?: throw missingProperty("accountId", "accountId", reader),
                userId ?: throw missingProperty("userId", "userId", reader),
                isStaging,
                accountRegionCode ?: throw missingProperty("accountRegionCode", "accountRegionCode", reader),
                mask,
                null,
            )
        }
    }

    /**
     * Writes every property in the same key order as options, including isStaging even when it is
     * false. A null value is rejected, so nullable use needs the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ServiceLevelWidgetData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("entityGuid")
        stringAdapter.toJson(writer, value.entityGuid)
        writer.name("sloTarget")
        stringAdapter.toJson(writer, value.sloTarget)
        writer.name("sloPeriod")
        stringAdapter.toJson(writer, value.sloPeriod)
        writer.name("sloCompliance")
        // The whole list is handed to the list adapter, which writes a JSON array of SloCompliance
        // objects.
        listOfSloComplianceAdapter.toJson(writer, value.sloCompliance)
        writer.name("updatedAtMillis")
        longAdapter.toJson(writer, value.updatedAtMillis)
        writer.name("accountId")
        longAdapter.toJson(writer, value.accountId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("isStaging")
        booleanAdapter.toJson(writer, value.isStaging)
        writer.name("accountRegionCode")
        stringAdapter.toJson(writer, value.accountRegionCode)
        writer.endObject()
    }
}
