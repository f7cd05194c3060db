/*
 * Converts the Response reply object to and from JSON for Moshi, handing the data object and the
 * errors list to adapters obtained from the same Moshi instance. fromJson reads the two known keys
 * and skips any others. It records in a bit mask which keys appeared, so that absent ones fall
 * back to the constructor defaults. toJson emits both names, passing null values to the nested
 * adapters.
 */
package com.newrelic.data.alert.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.alert.query.NotificationIssueAckQuery.Response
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
  "LocalVariableName", 
  "REDUNDANT_PROJECTION", 
  "RemoveExplicitTypeArguments", 
  "unused"
)
public class
NotificationIssueAckQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
  // Order matters: selectName returns 0 for data and 1 for errors, which matches the when branches
  // in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> =
      moshi.adapter<Response.Data?>(Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  // Caches the defaults constructor found by reflection. If two threads race, the only effect is a
  // repeated lookup.
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  public override fun toString(): String = buildString {
      append("GeneratedJsonAdapter(").append("NotificationIssueAckQuery.Response").append(')')
  }

  public override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // All bits start set. Bit 0 is cleared when data is read and bit 1 when errors is read, and a
    // repeated key simply overwrites the earlier value.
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
    // When both keys are present, -1 and 0xfffffffe and 0xfffffffd give 0xfffffffc, so the primary
    // constructor runs directly. If only data appears, the mask is 0xfffffffe and the defaults
    // path below is taken.
    if (mask0 == 0xfffffffc.toInt()) {
      return Response(
        data,
        errors
      )
    } else {
      // The mask's still-set bits tell Kotlin's defaults constructor which parameters to replace
      // with their declared defaults. The trailing null fills the marker parameter.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Response> = this.constructorRef ?:
          Response::class.java.getDeclaredConstructor(Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
      )
    }
  }

  // Rejects a null Response instead of writing JSON null; callers that need null output must use
  // the nullSafe wrapper.
  public override fun toJson(writer: JsonWriter, value_: Response?) {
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
