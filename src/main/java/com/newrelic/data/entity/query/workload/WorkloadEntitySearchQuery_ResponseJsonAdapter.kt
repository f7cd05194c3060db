/*
 * Reads and writes WorkloadEntitySearchQuery.Response JSON with Moshi. fromJson matches the keys
 * "data" and "errors" by their index in options and hands each value to an adapter from the
 * injected Moshi. It skips all other keys and records which known keys appeared in a bit mask. The
 * mask picks between the plain constructor and a reflective constructor that fills defaults; that
 * constructor is cached in constructorRef. toJson always writes both names, even when their values
 * are null.
 */
package com.newrelic.data.entity.query.workload

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery.Response
import com.newrelic.data.entity.query.workload.WorkloadEntitySearchQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class WorkloadEntitySearchQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter<Data?>(Data::class.java,
      emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  public override fun fromJson(reader: JsonReader): Response {
    var data: Data? = null
    var errors: List<QuabeDorError>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          data = this.nullableDataAdapter.fromJson(reader)
          // Bit 0 stands for data; 0xfffffffe clears only that bit.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = this.nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          // Bit 1 stands for errors; 0xfffffffd clears only that bit.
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
    // 0xfffffffc means both bits are cleared, so both keys were present. For example, JSON with
    // only "data" leaves the mask at 0xfffffffe and takes the reflective path below.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response(
        data = data,
        errors = errors
      )
    }
    // The lookup runs only while constructorRef is null; @Volatile makes the stored reference
    // visible to other threads.
    val localConstructor: Constructor<Response> = this.constructorRef
        ?: Response::class.java.getDeclaredConstructor(Data::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // Passing the mask makes the constructor use the default (null) for each property whose bit is
    // still set; the final null fills the marker parameter.
    return localConstructor.newInstance(data, errors, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    // A null data is passed to the nullable adapter, so the name is still written with a null
    // value.
    this.nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    this.nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(WorkloadEntitySearchQuery.Response)"
}
