/*
 * Converts the TotalResult object, which holds one numeric "displayValue", to and from JSON with
 * Moshi, following the same pattern as the other single-key adapters. The Number adapter is
 * fetched once in the constructor and used in both directions. fromJson tracks in a one-bit mask
 * whether the key appeared. It calls the primary constructor when the key was present and the
 * cached reflective defaults constructor when it was not.
 */
package com.newrelic.data.entity.query.apm

import StringLookup.StringTable
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionPillListQuery_Response_Data_Actor_Account_TotalResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("displayValue")


  private val nullableNumberAdapter: JsonAdapter<Number?>

  @Volatile
  private var constructorRef: Constructor<TotalResult>? = null

  init {

    // The adapter is kept as a field so each call reuses it instead of looking it up in Moshi
    // again.
    nullableNumberAdapter = moshi.adapter(Number::class.java, emptySet(), "displayValue")

  }

  override fun toString(): String = StringTable.buildString(89,
      "GeneratedJsonAdapter(ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult)")

  override fun fromJson(reader: JsonReader):
      ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult {
    var displayValue: Number? = null
    // Starts at -1; reading "displayValue" clears bit 0, giving -2.
    var i: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          displayValue = nullableNumberAdapter.fromJson(reader)
          i = i and 0x0001.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Only -2 means the key was present; a mask of -1 means it was absent, and the set bit tells
    // the synthetic constructor to use the parameter's default.
    if (i == -2) {
      return ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult(
          displayValue = displayValue
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: TotalResult::class.java.getDeclaredConstructor(Number::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return localConstructor.newInstance(
        /* displayValue = */ displayValue,
        /* mask0 = */ i,
        /* DefaultConstructorMarker = */ null
        )
    }
  }

  override
      fun toJson(writer: JsonWriter,
                  value_: ApmTransactionPillListQuery.Response.Data.Actor.Account.TotalResult?) {
    // Because null is rejected here, a nullable TotalResult has to go through a nullSafe wrapper
    // around this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayValue")
    nullableNumberAdapter.toJson(writer, value_.displayValue)
    writer.endObject()
  }
}
