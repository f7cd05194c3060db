/*
 * Reads and writes the Actor object nested under Data, with its one key "zennoNo" delegated to a
 * ZennoNo adapter from Moshi. fromJson clears bit 0 of a mask when the key appears, and a cleared
 * bit sends construction to the primary constructor. An untouched mask goes through a
 * default-argument constructor, which is found by reflection and cached in constructorRef for
 * later calls. toJson emits a one-key object whatever zennoNo holds.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * Handles only "zennoNo". Other keys are skipped on read and never written.
 */
public class FieldSuggestionsQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor>() {
  /**
   * Stays null until fromJson first meets an object with no "zennoNo", and it is reused from then
   * on.
   */
  @Volatile
  private var constructorRef: Constructor<FieldSuggestionsQuery.Response.Data.Actor>? = null

  public override fun fromJson(reader: JsonReader): FieldSuggestionsQuery.Response.Data.Actor {
    reader.beginObject()
    var _zennoNo: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo? = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      // If the input repeats "zennoNo", it is read again and the last value wins; clearing the bit
      // a second time changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          _zennoNo = nullableZennoNoAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence, not value, decides the branch: {"zennoNo": null} takes this path with a null,
    // while {} leaves mask0 at -1 and falls through.
    if (mask0 == 1.inv()) {
      return FieldSuggestionsQuery.Response.Data.Actor(
          zennoNo = _zennoNo
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: FieldSuggestionsQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            FieldSuggestionsQuery.Response.Data.Actor.ZennoNo::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The mask is still -1 here because zennoNo was absent, so its default applies.
    return localConstructor.newInstance(_zennoNo, mask0, null)
  }

  /**
   * A null Actor is rejected outright instead of being written as JSON null.
   */
  public override fun toJson(writer: JsonWriter,
      value_: FieldSuggestionsQuery.Response.Data.Actor?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("zennoNo")
    nullableZennoNoAdapter.toJson(writer, value_.zennoNo)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(63,
      "GeneratedJsonAdapter(FieldSuggestionsQuery.Response.Data.Actor)")

  /**
   * The position of "zennoNo" here fixes the index 0 matched in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("zennoNo")

  /**
   * Resolved once when this adapter is built, so each read reuses it instead of asking Moshi
   * again.
   */
  private val nullableZennoNoAdapter: JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo?> =
      moshi.adapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo::class.java, emptySet(),
      "zennoNo")
}
