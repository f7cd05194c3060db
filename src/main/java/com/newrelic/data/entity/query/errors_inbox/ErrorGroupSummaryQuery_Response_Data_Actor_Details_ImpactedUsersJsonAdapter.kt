/*
 * Converts ImpactedUsers to and from a JSON object whose single key, "results", holds a list of
 * Result values read and written by a Moshi list adapter. fromJson clears bit 0 of mask0 when
 * "results" appears. With the bit cleared the constructor is called directly; otherwise the cached
 * synthetic default-argument constructor supplies the default list. toJson always emits the one
 * key.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ErrorGroupSummaryQuery_Response_Data_Actor_Details_ImpactedUsersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType builds the List<Result> type, so Moshi returns a list adapter whose
   * elements go through Result's own adapter.
   */
  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers>? =
      null

  public override
      fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers {
    var results:
        List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          results = this.nullableListOfNullableResultAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With one field the full mask is 0xfffffffe, with only bit 0 cleared. The cast only narrows
    // the static element type; nothing in the list is inspected at runtime.
    return if (mask0 == 0xfffffffe.toInt()) {
      ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers(
        results = results as List<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result>?
      )
    } else {
      val localConstructorRef = this.constructorRef
      // Here the synthetic constructor takes a List, the int mask and the marker. An object
      // without "results" passes mask -1, so the default list is used.
      val constructor: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers> =
          localConstructorRef ?:
          ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers::class.java.getDeclaredConstructor(List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    this.nullableListOfNullableResultAdapter.toJson(writer, value_.results)

    writer.endObject()
  }

  /**
   * 86 equals 21 prefix characters, 64 for the class name and 1 for the parenthesis, so the
   * builder never has to grow.
   */
  public override fun toString(): String = buildString(86) {
      append("GeneratedJsonAdapter(").append("ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers")
      append(')')
    }
}
