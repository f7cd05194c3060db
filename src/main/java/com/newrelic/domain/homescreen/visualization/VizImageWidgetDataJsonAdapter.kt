/*
 * Reads and writes VizImageWidgetData as a JSON object with eleven keys, and hands each value to a
 * Moshi adapter chosen by its type; the string, long and boolean adapters are shared by several
 * properties. Reading makes one pass over the object. A required key that arrives as null throws
 * at once, a required key that never arrives throws after the pass, and each of the four keys with
 * Kotlin defaults clears a bit in a mask when seen. That mask then picks the plain constructor or
 * the cached defaults constructor. Writing names all eleven keys in declaration order.
 */
package com.newrelic.domain.homescreen.visualization

import com.newrelic.core.visualization.domain.VisualizationViewData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction to resolve the adapters below.
 */
class VizImageWidgetDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VizImageWidgetData>() {
    /**
     * Each name's position is the selectName result and, for defaulted properties, the bit cleared
     * in mask0. It matches the parameter position in the defaults constructor; for example,
     * isStaging at index 9 uses bit 0x200.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "fileLocation",
        "vizGlanceWidgetData", "vizId",
        "vizData", "deepLink", "nrqlTimeString",
        "updatedAtMillis", "accountId", "userId",
        "isStaging", "accountRegionCode"
    )

    /**
     * Used only for fileLocation, the one nullable string property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "fileLocation"
    )

    private val nullableVizGlanceWidgetDataAdapter: JsonAdapter<VizGlanceWidgetData?> =
        moshi.adapter(
            VizGlanceWidgetData::class.java, emptySet(),
            "vizGlanceWidgetData"
        )

    /**
     * Shared by vizId, deepLink, nrqlTimeString and accountRegionCode. It can still return null
     * for a JSON null, which fromJson turns into an error naming the property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "vizId"
    )

    private val nullableVisualizationViewDataAdapter: JsonAdapter<VisualizationViewData?> =
        moshi.adapter(
            VisualizationViewData::class.java, emptySet(),
            "vizData"
        )

    /**
     * Primitive long adapter shared by updatedAtMillis, accountId and userId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "updatedAtMillis"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType, emptySet(),
        "isStaging"
    )

    /**
     * Looked up on first use and reused; concurrent first calls may each do the lookup, which just
     * repeats the same result.
     */
    @Volatile
    private var constructorRef: Constructor<VizImageWidgetData>? = null

