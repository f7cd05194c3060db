/*
 * Converts CdsWidgetRequest objects to and from JSON objects for Moshi, using one delegate adapter
 * per property type obtained from the Moshi instance at construction. Reading matches each JSON
 * name against a fixed option table, hands the value to that type's delegate, and records in a bit
 * mask which of the 19 properties appeared. When every property appeared, the primary constructor
 * is called directly. Otherwise a defaults constructor, found by reflection once and then cached,
 * fills the absent properties with the class's own defaults. Writing emits all 19 names in table
 * order through the same delegates.
 */
package com.newrelic.core.cds.request

import com.newrelic.core.cds.response.AggregationBody
import com.newrelic.core.cds.response.Compare
import com.newrelic.core.cds.response.Metric
import com.newrelic.core.cds.response.Scope
import com.newrelic.core.nrql.domain.NrqlQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * Each delegate adapter is requested from the given Moshi instance once, here, and reused for
 * every read and write, so nested types resolve through that instance's registered adapters.
 */
class CdsWidgetRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsWidgetRequest>() {

    /**
     * The position of each name here is the index selectName returns, and it is also the when
     * branch and the bit number used in fromJson; reordering or inserting a name means renumbering
     * all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "nrql",
        "metadata",
        "duration",
        "begin_time",
        "end_time",
        "agent_ids",
        "account_id",
        "order_by",
        "facet",
        "limit",
        "metrics",
        "exclude_metrics",
        "compare_with",
        "events",
        "scope",
        "remainder_metrics_into",
        "aggregate_metrics_into",
        "rawMetricName",
        "includeRaw",
    )

    /**
     * The last argument of each adapter request only labels the delegate; a delegate shared by
     * several properties carries the name of the first one.
     */
    private val nullableListOfNrqlQueryAdapter = moshi.adapter<List<NrqlQuery>?>(
        Types.newParameterizedType(
            List::class.java,
            NrqlQuery::class.java,
        ),
        emptySet(),
        "nrql",
    )

    private val nullableMetadataAdapter = moshi.adapter<Metadata?>(
        Metadata::class.java,
        emptySet(),
        "metadata",
    )

