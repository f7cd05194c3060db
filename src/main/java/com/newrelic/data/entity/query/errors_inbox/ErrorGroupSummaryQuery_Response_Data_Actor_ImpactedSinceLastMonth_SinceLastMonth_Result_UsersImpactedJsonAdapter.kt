/*
 * Reads and writes the UsersImpacted result of ErrorGroupSummaryQuery as a JSON object with one
 * key, totalCount. fromJson walks the object's names, parses totalCount with a nullable Int
 * adapter from the Moshi instance, and records in a bit mask whether the key appeared. toJson
 * writes the key back from the property. When the key is present the Kotlin constructor is called
 * directly; otherwise a reflective default-argument constructor, looked up once and cached in
 * constructorRef, lets the class supply its default.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.data.entity.query.errors_inbox.ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorGroupSummaryQuery_Response_Data_Actor_ImpactedSinceLastMonth_SinceLastMonth_Result_UsersImpactedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Result.UsersImpacted>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, so a JSON null parses to
   * null instead of failing as the primitive int adapter would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  @Volatile
  private var constructorRef: Constructor<Result.UsersImpacted>? = null

  public override fun fromJson(reader: JsonReader): Result.UsersImpacted {
    var totalCount: Int? = null
    // Each cleared bit marks a parameter read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          totalCount = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null stays null
          // instead of being replaced by the default.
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
      return Result.UsersImpacted(
          totalCount = totalCount
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<Result.UsersImpacted> = this.constructorRef
          ?: Result.UsersImpacted::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(totalCount, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Result.UsersImpacted?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    nullableIntAdapter.toJson(writer, value.totalCount)
    writer.endObject()
  }

  public override fun toString(): String = buildString(123) {
      append("GeneratedJsonAdapter(").append("ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth.SinceLastMonth.Result.UsersImpacted").append(')')
    }
}
