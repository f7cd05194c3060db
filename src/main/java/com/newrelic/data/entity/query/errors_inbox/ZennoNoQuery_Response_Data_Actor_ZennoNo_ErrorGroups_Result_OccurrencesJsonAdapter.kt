/*
 * Converts between JSON objects and
 * ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences values with Moshi.
 * fromJson matches keys against options, stores each value, and clears one mask0 bit per key seen.
 * It builds the value with the primary constructor when all five keys are present. Otherwise it
 * uses the cached default-argument constructor, with mask0 marking the parameters that should use
 * their defaults. toJson writes the five properties in options order.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZennoNoQuery_Response_Data_Actor_ZennoNo_ErrorGroups_Result_OccurrencesJsonAdapter(moshi: Moshi) :
        JsonAdapter<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences>() {

    /**
     * Each name's index is what selectName returns and which bit its branch clears. expectedCount
     * and totalCount share the Int adapter, and the two timestamps share the Long adapter.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("__typename",
            "expectedCount", "firstSeenAt", "lastSeenAt", "totalCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "__typename")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "expectedCount")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "firstSeenAt")

    /**
     * Filled on the first parse that lacks some key, then reused. A race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences>? = null

    override fun toString(): String = buildString(101) {
        append("GeneratedJsonAdapter(ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences)")
    }

    override
    fun fromJson(reader: JsonReader): ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences {
        reader.beginObject()
        var __typename: String? = null
        var expectedCount: Int? = null
        var firstSeenAt: Long? = null
        var lastSeenAt: Long? = null
        var totalCount: Int? = null
        // -1 has every bit set. Reading key i clears bit i, and an explicit JSON null counts as
        // present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    __typename = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    expectedCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstSeenAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastSeenAt = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is skipped before its value because selectName does not
                    // consume it. Nested values are skipped whole.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Five keys clear bits 0 through 4, so a complete object leaves 0xffffffe0.
        if (mask0 == 0xffffffe0.toInt()) {
            return ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences(
                    __typename = __typename,
                    expectedCount = expectedCount,
                    firstSeenAt = firstSeenAt,
                    lastSeenAt = lastSeenAt,
                    totalCount = totalCount
            )
        }
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // Boxed Int and Long types match the nullable properties. The primitive int is the
            // mask and the marker type ends the list. Reordering or changing properties requires
            // the same change here.
            localConstructor =
                    ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType,
                            Int::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // If only totalCount is missing, mask0 is 0xfffffff0, so just totalCount takes its
        // declared default. The final null fills the marker slot.
        return localConstructor.newInstance(__typename, expectedCount, firstSeenAt, lastSeenAt,
                totalCount, mask0, null)
    }

    override
    /**
     * A null value throws, while null properties are emitted or dropped according to the writer's
     * serializeNulls setting.
     */
    fun toJson(writer: JsonWriter,
               value_: ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups.Result.Occurrences?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("__typename")
        nullableStringAdapter.toJson(writer, value_.__typename)
        writer.name("expectedCount")
        nullableIntAdapter.toJson(writer, value_.expectedCount)
        writer.name("firstSeenAt")
        nullableLongAdapter.toJson(writer, value_.firstSeenAt)
        writer.name("lastSeenAt")
        nullableLongAdapter.toJson(writer, value_.lastSeenAt)
        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }
}
