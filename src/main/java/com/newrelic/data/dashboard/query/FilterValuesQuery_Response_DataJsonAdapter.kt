/*
 * Converts the data level of the filter-values response, whose only property, actor, is optional
 * with a default. fromJson reads actor through the nested adapter. It then builds Data directly
 * when actor appeared, or through the cached synthetic defaults constructor when it did not.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName")
public class FilterValuesQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValuesQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<FilterValuesQuery.Response.Data.Actor?> =
      moshi.adapter(FilterValuesQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  public override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("FilterValuesQuery.Response.Data").append(')') }

  public override fun fromJson(reader: JsonReader): FilterValuesQuery.Response.Data {
    var actor: FilterValuesQuery.Response.Data.Actor? = null
    // -1 sets bit 0, meaning actor should take its default unless the key is found.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // With one defaulted parameter the mask is simply assigned; the result is 0xfffffffe
          // however many times actor occurs, and a repeated key keeps its last value.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} keeps mask0 at -1, fails this test, and reaches the reflective branch with bit 0
    // still set, so actor takes its default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FilterValuesQuery.Response.Data(
        actor = actor
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterValuesQuery.Response.Data> =
          this.constructorRef ?:
          FilterValuesQuery.Response.Data::class.java.getDeclaredConstructor(FilterValuesQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the defaults constructor's signature: actor, then the mask, then null for
      // the marker.
      localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FilterValuesQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // actor is always written, as a JSON null when absent.
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * Looked up lazily on the first object that lacks actor and reused after that; volatile so the
   * cached value is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<FilterValuesQuery.Response.Data>? = null
}
