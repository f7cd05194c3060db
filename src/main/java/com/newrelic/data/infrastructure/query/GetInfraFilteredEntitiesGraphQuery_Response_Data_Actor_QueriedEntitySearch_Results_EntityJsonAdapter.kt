/*
 * Converts one Entity of the search results, with ten properties, between JSON and Kotlin objects.
 * fromJson matches each name against the options, decodes it with the adapter for its type, and
 * clears that property's bit in mask0. Unknown names are skipped. When all ten names were present,
 * the constructor is called directly. Otherwise the cached default-argument constructor receives
 * the values and the mask. toJson writes all ten names in options order.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric
import com.newrelic.data.infrastructure.query.GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.Tag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_QueriedEntitySearch_Results_EntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "alertSeverity", "domain", "guid", "name",
      "reporting", "summaryMetrics", "tags", "type", "__typename")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "accountId")

  /**
   * One String adapter serves all six string-valued properties: alertSeverity, domain, guid, name,
   * type and typename.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "alertSeverity")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "reporting")

  /**
   * Both list adapters use a parameterized List type, so elements are decoded by the adapters
   * Moshi supplies for SummaryMetric and Tag.
   */
  private val nullableListOfNullableSummaryMetricAdapter:
      JsonAdapter<List<SummaryMetric>?> = moshi.adapter<List<SummaryMetric>?>(Types.newParameterizedType(List::class.java,
      SummaryMetric::class.java), emptySet(), "summaryMetrics")

  private val nullableListOfNullableTagAdapter: JsonAdapter<List<Tag>?> =
      moshi.adapter<List<Tag>?>(Types.newParameterizedType(List::class.java, Tag::class.java),
      emptySet(), "tags")

  @Volatile
  private var constructorRef: Constructor<Entity>? = null

  override fun toString(): String =
      StringTable.getString(111, "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity)")

  override fun fromJson(reader: JsonReader): Entity {
    var accountId: Long? = null
    var alertSeverity: String? = null
    var domain: String? = null
    var guid: String? = null
    var name: String? = null
    var reporting: Boolean? = null
    var summaryMetrics: List<SummaryMetric>? = null
    var tags: List<Tag>? = null
    var type: String? = null
    var typename: String? = null
    // The bit for options index k is 1 shifted left by k. It runs from 1 for accountId up to 0x200
    // for __typename, and is cleared when that name is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched options entry, or -1 for a name not in the
      // list.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          // A JSON null leaves reporting null but still clears the 0x20 bit, so the declared
          // default is not used.
          reporting = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          summaryMetrics = nullableListOfNullableSummaryMetricAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          tags = nullableListOfNullableTagAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the ten low bits cleared, so every name appeared. If only "tags" is
    // missing, the 0x80 bit stays set and the mask is -896, which selects the reflective path.
    if (mask0 == -1024) {
      @Suppress("UNCHECKED_CAST")
      return Entity(
        accountId = accountId,
        alertSeverity = alertSeverity,
        domain = domain,
        guid = guid,
        name = name,
        reporting = reporting,
        summaryMetrics = summaryMetrics,
        tags = tags,
        type = type,
        typename = typename
      )
    } else {
      // The parameter types must match the constructor's ten properties in declaration order,
      // followed by the int mask and the marker class. Long and Boolean use their boxed classes
      // because those properties are nullable. mask0 keeps every bit above 0x200 set; only the low
      // ten bits correspond to properties.
      @Suppress("Unchecked_Cast")
      return (this.constructorRef ?: Entity::class.java.getDeclaredConstructor(Long::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, List::class.java, List::class.java, String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }).newInstance(
          accountId,
          alertSeverity,
          domain,
          guid,
          name,
          reporting,
          summaryMetrics,
          tags,
          type,
          typename,
          mask0,
          null)
    }
  }

  /**
   * Throws on a null Entity rather than writing JSON null; wrapping the adapter with nullSafe
   * handles that case. The written name order matches the options order, though fromJson accepts
   * names in any order.
   */
  override fun toJson(writer: JsonWriter, value_: Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")

    nullableLongAdapter.toJson(writer, value_.accountId)

    writer.name("alertSeverity")

    nullableStringAdapter.toJson(writer, value_.alertSeverity)

    writer.name("domain")

    nullableStringAdapter.toJson(writer, value_.domain)

    writer.name("guid")

    nullableStringAdapter.toJson(writer, value_.guid)

    writer.name("name")

    nullableStringAdapter.toJson(writer, value_.name)

    writer.name("reporting")

    nullableBooleanAdapter.toJson(writer, value_.reporting)

    writer.name("summaryMetrics")

    nullableListOfNullableSummaryMetricAdapter.toJson(writer, value_.summaryMetrics)

    writer.name("tags")

    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)

    writer.name("type")

    nullableStringAdapter.toJson(writer, value_.type)

    writer.name("__typename")

    nullableStringAdapter.toJson(writer, value_.typename)

    writer.endObject()
  }
}
