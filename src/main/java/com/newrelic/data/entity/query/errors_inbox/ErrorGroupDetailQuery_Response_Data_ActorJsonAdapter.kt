/*
 * Converts the JSON object for ErrorGroupDetailQuery.Response.Data.Actor to and from that type,
 * and uses one shared adapter for both fields of the nested Nrql type. While reading, a bit mask
 * records which of the two known keys appeared. If both appeared, the plain constructor is called;
 * otherwise a reflected constructor lets the class supply defaults. Writing always emits both keys
 * in a fixed order.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorGroupDetailQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupDetailQuery.Response.Data.Actor>() {
  /**
   * Indexes 0 and 1 are what selectName returns for these keys, and the when branches below depend
   * on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorResults", "traceResults")

  private val nullableNrqlAdapter:
      JsonAdapter<ErrorGroupDetailQuery.Response.Data.Actor.Nrql?> = moshi.adapter(
      ErrorGroupDetailQuery.Response.Data.Actor.Nrql::class.java, emptySet(), "errorResults")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupDetailQuery.Response.Data.Actor>? = null

  public override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("ErrorGroupDetailQuery.Response.Data.Actor").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorGroupDetailQuery.Response.Data.Actor {
    var localconstructorRef = constructorRef
    // Every bit starts set; reading errorResults clears bit 0 and reading traceResults clears bit
    // 1, so a bit still set marks a field left to its default.
    var mALLOCATORMASK: Int = -1
    reader.beginObject()
    var errorResults: ErrorGroupDetailQuery.Response.Data.Actor.Nrql? = null
    var traceResults: ErrorGroupDetailQuery.Response.Data.Actor.Nrql? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          errorResults = nullableNrqlAdapter.fromJson(reader)
          mALLOCATORMASK = mALLOCATORMASK and (0x00000001).inv()
        }
        1 -> {
          traceResults = nullableNrqlAdapter.fromJson(reader)
          mALLOCATORMASK = mALLOCATORMASK and (0x00000002).inv()
        }
      }
    }
    reader.endObject()
    // -4 is the mask with only bits 0 and 1 cleared, meaning both keys appeared, even if their
    // values were JSON null.
    if (mALLOCATORMASK == -4) {
      return ErrorGroupDetailQuery.Response.Data.Actor(
        errorResults = errorResults,
        traceResults = traceResults,
      )
    }
    if (localconstructorRef == null) {
      // The extra Int mask and marker parameters select Kotlin's default-argument constructor, and
      // caching the result avoids repeating the reflective lookup on later reads.
      localconstructorRef = ErrorGroupDetailQuery.Response.Data.Actor::class.java.getDeclaredConstructor(ErrorGroupDetailQuery.Response.Data.Actor.Nrql::class.java, ErrorGroupDetailQuery.Response.Data.Actor.Nrql::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localconstructorRef
    }
    return localconstructorRef.newInstance(
      errorResults,
      traceResults,
      mALLOCATORMASK,
      null
      )
  }

  public override fun toJson(writer: JsonWriter, `value`: ErrorGroupDetailQuery.Response.Data.Actor?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorResults")
    nullableNrqlAdapter.toJson(writer, `value`.errorResults)
    writer.name("traceResults")
    nullableNrqlAdapter.toJson(writer, `value`.traceResults)
    writer.endObject()
  }
}
