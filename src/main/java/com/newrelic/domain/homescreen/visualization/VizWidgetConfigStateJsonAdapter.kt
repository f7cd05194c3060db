/*
 * Converts VizWidgetConfigState to and from a JSON object with eight named fields. The constructor
 * gets four delegate adapters (Int, Long, Boolean, String) from the given Moshi once, and both
 * directions reuse them. fromJson accepts keys in any order and skips unknown keys. It fails on a
 * JSON null and, after the object closes, on any field that never appeared. toJson always writes
 * every field in one fixed order.
 */
package com.newrelic.domain.homescreen.visualization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VizWidgetConfigStateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VizWidgetConfigState>() {
    /**
     * selectName returns the position of the matched name in this list, so appWidgetId is 0 and
     * visualizationString is 7. The when branches in fromJson depend on this order, so a reorder
     * here must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("appWidgetId", "userId", "accountId",
            "isStaging", "regionCode", "nrqlQueryTime", "deepLinkString", "visualizationString",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "appWidgetId")

    /**
     * One Long adapter serves both userId and accountId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "userId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "isStaging")

    /**
     * One String adapter serves all four string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "regionCode")

    override fun fromJson(reader: JsonReader): VizWidgetConfigState {
        // Each local starts as null so that, after the loop, null can only mean the key never
        // appeared. An explicit JSON null fails inside the loop.
        var appWidgetId: Int? = null
        var userId: Long? = null
        var accountId: Long? = null
        var isStaging: Boolean? = null
        var regionCode: String? = null
        var nrqlQueryTime: String? = null
        var deepLinkString: String? = null
        var visualizationString: String? = null
        reader.beginObject()
        // A key that occurs twice is read twice, and the later value replaces the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    appWidgetId = intAdapter.fromJson(reader)
                    // A JSON null for a non-null field fails here, naming the field, instead of
                    // being treated as a missing key.
                    if (appWidgetId == null) {
                        throw Util.unexpectedNull("appWidgetId", "appWidgetId", reader)
                    }
                }

                1 -> {
                    userId = longAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "userId", reader)
                    }
                }

                2 -> {
                    accountId = longAdapter.fromJson(reader)
                    if (accountId == null) {
                        throw Util.unexpectedNull("accountId", "accountId", reader)
                    }
                }

                3 -> {
                    isStaging = booleanAdapter.fromJson(reader)
                    if (isStaging == null) {
                        throw Util.unexpectedNull("isStaging", "isStaging", reader)
                    }
                }

                4 -> {
                    regionCode = stringAdapter.fromJson(reader)
                    if (regionCode == null) {
                        throw Util.unexpectedNull("regionCode", "regionCode", reader)
                    }
                }

                5 -> {
                    nrqlQueryTime = stringAdapter.fromJson(reader)
                    if (nrqlQueryTime == null) {
                        throw Util.unexpectedNull("nrqlQueryTime", "nrqlQueryTime", reader)
                    }
                }

                6 -> {
                    deepLinkString = stringAdapter.fromJson(reader)
                    if (deepLinkString == null) {
                        throw Util.unexpectedNull("deepLinkString", "deepLinkString", reader)
                    }
                }

                7 -> {
                    visualizationString = stringAdapter.fromJson(reader)
                    if (visualizationString == null) {
                        throw Util.unexpectedNull("visualizationString", "visualizationString", reader)
                    }
                }

                -1 -> {
                    // selectName returns -1 for a name not in options without consuming it, so the
                    // name and then its whole value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in order, so the first absent field is reported. For example,
        // {"appWidgetId":3} fails on userId.
        return VizWidgetConfigState(
                appWidgetId = appWidgetId ?: throw Util.missingProperty("appWidgetId", "appWidgetId", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
                isStaging = isStaging ?: throw Util.missingProperty("isStaging", "isStaging", reader),
                regionCode = regionCode ?: throw Util.missingProperty("regionCode", "regionCode", reader),
                nrqlQueryTime = nrqlQueryTime
                        ?: throw Util.missingProperty("nrqlQueryTime", "nrqlQueryTime", reader),
                deepLinkString = deepLinkString
                        ?: throw Util.missingProperty("deepLinkString", "deepLinkString", reader),
                visualizationString = visualizationString
                        ?: throw Util.missingProperty("visualizationString", "visualizationString", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VizWidgetConfigState?) {
        // A null value is rejected, not written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written in the same order as options. The output therefore always holds
        // all eight keys, so fromJson can read it back without a missing-property error.
        writer.beginObject()
        writer.name("appWidgetId")
        intAdapter.toJson(writer, value_.appWidgetId)
        writer.name("userId")
        longAdapter.toJson(writer, value_.userId)
        writer.name("accountId")
        longAdapter.toJson(writer, value_.accountId)
        writer.name("isStaging")
        booleanAdapter.toJson(writer, value_.isStaging)
        writer.name("regionCode")
        stringAdapter.toJson(writer, value_.regionCode)
        writer.name("nrqlQueryTime")
        stringAdapter.toJson(writer, value_.nrqlQueryTime)
        writer.name("deepLinkString")
        stringAdapter.toJson(writer, value_.deepLinkString)
        writer.name("visualizationString")
        stringAdapter.toJson(writer, value_.visualizationString)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 42 equals the length of the fixed text appended below.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(VizWidgetConfigState)")
        return sb.toString()
    }

}
