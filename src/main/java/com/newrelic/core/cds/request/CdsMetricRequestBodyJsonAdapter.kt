/*
 * Converts CdsMetricRequestBody to and from JSON with Moshi, using one delegate adapter per field
 * type, each built once in the constructor. Reading matches each name against a fixed options
 * table, stores the value in a local and clears one mask bit per field seen. Writing emits all
 * fifteen fields in a fixed order. When every field was read, the primary constructor is called
 * directly; otherwise the Kotlin default-argument constructor is found by reflection, cached, and
 * given the mask so absent fields take their declared defaults.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Every field adapter is resolved from this Moshi instance at construction, so a field type with
 * no available adapter fails here rather than on the first read.
 */
internal class CdsMetricRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsMetricRequestBody>() {
  /**
   * The name order here must match the index cases in fromJson and the mask bits: index i clears
   * bit 1 shl i, so "limit" at index 6 clears 0x40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("duration", "end_time",
      "begin_time", "agent_ids", "account_id", "order_by", "limit", "metrics",
      "exclude_metrics", "remainder_metrics_into", "aggregate_metrics_into", "scope", "events",
      "facet", "compare_with")

  /**
   * Shared by duration, end_time, begin_time and account_id; a null result here can only come from
   * an explicit JSON null, which fromJson rejects for these fields.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "duration")

  private val nullableListOfNullableLongAdapter: JsonAdapter<List<Long?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
      emptySet(), "agent_ids")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "order_by")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val nullableListOfCdsMetricAdapter: JsonAdapter<List<CdsMetric>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CdsMetric::class.java), emptySet(),
      "metrics")

  /**
   * Requests the same runtime type as the metrics adapter; the two differ only in the element
   * nullability Kotlin declares.
   */
  private val nullableListOfNullableCdsMetricAdapter: JsonAdapter<List<CdsMetric?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CdsMetric::class.java), emptySet(),
      "exclude_metrics")

  private val nullableCdsMetricAdapter: JsonAdapter<CdsMetric?> = moshi.adapter(CdsMetric::class.java,
      emptySet(), "remainder_metrics_into")

  private val nullableCdsAggregationBodyAdapter: JsonAdapter<CdsAggregationBody?> =
      moshi.adapter(CdsAggregationBody::class.java, emptySet(), "aggregate_metrics_into")

  private val nullableCdsScopeAdapter: JsonAdapter<CdsScope?> = moshi.adapter(CdsScope::class.java,
      emptySet(), "scope")

  /**
   * Values typed Any are read by Moshi's generic object adapter, so nested objects, arrays and
   * numbers come back as maps, lists and Doubles.
   */
  private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "events")

  private val nullableListOfCdsCompareAdapter: JsonAdapter<List<CdsCompare>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CdsCompare::class.java),
      emptySet(), "compare_with")

  @Volatile
  private var constructorRef: Constructor<CdsMetricRequestBody>? = null

  /**
   * Fields may arrive in any order, and a name that appears twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader): CdsMetricRequestBody {
    // Each bit still set marks a parameter that was absent and takes its default.
    var mask0 = -1
    var duration: Long? = 0
    var end_time: Long? = 0
    var begin_time: Long? = 0
    var agent_ids: List<Long?>? = null
    var account_id: Long? = 0
    var order_by: String? = null
    // Starts as null although the property defaults to 0. If limit is absent, its bit stays set
    // and the class default 0 is used, while an explicit JSON null is kept as null.
    var limit: Int? = null
    var metrics: List<CdsMetric>? = null
    var exclude_metrics: List<CdsMetric?>? = null
    var remainder_metrics_into: CdsMetric? = null
    var aggregate_metrics_into: CdsAggregationBody? = null
    var scope: CdsScope? = null
    var events: Map<String, Any>? = null
    var facet: String? = null
    var compare_with: List<CdsCompare>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Extra keys that the body doesn't declare are tolerated by discarding both the name and
          // the value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null for a non-null Long throws a JsonDataException that names the field
          // and the path; an absent field keeps its default instead.
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          end_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end_time",
              "end_time", reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          begin_time = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("begin_time",
              "begin_time", reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          agent_ids = nullableListOfNullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          account_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_id",
              "account_id", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          order_by = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          limit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          metrics = nullableListOfCdsMetricAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          exclude_metrics = nullableListOfNullableCdsMetricAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          remainder_metrics_into = nullableCdsMetricAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          aggregate_metrics_into = nullableCdsAggregationBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          scope = nullableCdsScopeAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          events = nullableMapOfStringAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          facet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          compare_with = nullableListOfCdsCompareAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // The fifteen fields clear bits 0 to 14, which leaves 0xFFFF8000, or -32768 as an Int; any
    // other value means at least one field was missing. For example, a body with only duration and
    // limit gives -1 - 1 - 64 = -66.
    if (mask0 == -32768) {
      // All parameters were present, so the primary constructor can be used.
      return CdsMetricRequestBody(
        duration = duration!!,
        end_time = end_time!!,
        begin_time = begin_time!!,
        agent_ids = agent_ids,
        account_id = account_id!!,
        order_by = order_by,
        limit = limit,
        metrics = metrics,
        exclude_metrics = exclude_metrics,
        remainder_metrics_into = remainder_metrics_into,
        aggregate_metrics_into = aggregate_metrics_into,
        scope = scope,
        events = events,
        facet = facet,
        compare_with = compare_with
      )
    } else {
      // The parameter list mirrors the synthetic constructor Kotlin emits for default arguments:
      // each declared type, with a boxed Integer for the nullable limit, followed by an int mask
      // and the marker. Any mismatch throws NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CdsMetricRequestBody> =
          this.constructorRef ?: CdsMetricRequestBody::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          List::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaObjectType,
          List::class.java, List::class.java, CdsMetric::class.java, CdsAggregationBody::class.java,
          CdsScope::class.java, Map::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A set mask bit makes the constructor ignore the local passed for that field and use its
      // default, so the placeholder 0 for duration and the null for limit are dropped when those
      // fields are absent. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          duration,
          end_time,
          begin_time,
          agent_ids,
          account_id,
          order_by,
          limit,
          metrics,
          exclude_metrics,
          remainder_metrics_into,
          aggregate_metrics_into,
          scope,
          events,
          facet,
          compare_with,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in declaration order under its JSON name; whether null fields appear
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CdsMetricRequestBody?) {
    // Top-level nulls are refused here; wrapping the adapter with nullSafe() writes them as JSON
    // null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("end_time")
    longAdapter.toJson(writer, value_.end_time)
    writer.name("begin_time")
    longAdapter.toJson(writer, value_.begin_time)
    writer.name("agent_ids")
    nullableListOfNullableLongAdapter.toJson(writer, value_.agent_ids)
    writer.name("account_id")
    longAdapter.toJson(writer, value_.account_id)
    writer.name("order_by")
    nullableStringAdapter.toJson(writer, value_.order_by)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("metrics")
    nullableListOfCdsMetricAdapter.toJson(writer, value_.metrics)
    writer.name("exclude_metrics")
    nullableListOfNullableCdsMetricAdapter.toJson(writer, value_.exclude_metrics)
    writer.name("remainder_metrics_into")
    nullableCdsMetricAdapter.toJson(writer, value_.remainder_metrics_into)
    writer.name("aggregate_metrics_into")
    nullableCdsAggregationBodyAdapter.toJson(writer, value_.aggregate_metrics_into)
    writer.name("scope")
    nullableCdsScopeAdapter.toJson(writer, value_.scope)
    writer.name("events")
    nullableMapOfStringAnyAdapter.toJson(writer, value_.events)
    writer.name("facet")
    nullableStringAdapter.toJson(writer, value_.facet)
    writer.name("compare_with")
    nullableListOfCdsCompareAdapter.toJson(writer, value_.compare_with)
    writer.endObject()
  }

  /**
   * Produces "GeneratedJsonAdapter(CdsMetricRequestBody)"; the 42 is only the builder's initial
   * capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CdsMetricRequestBody").append(')') }
}
