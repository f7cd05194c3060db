/*
 * Converts JSON objects with "data" and "errors" keys to and from Response values through Moshi.
 * fromJson reads each key with the nested adapter held in a field and records in a bit mask which
 * keys appeared. It then calls either the plain constructor or a reflective constructor, cached in
 * constructorRef, that fills absent fields with their declared defaults. toJson writes both keys
 * in fixed order through the same adapters.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.EntityTracesListQuery.Response
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.ErrorMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
   "DEPRECATION",
   "UNCHECKED_CAST",
   "KotlinRedundantDiagnosticSuppress",
)
public class EntityTracesListQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
  /**
   * selectName returns the index in this list, so 0 means "data" and 1 means "errors"; reordering
   * these names would need the when branches to change with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Data?> =
      moshi.adapter<Data?>(Data::class.java, emptySet(), "data")

  private val nullableListOfErrorMessageAdapter:
      JsonAdapter<List<ErrorMessage>?> = moshi.adapter<List<ErrorMessage>?>(
      Types.newParameterizedType(List::class.java, ErrorMessage::class.java),
      emptySet(), "errors")

  /**
   * The constructor is looked up on first need and reused after that. Volatile makes the stored
   * value visible to other threads; two threads may both look it up, and either result is kept.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    var errors: List<ErrorMessage>? = null
    // Every bit starts set, and a bit is cleared when its key is read, even if the JSON value is
    // null. A duplicated key clears the same bit and keeps the last value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          errors = nullableListOfErrorMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects included, so the loop resumes at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc has only bits 0 and 1 cleared, so it matches only when both keys appeared. For
    // {"data":{}} the mask is 0xfffffffe, bit 1 stays set, and errors gets its default; for {}
    // both fields get their defaults.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Response(
        data = data,
        errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // The trailing null fills the marker parameter of the looked-up constructor.
      return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      // A null Response is refused rather than written; a nullable caller must wrap this adapter
      // with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorMessageAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = StringTable.withCapacity(52, "GeneratedJsonAdapter(EntityTracesListQuery.Response)")
}
