/*
 * Converts one Check record, made of a result string, a timestamp and a location, between JSON and
 * its Kotlin class. One String adapter serves both "result" and "location", and a boxed Long
 * adapter reads "timestamp" so that null can be represented. fromJson clears one mask bit per key
 * it sees and uses the primary constructor only when all three keys appeared. Otherwise a cached
 * reflective constructor receives the mask and fills in defaults for the absent ones.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorRecentChecksQuery_Response_Data_Actor_Account_NrdbQuery_CheckJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result", "timestamp",
      "location")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "result")

  /**
   * javaObjectType asks for java.lang.Long rather than the primitive long, which could not hold
   * null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "timestamp")

  @Volatile
  private var constructorRef: Constructor<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check>? =
      null

  /**
   * 90 = 21 prefix characters + 68 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(90) {
      append("GeneratedJsonAdapter(").append("MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check
      {
    var result: String? = null
    var timestamp: Long? = null
    var location: String? = null
    // Bits 0, 1 and 2 stand for result, timestamp and location. With all three read, -1 & ~1 & ~2
    // & ~4 = -8. With only result and timestamp read, the value is -4, and the remaining bit 2
    // tells the constructor to use location's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          timestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          location = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == -8) {
      MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check(
        result = result,
        timestamp = timestamp,
        location = location
      )
    } else {
      // Parameter types follow the property order and are then followed by the int mask and the
      // marker; the boxed Long matches the nullable timestamp.
      val localConstructor:
          Constructor<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check> =
          this.constructorRef ?:
          MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check::class.java.getDeclaredConstructor(String::class.java,
          Long::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          result,
          timestamp,
          location,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery.Check?)
      {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    nullableStringAdapter.toJson(writer, value_.result)
    writer.name("timestamp")
    nullableLongAdapter.toJson(writer, value_.timestamp)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.endObject()
  }
}
