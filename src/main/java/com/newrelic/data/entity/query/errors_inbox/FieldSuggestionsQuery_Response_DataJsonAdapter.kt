/*
 * Converts the top-level Data object of a FieldSuggestionsQuery response between JSON and Kotlin,
 * reading and writing only the "actor" key and handing its value to an Actor adapter obtained from
 * Moshi. fromJson records which keys it met in a bit mask. When "actor" was present, it calls the
 * ordinary constructor. When "actor" was absent, it calls Kotlin's default-argument constructor,
 * which it finds by reflection once and keeps in constructorRef. toJson always writes the "actor"
 * key.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class FieldSuggestionsQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<FieldSuggestionsQuery.Response.Data>() {
  @Volatile
  private var constructorRef: Constructor<FieldSuggestionsQuery.Response.Data>? = null

  /**
   * Keys other than "actor" are skipped, so extra keys in the input do not make parsing fail.
   */
  public override fun fromJson(reader: JsonReader): FieldSuggestionsQuery.Response.Data {
    reader.beginObject()
    var _actor: FieldSuggestionsQuery.Response.Data.Actor? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _actor = nullableActorAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: after "actor" is read, mask0 goes from -1 to -1 and ~1 = -2, which equals 1.inv().
    // An explicit JSON null also clears the bit, so it passes null rather than the default.
    if (mask0 == 1.inv()) {
      return FieldSuggestionsQuery.Response.Data(
          actor = _actor
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: FieldSuggestionsQuery.Response.Data::class.java.getDeclaredConstructor(
            FieldSuggestionsQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // mask0 is still -1 here, so bit 0 is set and the constructor uses actor's declared default;
    // the trailing null fills the marker parameter.
    return localConstructor.newInstance(_actor, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: FieldSuggestionsQuery.Response.Data?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(57,
      "GeneratedJsonAdapter(FieldSuggestionsQuery.Response.Data)")

  /**
   * selectName returns the index of the matched name, so the order here must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor?> =
      moshi.adapter(FieldSuggestionsQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")
}
