/*
 * Decodes and encodes IssueWidgetData with Moshi, using per-type adapters built once from the
 * supplied Moshi. fromJson reads object fields by their position in the name list and records in a
 * bit mask which defaulted constructor parameters were seen. It then calls the primary constructor
 * when all of them were present, or else reflectively invokes the Kotlin defaults constructor,
 * which is cached in a volatile field. Five properties have no default and must appear, or
 * decoding fails after the object is closed. toJson always writes all ten properties in a fixed
 * order.
 */
package com.newrelic.domain.homescreen.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IssueWidgetDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IssueWidgetData>() {

    /**
     * The position of each name here is the when-branch number in fromJson, so reordering this
     * list requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "criticalCount", "highCount", "mediumCount", "nrqlTimeString",
      "updatedAtMillis",
        "accountName", "accountId", "userId", "isStaging", "accountRegionCode"
    )

    /**
     * One non-null Int adapter serves all three severity counts.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(), "criticalCount")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet()
            , "nrqlTimeString" )

    /**
     * Shared by updatedAtMillis, accountId and userId.
     */
    private val longAdapter  =
        moshi.adapter<Long>(
            Long::class.javaPrimitiveType!!,
            emptySet(), "updatedAtMillis")
    /**
     * Unlike stringAdapter, this one lets a JSON null through, so accountName can be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountName")
    private val booleanAdapter  =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "isStaging")

    /**
     * Holds the defaults constructor after its first lookup so later decodes skip the reflective
     * search; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<IssueWidgetData>? = null

    override fun fromJson(reader: JsonReader): IssueWidgetData? {
        // Defaulted primitives start as 0 or false rather than null so they can unbox when passed
        // to the reflective constructor; when their mask bit stays set, the constructor uses the
        // declared default and ignores these placeholders.
        var criticalCount: Int? = 0
        var highCount: Int? = 0
        var mediumCount: Int? = 0
        var nrqlTimeString: String? = null
        var updatedAtMillis: Long? = null
        var accountName: String? = null
        var accountId: Long? = null
        var userId: Long? = null
        var isStaging: Boolean? = false
        var accountRegionCode: String? = null
        // Each set bit marks a constructor parameter still needing its default; bit n matches
        // parameter n, so only bits 0, 1, 2, 5 and 8 are ever cleared.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    criticalCount = intAdapter.fromJson(reader)
                    if (criticalCount == null) {
                        throw Util.unexpectedNull("criticalCount", "criticalCount", reader)
                    }
                    mask = mask and 1.inv()
                }

                1 -> {
                    highCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("highCount", "highCount", reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    mediumCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mediumCount", "mediumCount", reader)
                    mask = mask and 4.inv()
                }

                // Required property: no mask bit, and its presence is checked only after the
                // object ends.
                3 -> {
                    nrqlTimeString = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrqlTimeString", "nrqlTimeString", reader)
                }
                4 -> {
                    updatedAtMillis = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAtMillis", "updatedAtMillis", reader)
                }

                5 -> {
                    // The bit is cleared even for a JSON null, so an explicit null overrides the
                    // default instead of falling back to it.
                    accountName = nullableStringAdapter.fromJson(reader).also { mask = mask and 0x20.inv()}
                }

                6 -> {
                    accountId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                }

                7 -> {
                    userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                }

                8 -> {
                    isStaging = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isStaging", "isStaging", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    accountRegionCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountRegionCode", "accountRegionCode", reader)
                }

                -1 -> {
                    // Unrecognised names are skipped along with their value; a repeated known name
                    // simply overwrites the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }
                else->{}


            }
        }

        reader.endObject()

        // -296 is -1 with bits 0x1, 0x2, 0x4, 0x20 and 0x100 cleared (1+2+4+32+256 = 295, and ~295
        // = -296), meaning every defaulted property was read, so the primary constructor can be
        // called and the non-null assertions cannot fail.
        if (mask == -296) {
            return IssueWidgetData(
                criticalCount!! ,
                highCount!!,
                 mediumCount!!,
                nrqlTimeString ?: throw Util.missingProperty("nrqlTimeString", "nrqlTimeString", reader),
                updatedAtMillis ?: throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                 accountName,
                 accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
               userId ?: throw Util.missingProperty("userId", "userId", reader),
                isStaging!!,
                accountRegionCode ?: throw Util.missingProperty("accountRegionCode", "accountRegionCode", reader),
            )
        } else {
            // At least one default is needed, so look up the synthetic constructor that takes the
            // ten properties, the mask and a marker argument, which is passed as null.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = IssueWidgetData::class.java.getDeclaredConstructor(
                    *arrayOf(
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        Int::class.javaPrimitiveType!!,
                        String::class.java,
                        Long::class.javaPrimitiveType!!,
                        String::class.java,
                        Long::class.javaPrimitiveType!!,
                        Long::class.javaPrimitiveType!!,
                        Boolean::class.javaPrimitiveType!!,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                ).also { this.constructorRef = it }
            }

            // Validate non-null fields
            val safeNrql =
                nrqlTimeString ?: throw Util.missingProperty("nrqlTimeString", "nrqlTimeString", reader)
            val safeUpdated =
                updatedAtMillis ?: throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader)
            val safeAccountId =
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader)
            val safeUserId =
                userId ?: throw Util.missingProperty("userId", "userId", reader)
            val safeRegionCode =
                accountRegionCode ?: throw Util.missingProperty("accountRegionCode", "accountRegionCode", reader)

            // The mask goes in the slot after the ten properties; for example, JSON lacking only
            // isStaging leaves bit 8 set (mask -40), so isStaging takes its declared default.
            return localConstructor.newInstance(

                criticalCount,
                highCount,
                mediumCount,
                safeNrql,
                safeUpdated,
                accountName,
                safeAccountId,
                safeUserId,
                isStaging,
                safeRegionCode,
                mask,
                null
            )
        }
    }

    /**
     * Writes every property, including a null accountName, through the same adapters used for
     * reading; a null value is rejected rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: IssueWidgetData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("criticalCount")
        intAdapter.toJson(writer, value.criticalCount)
        writer.name("highCount")
        intAdapter.toJson(writer, value.highCount)
        writer.name("mediumCount")
        intAdapter.toJson(writer, value.mediumCount)
        writer.name("nrqlTimeString")
        stringAdapter.toJson(writer, value.nrqlTimeString)
        writer.name("updatedAtMillis")
        longAdapter.toJson(writer, value.updatedAtMillis)
        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value.accountName)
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

    /**
     * Identifies which type this adapter handles when printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(IssueWidgetData)"
    }
}
