/*
 * Maps an error Location, a JSON object with nullable integer "column" and "line" properties, to
 * and from Kotlin with Moshi. Both names share one boxed Int adapter. fromJson records each name
 * it meets in mask0, and after the object ends it uses the primary constructor when both names
 * appeared, or the cached defaults constructor otherwise. toJson writes column, then line.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Error_LocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Error.Location>() {
  private val options: JsonReader.Options = JsonReader.Options.of("column", "line")

  /**
   * javaObjectType selects the boxed Integer type, which matches the nullable Int properties and
   * the constructor signature below.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "column")

  @Volatile
  private var constructorRef: Constructor<ServiceLevelQuery.Response.Error.Location>? = null

  public override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Error.Location)")
  }

  public override fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Error.Location {
    var column: Int? = null
    var line: Int? = null
    // Bit 0 is column and bit 1 is line, and clearing both gives -4. For example, {"line": 3}
    // clears only bit 1 and leaves -3, so column takes its declared default and line is 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          column = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          line = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every field was present, so the primary constructor can be used directly.
    if (mask0 == -4) {
      return ServiceLevelQuery.Response.Error.Location(
          column = column,
          line = line
      )
    }
    // Otherwise let the defaults constructor fill in the missing fields.
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Error.Location::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The two Integer slots, then the mask and the null marker, mirror the getDeclaredConstructor
    // parameter list above.
    return localConstructor.newInstance(column, line, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ServiceLevelQuery.Response.Error.Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("column")
    nullableIntAdapter.toJson(writer, value_.column)
    writer.name("line")
    nullableIntAdapter.toJson(writer, value_.line)
    writer.endObject()
  }
}
