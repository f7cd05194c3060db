/*
 * Serializes the ErrorGroups object beneath ZennoNo, covering only "filterSuggestions", whose
 * value goes through a FilterSuggestions adapter from Moshi. fromJson walks the object's keys,
 * stores the value and clears bit 0 of a mask for a match, and skips the rest. If the key was
 * seen, it builds the object directly. If not, it uses a default-argument constructor, looked up
 * reflectively on first need and cached in the volatile constructorRef. toJson writes that key
 * inside one JSON object.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class
    FieldSuggestionsQuery_Response_Data_Actor_ZennoNo_ErrorGroupsJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups>() {
  // Shared by all calls on this adapter instance, so reflection happens at most once per instance
  // apart from a first-use race.
  @Volatile
  private var constructorRef:
      Constructor<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups>? = null

  public override
      fun fromJson(reader: JsonReader):
      FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups {
    reader.beginObject()
    var _filterSuggestions:
        FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions? =
        null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    // Each pass reads one name; selectName compares it against the prepared options, and the
    // adapter then reads its value before the next pass.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _filterSuggestions = nullableFilterSuggestionsAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"filterSuggestions": {...}} gives mask0 = -2 = 1.inv(), while {} or {"other": 1}
    // leaves -1 and falls through to the default path.
    if (mask0 == 1.inv()) {
      return FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups(
          filterSuggestions = _filterSuggestions
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups::class.java
            .getDeclaredConstructor(
            FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // getDeclaredConstructor above throws NoSuchMethodException if ErrorGroups has no constructor
    // of that shape, so this path depends on filterSuggestions having a default value.
    return localConstructor.newInstance(_filterSuggestions, mask0, null)
  }

  // Writes exactly one key and leaves the nested value's formatting to the FilterSuggestions
  // adapter.
  public override fun toJson(writer: JsonWriter,
      value_: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("filterSuggestions")
    nullableFilterSuggestionsAdapter.toJson(writer, value_.filterSuggestions)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(87,
      "GeneratedJsonAdapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups)")

  private val options: JsonReader.Options = JsonReader.Options.of("filterSuggestions")

  // The final argument names the field this adapter serves.
  private val nullableFilterSuggestionsAdapter:
      JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions?>
      =
      moshi.adapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions::class.java,
      emptySet(), "filterSuggestions")
}
