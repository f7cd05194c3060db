/*
 * Reads and writes IssueWidgetConfigState as a JSON object with six keys. Parsing collects each
 * recognized key into a nullable local, using one shared adapter per value type, and builds the
 * state only after the object is closed. A key that is absent or explicitly null causes an
 * exception, while unknown keys are skipped. Writing emits all six keys through the same adapters.
 */
package com.newrelic.domain.homescreen.issue

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IssueWidgetConfigStateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueWidgetConfigState>() {

    /**
     * selectName returns the position of the matched name in this list, so the when branches 0
     * through 5 depend on this exact order; for example "isStaging" yields 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appWidgetId", "userId", "accountId", "isStaging",
        "regionCode", "nrqlQueryTime",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "appWidgetId",
    )

    /**
     * Used for both userId and accountId.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "userId",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isStaging",
    )

    /**
     * Used for both regionCode and nrqlQueryTime.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "regionCode",
    )

    /**
     * Each field starts as null so that, after the loop, null means the key never appeared; if a
     * key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): IssueWidgetConfigState {
        var appWidgetId: Int? = null
        var userId: Long? = null
        var accountId: Long? = null
        var isStaging: Boolean? = null
        var regionCode: String? = null
        var nrqlQueryTime: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws immediately through unexpectedNull, because
                // every constructor parameter is non-null.
                0 -> appWidgetId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appWidgetId", "appWidgetId", reader)

                1 -> userId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)

                2 -> accountId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "accountId", reader)

                3 -> isStaging = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isStaging", "isStaging", reader)

                4 -> regionCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regionCode", "regionCode", reader)

                5 -> nrqlQueryTime = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("nrqlQueryTime", "nrqlQueryTime", reader)

                -1 -> {
                    // Unrecognized names return -1 and are skipped together with their value, so
                    // extra keys in stored JSON are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Unlike ConfigData, none of these fields has a fallback, so a missing key fails here
        // through missingProperty, only after the whole object has been consumed.
        return IssueWidgetConfigState(
            appWidgetId = appWidgetId ?: throw Util.missingProperty("appWidgetId", "appWidgetId", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
            isStaging = isStaging ?: throw Util.missingProperty("isStaging", "isStaging", reader),
            regionCode = regionCode ?: throw Util.missingProperty("regionCode", "regionCode", reader),
            nrqlQueryTime = nrqlQueryTime ?: throw Util.missingProperty("nrqlQueryTime", "nrqlQueryTime", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: IssueWidgetConfigState?) {
        // Null cannot be written by this adapter; callers needing nulls must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys follow the options order, although fromJson matches by name and accepts them in any
        // order.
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
        writer.name("nrqlQueryTime")
        stringAdapter.toJson(writer, value.nrqlQueryTime)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IssueWidgetConfigState)"

}
