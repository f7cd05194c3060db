/*
 * Reads and writes GetInfraLocalAttributesQuery.Response.Error as a JSON object with an optional,
 * nullable "message" string. fromJson clears one bit of a mask when "message" is read, and the
 * final mask decides construction. A fully present mask uses the primary constructor, while a
 * missing "message" goes through a reflectively found default-argument constructor, cached for
 * later calls. toJson always writes "message", including when it is null.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraLocalAttributesQuery_Response_ErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraLocalAttributesQuery.Response.Error>() {
  /**
   * Only "message" is listed, so selectName gives 0 for it and -1 for everything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  /**
   * Accepts JSON null as a null String, so {"message": null} counts as present with a null
   * message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "message")

  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributesQuery.Response.Error>? = null

  override fun fromJson(reader: JsonReader): GetInfraLocalAttributesQuery.Response.Error {
    var _reader0: JsonReader = reader
    var message: String? = null
    // -1 starts with bit 0 set, meaning "message" has not been seen and would take its default.
    var mask0 = -1
    _reader0.beginObject()
    while (_reader0.hasNext()) {
      // Repeated "message" names overwrite each other; the last one is kept.
      when (_reader0.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(_reader0)
          // Marks "message" as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader0.skipName()
          _reader0.skipValue()
        }
      }
    }
    _reader0.endObject()
    // Example: {"message": "boom"} clears bit 0 to -2 and builds Error directly; {"code": 5} skips
    // the unknown member, keeps -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraLocalAttributesQuery.Response.Error(
          message = message
      )
    }
    // Missing fields take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraLocalAttributesQuery.Response.Error> =
        this.constructorRef ?: GetInfraLocalAttributesQuery.Response.Error::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bit 0 still set tells the constructor to use message's declared default rather than the null
    // passed.
    return localConstructor.newInstance(message, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraLocalAttributesQuery.Response.Error?): Unit {
    var _writer0: JsonWriter = writer
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer0.beginObject()
    _writer0.name("message")
    // A null message is written as JSON null, subject to the writer's serializeNulls setting.
    nullableStringAdapter.toJson(_writer0, value_.message)
    _writer0.endObject()
  }

  override fun toString(): String = StringTable.lookup(65,"GeneratedJsonAdapter(GetInfraLocalAttributesQuery.Response.Error)")
}
