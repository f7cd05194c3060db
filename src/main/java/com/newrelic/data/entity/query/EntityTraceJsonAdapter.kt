/*
 * Converts EntityTrace objects to and from JSON objects through Moshi. When reading, each property
 * name is matched against a fixed options table, and its value goes through one of six type
 * adapters that several fields share. The object is then built with the ordinary constructor, or
 * with a default-arguments constructor that is found by reflection and cached in constructorRef
 * when occurrenceId was absent. When writing, all thirteen properties are emitted in one fixed
 * order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityTraceJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityTrace>() {
  /**
   * Names must stay in this order. selectName returns the index of the match, and each index is
   * one branch of the when in fromJson, so inserting or moving a name shifts every later field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("firstOccurrence",
      "lastOccurrence",
      "count", "countFormatted", "secondCount", "firstValue", "secondValue", "message",
      "key", "id", "occurrenceId", "firstOccurrenceFormatted", "lastOccurrenceFormatted")

  /**
   * This primitive long adapter is used only for firstOccurrence, so that field can never be read
   * as null.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "firstOccurrence")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "lastOccurrence")

  /**
   * Resolving Number relies on the Moshi that EntityTracesListQuery builds with NumberClassAdapter
   * added and then uses to read its Response.
   */
  private val numberAdapter: JsonAdapter<Number> = moshi.adapter(Number::class.java, emptySet(),
      "count")

  /**
   * One nullable String adapter is shared by all eight optional text fields, while key uses the
   * non-null stringAdapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countFormatted")

  private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
      emptySet(), "secondCount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  @Volatile
  private var constructorRef: Constructor<EntityTrace>? = null

  override fun fromJson(reader: JsonReader): EntityTrace {
    var firstOccurrence: Long? = null
    var lastOccurrence: Long? = null
    var count: Number? = null
    var countFormatted: String? = null
    var secondCount: Number? = null
    var firstValue: String? = null
    var secondValue: String? = null
    var message: String? = null
    var key: String? = null
    var id: String? = null
    var occurrenceId: String? = null
    var firstOccurrenceFormatted: String? = null
    var lastOccurrenceFormatted: String? = null
    // Bit mask handed to the default-arguments constructor, where a set bit means the parameter
    // takes its default. It starts with every bit set (-1), and only bit 10, occurrenceId, is ever
    // cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are skipped together with their values, so extra fields in the body do
          // not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here with unexpectedNull, while an
          // absent field fails after the loop with missingProperty. The same holds for count and
          // key.
          firstOccurrence = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("firstOccurrence", "firstOccurrence", reader)
        }
        1 -> lastOccurrence = nullableLongAdapter.fromJson(reader)
        2 -> {
          count = numberAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("count", "count", reader)
        }
        3 -> countFormatted = nullableStringAdapter.fromJson(reader)
        4 -> secondCount = nullableNumberAdapter.fromJson(reader)
        5 -> firstValue = nullableStringAdapter.fromJson(reader)
        6 -> secondValue = nullableStringAdapter.fromJson(reader)
        7 -> message = nullableStringAdapter.fromJson(reader)
        8 -> {
          key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
        }
        9 -> id = nullableStringAdapter.fromJson(reader)
        10 -> {
          occurrenceId = nullableStringAdapter.fromJson(reader)
          // 0xfffffbff is -1 with only 1 shl 10 removed. The bit is cleared even when the value
          // read is null, because an explicit null still replaces the default.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> firstOccurrenceFormatted = nullableStringAdapter.fromJson(reader)
        12 -> lastOccurrenceFormatted = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // This is equal only if occurrenceId appeared. For example, a body without it leaves mask0 at
    // -1, takes the reflective branch, and EntityTrace's default for occurrenceId is applied.
    if (mask0 == 0xfffffbff.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return EntityTrace(
          firstOccurrence = firstOccurrence ?: throw Util.missingProperty("firstOccurrence",
              "firstOccurrence", reader),
          lastOccurrence = lastOccurrence,
          count = count ?: throw Util.missingProperty("count", "count", reader),
          countFormatted = countFormatted,
          secondCount = secondCount,
          firstValue = firstValue,
          secondValue = secondValue,
          message = message,
          key = key ?: throw Util.missingProperty("key", "key", reader),
          id = id,
          occurrenceId = occurrenceId,
          firstOccurrenceFormatted = firstOccurrenceFormatted,
          lastOccurrenceFormatted = lastOccurrenceFormatted
      )
    } else {
      // Parameter types must match EntityTrace's constructor order exactly, followed by the Int
      // mask and the marker type. The first call pays for the lookup, and later calls reuse
      // constructorRef.
      val localConstructor: Constructor<EntityTrace> = this.constructorRef ?:
      EntityTrace::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType,
          Long::class.javaObjectType, Number::class.java, String::class.java,
          Number::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Required fields are checked for absence first. mask0 is then passed so that only set bits
      // take defaults, with null in the marker position.
      return localConstructor.newInstance(
          firstOccurrence ?: throw Util.missingProperty("firstOccurrence", "firstOccurrence",
              reader), lastOccurrence, count ?: throw Util.missingProperty("count", "count", reader),
          countFormatted, secondCount, firstValue, secondValue, message, key ?: throw
          Util.missingProperty("key", "key", reader), id, occurrenceId, firstOccurrenceFormatted,
          lastOccurrenceFormatted, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: EntityTrace?) {
    // Null is rejected rather than written, so a caller that needs JSON null must wrap this
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Properties are written in the same order as the options table. Null optional values go
    // through the nullable adapters, and whether they appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("firstOccurrence")
    longAdapter.toJson(writer, value_.firstOccurrence)
    writer.name("lastOccurrence")
    nullableLongAdapter.toJson(writer, value_.lastOccurrence)
    writer.name("count")
    numberAdapter.toJson(writer, value_.count)
    writer.name("countFormatted")
    nullableStringAdapter.toJson(writer, value_.countFormatted)
    writer.name("secondCount")
    nullableNumberAdapter.toJson(writer, value_.secondCount)
    writer.name("firstValue")
    nullableStringAdapter.toJson(writer, value_.firstValue)
    writer.name("secondValue")
    nullableStringAdapter.toJson(writer, value_.secondValue)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("occurrenceId")
    nullableStringAdapter.toJson(writer, value_.occurrenceId)
    writer.name("firstOccurrenceFormatted")
    nullableStringAdapter.toJson(writer, value_.firstOccurrenceFormatted)
    writer.name("lastOccurrenceFormatted")
    nullableStringAdapter.toJson(writer, value_.lastOccurrenceFormatted)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(EntityTrace)") }
}
