/*
 * Converts KeySetResult to and from a JSON object with two required string fields, type and key.
 * fromJson fills two local slots as names arrive in any order, then builds the result once the
 * object closes; toJson always writes type before key.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class KeySetResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<KeySetResult>() {
  /**
   * The order here fixes the indexes selectName returns: 0 for type, 1 for key, and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "key")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader): KeySetResult {
    var type: String? = null
    var key: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws at once, while a repeated name just overwrites the earlier value.
        0 -> type = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("type", "type", reader)

        1 -> key = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("key", "key", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that never appeared leaves its slot null, which throws missingProperty here, after
    // the whole object has been consumed.
    return KeySetResult(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        key = key ?: throw Util.missingProperty("key", "key", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: KeySetResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("KeySetResult").append(')') }
}
