/*
 * Converts the Nrql JSON object, whose only field is an optional list of results, to and from its
 * Kotlin type. The list goes through a Moshi adapter for List<Result>, which hands each element to
 * the adapter Moshi provides for Result. A bit mask notes whether "results" was present. An absent
 * key then falls back to the property's declared default through a cached reflective constructor,
 * while an explicit null is kept as null.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterValuesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql>() {

  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Built once from a parameterized List<Result> type rather than a raw List, so element types are
   * known to Moshi.
   */
  private val nullableListOfResultAdapter:
      JsonAdapter<List<DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result>?> =
      moshi.adapter(
      Types.newParameterizedType(kotlin.collections.List::class.java,
          DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql>? = null

  public override fun fromJson(reader: JsonReader):
      DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql {
    var results_:
        List<DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql.Result>? = null
    // Bit 0 stays set only if "results" never appears, so mask0 == 0xfffffffe means every
    // parameter was supplied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results_ = nullableListOfResultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql(
          results = results_
      )
    } else {
      // Absent properties are filled in by the synthetic default-argument constructor
      val localConstructor = this.constructorRef
          ?: DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker slot, and the mask tells the constructor which
      // arguments to replace with their defaults.
      return localConstructor.newInstance(results_, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // The key is written even when results is null; the nested adapter decides how that null is
    // emitted.
    nullableListOfResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = buildString(81) {
    append("GeneratedJsonAdapter(DashboardFilterValuesQuery.Response.Data.Actor.Account.Nrql)")
  }
}
