/*
 * Converts one Nrql Result row to and from JSON: thirteen optional fields made up of strings,
 * numbers, a Long timestamp and Double durations. Four adapters, one each for String, Number, Long
 * and Double, are taken from Moshi once in the constructor and shared by all fields of that type.
 * fromJson matches each name against options, stores the value in a local and clears that field's
 * bit in mask0. After the object ends, the mask decides between the direct constructor and the
 * cached reflective default-argument constructor. toJson writes all thirteen keys in declaration
 * order, whatever order they arrived in.
 */
package com.newrelic.data.entity.query.lambda

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationTableQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result>() {
  /**
   * Each name's index here is its when branch in fromJson and its bit position in mask0, so
   * inserting a name means renumbering both and the constructor argument order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("awsRequestId",
      "entityGuidCount", "errorCount", "eventType", "externalCallCount", "facet", "guidCount",
      "latestTimestamp", "maxDuration", "traceId", "duration", "webDuration", "cloudWatchDuration")

  /**
   * Shared by awsRequestId, eventType, facet and traceId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "awsRequestId")

  /**
   * Shared by entityGuidCount, errorCount, externalCallCount and guidCount, which stay typed as
   * Number rather than a fixed numeric type.
   */
  private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
      emptySet(), "entityGuidCount")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "latestTimestamp")

  /**
   * Serves maxDuration, duration, webDuration and cloudWatchDuration; the boxed javaObjectType
   * class lets each field hold null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "maxDuration")

  /**
   * Filled only after a row lacking at least one key is read; rows that carry all thirteen keys
   * never use reflection.
   */
  @Volatile
  private var constructorRef: Constructor<InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result>? =
      null

  override fun toString(): String = StringTable.lookup(82,
      "GeneratedJsonAdapter(InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result)")

  override fun fromJson(reader: JsonReader): InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result {
    var awsRequestId: String? = null
    var entityGuidCount: Number? = null
    var errorCount: Number? = null
    var eventType: String? = null
    var externalCallCount: Number? = null
    var facet: String? = null
    var guidCount: Number? = null
    var latestTimestamp: Long? = null
    var maxDuration: Double? = null
    var traceId: String? = null
    var duration: Double? = null
    var webDuration: Double? = null
    var cloudWatchDuration: Double? = null
    // Bits 0 to 12 stand for the thirteen fields in options order; a bit still set after the loop
    // means that key was absent and its default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // AwsRequestId
        0 -> {
          awsRequestId = nullableStringAdapter.fromJson(reader)
          // A present key clears its bit even when its value is JSON null, so null is passed
          // instead of the default.
          mask0 = mask0 and 0x00000001.inv()
        }

        // EntityGuidCount
        1 -> {
          entityGuidCount = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        // ErrorCount
        2 -> {
          errorCount = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }

        // EventType
        3 -> {
          eventType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }

        // ExternalCallCount
        4 -> {
          externalCallCount = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }

        // Facet
        5 -> {
          facet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }

        // GuidCount
        6 -> {
          guidCount = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }

        // LatestTimestamp
        7 -> {
          latestTimestamp = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000080.inv()
        }

        // MaxDuration
        8 -> {
          maxDuration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000100.inv()
        }

        // TraceId
        9 -> {
          traceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000200.inv()
        }

        // Duration
        10 -> {
          duration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000400.inv()
        }

        // WebDuration
        11 -> {
          webDuration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000800.inv()
        }

        // CloudWatchDuration
        12 -> {
          cloudWatchDuration = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00001000.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName is required first because selectName leaves an unmatched name unconsumed;
          // skipValue then drops its value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 is -1 with the low 13 bits cleared, meaning every key appeared. For example, a
    // row with only awsRequestId and traceId clears bits 0 and 9, giving 0xFFFFFDFE, so the
    // reflective path supplies defaults for the other eleven.
    if (mask0 == 0xffffe000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result(
          awsRequestId = awsRequestId,
          entityGuidCount = entityGuidCount,
          errorCount = errorCount,
          eventType = eventType,
          externalCallCount = externalCallCount,
          facet = facet,
          guidCount = guidCount,
          latestTimestamp = latestTimestamp,
          maxDuration = maxDuration,
          traceId = traceId,
          duration = duration,
          webDuration = webDuration,
          cloudWatchDuration = cloudWatchDuration
      )
    }
    // The parameter classes must match the data class constructor in order and boxing, followed by
    // the Int mask and the marker class; any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result>
        = this.constructorRef ?:
        InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result::class.java.getDeclaredConstructor(
            String::class.java, Number::class.java, Number::class.java, String::class.java,
        Number::class.java, String::class.java, Number::class.java, Long::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Values are passed in options order, the same order as the bits in mask0, with a trailing
    // null for the marker argument.
    return localConstructor.newInstance(
        awsRequestId,
        entityGuidCount,
        errorCount,
        eventType,
        externalCallCount,
        facet,
        guidCount,
        latestTimestamp,
        maxDuration,
        traceId,
        duration,
        webDuration,
        cloudWatchDuration,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: InvocationTableQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including those whose value is null; the nested adapters decide how a
    // null value is written.
    writer.beginObject()
    writer.name("awsRequestId")
    nullableStringAdapter.toJson(writer, value_.awsRequestId)
    writer.name("entityGuidCount")
    nullableNumberAdapter.toJson(writer, value_.entityGuidCount)
    writer.name("errorCount")
    nullableNumberAdapter.toJson(writer, value_.errorCount)
    writer.name("eventType")
    nullableStringAdapter.toJson(writer, value_.eventType)
    writer.name("externalCallCount")
    nullableNumberAdapter.toJson(writer, value_.externalCallCount)
    writer.name("facet")
    nullableStringAdapter.toJson(writer, value_.facet)
    writer.name("guidCount")
    nullableNumberAdapter.toJson(writer, value_.guidCount)
    writer.name("latestTimestamp")
    nullableLongAdapter.toJson(writer, value_.latestTimestamp)
    writer.name("maxDuration")
    nullableDoubleAdapter.toJson(writer, value_.maxDuration)
    writer.name("traceId")
    nullableStringAdapter.toJson(writer, value_.traceId)
    writer.name("duration")
    nullableDoubleAdapter.toJson(writer, value_.duration)
    writer.name("webDuration")
    nullableDoubleAdapter.toJson(writer, value_.webDuration)
    writer.name("cloudWatchDuration")
    nullableDoubleAdapter.toJson(writer, value_.cloudWatchDuration)
    writer.endObject()
  }
}
