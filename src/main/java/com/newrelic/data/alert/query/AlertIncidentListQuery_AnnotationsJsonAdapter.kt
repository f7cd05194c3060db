/*
 * Turns a JSON object with optional "degradationStartTime" and "violationEndTime" keys, each a
 * nullable list of strings, into AlertIncidentListQuery.Annotations and back. While reading, the
 * two keys share one list adapter and each clears its own bit in a mask. After the object closes,
 * that mask picks between the direct constructor and a reflective one that fills defaults for
 * absent keys. The reflective constructor is looked up once and kept in constructorRef for later
 * calls.
 */
package com.newrelic.data.alert.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentListQuery_AnnotationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlertIncidentListQuery.Annotations>() {
  private val options: JsonReader.Options = JsonReader.Options.of("degradationStartTime",
      "violationEndTime")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "degradationStartTime")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentListQuery.Annotations>? = null

  /**
   * The capacity 56 is the exact length of the result: 21 characters of prefix, 34 of type name
   * and the closing parenthesis.
   */
  override fun toString(): String = buildString(
      56) {
      append("GeneratedJsonAdapter(").append("AlertIncidentListQuery.Annotations").append(')')
      }

  override fun fromJson(reader: JsonReader): AlertIncidentListQuery.Annotations {
    var degradationStartTime: List<String>? = null
    var violationEndTime: List<String>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // degradationStartTime
          degradationStartTime = nullableListOfStringAdapter.fromJson(reader)
          // A repeated key overwrites the earlier value; its bit is already clear, so the mask
          // does not change.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // violationEndTime
          violationEndTime = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only an object holding both keys reaches this branch; an empty object leaves mask0 at -1 and
    // takes the reflective path with both parameters defaulted.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AlertIncidentListQuery.Annotations(
          degradationStartTime = degradationStartTime,
          violationEndTime = violationEndTime
      )
    } else {
      val localConstructor: Constructor<AlertIncidentListQuery.Annotations> = this.constructorRef ?:
          AlertIncidentListQuery.Annotations::class.java.getDeclaredConstructor(MutableList::class.java, MutableList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          degradationStartTime,
          violationEndTime,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertIncidentListQuery.Annotations?) {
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
