package com.newrelic.data.entity.query.workload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class WorkloadGuidsQuery_Response_Data_Actor_EntitySearchJsonAdapter : JsonAdapter<EntitySearch>
 * ```
 *
 * Moshi [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch]
 */
public class WorkloadGuidsQuery_Response_Data_Actor_EntitySearchJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch>() {
  /**
   * ```
   * private val options: Options
   * ```
   *
   * Moshi [JsonReader.Options]
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "count",
        "results")

  /**
   * ```
   * private val nullableIntAdapter: JsonAdapter<Int?>
   * ```
   *
   * Nullable [JsonAdapter] for [Int]
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  /**
   * ```
   * private val nullableResultsAdapter: JsonAdapter<Results?>
   * ```
   *
   * Nullable [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results]
   */
  private val nullableResultsAdapter: JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results?> =
      moshi.adapter(WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results::class.java,
      emptySet(), "results")

  /**
   * Filled in the first time a partial object is decoded and reused afterwards. Volatile so a
   * value set on one thread is seen on others.
   */
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch>? = null

  /**
   * ```
   * public override fun fromJson(reader: JsonReader): EntitySearch
   * ```
   *
   * Deserialize [JsonReader] as a [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch]
   */
  public override fun fromJson(reader: JsonReader):
      WorkloadGuidsQuery.Response.Data.Actor.EntitySearch {
    var count: Int? = null
    var results: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results? = null
    // Each property read from JSON clears its bit; missing ones keep their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Boxed Int so JSON null is allowed. A fractional or out-of-range number throws instead
          // of being truncated.
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          results = nullableResultsAdapter.fromJson(reader)
          // Bit 1 belongs to "results"; bit 0 to "count".
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown keys are consumed name then value so the reader stays aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both keys present: -1 with bits 0 and 1 cleared gives 0xfffffffc. Only "count" present
    // leaves 0xfffffffd, so "results" is still set and gets its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return WorkloadGuidsQuery.Response.Data.Actor.EntitySearch(
        count = count,
        results = results
      )
    }
    // Synthetic constructor that applies the default values for unset properties
    val localConstructor: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch> =
        this.constructorRef
        ?: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The property order here must match the constructor looked up above, with the mask and a null
    // marker at the end.
    return localConstructor.newInstance(count, results, mask0, null)
  }

  /**
   * ```
   * public override fun toJson(writer: JsonWriter, value_: EntitySearch?)
   * ```
   *
   * Serialize to [JsonWriter] as a [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch]
   */
  public override
      fun toJson(writer: JsonWriter, value_: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    // Null properties are passed to the writer. Whether they appear in the output depends on the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("results")
    nullableResultsAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * ```
   * public override fun toString(): String
   * ```
   */
  public override fun toString(): String = buildString(73) {
    // Capacity 73 = 21 + 51-character name + 1.
    append("GeneratedJsonAdapter(").append("WorkloadGuidsQuery.Response.Data.Actor.EntitySearch").append(')')
  }
}
