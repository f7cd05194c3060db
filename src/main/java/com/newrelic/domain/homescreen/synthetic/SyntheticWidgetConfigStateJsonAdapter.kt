/*
 * Converts SyntheticWidgetConfigState to and from a JSON object whose member names match the
 * constructor parameters. While reading, members may arrive in any order. Each value is kept in a
 * nullable local, and the object is built only after the JSON object closes, which is when missing
 * required members are detected. Writing emits members in constructor order. Per-type adapters
 * come from the supplied Moshi instance and are reused for every member of that type.
 */
package com.newrelic.domain.homescreen.synthetic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SyntheticWidgetConfigStateJsonAdapter(moshi: Moshi) :
    JsonAdapter<SyntheticWidgetConfigState>() {

    /**
     * selectName returns a name's position in this list, 0 to 8, and the when branches in fromJson
     * depend on those positions, so reordering the list means changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "appWidgetId", "userId", "accountName", "accountId", "isStaging", "regionCode",
        "syntheticGuids", "title", "deepLink"
    )

    /**
     * The last argument is only the member name Moshi uses when reporting a failed adapter lookup.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "appWidgetId")

    /**
     * Shared by userId and accountId.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "userId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accountName")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isStaging")

    /**
     * Same lookup as nullableStringAdapter. The non-null type reflects that fromJson rejects null
     * for regionCode and title, which share this adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "regionCode")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "syntheticGuids"
        )

    override fun fromJson(reader: JsonReader): SyntheticWidgetConfigState {
        // A null here means the member has not been seen yet, which lets the code after the loop
        // tell absent members apart.
        var appWidgetId: Int? = null
        var userId: Long? = null
        var accountName: String? = null
        var accountId: Long? = null
        var isStaging: Boolean? = null
        var regionCode: String? = null
        var syntheticGuids: List<String>? = null
        var title: String? = null
        var deepLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required member fails at once with unexpectedNull.
                // This is a separate failure from the missingProperty raised later for an absent
                // member.
                0 -> appWidgetId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("appWidgetId", "appWidgetId", reader)
                1 -> userId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                // accountName and deepLink accept JSON null or may be left out, and in either case
                // they stay null.
                2 -> accountName = nullableStringAdapter.fromJson(reader)
                3 -> accountId = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("accountId", "accountId", reader)
                4 -> isStaging = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isStaging", "isStaging", reader)
                5 -> regionCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regionCode", "regionCode", reader)
                6 -> syntheticGuids = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("syntheticGuids", "syntheticGuids", reader)
                7 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title", "title", reader
                )
                8 -> deepLink = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required member absent from the input throws missingProperty. For example, an object
        // lacking only title fails even though every other member is present. A member that
        // appears twice keeps its last value, because each match overwrites the local.
        return SyntheticWidgetConfigState(
            appWidgetId = appWidgetId ?: throw Util.missingProperty(
                "appWidgetId", "appWidgetId", reader
            ),
            userId = userId ?: throw Util.missingProperty(
                "userId", "userId", reader
            ),
            accountName = accountName,
            accountId = accountId ?: throw Util.missingProperty(
                "accountId", "accountId", reader
            ),
            isStaging = isStaging ?: throw Util.missingProperty(
                "isStaging", "isStaging", reader
            ),
            regionCode = regionCode ?: throw Util.missingProperty(
                "regionCode", "regionCode", reader
            ),
            syntheticGuids = syntheticGuids ?: throw Util.missingProperty(
                "syntheticGuids", "syntheticGuids", reader
            ),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            deepLink = deepLink
        )
    }

    override fun toJson(writer: JsonWriter, value: SyntheticWidgetConfigState?) {
        // Null values are refused, and callers that need JSON null must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appWidgetId")
        intAdapter.toJson(writer, value.appWidgetId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("accountName")
        nullableStringAdapter.toJson(writer, value.accountName)
        writer.name("accountId")
        longAdapter.toJson(writer, value.accountId)
        writer.name("isStaging")
        booleanAdapter.toJson(writer, value.isStaging)
        writer.name("regionCode")
        stringAdapter.toJson(writer, value.regionCode)
        writer.name("syntheticGuids")
        listOfStringAdapter.toJson(writer, value.syntheticGuids)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("deepLink")
        nullableStringAdapter.toJson(writer, value.deepLink)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("SyntheticWidgetConfigState").append(')')
    }
}
