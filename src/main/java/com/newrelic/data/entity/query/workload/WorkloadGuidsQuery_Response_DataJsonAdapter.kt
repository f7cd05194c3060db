package com.newrelic.data.entity.query.workload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class WorkloadGuidsQuery_Response_DataJsonAdapter : JsonAdapter<Data>
 * ```
 *
 * Moshi [JsonAdapter] for [WorkloadGuidsQuery.Response.Data]
 */
public class WorkloadGuidsQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WorkloadGuidsQuery.Response.Data>() {
  /**
   * ```
   * private val options: Options
   * ```
   *
   * Moshi [JsonReader.Options]
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
  "actor"
  )

  /**
   * ```
   * private val nullableActorAdapter: JsonAdapter<Actor?>
   * ```
   *
   * Nullable [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor]
   */
  private val nullableActorAdapter: JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor?> =
      moshi.adapter(WorkloadGuidsQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  /**
   * Filled in the first time a partial object is decoded, then reused. Volatile so other threads
   * see it; a race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response.Data>? = null

  /**
   * ```
   * public override fun fromJson(reader: JsonReader): Data
   * ```
   *
   * Deserialize [JsonReader] as a [WorkloadGuidsQuery.Response.Data]
   */
  public override fun fromJson(reader: JsonReader): WorkloadGuidsQuery.Response.Data {
    var actor: WorkloadGuidsQuery.Response.Data.Actor? = null
    // Each property read from JSON clears its bit; missing ones keep their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // A JSON null still clears the bit, so null is passed through instead of the default. A
          // repeated "actor" key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are dropped: the name first, then its whole value, including nested
          // objects.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to 0xfffffffe only when bit 0 was cleared, meaning "actor" was present, so the plain
    // constructor is enough. If the key was absent the mask stays -1 and the default applies.
    if (mask0 == 0xfffffffe.toInt()) {
      return WorkloadGuidsQuery.Response.Data(
        actor = actor
      )
    }
    // Synthetic constructor that applies the default values for unset properties
    val localConstructor: Constructor<WorkloadGuidsQuery.Response.Data> = this.constructorRef
        ?: WorkloadGuidsQuery.Response.Data::class.java.getDeclaredConstructor(
        WorkloadGuidsQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments are the value, the mask whose set bits mark defaults, and null for the marker
    // parameter.
    return localConstructor.newInstance(actor, mask0, null)
  }

  /**
   * ```
   * public override fun toJson(writer: JsonWriter, value_: Data?)
   * ```
   *
   * Serialize to [JsonWriter] as a [WorkloadGuidsQuery.Response.Data]
   */
  public override fun toJson(writer: JsonWriter, value_: WorkloadGuidsQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * ```
   * public override fun toString(): String
   * ```
   */
  public override fun toString(): String = buildString(54) {
    // Capacity 54 = 21 for "GeneratedJsonAdapter(" + 32 for the class name + 1 for ')'.
    append("GeneratedJsonAdapter(").append("WorkloadGuidsQuery.Response.Data").append(')')
  }
}
