/*
 * Reads and writes WorkloadGuidsQuery.Response as a JSON object with "data" and "errors" keys,
 * handing each value to an adapter taken from Moshi. fromJson records the keys it saw in a
 * bitmask. When both keys appear it calls the plain constructor; otherwise it uses Kotlin's
 * default-argument constructor, found by reflection once and cached.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WorkloadGuidsQuery_ResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<WorkloadGuidsQuery.Response>() {
  /**
   * The order sets the indexes: selectName returns 0 for "data" and 1 for "errors".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<WorkloadGuidsQuery.Response.Data?> =
      moshi.adapter(WorkloadGuidsQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  /**
   * Volatile makes a cached constructor visible across threads; a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WorkloadGuidsQuery.Response>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(${"WorkloadGuidsQuery.Response"})"

  public override fun fromJson(reader: JsonReader): WorkloadGuidsQuery.Response {
    var data: WorkloadGuidsQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // A set bit means its parameter takes its default, and reading a key clears that bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // data
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // errors
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys read, -1 becomes 0xfffffffc; with only "data", the mask stays
    // 0xfffffffe and errors gets its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return WorkloadGuidsQuery.Response(
        data = data,
        errors = errors,
      )
    } else {
      val localConstructor: Constructor<WorkloadGuidsQuery.Response> =
          this.constructorRef ?:
          WorkloadGuidsQuery.Response::class.java.getDeclaredConstructor(WorkloadGuidsQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null,
      )
    }
  }

  /**
   * Both keys are always written, and a null property becomes JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: WorkloadGuidsQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
