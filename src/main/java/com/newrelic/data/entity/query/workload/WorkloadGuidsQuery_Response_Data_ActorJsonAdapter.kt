package com.newrelic.data.entity.query.workload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class WorkloadGuidsQuery_Response_Data_ActorJsonAdapter : JsonAdapter<Actor>
 * ```
 *
 * Moshi [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor]
 */
public class WorkloadGuidsQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor>() {
  /**
   * ```
   * private val options: Options
   * ```
   *
   * Moshi [JsonReader.Options]
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "entitySearch"
  )

  /**
   * ```
   * private val nullableEntitySearchAdapter: JsonAdapter<EntitySearch?>
   * ```
   *
   * Nullable [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch]
   */
  private val nullableEntitySearchAdapter: JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch?> =
      moshi.adapter(WorkloadGuidsQuery.Response.Data.Actor.EntitySearch::class.java, emptySet(),
      "entitySearch")

  /**
   * Filled in the first time an Actor without "entitySearch" is decoded, then reused. Volatile for
   * visibility across threads; a race only repeats the same reflective lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response.Data.Actor>? = null

  /**
   * ```
   * public override fun fromJson(reader: JsonReader): Actor
   * ```
   *
   * Deserialize [JsonReader] as a [WorkloadGuidsQuery.Response.Data.Actor]
   */
  public override fun fromJson(reader: JsonReader): WorkloadGuidsQuery.Response.Data.Actor {
    var entitySearch: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch? = null
    // Each property read from JSON clears its bit; missing ones keep their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          entitySearch = nullableEntitySearchAdapter.fromJson(reader)
          // Cleared even when the value is JSON null, so an explicit null wins over the default. A
          // later duplicate key replaces the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Skips unrecognised keys and their complete values, so extra response fields never fail
          // decoding.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared. Any other value, here always -1, goes through the
    // synthetic constructor so the property's default is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return WorkloadGuidsQuery.Response.Data.Actor(
        entitySearch = entitySearch
      )
    }
    // Synthetic constructor that applies the default values for unset properties
    val localConstructor: Constructor<WorkloadGuidsQuery.Response.Data.Actor> = this.constructorRef
        ?: WorkloadGuidsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
        WorkloadGuidsQuery.Response.Data.Actor.EntitySearch::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's set bits tell the synthetic constructor which parameters to replace with
    // defaults. The trailing null fills the marker slot.
    return localConstructor.newInstance(entitySearch, mask0, null)
  }

  /**
   * ```
   * public override fun toJson(writer: JsonWriter, value_: Actor?)
   * ```
   *
   * Serialize to [JsonWriter] as a [WorkloadGuidsQuery.Response.Data.Actor]
   */
  public override fun toJson(writer: JsonWriter, value_: WorkloadGuidsQuery.Response.Data.Actor?):
      Unit {
    if (value_ == null) {
      // Fails on a null Actor; nullSafe() intercepts null before this method is reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entitySearch")
    nullableEntitySearchAdapter.toJson(writer, value_.entitySearch)
    writer.endObject()
  }

  /**
   * ```
   * public override fun toString(): String
   * ```
   */
  public override fun toString(): String = buildString(60) {
    // Capacity 60 = 21 for "GeneratedJsonAdapter(" + 38 for the name + 1 for ')'.
    append("GeneratedJsonAdapter(").append("WorkloadGuidsQuery.Response.Data.Actor").append(')')
  }
}
