/*
 * Converts the outer JSON object of the trace detail response to and from Response, which holds an
 * optional data part and an optional list of QuabeDorError. The constructor asks Moshi once for
 * the two nested adapters. fromJson reads the object's keys, passes each known value to its nested
 * adapter and marks in a bit mask which keys it saw, then builds Response directly or through the
 * defaults constructor. toJson writes both keys in a fixed order.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.tracedetail.ApmTransactionTraceDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionTraceDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
  /**
   * selectName returns 0 for "data" and 1 for "errors", and these indexes match the when branches
   * and mask bits below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?>

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?>

  /**
   * Looked up the first time a read lacks a key, then reused. It is volatile so other threads see
   * it, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  init {
    val emptySet = emptySet<Annotation>()
    nullableDataAdapter = moshi.adapter<Response.Data?>(Response.Data::class.java, emptySet,
        "data")
    nullableListOfQuabeDorErrorAdapter =
        moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
        QuabeDorError::class.java), emptySet, "errors")
  }

  public override fun toString(): String = StringTable.buildSized(61, "GeneratedJsonAdapter(ApmTransactionTraceDetailQuery.Response)")

  public override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Starts with every bit set. Reading "data" clears bit 0 and reading "errors" clears bit 1,
    // even when the JSON value is null, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Both keys seen leaves 0xfffffffc. With only "data" present the mask is 0xfffffffe, so bit 1
    // stays set and the Kotlin defaults constructor applies Response's own default for errors.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults were read, so the primary constructor can be called.
      return Response(data, errors)
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Response> =
          this.constructorRef ?: Response::class.java.getDeclaredConstructor(Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(data, errors, mask0, null)
    }
  }

  /**
   * Null fields still go to the nested adapters, and the writer's serializeNulls setting decides
   * whether they appear.
   */
  public override fun toJson(writer: JsonWriter, `value`: Response?) {
    if (`value` == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, `value`.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, `value`.errors)
    writer.endObject()
  }
}
