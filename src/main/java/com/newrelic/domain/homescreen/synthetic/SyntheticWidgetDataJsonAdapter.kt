/*
 * Converts SyntheticWidgetData to and from JSON objects with Moshi. fromJson matches each key
 * against a fixed option list and hands each value to a per-type adapter. It also records in a bit
 * mask which of the two defaulted constructor parameters were present. When both were present it
 * calls the primary constructor; otherwise it calls the defaults constructor reflectively and
 * passes the mask, so absent parameters take their declared defaults. The reflective constructor
 * lookup is cached in a volatile field that all calls share, and toJson writes all ten properties
 * in a fixed order.
 */
package com.newrelic.domain.homescreen.synthetic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyntheticWidgetDataJsonAdapter(moshi: Moshi) : JsonAdapter<SyntheticWidgetData>() {

    /**
     * Holds the defaults constructor, filled on first use by fromJson. It is volatile so other
     * threads see a stored constructor, and concurrent first calls at worst each look it up
     * themselves.
     */
    @Volatile
    private var constructorRef: Constructor<SyntheticWidgetData>? = null

    /**
     * The key order fixes the indices 0 to 9 that selectName returns and fromJson branches on.
     * Reordering these names without reordering the branches would send values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "updatedAtMillis", "accountName", "accountId", "userId", "isStaging", "accountRegionCode",
        "critical", "warning", "notAlerting", "title",
    )

    /**
     * Shared by updatedAtMillis, accountId and userId. The other adapters are likewise reused per
     * type: intAdapter serves all three counts, and stringAdapter serves accountRegionCode and
     * title.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "updatedAtMillis")

    /**
     * This is the one adapter that lets a JSON null through, matching accountName as the only
     * nullable property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accountName")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isStaging")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "accountRegionCode")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "critical")

    override fun fromJson(reader: JsonReader): SyntheticWidgetData {
        // Starts with every bit set. A set bit at position i means constructor parameter i was
        // absent and takes its default, and only bits 1 (accountName) and 4 (isStaging) are ever
        // cleared.
        var mask = -1
        var updatedAtMillis: Long? = null
        var accountName: String? = null
        var accountId: Long? = null
        var userId: Long? = null
        // Starts as false rather than null so it is non-null for either constructor. If the key is
        // absent, bit 4 stays set and the declared default is used instead.
        var isStaging: Boolean? = false
        var accountRegionCode: String? = null
        var critical: Int? = null
        var warning: Int? = null
        var notAlerting: Int? = null
        var title: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key outside options. A key that appears twice is read again, and
            // the later value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    updatedAtMillis = longAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here with unexpectedNull.
                    // This is separate from the missingProperty error raised later when the key
                    // never appears.
                    if (updatedAtMillis == null) {
                        throw Util.unexpectedNull("updatedAtMillis", "updatedAtMillis", reader)
                    }
                }
                1 -> {
                    accountName = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1 even when the value read is null, because an explicit null
                    // counts as supplied, not defaulted.
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    accountId = longAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }
                3 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }
                4 -> {
                    isStaging = booleanAdapter.fromJson(reader)
                    if (isStaging == null) {
                        throw Util.unexpectedNull("isStaging", "isStaging", reader)
                    }
                    // Clears bit 4; with bit 1 also cleared, the mask becomes 0xFFFFFFED.
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    accountRegionCode = stringAdapter.fromJson(reader)
                    if (accountRegionCode == null) {
                        throw Util.unexpectedNull("accountRegionCode", "accountRegionCode", reader)
                    }
                }
                6 -> {
                    critical = intAdapter.fromJson(reader)
                    if (critical == null) {
                        throw Util.unexpectedNull("critical", "critical", reader)
                    }
                }
                7 -> {
                    warning = intAdapter.fromJson(reader)
                    if (warning == null) {
                        throw Util.unexpectedNull("warning", "warning", reader)
                    }
                }
                8 -> {
                    notAlerting = intAdapter.fromJson(reader)
                    if (notAlerting == null) {
                        throw Util.unexpectedNull("notAlerting", "notAlerting", reader)
                    }
                }
                9 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // For example, with both keys present the mask is -1 and 0xFFFFFFFD and 0xFFFFFFEF, which
        // is 0xFFFFFFED, so the direct path runs. A payload without isStaging leaves 0xFFFFFFEF
        // and takes the reflective path.
        if (mask == 0xFFFFFFED.toInt()) {
            // All parameters with defaults were read, so the primary constructor can be called directly.
            return SyntheticWidgetData(
                updatedAtMillis = updatedAtMillis ?: throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                accountName = accountName,
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                isStaging = isStaging!!,
                accountRegionCode = accountRegionCode ?: throw Util.missingProperty("accountRegionCode", "accountRegionCode", reader),
                critical = critical ?: throw Util.missingProperty("critical", "critical", reader),
                warning = warning ?: throw Util.missingProperty("warning", "warning", reader),
                notAlerting = notAlerting ?: throw Util.missingProperty("notAlerting", "notAlerting", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val constructor: Constructor<SyntheticWidgetData> = this.constructorRef ?: SyntheticWidgetData::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Arguments follow the declared constructor parameters, then the mask for the trailing
            // Int parameter and a null marker. Required fields still throw missingProperty if
            // their key never appeared.
            val _result = constructor.newInstance(
                updatedAtMillis ?: throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                accountName,
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                isStaging,
                accountRegionCode ?: throw Util.missingProperty("accountRegionCode", "accountRegionCode", reader),
                critical ?: throw Util.missingProperty("critical", "critical", reader),
                warning ?: throw Util.missingProperty("warning", "warning", reader),
                notAlerting ?: throw Util.missingProperty("notAlerting", "notAlerting", reader),
                title ?: throw Util.missingProperty("title", "title", reader),
                mask,
                /* DefaultConstructorMarker */ null,
            )
            return _result
        }
    }

    /**
     * A null value is rejected outright; callers that need null support wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SyntheticWidgetData?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Writes every property, defaulted ones included, so all ten keys are emitted, apart from
        // how the writer treats a null accountName.
        writer.beginObject()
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
        writer.name("critical")
        intAdapter.toJson(writer, value.critical)
        writer.name("warning")
        intAdapter.toJson(writer, value.warning)
        writer.name("notAlerting")
        intAdapter.toJson(writer, value.notAlerting)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * A capacity of 41 equals the length of the fixed text built here.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("SyntheticWidgetData").append(')')
    }
}
