/*
 * Converts between JSON objects and Suggestion values with Moshi, using a single "value" string
 * field. fromJson walks the object's names, keeps the string found under "value", skips every
 * other name, and records in a bit mask whether "value" was seen. If it was seen, the constructor
 * is called directly. Otherwise a reflective constructor that takes the mask is looked up, cached
 * in constructorRef and used, so the class's declared default fills the missing field. toJson
 * writes the same field back and rejects a null Suggestion.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class FieldSuggestionsQuery_Response_Data_Actor_ZennoNo_ErrorGroups_FilterSuggestions_Result_SuggestionJsonAdapter(moshi: Moshi) :
    JsonAdapter<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion>() {
  /**
   * selectName returns 0 when the name is "value" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "value")

  @Volatile
  @Suppress("CHECK_TYPE_WITH_NONE_TYPEARGS", "UNCHECKED_CAST")
  private var constructorRef:
      Constructor<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion>? =
      null

  override fun toString(): String = buildString(123) {
      append("GeneratedJsonAdapter(").append("FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion").append(')')
 }

  override fun fromJson(reader: JsonReader):
      FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion {
    var value: String? = null
    // All bits start set. Clearing bit 0 records that "value" appeared, even when its JSON value
    // is an explicit null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion(
          value) }
    // If two threads race here, each looks up an equivalent constructor and either may be the one
    // stored.
    val localConstructor: Constructor<FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion> =
        this.constructorRef ?:
        FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(value, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value_: FieldSuggestionsQuery.Response.Data.Actor.ZennoNo.ErrorGroups.FilterSuggestions.Result.Suggestion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }
}
