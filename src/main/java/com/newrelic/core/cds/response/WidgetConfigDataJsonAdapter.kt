/*
 * Converts WidgetConfigData to and from a JSON object with thirteen optional keys, each handled by
 * a Moshi adapter chosen for its Kotlin type. fromJson reads keys in any order into local
 * variables and clears one bit of a mask for each key it sees. After the object ends, it either
 * calls the plain constructor or calls a cached reflective constructor that fills in defaults for
 * the keys it did not see. toJson writes all thirteen properties back in the fixed order of the
 * options list. The adapters are resolved once when the adapter is built, and every later call
 * reuses them.
 */
package com.newrelic.core.cds.response

import com.newrelic.core.nrql.domain.NrqlFilter
import com.newrelic.core.nrql.domain.NrqlQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.newrelic.network.moshi.SingleToArray
import java.lang.reflect.Constructor

class WidgetConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetConfigData>() {
    /**
     * Each name's index in this list is its case number in fromJson and its bit position in the
     * mask, so reordering names here means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("source", "nrql",
            "nrqlFilters", "compareWith", "duration", "endTime", "entityIds", "facet", "limit",
            "metrics", "orderBy", "rawMetricName", "rawFormats")

    /**
     * The last argument only names the field for Moshi's error messages, and this same adapter
     * also reads and writes orderBy and rawMetricName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "source")

    /**
     * The SingleToArray qualifier makes Moshi look up the adapter registered for that annotation
     * instead of the plain List adapter; nrqlFilters and facet are handled the same way.
     */
    private val nullableListOfNrqlQueryAtSingleToArrayAdapter:
            JsonAdapter<List<NrqlQuery>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NrqlQuery::class.java),
                    setOf(SingleToArray()), "nrql")

    private val nullableListOfNrqlFilterAtSingleToArrayAdapter:
            JsonAdapter<List<NrqlFilter>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NrqlFilter::class.java),
                    setOf(SingleToArray()), "nrqlFilters")

    private val nullableListOfCompareAdapter: JsonAdapter<List<Compare>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Compare::class.java),
                    emptySet(), "compareWith")

    /**
     * The boxed Long type lets a JSON null come back as null rather than fail; duration and
     * endTime share this adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "duration")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
                    emptySet(), "entityIds")

    private val nullableListOfStringAtSingleToArrayAdapter:
            JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    setOf(SingleToArray()), "facet")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "limit")

    private val nullableListOfMetricAdapter: JsonAdapter<List<Metric>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Metric::class.java),
                    emptySet(), "metrics")

    private val nullableListOfRawFormatAdapter: JsonAdapter<List<RawFormat>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, RawFormat::class.java),
                    emptySet(), "rawFormats")

    @Volatile
    private var constructorRef: Constructor<WidgetConfigData>? = null

    /**
     * A missing key leaves its local at null and its bit set. A key that is present with a JSON
     * null still clears its bit, so an explicit null overrides any default the class declares.
     */
    override fun fromJson(reader: JsonReader): WidgetConfigData {
        var source: String? = null
        var nrql: List<NrqlQuery>? = null
        var nrqlFilters: List<NrqlFilter>? = null
        var compareWith: List<Compare>? = null
        var duration: Long? = null
        var endTime: Long? = null
        var entityIds: List<Long>? = null
        var facet: List<String>? = null
        var limit: Int? = null
        var metrics: List<Metric>? = null
        var orderBy: String? = null
        var rawMetricName: String? = null
        var rawFormats: List<RawFormat>? = null
        reader.beginObject()
        // All 32 bits start set, and bit n is cleared when the key at index n of options is read;
        // for example, reading only source and limit leaves mask0 equal to 0x0101.inv().
        var mask0 = -1
        while (reader.hasNext()) {
            // selectName consumes a matching name and returns its index. For an unknown name it
            // returns -1 and leaves the name unread, so the -1 branch must skip it.
            when (reader.selectName(options)) {
                0 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    nrql = nullableListOfNrqlQueryAtSingleToArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    nrqlFilters = nullableListOfNrqlFilterAtSingleToArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    compareWith = nullableListOfCompareAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    duration = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    endTime = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    entityIds = nullableListOfLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040.inv()
                }
                7 -> {
                    facet = nullableListOfStringAtSingleToArrayAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0080.inv()
                }
                8 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0100.inv()
                }
                9 -> {
                    metrics = nullableListOfMetricAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200.inv()
                }
                10 -> {
                    orderBy = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400.inv()
                }
                11 -> {
                    rawMetricName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800.inv()
                }
                12 -> {
                    rawFormats = nullableListOfRawFormatAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // unknown keys of any shape are tolerated.
                    reader.skipValue()
                }
            }
        }
        // The loop ends only when hasNext is false, so this consumes the closing brace and leaves
        // the reader just past the object.
        reader.endObject()

        // The inverse of 0x1fff has exactly the low 13 bits clear, one per key, so equality means
        // every key appeared and no default is needed.
        return if (mask0 == 0x1fff.inv()) {
            // All parameters with defaults are set, invoke the constructor directly
            WidgetConfigData(
                    source,
                    nrql,
                    nrqlFilters,
                    compareWith,
                    duration,
                    endTime,
                    entityIds,
                    facet,
                    limit,
                    metrics,
                    orderBy,
                    rawMetricName,
                    rawFormats
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WidgetConfigData> =
                    this.constructorRef ?: WidgetConfigData::class.java.getDeclaredConstructor(
                            String::class.java,
                            List::class.java,
                            List::class.java,
                            List::class.java,
                            Long::class.javaObjectType,
                            Long::class.javaObjectType,
                            List::class.java,
                            List::class.java,
                            Int::class.javaObjectType,
                            List::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { constructorRef = it }
            // The arguments follow the constructor's parameter order, then mask0, whose set bits
            // tell the Kotlin defaults constructor to use the declared default for those
            // positions, then null for the marker parameter. For example, with only source and
            // limit read, the other eleven positions take their defaults.
            localConstructor.newInstance(
                        source,
                        nrql,
                        nrqlFilters,
                        compareWith,
                        duration,
                        endTime,
                        entityIds,
                        facet,
                        limit,
                        metrics,
                        orderBy,
                        rawMetricName,
                        rawFormats,
                        mask0,
                        null
                    )
        }
    }

    /**
     * Emits every property in the same order as options, whether its value came from JSON or from
     * a default; whether null properties appear in the output depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: WidgetConfigData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)

        writer.name("nrql")
        nullableListOfNrqlQueryAtSingleToArrayAdapter.toJson(writer, value.nrql)

        writer.name("nrqlFilters")
        nullableListOfNrqlFilterAtSingleToArrayAdapter.toJson(writer, value.nrqlFilters)

        writer.name("compareWith")
        nullableListOfCompareAdapter.toJson(writer, value.compareWith)

        writer.name("duration")
        nullableLongAdapter.toJson(writer, value.duration)

        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value.endTime)

        writer.name("entityIds")
        nullableListOfLongAdapter.toJson(writer, value.entityIds)

        writer.name("facet")
        nullableListOfStringAtSingleToArrayAdapter.toJson(writer, value.facet)

        writer.name("limit")
        nullableIntAdapter.toJson(writer, value.limit)

        writer.name("metrics")
        nullableListOfMetricAdapter.toJson(writer, value.metrics)

        writer.name("orderBy")
        nullableStringAdapter.toJson(writer, value.orderBy)

        writer.name("rawMetricName")
        nullableStringAdapter.toJson(writer, value.rawMetricName)

        writer.name("rawFormats")
        nullableListOfRawFormatAdapter.toJson(writer, value.rawFormats)

        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of the result: 21 characters of prefix, 16 for the
     * type name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("WidgetConfigData").append(')')
        }
}
