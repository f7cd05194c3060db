/*
 * Converts JSON objects with an optional "actor" member to and from
 * GetInfraLocalAttributesQuery.Response.Data, passing the nested value to the adapter Moshi
 * supplies for Actor. fromJson tracks in a bitmask whether "actor" appeared. That mask chooses
 * between the ordinary constructor and a cached default-argument constructor found by reflection.
 * toJson always writes the one "actor" name.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraLocalAttributesQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraLocalAttributesQuery.Response.Data>() {
  /**
   * selectName returns 0 for "actor" and -1 for any other name, so the branch numbers in fromJson
   * follow the order of names given here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  /**
   * Nullable adapter: a JSON null yields null instead of an error, so {"actor": null} still counts
   * as present.
   */
  private val nullableActorAdapter:
      JsonAdapter<GetInfraLocalAttributesQuery.Response.Data.Actor?> =
      moshi.adapter<GetInfraLocalAttributesQuery.Response.Data.Actor?>(GetInfraLocalAttributesQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  /**
   * Cached Kotlin default-argument constructor (Actor, Int mask, marker); volatile so other
   * threads see it once set, and racing threads at worst each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributesQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): GetInfraLocalAttributesQuery.Response.Data {
    var _reader0: JsonReader = reader
    var actor: GetInfraLocalAttributesQuery.Response.Data.Actor? = null
    // Bit 0 stands for "actor"; starting with all bits set means every field is missing and should
    // take its default.
    var mask0 = -1
    _reader0.beginObject()
    // A repeated "actor" name overwrites the earlier read, so the last occurrence wins.
    while (_reader0.hasNext()) {
      when (_reader0.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(_reader0)
          // Marks "actor" as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader0.skipName()
          _reader0.skipValue()
        }
      }
    }
    _reader0.endObject()
    // 0xfffffffe is -2, bit 0 cleared, so this holds exactly when "actor" was read. Example:
    // {"actor": null} gives -2 and Data(actor = null), while {} leaves -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraLocalAttributesQuery.Response.Data(
          actor = actor
      )
    }
    // Missing fields take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraLocalAttributesQuery.Response.Data> =
        this.constructorRef ?: GetInfraLocalAttributesQuery.Response.Data::class.java.getDeclaredConstructor(
            GetInfraLocalAttributesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The unchanged mask keeps bit 0 set so the declared default replaces actor; the trailing null
    // fills the marker parameter.
    return localConstructor.newInstance(actor, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraLocalAttributesQuery.Response.Data?):
      Unit {
    var _writer0: JsonWriter = writer
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer0.beginObject()
    _writer0.name("actor")
    // A null actor goes out as JSON null; whether the name/null pair survives depends on the
    // writer's serializeNulls setting.
    nullableActorAdapter.toJson(_writer0, value_.actor)
    _writer0.endObject()
  }

  override fun toString(): String = StringTable.lookup(64,"GeneratedJsonAdapter(GetInfraLocalAttributesQuery.Response.Data)")
}
