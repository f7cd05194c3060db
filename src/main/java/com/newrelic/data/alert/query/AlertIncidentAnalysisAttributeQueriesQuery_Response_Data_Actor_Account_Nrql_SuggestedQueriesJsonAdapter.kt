/*
 * Reads and writes Nrql.SuggestedQueries, whose one JSON key, "suggestions", holds an array of
 * Suggestion objects converted by a list adapter from Moshi. fromJson clears bit 0 of mask0 when
 * the key is seen. When the key is absent, it falls back to the reflected defaults constructor and
 * caches that constructor in constructorRef.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIncidentAnalysisAttributeQueriesQuery_Response_Data_Actor_Account_Nrql_SuggestedQueriesJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries>() {
  private val options: JsonReader.Options = JsonReader.Options.of("suggestions")

  /**
   * Types.newParameterizedType builds the List<Suggestion> type, so Moshi returns an adapter that
   * converts the array and each element rather than a raw List adapter.
   */
  private val
      nullableListOfSuggestionAdapter:
      JsonAdapter<List<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion::class.java),
      emptySet(), "suggestions")

  /**
   * 114 is exactly 21 + 92 + 1 characters.
   */
  public override fun toString(): String = buildString(114) {
      append("GeneratedJsonAdapter(").append("AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries"
      ).append(')') }

  @Volatile
  private
      var constructorRef: Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries>?
      = null

  public override
      fun fromJson(reader: JsonReader): AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries
      {
    var suggestions:
        List<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries.Suggestion>?
        = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          // suggestions
          suggestions = this.nullableListOfSuggestionAdapter.fromJson(reader)
          // A JSON null gives a null list and still clears the bit, so null rather than the
          // default reaches the constructor.
          mask0 = mask0 and 0xfffffffe.toInt()}
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries(
        suggestions = suggestions
      )
    } else {
      // List::class.java is the raw class because the constructor's parameter type is erased to
      // List at runtime.
      val localConstructor:
          Constructor<AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries>
      = this.constructorRef ?:
          AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          suggestions,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: AlertIncidentAnalysisAttributeQueriesQuery.Response.Data.Actor.Account.Nrql.SuggestedQueries?
      ) {
    // Throwing here keeps value_ non-null below; callers with nullable values need nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // After this name, the list adapter writes the array; a null suggestions is handed to it as
    // is.
    writer.name("suggestions")
    this.nullableListOfSuggestionAdapter.toJson(writer, value_.suggestions)
    writer.endObject()
  }
}
