/*
 * Converts a SummaryMetric to and from a JSON object with the keys name, title and value. Both
 * strings go through one shared String adapter, and the nested value goes through a Value adapter
 * taken from the same Moshi instance. fromJson records in a bitmask which keys appeared. When all
 * three appear it calls the primary constructor; otherwise it looks up the Kotlin defaults
 * constructor once, caches it in constructorRef and passes the mask so that missing properties
 * take their declared defaults. toJson writes all three keys in a fixed order.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DetailedEntityQuery_Response_Data_Actor_Entity_SummaryMetricJsonAdapter(moshi: Moshi) :
    JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric>() {
  /**
   * The index order here must match the when branches in fromJson: name is 0, title is 1 and value
   * is 2, and each index owns the mask bit at the same position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "title", "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  private val nullableValueAdapter:
      JsonAdapter<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value?> =
      moshi.adapter(DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value::class.java,
      emptySet(), "value")

  /**
   * Holds the cached reflective constructor. It is volatile so a lookup done on one thread is seen
   * by others, and a race only means the same lookup runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric>? =
      null

  public override fun fromJson(reader: JsonReader):
      DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric {
    reader.beginObject()

    var name: String? = null
    var title: String? = null
    var value: DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value? = null
    // A bit is cleared for each property read from the JSON.
    var mask0 = -1

    // Keys may come in any order. A repeated key overwrites the earlier value and clears the same
    // bit again, so duplicates leave the mask unchanged.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          value = nullableValueAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // Clearing all three bits leaves 0xfffffff8. A JSON null still clears its bit, so an explicit
    // null is kept as null, while an absent key is left to its default.
    if (mask0 == 0xfffffff8.toInt()) {
      return DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric(
          name = name,
          title = title,
          value = value
      )
    }
    // Absent properties get their defaults through the synthetic constructor.
    val localConstructor: Constructor<DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric> =
        this.constructorRef
        ?: DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric::class.java.getDeclaredConstructor(
            String::class.java, String::class.java,
            DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric.Value::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Set bits tell the defaults constructor which arguments to ignore. With only name present the
    // mask is 0xfffffffe, so title and value take their defaults; the trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(name, title, value, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("value")
    nullableValueAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  public override fun toString(): String =
      StringTable.buildString(82, "GeneratedJsonAdapter(DetailedEntityQuery.Response.Data.Actor.Entity.SummaryMetric)")
}
