/*
 * Reads and writes LambdaInvocationQuery.Response.Data as a JSON object whose one known key is
 * "actor", and asks Moshi for the adapter that handles the nested Actor value. fromJson records in
 * a bit mask whether "actor" appeared, then uses either the plain constructor or the synthetic one
 * that fills defaults. toJson always writes the key.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class LambdaInvocationQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LambdaInvocationQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<LambdaInvocationQuery.Response.Data.Actor?> =
      moshi.adapter(LambdaInvocationQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<LambdaInvocationQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): LambdaInvocationQuery.Response.Data {
    var actor: LambdaInvocationQuery.Response.Data.Actor? = null
    // All bits start set. Reading "actor" clears bit 0 even when its value is JSON null, so an
    // explicit null counts as present and the default is not used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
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
    // For {"actor": {...}} mask0 ends at -2 and the plain constructor runs. For {} or {"other": 1}
    // it stays -1, bit 0 is still set, and the else branch applies the default.
    if (mask0 == 0xfffffffe.toInt()) {
      return LambdaInvocationQuery.Response.Data(
          actor = actor
      )
    } else {
      // A property was absent: use the synthetic constructor so its default value applies.
      val localConstructor: Constructor<LambdaInvocationQuery.Response.Data> =
          this.constructorRef ?: LambdaInvocationQuery.Response.Data::class.java.getDeclaredConstructor(
          LambdaInvocationQuery.Response.Data.Actor::class.java, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, `value_`: LambdaInvocationQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  /**
   * 57 is the exact length: 21 for the prefix, 35 for the type name and 1 for the closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("LambdaInvocationQuery.Response.Data").append(')')
    }
}
