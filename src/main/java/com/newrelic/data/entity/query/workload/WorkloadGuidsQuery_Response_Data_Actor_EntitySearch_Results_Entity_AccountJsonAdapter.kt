package com.newrelic.data.entity.query.workload

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * ```
 * class
 * WorkloadGuidsQuery_Response_Data_Actor_EntitySearch_Results_Entity_AccountJsonAdapter : JsonAdapter<Account>
 * ```
 *
 * Moshi [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account]
 */
public class
    WorkloadGuidsQuery_Response_Data_Actor_EntitySearch_Results_Entity_AccountJsonAdapter(moshi: Moshi)
    : JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account>() {
  /**
   * ```
   * private val options: Options
   * ```
   *
   * Moshi [JsonReader.Options]
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * ```
   * private val nullableIntAdapter: JsonAdapter<Int?>
   * ```
   *
   * Nullable [JsonAdapter] for [Int]
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  // Filled in the first time an Account without "id" is decoded, then reused. Volatile so the
  // value set on one thread is visible on others.
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account>? =
      null

  /**
   * ```
   * public override fun fromJson(reader: JsonReader): Account
   * ```
   *
   * Deserialize [JsonReader] as a
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account]
   */
  public override
      fun fromJson(reader: JsonReader):
      WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account {
    var id: Int? = null
    // Each property read from JSON clears its bit; missing ones keep their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Boxed Int allows JSON null. A fractional or out-of-range id throws instead of being
          // truncated, and null still clears the bit.
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unrecognised keys and their values are skipped so decoding carries on.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means "id" was read, so the primary constructor suffices. Otherwise the mask
    // remains -1 and the default is used.
    if (mask0 == 0xfffffffe.toInt()) {
      return WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account(
        id = id
      )
    }
    // Synthetic constructor that applies the default values for unset properties
    val localConstructor: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account> =
        this.constructorRef
        ?: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask's set bit makes the synthetic constructor supply the default for "id"; the null
    // fills the marker slot.
    return localConstructor.newInstance(id, mask0, null)
  }

  /**
   * ```
   * public override fun toJson(writer: JsonWriter, value_: Account?)
   * ```
   *
   * Serialize to [JsonWriter] as a
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account]
   */
  public override
      fun toJson(writer: JsonWriter,
      value_: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account?): Unit {
    if (value_ == null) {
      // A null Account is rejected here; a nullSafe() wrapper handles it before this point.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * ```
   * public override fun toString(): String
   * ```
   */
  public override fun toString(): String = buildString(96) {
    // Capacity 96 = 21 + 74-character name + 1.
    append("GeneratedJsonAdapter(").append("WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account").append(')')
  }
}
