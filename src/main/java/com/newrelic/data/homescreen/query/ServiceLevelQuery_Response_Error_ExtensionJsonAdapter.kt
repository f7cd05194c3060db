/*
 * Reads and writes the Extension part of an error, a JSON object with one nullable "errorClass"
 * string, through Moshi. fromJson picks out "errorClass" and notes it in mask0. It then uses the
 * primary constructor when the name was present, or the reflective defaults constructor cached in
 * constructorRef when it was not. toJson emits that one name.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Error_ExtensionJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Error.Extension>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorClass")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "errorClass")

  /**
   * Kept after the first lookup, so later objects missing "errorClass" skip the reflection call.
   */
  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Error.Extension>? = null

  public override fun toString(): String = buildString(64) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Error.Extension)")
  }

  public override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Error.Extension {
    var errorClass: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          // Bit 0 is cleared even for an explicit JSON null, which keeps present-but-null distinct
          // from absent. The first reaches the constructor as the adapter's result, while the
          // second gets the declared default.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping names other than "errorClass" lets the object carry extra properties without
          // failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present, so the primary constructor can be used directly.
    if (mask0 == -2) {
      return ServiceLevelQuery.Response.Error.Extension(
          errorClass = errorClass
      )
    }
    // Otherwise let the defaults constructor fill in the missing fields.
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Error.Extension::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(errorClass, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceLevelQuery.Response.Error.Extension?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.endObject()
  }
}
