/*
 * Converts each Result element of a FilterSuggestions list, holding an "attribute" string and a
 * "suggestions" array of Suggestion objects. fromJson gives each key its own mask bit: bit 0 for
 * attribute and bit 1 for suggestions. Only when both bits are cleared does it call the primary
 * constructor. Any other mask goes to the cached default-argument constructor, whose set bits pick
 * the defaults. toJson writes both keys in a fixed order through the same string and list adapters
 * used for reading.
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
    FieldSuggestionsQuery_Response_Data_Actor_ZennoNo_ErrorGroups_FilterSuggestions_ResultJsonAdapter(moshi: Moshi)
    :
    JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result>()
    {
  // Filled lazily on the first Result that lacks at least one key; the lookup lists String, List,
  // the int mask and the marker, in parameter order.
  @Volatile
  private var constructorRef:
      Constructor<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result>? =
      null

  public override
      fun fromJson(reader: JsonReader):
      FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result {
    reader.beginObject()
    var _attribute: String? = null
    var _suggestions:
        List<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion>?
        = null
    // Each cleared bit marks a field that was present in the JSON
    var mask0 = -1
    // Keys may arrive in any order, since each branch is chosen by name index rather than by
    // position.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _attribute = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        // Clears bit 1 (value 2), which is separate from attribute's bit, so the two presences are
        // tracked independently.
        1 -> {
          _suggestions = nullableListOfSuggestionAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Mask cases: both keys give -4 = 3.inv() and this branch; attribute only gives -2;
    // suggestions only gives -3; neither gives -1, with set bits marking the fields that get
    // defaults.
    if (mask0 == 3.inv()) {
      return FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result(
          attribute = _attribute,
          suggestions = _suggestions
      )
    }
    // Missing fields fall back to their defaults through the synthetic constructor
    val localConstructor = this.constructorRef
        ?: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result::class.java
            .getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Example: {"attribute": "x"} reaches here with mask0 = -2, so bit 1 is set and suggestions
    // takes its declared default while attribute stays "x".
    return localConstructor.newInstance(_attribute, _suggestions, mask0, null)
  }

  // A null Result throws; otherwise "attribute" is written before "suggestions" regardless of the
  // order they were read in.
  public override fun toJson(writer: JsonWriter,
      value_: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attribute")
    nullableStringAdapter.toJson(writer, value_.attribute)
    writer.name("suggestions")
    nullableListOfSuggestionAdapter.toJson(writer, value_.suggestions)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(112,
      "GeneratedJsonAdapter(FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result)")

  // Indices 0 and 1 follow this order and map to attribute and suggestions in fromJson, so
  // reordering the names would swap the fields.
  private val options: JsonReader.Options = JsonReader.Options.of("attribute",
      "suggestions")

  // A String adapter from Moshi; unlike the object adapters here, it reads a JSON string directly.
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "attribute")

  private
      // Built for List<Suggestion> via a parameterized type, so each array element is read with
      // the Suggestion adapter Moshi provides.
      val nullableListOfSuggestionAdapter:
      JsonAdapter<List<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion>?>
      =
      moshi.adapter<List<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion>>(Types.newParameterizedType(List::class.java,
      FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion::class.java),
      emptySet(), "suggestions")
}
