/*
 * Reads and writes the JSON object for RegisterDeviceForPushMutation.Response, whose only known
 * key is "data", and hands the nested value to a Data adapter obtained from Moshi. fromJson uses a
 * bitmask to record whether "data" was present. If it was, it calls the constructor directly; if
 * not, it uses a defaults constructor found by reflection and cached in constructorRef for later
 * calls.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceForPushMutation_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterDeviceForPushMutation.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<RegisterDeviceForPushMutation.Response.Data?> =
      moshi.adapter(RegisterDeviceForPushMutation.Response.Data::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<RegisterDeviceForPushMutation.Response>? = null

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("RegisterDeviceForPushMutation.Response").append(')') }

  override fun fromJson(reader: JsonReader): RegisterDeviceForPushMutation.Response {
    var data: RegisterDeviceForPushMutation.Response.Data? = null
    // Bit 0 set means "data" has not been read yet. A repeated "data" key simply overwrites the
    // earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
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
    // Example: {"data":{}} leaves mask0 at -2 and takes this branch. {} leaves it at -1, so the
    // defaults constructor receives the mask and fills data with its declared default of null.
    return if (mask0 == 0xfffffffe.toInt()) {
      RegisterDeviceForPushMutation.Response(
          data = data
      )
    } else {
      val localConstructor = this.constructorRef
      // The field is volatile, so concurrent first calls may each look up the same constructor and
      // store it, with equal results.
      val constructor = localConstructor ?: RegisterDeviceForPushMutation.Response::class.java.getDeclaredConstructor(RegisterDeviceForPushMutation.Response.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
         this.constructorRef = it
      }
      constructor.newInstance(
          data,
          mask0,
          null
      )
    }
  }

  /**
   * Only a null Response is rejected; a null data is passed on to nullableDataAdapter, and the
   * "data" key is always written.
   */
  override fun toJson(writer: JsonWriter, value: RegisterDeviceForPushMutation.Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
