/*
 * Converts the JSON object for ErrorGroupDetailQuery.Response.Data.Actor.Nrql, whose only field,
 * results, is a list of string-keyed maps handled by one nested adapter built from a parameterized
 * List<Map<String, Any>> type. While reading, a one-bit mask tracks whether results was present.
 * That decides between the plain constructor and the reflected default-argument constructor, which
 * is cached after first use.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ErrorGroupDetailQuery_Response_Data_Actor_NrqlJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorGroupDetailQuery.Response.Data.Actor.Nrql>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter<List<Map<String, Any?>>?>(Types.newParameterizedType(MutableList::class.java,
      Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupDetailQuery.Response.Data.Actor.Nrql>? = null

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("ErrorGroupDetailQuery.Response.Data.Actor.Nrql").append(')') }

  public override fun fromJson(reader: JsonReader): ErrorGroupDetailQuery.Response.Data.Actor.Nrql {
    var localconstructorRef = constructorRef
    // Bit 0 stays set unless results is read; a JSON null value still clears it, so an explicit
    // null overrides the class default.
    var mALLOCATORMASK: Int = -1
    reader.beginObject()
    var results: List<Map<String, Any?>>? = null
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader positioned at the next key.
          reader.skipValue()
        }
        0 -> {
          results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mALLOCATORMASK = mALLOCATORMASK and (0x00000001).inv()
        }
      }
    }
    reader.endObject()
    // -2 is every bit set except bit 0, meaning the results key appeared.
    if (mALLOCATORMASK == -2) {
      return ErrorGroupDetailQuery.Response.Data.Actor.Nrql(
        results = results as List<Map<String, Any>>?,
      )
    }
    if (localconstructorRef == null) {
      localconstructorRef = ErrorGroupDetailQuery.Response.Data.Actor.Nrql::class.java.getDeclaredConstructor(MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localconstructorRef
    }
    return localconstructorRef.newInstance(
      results,
      mALLOCATORMASK,
      null
      )
  }

  public override fun toJson(writer: JsonWriter, `value`: ErrorGroupDetailQuery.Response.Data.Actor.Nrql?) {
    // Null is rejected because this adapter only writes objects; wrapping it with nullSafe() makes
    // it emit JSON null instead.
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, `value`.results)
    writer.endObject()
  }
}
