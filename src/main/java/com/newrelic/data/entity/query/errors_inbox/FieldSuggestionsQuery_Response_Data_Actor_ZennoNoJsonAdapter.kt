/*
 * Maps the ZennoNo object under Actor to and from JSON, covering the single key "errorGroups"
 * through an ErrorGroups adapter from Moshi. While reading, a mask starting at -1 loses bit 0 when
 * the key is seen, and unknown keys are skipped. A fully supplied object goes straight to the
 * constructor, and otherwise a reflectively found default-argument constructor fills in the
 * default. Writing always produces an object with the "errorGroups" key.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class FieldSuggestionsQuery_Response_Data_Actor_ZennoNoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo>() {
  /**
   * The lookup in fromJson asks for the parameter shape of Kotlin's default-argument constructor:
   * an ErrorGroups value, an int mask and the marker type.
   */
  @Volatile
  private var constructorRef: Constructor<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo>? =
      null

  public override
      fun fromJson(reader: JsonReader): FieldSuggestionsQuery.Response.Data.Actor.ZennoNo {
    reader.beginObject()
    var _errorGroups:
        FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups? =
        null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    // endObject after the loop expects every entry to be consumed, which the skip branch ensures
    // for names it does not match.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _errorGroups = nullableErrorGroupsAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Both the name and its value must be skipped to leave the reader at the next key or at
          // the end of the object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With "errorGroups" read, mask0 is -2, which equals 1.inv(), so no default is needed and
    // reflection is avoided.
    if (mask0 == 1.inv()) {
      return FieldSuggestionsQuery.Response.Data.Actor.ZennoNo(
          errorGroups = _errorGroups
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo::class.java.getDeclaredConstructor(
            FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Arguments follow the constructor's shape: the field value, then mask0 (-1, so bit 0 asks for
    // the default), then null for the marker.
    return localConstructor.newInstance(_errorGroups, mask0, null)
  }

  /**
   * Throws on a null ZennoNo; a null errorGroups inside it is handed to the nested adapter.
   */
  public override fun toJson(writer: JsonWriter,
      value_: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorGroups")
    nullableErrorGroupsAdapter.toJson(writer, value_.errorGroups)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(75,
      "GeneratedJsonAdapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo)")

  private val options: JsonReader.Options = JsonReader.Options.of("errorGroups")

  private val nullableErrorGroupsAdapter:
      JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups?> =
      moshi.adapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups::class.java,
      emptySet(), "errorGroups")
}
