/*
 * Reads and writes the JSON object that holds an "actor" key as a Data value. The nested value is
 * passed to an adapter that Moshi resolves for the Actor type. fromJson scans the object once and
 * records in a bit mask whether the key appeared. It then calls the plain constructor, or, if the
 * key was absent, a cached reflective constructor that applies the Kotlin default. toJson always
 * writes the single key back.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterAttributesQuery_Response_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DashboardFilterAttributesQuery.Response.Data>() {
  /**
   * Looked up only on the path where the key is missing, then reused; volatile so a reference
   * stored by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardFilterAttributesQuery.Response.Data>? = null

  /**
   * With one option, selectName returns 0 for "actor" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter:
      JsonAdapter<DashboardFilterAttributesQuery.Response.Data.Actor?> =
      moshi.adapter(DashboardFilterAttributesQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")

  override fun fromJson(reader: JsonReader): DashboardFilterAttributesQuery.Response.Data {
    var actor: DashboardFilterAttributesQuery.Response.Data.Actor? = null
    // Bit 0 is cleared once "actor" was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // -1 and 0xfffffffe gives -2; a repeated "actor" overwrites the earlier value and the
          // mask stays -2.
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
    // For {"actor": null} the mask is -2, so the explicit null is passed on; for {} it stays -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return DashboardFilterAttributesQuery.Response.Data(
          actor = actor
      )
    }
    // A missing field falls back to the constructor's default value.
    val localConstructor: Constructor<DashboardFilterAttributesQuery.Response.Data> =
        this.constructorRef
            ?: DashboardFilterAttributesQuery.Response.Data::class.java.getDeclaredConstructor(
                DashboardFilterAttributesQuery.Response.Data.Actor::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
    // Bit 0 still set in mask0 makes Kotlin's default-argument constructor ignore the passed actor
    // and use its declared default; the marker argument is null.
    return localConstructor.newInstance(actor, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: DashboardFilterAttributesQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * 66 is the exact length of the appended text, so the builder never grows.
   */
  override fun toString(): String =
      buildString(66) { append("GeneratedJsonAdapter(DashboardFilterAttributesQuery.Response.Data)") }
}
