/*
 * Converts a Violation to and from a JSON object with seven fields: four strings and three longs.
 * fromJson matches each name by its index in options, reads it with the String or Long adapter,
 * and clears that index's bit in mask0. After the object ends, the mask decides between the plain
 * constructor and the reflective defaults constructor, which is cached in constructorRef. toJson
 * writes all seven names, and a null Violation is rejected.
 */
package com.newrelic.core.quabedor.response

import com.newrelic.core.quabedor.response.ResponseEntity.Violation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class ResponseEntity_ViolationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Violation>() {
  /**
   * Positions here are the indexes that fromJson switches on, from alertSeverity at 0 to
   * violationUrl at 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "closedAt",
      "label", "level", "openedAt", "violationId", "violationUrl")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  /**
   * Long::class.javaObjectType requests the adapter for boxed java.lang.Long, so each of the three
   * long fields can hold null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "closedAt")

  @Volatile
  private var constructorRef: Constructor<Violation>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ResponseEntity.Violation").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Violation {
    var alertSeverity: String? = null
    var closedAt: Long? = null
    var label: String? = null
    var level: String? = null
    var openedAt: Long? = null
    var violationId: Long? = null
    var violationUrl: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          closedAt = nullableLongAdapter.fromJson(reader)
          // Index n clears bit n. Here closedAt, at index 1, ANDs with 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          label = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          level = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          openedAt = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          violationId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          violationUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a whole nested object or array, so extra fields of any shape leave
          // the loop in step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 is -1 with its low seven bits cleared, which means all seven names were seen. For
    // example, if the JSON omits only label, bit 2 stays set and mask0 is 0xffffff84, so the
    // defaults constructor is used.
    if (mask0 == 0xffffff80.toInt()) {
      return Violation(
          alertSeverity,
          closedAt,
          label,
          level,
          openedAt,
          violationId,
          violationUrl)
    } else {
      // The parameter types must match the declared constructor exactly: the seven properties in
      // order, then the int mask, then the marker class. The null passed last below fills the
      // marker slot.
      val localConstructor = this.constructorRef ?: Violation::class.java.getDeclaredConstructor(
          String::class.java,
          Long::class.javaObjectType,
          String::class.java,
          String::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          alertSeverity,
          closedAt,
          label,
          level,
          openedAt,
          violationId,
          violationUrl,
          mask0,
          null)
    }
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Violation?): Unit {
    // Only a null Violation itself is refused here. Null properties inside a Violation are passed
    // on to the nullable adapters below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names are written in the same order as the options list.
    writer.beginObject()
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("closedAt")
    nullableLongAdapter.toJson(writer, value_.closedAt)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("level")
    nullableStringAdapter.toJson(writer, value_.level)
    writer.name("openedAt")
    nullableLongAdapter.toJson(writer, value_.openedAt)
    writer.name("violationId")
    nullableLongAdapter.toJson(writer, value_.violationId)
    writer.name("violationUrl")
    nullableStringAdapter.toJson(writer, value_.violationUrl)
    writer.endObject()
  }
}
