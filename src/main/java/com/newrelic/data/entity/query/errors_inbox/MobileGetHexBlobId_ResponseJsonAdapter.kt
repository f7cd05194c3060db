/*
 * Reads and writes MobileGetHexBlobId.Response as a JSON object with "data" and "errors" keys,
 * handing each value to an adapter Moshi supplies for its type. fromJson collects both fields plus
 * a bit mask of which keys appeared, and skips unknown keys. When both keys appeared, a Response
 * is built directly. Otherwise it is built through a cached reflective constructor that applies
 * the class defaults for the missing keys. toJson writes both keys in that order.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class MobileGetHexBlobId_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MobileGetHexBlobId.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<MobileGetHexBlobId.Response.Data?> =
      moshi.adapter(MobileGetHexBlobId.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter:
      JsonAdapter<List<MobileGetHexBlobId.Response.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      MobileGetHexBlobId.Response.Error::class.java), emptySet(), "errors")

  @Volatile
  @Suppress("CHECK_TYPE_WITH_NONE_TYPEARGS", "UNCHECKED_CAST")
  private var constructorRef: Constructor<MobileGetHexBlobId.Response>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("MobileGetHexBlobId.Response").append(')')
 }

  override fun fromJson(reader: JsonReader): MobileGetHexBlobId.Response {
    var data: MobileGetHexBlobId.Response.Data? = null
    var errors: List<MobileGetHexBlobId.Response.Error>? = null
    // Bit 0 tracks "data" and bit 1 tracks "errors". A bit that is still set means the key was
    // absent and its default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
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
    // Clearing both bits gives 0xfffffffc. For example, if only "data" is present, mask stays
    // 0xfffffffe, so the defaults constructor receives it and fills errors with its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MobileGetHexBlobId.Response(
          data = data,
          errors = errors
      )
    }
    val localConstructor: Constructor<MobileGetHexBlobId.Response> = this.constructorRef ?:
        MobileGetHexBlobId.Response::class.java.getDeclaredConstructor(MobileGetHexBlobId.Response.Data::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter of the synthetic
    // constructor.
    return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: MobileGetHexBlobId.Response?) {
    // A null Response is rejected here, so callers must wrap this adapter with nullSafe to write
    // one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
