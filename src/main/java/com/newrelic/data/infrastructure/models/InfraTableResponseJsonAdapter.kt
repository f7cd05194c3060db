/*
 * Reads and writes InfraTableResponse through Moshi, delegating the data object and the errors
 * array to adapters obtained once from the Moshi instance. fromJson walks the object's keys and
 * records in a bit mask which properties appeared. It then builds the result either with the plain
 * constructor or, when a key was absent, through a cached reflective constructor that applies the
 * class defaults. toJson always emits both keys in a fixed order.
 */
package com.newrelic.data.infrastructure.models

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Adaptador JSON generado para [InfraTableResponse].
 */
class InfraTableResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfraTableResponse>() {
  /**
   * The position of each name is the index selectName returns: 0 for data and 1 for errors.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<InfraTableResponse.Data?> =
      moshi.adapter(InfraTableResponse.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<InfraTableResponse.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InfraTableResponse.Error::class.java), emptySet(), "errors")

  /**
   * Looked up on first need and then reused; volatile so a reference stored by one thread becomes
   * visible to others using this adapter.
   */
  @Volatile
  private var constructorRef: Constructor<InfraTableResponse>? = null

  override fun fromJson(reader: JsonReader): InfraTableResponse? {
    var data: InfraTableResponse.Data? = null
    var errors: List<InfraTableResponse.Error>? = null
    // All bits start set, and each key read clears its own bit, so any bit still set marks a
    // parameter that should take its default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
        -1 -> {
          
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the unknown property's value is consumed before the
          // next selectName call.
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    // With both bits cleared the mask is -4; with only errors present it is -1 and ~2 = -3, so the
    // else branch leaves data at its default null. An explicit JSON null still clears its bit.
    if (mask0 == -4) {
      // All parameters were present, so the primary constructor can be used directly.
      return InfraTableResponse(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<InfraTableResponse> = this.constructorRef ?:
          InfraTableResponse::class.java.getDeclaredConstructor(InfraTableResponse.Data::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow the defaults constructor's layout: the values, then the mask saying which
      // ones to replace with defaults, then a null marker.
      return localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  /**
   * Serialising a null response is refused here, so callers that may hold null must use the
   * nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: InfraTableResponse?) {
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

  override fun toString(): String = StringTable.l(40, "GeneratedJsonAdapter(InfraTableResponse)")
}
