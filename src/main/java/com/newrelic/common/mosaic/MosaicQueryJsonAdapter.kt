/*
 * Converts MosaicQuery objects to and from JSON objects with nine snake_case keys, handing each
 * value to a Moshi adapter that is built once in the constructor. fromJson reads the keys in any
 * order and records the ones it saw in a bit mask. If all nine appeared, it calls the primary
 * constructor directly. Otherwise it calls Kotlin's defaults constructor, looked up reflectively
 * and cached, so absent keys get MosaicQuery's own default values.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MosaicQueryJsonAdapter(moshi: Moshi) : JsonAdapter<MosaicQuery>() {
  /**
   * Key order fixes the index that selectName returns, so each position here must match its branch
   * in fromJson and its bit in the mask: index n clears bit 1 shl n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "account_id",
      "nrql",
      "order_by",
      "limit",
      "aggregate_metrics_into",
      "events",
      "facet",
      "metrics",
      "compare_with")

  /**
   * Shared by account_id, nrql and order_by; a JSON null read through it is stored as null and
   * clears the bit, so the default is not used for that property.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "account_id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "limit")

  private val nullableMosaicCdsAggregationBodyAdapter: JsonAdapter<MosaicQuery.MosaicCdsAggregationBody?>
      =
      moshi.adapter(MosaicQuery.MosaicCdsAggregationBody::class.java, emptySet(),
          "aggregate_metrics_into")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any?>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          emptySet(), "events")

  /**
   * Used only for facet; because facet is non-null, fromJson rejects a JSON null read through this
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "facet")

  private val listOfMosaicCdsMetricAdapter: JsonAdapter<List<MosaicQuery.MosaicCdsMetric>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          MosaicQuery.MosaicCdsMetric::class.java), emptySet(), "metrics")

  private val nullableListOfMosaicCdsCompareAdapter: JsonAdapter<List<MosaicQuery.MosaicCdsCompare>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          MosaicQuery.MosaicCdsCompare::class.java), emptySet(), "compare_with")

  /**
   * Looked up on the first call that needs defaults and reused after that; concurrent first calls
   * may each look it up, and every lookup yields the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MosaicQuery>? = null

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(MosaicQuery)") }

  override fun fromJson(reader: JsonReader): MosaicQuery {
    var account_id: String? = null
    var nrql: String? = null
    var order_by: String? = null
    var limit: Int? = null
    var aggregate_metrics_into: MosaicQuery.MosaicCdsAggregationBody? = null
    var events: Map<String, Any?>? = null
    var facet: String? = null
    var metrics: List<MosaicQuery.MosaicCdsMetric>? = null
    var compare_with: List<MosaicQuery.MosaicCdsCompare>? = null
    // Each cleared bit marks a property read from the JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account_id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          nrql = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          order_by = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          limit = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          aggregate_metrics_into =
              nullableMosaicCdsAggregationBodyAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // events, facet and metrics are non-null, so an explicit JSON null throws here, while an
          // absent key leaves its bit set and the default applies.
          events = mapOfStringAnyAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("events", "events", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          facet = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("facet", "facet", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          metrics = listOfMosaicCdsMetricAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("metrics", "metrics", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          compare_with = nullableListOfMosaicCdsCompareAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All nine properties were present.
    if (mask0 == 0x1ff.inv()) {
      // Each value asserted with !! was assigned in a branch that throws on null, so these
      // assertions cannot fail once every bit is cleared.
      return MosaicQuery(
          account_id = account_id,
          nrql = nrql,
          order_by = order_by,
          limit = limit,
          aggregate_metrics_into = aggregate_metrics_into,
          events = events!!,
          facet = facet!!,
          metrics = metrics!!.toMutableList(),
          compare_with = compare_with?.toMutableList()
      )
    }
    // The parameters mirror the nine properties, then an Int mask whose set bits make the
    // constructor substitute defaults, then the marker type Kotlin appends to defaults
    // constructors.
    val localConstructor: Constructor<MosaicQuery> = this.constructorRef
        ?: MosaicQuery::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            MosaicQuery.MosaicCdsAggregationBody::class.java,
            Map::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Properties that were not read are passed as null; the constructor ignores them wherever
    // their mask bit is still set, and the trailing null fills the marker slot.
    return localConstructor.newInstance(
        account_id,
        nrql,
        order_by,
        limit,
        aggregate_metrics_into,
        events,
        facet,
        metrics,
        compare_with,
        mask0,
        null
    )
  }

  /**
   * Throws on a null value instead of writing JSON null; callers that need nulls wrap the adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: MosaicQuery?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes one key per property in the same order as options, whether or not the value is null.
    writer.beginObject()
    writer.name("account_id")
    nullableStringAdapter.toJson(writer, value_.account_id)
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.name("order_by")
    nullableStringAdapter.toJson(writer, value_.order_by)
    writer.name("limit")
    nullableIntAdapter.toJson(writer, value_.limit)
    writer.name("aggregate_metrics_into")
    nullableMosaicCdsAggregationBodyAdapter.toJson(writer, value_.aggregate_metrics_into)
    writer.name("events")
    mapOfStringAnyAdapter.toJson(writer, value_.events)
    writer.name("facet")
    stringAdapter.toJson(writer, value_.facet)
    writer.name("metrics")
    listOfMosaicCdsMetricAdapter.toJson(writer, value_.metrics)
    writer.name("compare_with")
    nullableListOfMosaicCdsCompareAdapter.toJson(writer, value_.compare_with)
    writer.endObject()
  }
}
