/*
 * Handles the FilterSuggestions object under ErrorGroups, whose only key "results" holds a JSON
 * array of Result objects. Reading goes through a list adapter that Moshi builds for List<Result>,
 * which in turn reads each element with a Result adapter. The usual mask decides the constructor:
 * a cleared bit 0 means "results" was present, even as null, and the primary constructor is used.
 * A mask still at -1 means the default-argument constructor is found reflectively, cached and used
 * for the default. Writing emits "results" through the same list adapter.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class
    FieldSuggestionsQuery_Response_Data_Actor_ZennoNo_ErrorGroups_FilterSuggestionsJsonAdapter(moshi: Moshi)
    :
    JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions>()
    {
  // Cached reflective constructor. The lookup passes List::class.java because generic parameter
  // types are erased at runtime.
  @Volatile
  private var constructorRef:
      Constructor<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions>? =
      null

  public override
      fun fromJson(reader: JsonReader):
      FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions {
    reader.beginObject()
    var _results:
        List<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result>? =
        null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array yields an empty list, and a JSON null yields null; either case clears
          // bit 0.
          _results = nullableListOfResultAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // e.g. {"results": []} gives mask0 = -2 = 1.inv() and results = emptyList(), while {} gives -1
    // and takes the default path below.
    if (mask0 == 1.inv()) {
      return FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions(
          results = _results
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions::class.java
            .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With mask0 at -1, bit 0 tells the constructor to ignore the passed null and use results'
    // default.
    return localConstructor.newInstance(_results, mask0, null)
  }

  // Rejects a null FilterSuggestions; a null results list is passed on to the list adapter.
  public override fun toJson(writer: JsonWriter,
      value_: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(105,
      "GeneratedJsonAdapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions)")

  // Index 0 here matches the only when branch in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private
      // Types.newParameterizedType builds the List<Result> type, so Moshi returns a collection
      // adapter instead of one for the raw List class.
      val nullableListOfResultAdapter:
      JsonAdapter<List<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result>?>
      =
      moshi.adapter<List<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result>>(Types.newParameterizedType(List::class.java,
      FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result::class.java),
      emptySet(), "results")
}
