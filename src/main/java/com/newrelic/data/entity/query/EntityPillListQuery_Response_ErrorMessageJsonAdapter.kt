/*
 * Reads and writes EntityPillListQuery.Response.ErrorMessage as a JSON object with one "message"
 * key, and hands the string value to a Moshi String adapter. fromJson records in a bit mask
 * whether "message" appeared. If it did, it calls the plain constructor; if not, it calls a
 * reflected constructor that takes the mask and applies the parameter's default.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityPillListQuery_Response_ErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<EntityPillListQuery.Response.ErrorMessage>() {
  /**
   * Looked up by reflection the first time it is needed, then reused; volatile so other threads
   * see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<EntityPillListQuery.Response.ErrorMessage>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): EntityPillListQuery.Response.ErrorMessage {
    var message: String? = null
    // Starts with every bit set; clearing bit 0 records that "message" was read, even when its
    // value was JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any name other than "message" is dropped together with its value, so the reader stays
          // positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means the key was seen. Otherwise mask0 is still -1, and the set bit tells the
    // constructor to use the default for message.
    if (mask0 == 0xfffffffe.toInt()) {
      return EntityPillListQuery.Response.ErrorMessage(
          message
      )
    } else {
      val localConstructorRef = this.constructorRef
      return (localConstructorRef
          ?: EntityPillListQuery.Response.ErrorMessage::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
          this.constructorRef = it
        }).newInstance(message,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntityPillListQuery.Response.ErrorMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String =
      StringTable.lookup(63, "GeneratedJsonAdapter(EntityPillListQuery.Response.ErrorMessage)")
}