    override fun fromJson(reader: JsonReader): VizImageWidgetData {
        // Starts as false rather than null because its absence is tracked by mask bit 0x200, not a
        // missing-property check. The false passed when the key is absent is ignored because that
        // bit stays set.
        var isStaging = false
        // Required values are held as nullable locals so that a key never seen can be detected
        // after the loop.
        var updatedAtMillis: Long? = null
        var accountId: Long? = null
        var userId: Long? = null
        var fileLocation: String? = null
        var vizGlanceWidgetData: VizGlanceWidgetData? = null
        var vizId: String? = null
        var vizData: VisualizationViewData? = null
        var deepLink: String? = null
        var nrqlTimeString: String? = null
        var accountRegionCode: String? = null
        // Each cleared bit marks a defaulted property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    fileLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    vizGlanceWidgetData = nullableVizGlanceWidgetDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A present but null vizId throws unexpectedNull here, while an absent one is
                    // caught only after the loop by missingProperty. No bit is cleared because
                    // vizId has no default.
                    vizId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "vizId", "vizId", reader
                        )
                }
                3 -> {
                    vizData = nullableVisualizationViewDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    deepLink = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "deepLink",
                            "deepLink",
                            reader
                        )
                }
                5 -> {
                    nrqlTimeString = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nrqlTimeString", "nrqlTimeString", reader
                        )
                }
                6 -> {
                    updatedAtMillis = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "updatedAtMillis", "updatedAtMillis", reader
                        )
                }
                7 -> {
                    accountId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "accountId", "accountId", reader
                        )
                }
                8 -> {
                    userId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "userId", "userId", reader
                        )
                }
                9 -> {
                    isStaging = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isStaging", "isStaging", reader
                        )
                    // Reached only after a non-null boolean was read, since a null throws first.
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    accountRegionCode = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "accountRegionCode", "accountRegionCode", reader
                        )
                }
                else -> {}
            }
        }
        reader.endObject()
        // -524 is -1 with bits 0x1, 0x2, 0x8 and 0x200 cleared (1+2+8+512 = 523), so it means all
        // four defaulted keys were seen; bits of required properties stay set and play no part.
        // For example, JSON lacking only isStaging gives -1 & ~11 = -12, which takes the else
        // branch so isStaging gets its default.
        if (mask0 == -524) {
            // Required properties are checked in argument order, so the first absent one in
            // declaration order is the one reported.
            return VizImageWidgetData(
                fileLocation = fileLocation,
                vizGlanceWidgetData = vizGlanceWidgetData,
                vizId = vizId ?: throw Util.missingProperty(
                    "vizId", "vizId", reader
                ),
                vizData = vizData,
                deepLink = deepLink ?: throw Util.missingProperty(
                    "deepLink",
                    "deepLink", reader
                ),
                nrqlTimeString = nrqlTimeString ?: throw Util.missingProperty(
                    "nrqlTimeString", "nrqlTimeString", reader
                ),
                updatedAtMillis = updatedAtMillis ?: throw Util.missingProperty(
                    "updatedAtMillis", "updatedAtMillis", reader
                ),
                accountId = accountId ?: throw Util.missingProperty(
                    "accountId", "accountId", reader
                ),
                userId = userId ?: throw Util.missingProperty(
                    "userId", "userId", reader
                ),
                isStaging = isStaging,
                accountRegionCode = accountRegionCode ?: throw Util.missingProperty(
                    "accountRegionCode", "accountRegionCode", reader
                )
            )
        } else {
            // Some defaulted properties were absent: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<VizImageWidgetData> = this.constructorRef
                ?: VizImageWidgetData::class.java.getDeclaredConstructor(
                    String::class.java,
                    VizGlanceWidgetData::class.java,
                    String::class.java,
                    VisualizationViewData::class.java,
                    String::class.java,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The Long values are unboxed into the constructor's primitive parameters. Set bits in
            // mask0 choose which of fileLocation, vizGlanceWidgetData, vizData and isStaging get
            // defaults, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                fileLocation,
                vizGlanceWidgetData,
                vizId ?: throw Util.missingProperty("vizId", "vizId", reader),
                vizData,
                deepLink ?: throw Util.missingProperty("deepLink", "deepLink", reader),
                nrqlTimeString ?: throw Util.missingProperty("nrqlTimeString", "nrqlTimeString", reader),
                updatedAtMillis ?: throw Util.missingProperty("updatedAtMillis", "updatedAtMillis", reader),
                accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                userId ?: throw Util.missingProperty("userId", "userId", reader),
                isStaging,
                accountRegionCode ?: throw Util.missingProperty(
                    "accountRegionCode", "accountRegionCode", reader
                ),
                mask0,
                null
            )
        }
    }

    /**
     * A null top-level value is rejected outright. Each null property is still passed to its
     * adapter after its name, and whether the key appears then depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: VizImageWidgetData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fileLocation")
        nullableStringAdapter.toJson(writer, value_.fileLocation)
        writer.name("vizGlanceWidgetData")
        nullableVizGlanceWidgetDataAdapter.toJson(writer, value_.vizGlanceWidgetData)
        writer.name("vizId")
        stringAdapter.toJson(writer, value_.vizId)
        writer.name("vizData")
        nullableVisualizationViewDataAdapter.toJson(writer, value_.vizData)
        writer.name("deepLink")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.name("nrqlTimeString")
        stringAdapter.toJson(writer, value_.nrqlTimeString)
        writer.name("updatedAtMillis")
        longAdapter.toJson(writer, value_.updatedAtMillis)
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("isStaging")
        booleanAdapter.toJson(writer, value_.isStaging)
        writer.name("accountRegionCode")
        stringAdapter.toJson(writer, value_.accountRegionCode)
        writer.endObject()
    }

    /**
     * Capacity 40 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(VizImageWidgetData)")
    }
}