    /**
     * Shared by duration, begin_time and end_time, all read as non-null longs.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "duration",
    )

    /**
     * Elements use the boxed Long class because a generic list can't hold primitives; fromJson
     * rejects a JSON null for agent_ids itself.
     */
    private val mutableListOfLongAdapter: JsonAdapter<MutableList<Long>> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            Long::class.javaObjectType,
        ),
        emptySet(),
        "agent_ids",
    )

    /**
     * The boxed type lets a JSON null become Kotlin null for account_id, and the same holds for
     * limit below.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "account_id",
    )

    /**
     * Shared by order_by, facet and rawMetricName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "order_by",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "limit",
    )

    /**
     * Shared by metrics and exclude_metrics.
     */
    private val nullableListOfMetricAdapter = moshi.adapter<List<Metric>?>(
        Types.newParameterizedType(
            List::class.java,
            Metric::class.java,
        ),
        emptySet(),
        "metrics",
    )

    private val nullableListOfCompareAdapter = moshi.adapter<List<Compare>?>(
        Types.newParameterizedType(
            List::class.java,
            Compare::class.java,
        ),
        emptySet(),
        "compare_with",
    )

    /**
     * Values are typed as Any, so nested JSON comes back as Moshi's standard maps, lists, strings,
     * doubles and booleans; a JSON null for events itself is rejected.
     */
    private val mapOfStringAnyAdapter = moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            Any::class.java,
        ),
        emptySet(),
        "events",
    )

    private val nullableScopeAdapter = moshi.adapter<Scope?>(
        Scope::class.java,
        emptySet(),
        "scope",
    )

    private val nullableMetricAdapter = moshi.adapter<Metric?>(
        Metric::class.java,
        emptySet(),
        "remainder_metrics_into",
    )

    private val nullableAggregationBodyAdapter = moshi.adapter<AggregationBody?>(
        AggregationBody::class.java,
        emptySet(),
        "aggregate_metrics_into",
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "includeRaw",
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; two threads racing here
     * may each do the lookup, and either result gets stored.
     */
    @Volatile
    private var constructorRef: Constructor<CdsWidgetRequest>? = null

    /**
     * Properties missing from the JSON keep the class's default values, while JSON null is
     * accepted only for nullable properties. A name seen twice keeps its last value. Example:
     * {"duration":5,"includeRaw":true} clears bits 2 and 18, leaving mask0 = ~0x40004, so the
     * defaults constructor runs with duration 5, includeRaw true and every other property
     * defaulted.
     */
    override fun fromJson(reader: JsonReader): CdsWidgetRequest {
        // One bit per property; a cleared bit means the property was present in the JSON.
        var mask0 = -1
        // These locals only carry parsed values; for any property whose bit stays set, its initial
        // value here is ignored on the defaults path, so it never overrides a class default.
        var nrql: List<NrqlQuery>? = null
        var metadata: Metadata? = null
        var duration: Long = 0
        var begin_time: Long = 0
        var end_time: Long = 0
        var agent_ids: MutableList<Long>? = null
        var account_id: Long? = null
        var order_by: String? = null
        var facet: String? = null
        var limit: Int? = null
        var metrics: List<Metric>? = null
        var exclude_metrics: List<Metric>? = null
        var compare_with: List<Compare>? = null
        var events: Map<String, Any>? = null
        var scope: Scope? = null
        var remainder_metrics_into: Metric? = null
        var aggregate_metrics_into: AggregationBody? = null
        var rawMetricName: String? = null
        var includeRaw: Boolean = false
        // Fails if the next token is not an object, so a JSON array or scalar can't become a
        // request.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nrql = nullableListOfNrqlQueryAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    metadata = nullableMetadataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    // A JSON null for this non-null property throws an exception naming the
                    // property and the reader's path instead of leaving zero.
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "duration",
                        "duration",
                        reader,
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    begin_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "begin_time",
                        "begin_time",
                        reader,
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    end_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "end_time",
                        "end_time",
                        reader,
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    // A present but null agent_ids is rejected the same way, which is what makes
                    // the later non-null cast hold.
                    agent_ids = mutableListOfLongAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "agent_ids",
                        "agent_ids",
                        reader,
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    account_id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    order_by = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    facet = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    limit = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    metrics = nullableListOfMetricAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    exclude_metrics = nullableListOfMetricAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    compare_with = nullableListOfCompareAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    // Same null rejection as agent_ids; an absent events key is still allowed and
                    // falls to the class default.
                    events = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "events",
                        "events",
                        reader,
                    )
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    scope = nullableScopeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    remainder_metrics_into = nullableMetricAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    aggregate_metrics_into = nullableAggregationBodyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    rawMetricName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    // JSON null is rejected here too; only an absent key gives the class default.
                    includeRaw = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "includeRaw",
                        "includeRaw",
                        reader,
                    )

                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for any enclosing
        // adapter.
        reader.endObject()
        // 0x7ffff covers bits 0 through 18, so this comparison holds only when every one of the 19
        // properties was read, and no defaults are needed.
        if (mask0 == 0x7ffff.inv()) {
            return CdsWidgetRequest(
                nrql,
                metadata,
                duration,
                begin_time,
                end_time,
                agent_ids as MutableList<Long>,
                account_id,
                order_by,
                facet,
                limit,
                metrics,
                exclude_metrics,
                compare_with,
                events as Map<String, Any>,
                scope,
                remainder_metrics_into,
                aggregate_metrics_into,
                rawMetricName,
                includeRaw
            )
        } else {
            // Kotlin's default-arguments constructor takes the 19 properties, then an Int bit mask
            // where a set bit means use that parameter's default, then a marker parameter; the
            // listed types must match the declared property types exactly, including primitive
            // versus boxed, or the lookup throws.
            val localConstructor = this.constructorRef ?: CdsWidgetRequest::class.java.getDeclaredConstructor(
                List::class.java,
                Metadata::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                MutableList::class.java,
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                List::class.java,
                List::class.java,
                List::class.java,
                Map::class.java,
                Scope::class.java,
                Metric::class.java,
                AggregationBody::class.java,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // mask0 tells the constructor which arguments to replace with defaults; the trailing
            // null fills the marker slot.
            return localConstructor.newInstance(
                nrql,
                metadata,
                duration,
                begin_time,
                end_time,
                agent_ids,
                account_id,
                order_by,
                facet,
                limit,
                metrics,
                exclude_metrics,
                compare_with,
                events,
                scope,
                remainder_metrics_into,
                aggregate_metrics_into,
                rawMetricName,
                includeRaw,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property in option-table order with the same delegates used for reading;
     * whether null-valued properties appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: CdsWidgetRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nrql")
        nullableListOfNrqlQueryAdapter.toJson(writer, value_.nrql)
        writer.name("metadata")
        nullableMetadataAdapter.toJson(writer, value_.metadata)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.name("begin_time")
        longAdapter.toJson(writer, value_.begin_time)
        writer.name("end_time")
        longAdapter.toJson(writer, value_.end_time)
        writer.name("agent_ids")
        mutableListOfLongAdapter.toJson(writer, (value_.agent_ids as MutableList<Long>?))
        writer.name("account_id")
        nullableLongAdapter.toJson(writer, value_.account_id)
        writer.name("order_by")
        nullableStringAdapter.toJson(writer, value_.order_by)
        writer.name("facet")
        nullableStringAdapter.toJson(writer, value_.facet)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, value_.limit)
        writer.name("metrics")
        nullableListOfMetricAdapter.toJson(writer, value_.metrics)
        writer.name("exclude_metrics")
        nullableListOfMetricAdapter.toJson(writer, value_.exclude_metrics)
        writer.name("compare_with")
        nullableListOfCompareAdapter.toJson(writer, value_.compare_with)
        writer.name("events")
        mapOfStringAnyAdapter.toJson(writer, value_.events)
        writer.name("scope")
        nullableScopeAdapter.toJson(writer, value_.scope)
        writer.name("remainder_metrics_into")
        nullableMetricAdapter.toJson(writer, value_.remainder_metrics_into)
        writer.name("aggregate_metrics_into")
        nullableAggregationBodyAdapter.toJson(writer, value_.aggregate_metrics_into)
        writer.name("rawMetricName")
        nullableStringAdapter.toJson(writer, value_.rawMetricName)
        writer.name("includeRaw")
        booleanAdapter.toJson(writer, value_.includeRaw)
        writer.endObject()
    }

    /**
     * The label built here is exactly 38 characters, matching the initial builder capacity so it
     * never grows.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("CdsWidgetRequest")
        append(')')
    }
}
