/*
 * Reads and writes the "nrql" object, whose only field, results, has a default value. While
 * reading, a bit mask records whether "results" was present. If it was, the object is built
 * directly. If it was absent, Kotlin's default-arguments constructor is used, found by reflection
 * and cached, so the default applies.
 */
package com.newrelic.data.logs.query

import com.newrelic.data.logs.query.GetLogQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetLogQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.Actor.Account.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Each row is decoded as a Map from String to the value Moshi produces for Object.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<@JvmSuppressWildcards Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(),
      "results")

  @Volatile
  private var constructorRef: Constructor<Response.Data.Actor.Account.Nrql>? = null

  public override fun fromJson(reader: JsonReader): Response.Data.Actor.Account.Nrql {
    // All bits start set; bit 0 still being set means results was not seen and should take its
    // default.
    var _mask0 = -1
    var _results: List<@JvmSuppressWildcards Map<String, Any?>>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, which is -2 as an Int.
          _mask0 = _mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is -2 whenever "results" was present, even with a JSON null value, so an explicit
    // null is kept rather than replaced by the default.
    if (_mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Response.Data.Actor.Account.Nrql(
          results = _results
      )
    }
    // This path runs only with the mask still at -1. The defaults constructor takes the List, the
    // int mask and a marker argument.
    val localConstructorRef = this.constructorRef
        ?: Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
    }
    // Bit 0 set in the mask makes the constructor substitute the default for results, so the
    // passed _results value is ignored.
    return localConstructorRef.newInstance(
        _results,
        _mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    // results is always written, as JSON null when it is null.
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(${"GetLogQuery.Response.Data.Actor.Account.Nrql"})"
}
