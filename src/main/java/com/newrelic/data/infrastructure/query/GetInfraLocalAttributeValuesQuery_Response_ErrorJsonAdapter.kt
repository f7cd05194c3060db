/*
 * Moshi adapter that reads and writes GetInfraLocalAttributeValuesQuery.Response.Error as a JSON
 * object with one optional "message" key. fromJson walks the object and records in a bit mask
 * which constructor parameters were present. It then picks either the plain constructor or a
 * cached reflective one that fills in defaults. toJson writes the same key back through a String
 * adapter taken from the supplied Moshi instance.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GetInfraLocalAttributeValuesQuery_Response_ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetInfraLocalAttributeValuesQuery.Response.Error>() {

  /**
   * selectName returns index 0 for "message" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "message"
  )
  /**
   * The constructor is looked up once and then cached; volatile makes the cached value visible to
   * other threads, and a race on the first lookup only repeats getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<GetInfraLocalAttributeValuesQuery.Response.Error>? = null

  override fun fromJson(reader: JsonReader): GetInfraLocalAttributeValuesQuery.Response.Error {
    var message: String? = null
    // Each cleared bit marks a parameter that was read and must not take its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          // Clears bit 0, so the mask goes from -1 to -2.
          mask = mask and 0x00000001.inv()
        }
        -1 -> {
          // Unknown keys are consumed together with their values and ignored.
          reader.skipName()
          reader.skipValue()
          continue
        }
      }
    }
    reader.endObject()
    // -2 means "message" was read, so no default is needed. If the key was absent the mask stays
    // -1 and the else branch lets the synthetic constructor supply the default null.
    if (mask == -2) {
      return GetInfraLocalAttributeValuesQuery.Response.Error(message = message)
    } else {
      // Fall back to the synthetic constructor that fills in the default values
      val localConstructor: java.lang.reflect.Constructor<GetInfraLocalAttributeValuesQuery.Response.Error>? = this.constructorRef
          ?: GetInfraLocalAttributeValuesQuery.Response.Error::class.java.getDeclaredConstructor(
              String::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and the mask tells the constructor which
      // arguments to replace with defaults.
      return localConstructor!!.newInstance(message, mask, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraLocalAttributeValuesQuery.Response.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(70) {
    append("GeneratedJsonAdapter(").append("GetInfraLocalAttributeValuesQuery.Response.Error").append(')')
  }
}
