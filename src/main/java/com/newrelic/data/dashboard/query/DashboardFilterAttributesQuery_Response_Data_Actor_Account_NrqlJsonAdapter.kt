/*
 * Decodes and encodes the innermost object of the chain, whose "results" key holds a list of
 * KeySetResult. The list is handled by an adapter Moshi builds for the parameterized List type,
 * and each element goes through the KeySetResult adapter that Moshi resolves. As in the other
 * levels, a mask marks whether the key was read. That choice selects the direct constructor, or a
 * cached reflective constructor that falls back to the default.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.KeySetResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterAttributesQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql>() {
  /**
   * Filled on the first "results"-less object and reused after that.
   */
  @Volatile
  private var constructorRef:
      Constructor<DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * The full generic type List<KeySetResult> is passed so Moshi picks an element adapter for
   * KeySetResult, not a raw list adapter.
   */
  private val nullableListOfKeySetResultAdapter: JsonAdapter<List<KeySetResult>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, KeySetResult::class.java),
      emptySet(), "results")

  override
      fun fromJson(reader: JsonReader): DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql {
    var results: List<KeySetResult>? = null
    // Bit 0 is cleared once "results" was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null gives a null list and [] gives an empty one; both clear bit 0, so
          // neither triggers the default.
          results = nullableListOfKeySetResultAdapter.fromJson(reader)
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
    // Mask -2 means "results" was read; -1 means it never appeared.
    if (mask0 == 0xfffffffe.toInt()) {
      return DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql(
          results = results
      )
    }
    // A missing field falls back to the constructor's default value.
    val localConstructor:
        Constructor<DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql> =
        this.constructorRef
            ?: DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql::class.java
                .getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // The constructor is looked up with the raw List class because generic parameters are erased
    // at runtime; mask0 of -1 selects the default for results.
    return localConstructor.newInstance(results, mask0, null)
  }

  override
      fun toJson(writer: JsonWriter,
      value_: DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      // A null Nrql cannot be written without the nullSafe wrapper.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // The key name is always written first; a null list is passed to the nullable adapter.
    nullableListOfKeySetResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 85 is the exact length of the appended text.
   */
  override fun toString(): String =
      buildString(85) {
        append("GeneratedJsonAdapter(DashboardFilterAttributesQuery.Response.Data.Actor.Account.Nrql)")
      }
}
