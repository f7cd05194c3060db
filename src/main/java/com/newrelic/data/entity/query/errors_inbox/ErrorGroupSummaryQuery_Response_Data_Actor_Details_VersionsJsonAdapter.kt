/*
 * Reads and writes the JSON object for Versions, whose four fields are two nullable Long
 * timestamps and two nullable lists of Version. fromJson reads the object's members in any order,
 * hands each value to a delegate adapter taken from the Moshi instance, and clears one bit of a
 * presence mask for each known key it sees. When all four keys appear, it calls the primary
 * constructor directly. When any key is missing, it calls Kotlin's synthetic defaults constructor,
 * which it looks up by reflection once and caches. toJson writes the four keys in a fixed order
 * through the same delegates.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ErrorGroupSummaryQuery_Response_Data_Actor_Details_VersionsJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions>() {
    /**
     * Holds the defaults constructor after the first lookup. Volatile makes a stored value visible
     * to other threads. Two threads may both do the lookup, but they find the same constructor, so
     * either stored result works.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions>? = null

    /**
     * The index of each name in this list is the value selectName returns for it, and the when
     * branches in fromJson match these indexes (0 to 3).
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firstSeenAt", "firstSeenVersions",
            "lastSeenAt", "lastSeenVersions")

    /**
     * One adapter serves both timestamp fields. The last argument only names the field in error
     * messages.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "firstSeenAt")

    /**
     * One delegate for List<Version> serves both version lists, and it decodes each element with
     * whatever Version adapter Moshi resolves.
     */
    private val nullableListOfNullableVersionAdapter: JsonAdapter<List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version::class.java),
                    emptySet(), "firstSeenVersions")

    override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions {
        reader.beginObject()
        var firstSeenAt: Long? = null
        var firstSeenVersions: List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version?>? = null
        var lastSeenAt: Long? = null
        var lastSeenVersions: List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version?>? = null
        // All bits start set, and each known key clears its bit. Example: with only firstSeenAt
        // and lastSeenAt present, -1 and ~1 gives -2, then -2 and ~4 gives -6, so bits 1 and 3
        // stay set for the two missing lists.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // selectName does not consume a name it fails to match, so the name must be
                    // skipped before its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null still counts as present: the bit is cleared, and the
                    // field gets null rather than its default.
                    firstSeenAt = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    firstSeenVersions = this.nullableListOfNullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    lastSeenAt = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    lastSeenVersions = this.nullableListOfNullableVersionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // -16 means the low four bits are all clear, so every key was seen.
        if (mask0 == -16) {
            return Versions(firstSeenAt, firstSeenVersions as List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version>?, lastSeenAt, lastSeenVersions as List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions.Version>?)
        }
        // Some fields were absent: use the synthetic defaults constructor with the presence mask
        val localConstructor = this.constructorRef ?: Versions::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, List::class.java, Long::class.javaObjectType, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The synthetic constructor takes the mask and applies the declared default to each
        // parameter whose bit is still set. The trailing null fills the marker parameter.
        return localConstructor.newInstance(firstSeenAt, firstSeenVersions, lastSeenAt, lastSeenVersions, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions?) {
        if (value_ == null) {
            // Fails fast on a null value. Wrapping the adapter with nullSafe() lets a null be
            // written as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether a null member appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("firstSeenAt")
        nullableLongAdapter.toJson(writer, value_.firstSeenAt)
        writer.name("firstSeenVersions")
        nullableListOfNullableVersionAdapter.toJson(writer, value_.firstSeenVersions)
        writer.name("lastSeenAt")
        nullableLongAdapter.toJson(writer, value_.lastSeenAt)
        writer.name("lastSeenVersions")
        nullableListOfNullableVersionAdapter.toJson(writer, value_.lastSeenVersions)
        writer.endObject()
    }

    override fun toString(): String = StringTable.buildString(81, "GeneratedJsonAdapter(ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions)")
}
