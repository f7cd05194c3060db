/*
 * Reads and writes an Actor as a JSON object with the keys "details" and "impactedSinceLastMonth",
 * and hands each value to a nested adapter obtained from Moshi. fromJson notes in a bit mask which
 * keys appeared. If both did, it calls the constructor directly; otherwise it calls Kotlin's
 * synthetic default-argument constructor by reflection, so absent keys get their declared
 * defaults. toJson writes both keys in a fixed order.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ErrorGroupSummaryQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor>() {
  /**
   * selectName answers with the index in this list, 0 for "details" and 1 for
   * "impactedSinceLastMonth", and the when branches in fromJson match on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("details",
      "impactedSinceLastMonth")

  private val nullableDetailsAdapter:
      JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details?> =
      moshi.adapter(ErrorGroupSummaryQuery.Response.Data.Actor.Details::class.java, emptySet(),
      "details")

  private val nullableImpactedSinceLastMonthAdapter:
      JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth?> = moshi.adapter(
      ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth::class.java, emptySet(),
      "impactedSinceLastMonth")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor>? = null

  public override fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor {
    var details: ErrorGroupSummaryQuery.Response.Data.Actor.Details? = null
    var impactedSinceLastMonth:
        ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth? = null
    // Every bit starts set. Reading "details" clears bit 0 and reading "impactedSinceLastMonth"
    // clears bit 1, even when the JSON value is null, so an explicit null replaces the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          details = this.nullableDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          impactedSinceLastMonth = this.nullableImpactedSinceLastMonthAdapter.fromJson(reader)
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
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. With only "details"
    // present, mask0 is 0xfffffffe, so this branch is skipped and the still-set bit 1 makes the
    // constructor use the default for impactedSinceLastMonth.
    return if (mask0 == 0xfffffffc.toInt()) {
      ErrorGroupSummaryQuery.Response.Data.Actor(
        details = details,
        impactedSinceLastMonth = impactedSinceLastMonth
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructor: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor> =
          localConstructorRef ?: ErrorGroupSummaryQuery.Response.Data.Actor::class.java.getDeclaredConstructor(ErrorGroupSummaryQuery.Response.Data.Actor.Details::class.java,
          ErrorGroupSummaryQuery.Response.Data.Actor.ImpactedSinceLastMonth::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          details,
          impactedSinceLastMonth,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: ErrorGroupSummaryQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("details")
    this.nullableDetailsAdapter.toJson(writer, value_.details)

    writer.name("impactedSinceLastMonth")
    this.nullableImpactedSinceLastMonthAdapter.toJson(writer, value_.impactedSinceLastMonth)

    writer.endObject()
  }

  /**
   * Capacity 64 is exactly the length built: 21 for the prefix, 42 for the class name and 1 for
   * the closing parenthesis.
   */
  public override fun toString(): String = buildString(64) {
      append("GeneratedJsonAdapter(").append("ErrorGroupSummaryQuery.Response.Data.Actor")
      append(')')
    }
}
