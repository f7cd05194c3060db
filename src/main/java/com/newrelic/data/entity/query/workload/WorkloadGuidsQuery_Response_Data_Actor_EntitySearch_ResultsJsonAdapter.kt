/*
 * Converts a search results page between JSON and
 * WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results, which holds an entity list and a
 * next cursor. fromJson matches each name against options, hands the value to an adapter obtained
 * from the given Moshi, and records which properties appeared as cleared bits in mask0. When both
 * properties appear, it calls the normal constructor. Otherwise it passes the mask to a
 * default-applying constructor, found by reflection and cached in constructorRef. toJson writes
 * both properties back under the same names.
 */
package com.newrelic.data.entity.query.workload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class
 * WorkloadGuidsQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter : JsonAdapter<Results>
 * ```
 *
 * Moshi [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results]
 */
public class
    WorkloadGuidsQuery_Response_Data_Actor_EntitySearch_ResultsJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results>() {
  /**
   * ```
   * private val options: Options
   * ```
   *
   * Moshi [JsonReader.Options]
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entities",
  "nextCursor"
  )

  /**
   * ```
   * private val
   * nullableListOfEntityAdapter: JsonAdapter<List<Entity>?>
   * ```
   *
   * Nullable [JsonAdapter] for [List<Entity>]
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity]
   */
  private val nullableListOfEntityAdapter: JsonAdapter<List<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java), emptySet(),
      "entities")

  /**
   * ```
   * private val nullableAnyAdapter: JsonAdapter<Any?>
   * ```
   *
   * Nullable [JsonAdapter] for [Any]
   */
  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java,
      emptySet(), "nextCursor")

  // Set on the first fromJson call that needs defaults and reused after that. Because it is
  // volatile, other threads see the write, and threads that race may each look up an equivalent
  // constructor.
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results>? =
      null

  /**
   * ```
   * public override fun fromJson(reader: JsonReader): Results
   * ```
   *
   * Deserialize [JsonReader] as a
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results]
   */
  public override
      fun fromJson(reader: JsonReader):
      WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results {
    var entities: List<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>? = null
    var nextCursor: Any? = null
    // Each property read from JSON clears its bit; missing ones keep their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the name's position in options, so cases 0 and 1 must stay in the same
      // order as "entities" and "nextCursor"; any other name gives -1.
      when (reader.selectName(options)) {
        0 -> {
          entities = nullableListOfEntityAdapter.fromJson(reader)
          // A JSON null still clears the bit, so an explicit null replaces the default while an
          // absent key does not; a repeated key just overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // The untyped adapter accepts any JSON value, so the cursor keeps whatever shape it was
          // read in.
          nextCursor = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // selectName leaves an unmatched name unread, so the name must be skipped before its
          // value can be.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 and 1 of -1 gives 0xfffffffc, which is reached only when both names were
    // present.
    if (mask0 == 0xfffffffc.toInt()) {
      return WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results(
        entities = entities,
        nextCursor = nextCursor
      )
    }
    // Synthetic constructor that applies the default values for unset properties
    val localConstructor: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results> =
        this.constructorRef
        ?: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results::class.java.getDeclaredConstructor(
        List::class.java, Any::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: JSON with only "entities" leaves mask0 at 0xfffffffe, so bit 1 stays set and the
    // constructor supplies nextCursor's default; the trailing null fills the marker parameter.
    return localConstructor.newInstance(entities, nextCursor, mask0, null)
  }

  /**
   * ```
   * public override fun toJson(writer: JsonWriter, value_: Results?)
   * ```
   *
   * Serialize to [JsonWriter] as a
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results]
   */
  public override
      fun toJson(writer: JsonWriter,
      value_: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are always written; if a value is null, Moshi's JsonWriter drops that pair unless
    // serializeNulls is on.
    writer.name("entities")
    nullableListOfEntityAdapter.toJson(writer, value_.entities)
    writer.name("nextCursor")
    nullableAnyAdapter.toJson(writer, value_.nextCursor)
    writer.endObject()
  }

  /**
   * ```
   * public override fun toString(): String
   * ```
   */
  public override fun toString(): String = buildString(81) {
    append("GeneratedJsonAdapter(").append("WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results").append(')')
  }
}
