/*
 * Converts one search result entity between JSON and
 * WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity, whose account goes through
 * its own adapter and whose other five properties are nullable strings. fromJson reads the object
 * once, dispatches each known name by its index in options, and clears one bit of mask0 per
 * property it sees. If all six appear, it builds the object directly; otherwise a reflective
 * constructor cached in constructorRef fills in defaults. toJson writes all six names in the order
 * options lists them.
 */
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
 * WorkloadGuidsQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter : JsonAdapter<Entity>
 * ```
 *
 * Moshi [JsonAdapter] for [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity]
 */
public class
    WorkloadGuidsQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {
  /**
   * ```
   * private val options: Options
   * ```
   *
   * Moshi [JsonReader.Options]
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account",
  "alertSeverity",
  "domain",
  "guid",
  "name",
  "type"
  )

  /**
   * ```
   * private val nullableAccountAdapter: JsonAdapter<Account?>
   * ```
   *
   * Nullable [JsonAdapter] for
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account]
   */
  private val nullableAccountAdapter: JsonAdapter<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account?> =
      moshi.adapter(WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account::class.java,
      emptySet(), "account")

  /**
   * ```
   * private val nullableStringAdapter: JsonAdapter<String?>
   * ```
   *
   * Nullable [JsonAdapter] for [String]
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alertSeverity")

  // Its parameter list (Account, five Strings, the Int mask and the marker) must match the class's
  // default-argument constructor, or getDeclaredConstructor throws NoSuchMethodException.
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>? =
      null

  /**
   * ```
   * public override fun fromJson(reader: JsonReader): Entity
   * ```
   *
   * Deserialize [JsonReader] as a
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity]
   */
  public override
      fun fromJson(reader: JsonReader):
      WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity {
    // All six start as null, so an absent property still has a value to pass; the mask then marks
    // it to be replaced by its default.
    var account: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account? = null
    var alertSeverity: String? = null
    var domain: String? = null
    var guid: String? = null
    var name: String? = null
    var type: String? = null
    // Each property read from JSON clears its bit; missing ones keep their defaults
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes 0 to 5 follow the order of names in options; reordering one without the other
      // would store values in the wrong properties.
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // One string adapter serves all five string properties; only the variable and the bit
          // differ per case.
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          domain = nullableStringAdapter.fromJson(reader)
          // Bit n belongs to index n: domain clears bit 2, guid bit 3, name bit 4 and type bit 5.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // An unknown name is skipped together with its whole value, including any nested object
          // or array.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc0 is -1 with its low six bits cleared, reached only when every property appeared at
    // least once.
    if (mask0 == 0xffffffc0.toInt()) {
      return WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity(
        account = account,
        alertSeverity = alertSeverity,
        domain = domain,
        guid = guid,
        name = name,
        type = type
      )
    }
    // Synthetic constructor that applies the default values for unset properties
    val localConstructor: Constructor<WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity> =
        this.constructorRef
        ?: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java.getDeclaredConstructor(
        WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Account::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: an object with only guid and name clears bits 3 and 4, giving 0xffffffe7; bits 0,
    // 1, 2 and 5 stay set, so account, alertSeverity, domain and type take their declared
    // defaults.
    return localConstructor.newInstance(account, alertSeverity, domain, guid, name, type, mask0, null)
  }

  /**
   * ```
   * public override fun toJson(writer: JsonWriter, value_: Entity?)
   * ```
   *
   * Serialize to [JsonWriter] as a
   * [WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity]
   */
  public override
      fun toJson(writer: JsonWriter,
      value_: WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Account is written as a nested object by its own adapter, or as null.
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.name("alertSeverity")
    // A null string value causes Moshi's JsonWriter to omit the name unless serializeNulls is
    // enabled.
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  /**
   * ```
   * public override fun toString(): String
   * ```
   */
  public override fun toString(): String = buildString(88) {
    append("GeneratedJsonAdapter(").append("WorkloadGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity").append(')')
  }
}
