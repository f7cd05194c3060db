package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_Response_Data_Actor_Account_DetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Map values go through Moshi's Object adapter, so JSON numbers come back as Double, objects as
   * maps and arrays as lists.
   */
  private val nullableListOfMapOfStringNullableAnyAdapter:
      JsonAdapter<List<Map<String, Any?>>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
      emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail>? = null

  override
      fun fromJson(reader: JsonReader): MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail {
    var results: List<Map<String, Any?>>? = null
    // Bit 0 tracks results. An absent key leaves it set and the default applies, while JSON null
    // clears it and yields null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          results = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means results was read, so no default is needed.
    return if (mask0 == 0xfffffffe.toInt()) {
      MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail(
        results = results as List<Map<String, Any>>?
      )
    } else {
      // The erased List class is used because the constructor's signature carries no generic
      // arguments.
      val localConstructor = constructorRef
          ?: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              constructorRef = this
          }
      localConstructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 89 = 21 + the 67-character class name + 1.
   */
  override fun toString(): String = buildString(89) {
      append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail")
      append(')')
    }
}
