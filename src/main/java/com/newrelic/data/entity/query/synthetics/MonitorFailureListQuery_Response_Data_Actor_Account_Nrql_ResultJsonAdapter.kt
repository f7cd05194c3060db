/*
 * Converts a single failure result entry between JSON and its Kotlin type, where all seven
 * properties are nullable and optional. While reading, each key found clears one bit in a mask; if
 * all seven appear, the primary constructor is called directly. Otherwise a Kotlin synthetic
 * constructor, looked up once by reflection and cached, is called with that mask so that absent
 * properties take their declared defaults. Writing always passes all seven names to the writer.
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
public class MonitorFailureListQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(moshi: Moshi)
    : JsonAdapter<MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result>() {
  /**
   * The order here fixes the selectName indexes 0 to 6 and the bit each key clears, bit 0 for
   * error up to bit 6 for entityGuid.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "id", "location",
      "timestamp", "monitorName", "type", "entityGuid")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "error")

  /**
   * javaObjectType selects the boxed Long so that a JSON null timestamp can be read as null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "timestamp")

  /**
   * This is filled on the first read that lacks a property. Volatile makes the stored constructor
   * visible to other threads, and two threads may both do the lookup, each storing a constructor
   * for the same signature.
   */
  @Volatile
  private var constructorRef:
      Constructor<MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result>? =
      null

  override fun fromJson(reader: JsonReader):
      MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result {
    reader.beginObject()
    // Starting at -1 sets every bit; a set bit means the property was not seen.
    var _flag_0: Int = -1
    // default initializer for error
    var _value_0: String? = null
    // default initializer for id
    var _value_1: String? = null
    // default initializer for location
    var _value_2: String? = null
    // default initializer for timestamp
    var _value_3: Long? = null
    // default initializer for monitorName
    var _value_4: String? = null
    // default initializer for type
    var _value_5: String? = null
    // default initializer for entityGuid
    var _value_6: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // error
          _value_0 = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even when the value is JSON null, so an explicit null is kept and
          // the default is not applied.
          _flag_0 = _flag_0.and(0b1.inv())
        }
        1 -> {
          // id
          _value_1 = nullableStringAdapter.fromJson(reader)
          _flag_0 = _flag_0.and(0b10.inv())
        }
        2 -> {
          // location
          _value_2 = nullableStringAdapter.fromJson(reader)
          _flag_0 = _flag_0.and(0b100.inv())
        }
        3 -> {
          // timestamp
          _value_3 = nullableLongAdapter.fromJson(reader)
          _flag_0 = _flag_0.and(0b1000.inv())
        }
        4 -> {
          // monitorName
          _value_4 = nullableStringAdapter.fromJson(reader)
          _flag_0 = _flag_0.and(0b10000.inv())
        }
        5 -> {
          // type
          _value_5 = nullableStringAdapter.fromJson(reader)
          _flag_0 = _flag_0.and(0b100000.inv())
        }
        6 -> {
          // entityGuid
          _value_6 = nullableStringAdapter.fromJson(reader)
          _flag_0 = _flag_0.and(0b1000000.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values; a repeated known key overwrites
          // the value and clears the same bit again.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0b1111111.inv() is -128, which the mask equals only when all seven keys were seen.
    if (_flag_0 == 0b1111111.inv()) {
      // All parameters with defaults are set, invoke the constructor.
      return MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result(_value_0, _value_1,
          _value_2, _value_3, _value_4, _value_5, _value_6)
    } else {
      // Read fields with defaults and assign
      var _result_error__0 = _value_0
      var _result_id__1 = _value_1
      var _result_location__2 = _value_2
      var _result_timestamp__3 = _value_3
      var _result_monitorName__4 = _value_4
      var _result_type__5 = _value_5
      var _result_entityGuid__6 = _value_6

      // Some properties are absent: the synthetic constructor applies their defaults per the mask
      val localConstructor = this.constructorRef
          ?: MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result::class.java
              .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                  Long::class.javaObjectType, String::class.java, String::class.java,
                  String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // For example, JSON with only id and timestamp gives mask -1 & ~0b10 & ~0b1000 = -11, whose
      // low seven bits 1110101 tell the constructor to use defaults for error, location,
      // monitorName, type and entityGuid. The nulls passed in those positions are ignored. The
      // trailing null fills the marker parameter.
      return localConstructor.newInstance(_result_error__0, _result_id__1, _result_location__2,
          _result_timestamp__3, _result_monitorName__4, _result_type__5, _result_entityGuid__6,
          _flag_0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      // Unlike reading, writing has no null-tolerant path for the entry itself.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("timestamp")
    // Null properties go to the writer as null values; whether the name then appears depends on
    // the writer's serializeNulls setting.
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("monitorName")
    nullableStringAdapter.toJson(writer, value_.monitorName)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("entityGuid")
    nullableStringAdapter.toJson(writer, value_.entityGuid)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.withCapacity(85,
      "GeneratedJsonAdapter(MonitorFailureListQuery.Response.Data.Actor.Account.Nrql.Result)")
}
