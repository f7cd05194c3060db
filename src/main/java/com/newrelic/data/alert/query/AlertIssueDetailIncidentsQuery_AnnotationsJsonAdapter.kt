/*
 * Converts Annotations to and from a JSON object with two nullable string-list fields. fromJson
 * records in a bit mask which fields appeared. When both did, it calls the normal constructor;
 * otherwise it calls the Kotlin defaults constructor through reflection, so absent fields take
 * their declared defaults. The reflected constructor is cached in constructorRef.
 */
package com.newrelic.data.alert.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AlertIssueDetailIncidentsQuery_AnnotationsJsonAdapter(moshi: Moshi) : JsonAdapter<AlertIssueDetailIncidentsQuery.Annotations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("degradationStartTime",
      "violationEndTime")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "degradationStartTime")

  @Volatile
  private var constructorRef:
      Constructor<AlertIssueDetailIncidentsQuery.Annotations>? = null

  override fun toString(): String = StringTable.buildString(64,
      "GeneratedJsonAdapter(AlertIssueDetailIncidentsQuery.Annotations)")

  override fun fromJson(reader: JsonReader): AlertIssueDetailIncidentsQuery.Annotations {
    var degradationStartTime: List<String>? = null
    var violationEndTime: List<String>? = null
    // A set bit means the parameter takes its default: bit 0 is degradationStartTime and bit 1 is
    // violationEndTime. The value -1 starts with all bits set.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          degradationStartTime = nullableListOfStringAdapter.fromJson(reader)
          // This clears bit 0 (-2 is ~1). An explicit JSON null also lands here, so the field
          // becomes null rather than its default.
          mask = mask and (-2)
        }
        1 -> {
          violationEndTime = nullableListOfStringAdapter.fromJson(reader)
          mask = mask and (-3)
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both clear, so both keys appeared. Example: if only
    // degradationStartTime is present, the mask is -2, and the reflective path below defaults
    // violationEndTime.
    if (mask == -4) {
      return AlertIssueDetailIncidentsQuery.Annotations(
          degradationStartTime = degradationStartTime,
          violationEndTime = violationEndTime)
    }
    val localConstructor: Constructor<AlertIssueDetailIncidentsQuery.Annotations> =
        this.constructorRef ?:
        AlertIssueDetailIncidentsQuery.Annotations::class.java.getDeclaredConstructor(List::class.java,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter of the synthetic defaults constructor.
    return localConstructor.newInstance(degradationStartTime, violationEndTime, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: AlertIssueDetailIncidentsQuery.Annotations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("degradationStartTime")
    nullableListOfStringAdapter.toJson(writer, value_.degradationStartTime)
    writer.name("violationEndTime")
    nullableListOfStringAdapter.toJson(writer, value_.violationEndTime)
    writer.endObject()
  }
}
