/*
 * Converts the error object of a response between JSON and its Kotlin type; its one property,
 * message, is nullable and optional. Reading records in a one-bit mask whether message appeared.
 * If it did, the primary constructor is called with the value read, even when that value is null.
 * If not, a reflected synthetic constructor, cached after the first use, is called so that Kotlin
 * applies the declared default for message.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "RedundantVisibilityModifier",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "ArrayInDataClass", "LocalVariableName", "RedundantVisibilityModifier")
public class MonitorFailureListQuery_Response_ErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<MonitorFailureListQuery.Response.Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * This is looked up lazily, only when an error object without message is read, and is shared
   * between threads through the volatile field.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorFailureListQuery.Response.Error>? = null

  override fun fromJson(reader: JsonReader): MonitorFailureListQuery.Response.Error {
    reader.beginObject()
    var _flag_0: Int = -1
    // default initializer for message
    var _value_0: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // message
          _value_0 = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 marks message as present; a JSON null still clears it, so null is
          // passed on explicitly.
          _flag_0 = _flag_0.and(0b1.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than message are skipped with their values, so extra fields in an error
          // object do not cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0b1.inv() is -2. For example, {"message":null} reaches this branch and builds Error(null),
    // while {} keeps the mask at -1 and takes the other branch.
    if (_flag_0 == 0b1.inv()) {
      // All parameters with defaults are set, invoke the constructor.
      return MonitorFailureListQuery.Response.Error(_value_0)
    } else {
      // Read fields with defaults and assign
      var _result_message__0 = _value_0

      // The property is absent: the synthetic constructor applies its default per the mask
      val localConstructor = this.constructorRef
          ?: MonitorFailureListQuery.Response.Error::class.java
              .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // With the mask at -1, bit 0 is set, so the constructor ignores the null passed for message
      // and uses the declared default; the last null fills the marker parameter.
      return localConstructor.newInstance(_result_message__0, _flag_0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: MonitorFailureListQuery.Response.Error?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    // A null message is passed to the writer as a null value; serializeNulls decides whether the
    // key is written.
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.withCapacity(60,
      "GeneratedJsonAdapter(MonitorFailureListQuery.Response.Error)")
}
