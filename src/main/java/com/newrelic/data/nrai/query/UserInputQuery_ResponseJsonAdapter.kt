/*
 * Reads and writes UserInputQuery.Response as a JSON object whose only known key is data. The
 * value under that key goes to a Data adapter that Moshi supplies in the constructor. Reading
 * skips unknown keys, and writing always emits data, even when it is null.
 */
package com.newrelic.data.nrai.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserInputQuery_ResponseJsonAdapter : JsonAdapter<UserInputQuery.Response> {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<UserInputQuery.Response.Data?>

  public constructor(moshi: Moshi) {
    nullableDataAdapter = moshi.adapter<UserInputQuery.Response.Data>(
      UserInputQuery.Response.Data::class.java,
      emptySet(),
      "data",
    )
  }

  public override fun fromJson(reader: JsonReader): UserInputQuery.Response {
    var data: UserInputQuery.Response.Data? = null
    reader.beginObject()
    // A missing data key leaves data null, and if the key repeats, the last value wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> data = nullableDataAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return UserInputQuery.Response(
      data = data,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserInputQuery.Response?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 45 is the exact length: 21 characters for the prefix, 23 for the type name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(capacity = 45) {
    append("GeneratedJsonAdapter(").append("UserInputQuery.Response").append(')')
  }
}
