/*
 * Reads and writes the top-level JSON object for ApmSlowQueryDetailQuery.Response. The "data"
 * value goes to the Moshi adapter for Response.Data, and the "errors" value goes to a
 * QuabeDorError list adapter. Both adapters are fetched once, when this adapter is constructed.
 * fromJson uses mask0 to record which of the two names it saw. If both appeared, it calls the
 * constructor directly; otherwise it calls the default-argument constructor, found by reflection
 * and kept in constructorRef. toJson writes both names back in the same order.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
public class ApmSlowQueryDetailQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueryDetailQuery.Response>() {
  public override fun fromJson(reader: JsonReader): ApmSlowQueryDetailQuery.Response {
    // All bits start set. Bit 0 stands for data and bit 1 for errors, and a cleared bit means that
    // name was present in the JSON, even with an explicit null value.
    var mask0 = -1
    reader.beginObject()
    var data: ApmSlowQueryDetailQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    loop@ while (reader.hasNext()) {
      // Indices follow the order of names in options. A name not listed gives -1 and its value is
      // skipped. A repeated name is read again, and the last value wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue@loop
        }
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with the two low bits cleared, so this holds only when both names appeared.
    // Example: {"data":{}} leaves mask0 at 0xfffffffe with bit 1 still set, so errors takes
    // Response's own default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ApmSlowQueryDetailQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      val localConstructor: Constructor<ApmSlowQueryDetailQuery.Response> = this.constructorRef ?:
          ApmSlowQueryDetailQuery.Response::class.java.getDeclaredConstructor(ApmSlowQueryDetailQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Each bit still set in mask0 tells the constructor to use that parameter's default. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(data, errors, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ApmSlowQueryDetailQuery.Response?):
      Unit {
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

  public override fun toString(): String =
      buildString(54) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<ApmSlowQueryDetailQuery.Response.Data?> =
      moshi.adapter<ApmSlowQueryDetailQuery.Response.Data>(ApmSlowQueryDetailQuery.Response.Data::class.java,
      emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<ApmSlowQueryDetailQuery.Response>? = null
}
