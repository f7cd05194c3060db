/*
 * Converts one summary-metric JSON object to and from its Kotlin model with Moshi, using the keys
 * name, title, __typename and value. Reading passes over the object once and clears one bit of a
 * mask for each known key it sees. That mask then picks either the plain constructor or a
 * constructor found by reflection that fills in defaults for absent keys.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class GetInfraFilteredEntitiesGraphQuery_Response_Data_Actor_QueriedEntitySearch_Results_Entity_SummaryMetricJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric>() {
  /**
   * The order here fixes the indices that selectName returns: 0 is name and 3 is value. Reordering
   * these names means reordering the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "__typename",
      "value")

  /**
   * One string adapter serves name, title and __typename. The last argument is only the property
   * name Moshi uses in its messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  /**
   * The nested value object is handed to whatever adapter Moshi supplies for that type.
   */
  private val nullableValueAdapter: JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value?> = moshi.adapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value::class.java,
      emptySet(), "value")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric>? =
      null

  override fun fromJson(reader: JsonReader):
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric
      {
    // All 32 bits start set, and a set bit means that key has not been seen yet.
    var mask0 = -1
    var name: String? = null
    var title: String? = null
    var typename: String? = null
    var value: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value?
        = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so null reaches the model instead of its
          // default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          value = nullableValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their whole values, nested objects included, are consumed so that the
          // reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all four keys are present, only the low four bits are clear. For example, with only
    // name and value present the mask is -1 and ~1 and ~8 = 0xfffffff6, so the else branch runs.
    return if (mask0 == 0xfffffff0.toInt()) {
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric(
          name = name,
          title = title,
          typename = typename,
          value = value
      )
    } else {
      // This is Kotlin's defaults constructor: the four values, then the mask, then the marker
      // type. Each set mask bit makes it use that parameter's default.
      val localConstructorRef =
          this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java,
              GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric.Value::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructorRef.newInstance(name, title, typename, value, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric?)
      {
    if (value_ == null) {
      // This adapter writes only objects; a null model must go through nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written, even when its value is null. Whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.name("value")
    nullableValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch.Results.Entity.SummaryMetric)"
}
