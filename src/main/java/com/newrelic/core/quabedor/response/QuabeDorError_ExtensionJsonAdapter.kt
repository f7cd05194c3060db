/*
 * Reads and writes QuabeDorError.Extension as a JSON object with one optional string key,
 * errorClass. fromJson notes in mask0 whether the key appeared; if it did, the value, null or not,
 * goes straight to the constructor, and otherwise a cached reflective constructor applies the
 * declared default. toJson always writes errorClass, as null when unset.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuabeDorError_ExtensionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuabeDorError.Extension>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errorClass")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "errorClass")

  /**
   * Cached after the first reflective lookup, so later reads skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<QuabeDorError.Extension>? = null

  public override fun fromJson(reader: JsonReader): QuabeDorError.Extension {
    var errorClass: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorClass = nullableStringAdapter.fromJson(reader)
          // Clearing only bit 0 records that errorClass was present; a repeated key keeps the last
          // value and the same mask.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves mask0 at -1, whose set bit 0 tells the defaults constructor to
    // substitute errorClass's default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QuabeDorError.Extension(
          errorClass = errorClass
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          QuabeDorError.Extension::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { constructorRef = it }
      localConstructor.newInstance(
          errorClass,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Throws on a null value instead of writing JSON null, so callers that need null output must use
   * a nullSafe wrapper.
   */
  public override fun toJson(writer: JsonWriter, value_: QuabeDorError.Extension?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorClass")
    nullableStringAdapter.toJson(writer, value_.errorClass)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("QuabeDorError.Extension").append(')') }
}
