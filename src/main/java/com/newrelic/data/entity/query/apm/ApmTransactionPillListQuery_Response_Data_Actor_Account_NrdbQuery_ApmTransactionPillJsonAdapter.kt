/*
 * Converts one transaction pill, with its facet, display value, transaction name, total result and
 * unit, to and from JSON with Moshi. The three text keys share one String adapter and the two
 * numeric keys share one Number adapter, both fetched from Moshi in the constructor. fromJson
 * records in a bit mask which of the five keys arrived. If all five did, the primary constructor
 * is called; otherwise the values and the mask go to the reflective defaults constructor cached in
 * constructorRef. toJson writes all five keys in the same order as the options list.
 */
package com.newrelic.data.entity.query.apm

import StringLookup.StringTable
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public
    class ApmTransactionPillListQuery_Response_Data_Actor_Account_NrdbQuery_ApmTransactionPillJsonAdapter(moshi: Moshi)
  : JsonAdapter<ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill>() {
  /**
   * Option indexes 0 to 4 line up with mask bits 0x01 to 0x10 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facet", "displayValue",
      "transactionName", "totalResult", "unit")


  private val nullableStringAdapter: JsonAdapter<String?>

  private val nullableNumberAdapter: JsonAdapter<Number?>

  @Volatile
  private var constructorRef: Constructor<NrdbQuery.ApmTransactionPill>? = null

  init {

    // The "facet" and "displayValue" labels name the adapters, but the same two adapters also
    // serve transactionName, unit and totalResult.
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "facet")

    nullableNumberAdapter = moshi.adapter(Number::class.java, emptySet(), "displayValue")

  }

  override fun toString(): String = StringTable.buildString(106,
      "GeneratedJsonAdapter(ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill)")

  override fun fromJson(reader: JsonReader):
      ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill {
    var facet: String? = null
    var displayValue: Number? = null
    var transactionName: String? = null
    var totalResult: Number? = null
    var unit: String? = null
    // One bit per key, all set at the start; each branch clears its own bit, even when the value
    // is JSON null.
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
          facet = nullableStringAdapter.fromJson(reader)
          i = i and 0x0001.inv()
        }
        1 -> {
          displayValue = nullableNumberAdapter.fromJson(reader)
          i = i and 0x0002.inv()
        }
        2 -> {
          transactionName = nullableStringAdapter.fromJson(reader)
          i = i and 0x0004.inv()
        }
        3 -> {
          // totalResult here is a plain Number, not the TotalResult object that NrdbQuery holds.
          totalResult = nullableNumberAdapter.fromJson(reader)
          i = i and 0x0008.inv()
        }
        4 -> {
          unit = nullableStringAdapter.fromJson(reader)
          i = i and 0x0010.inv()
        }
        else -> Unit
      }
    }
    reader.endObject()
    // Clearing bits 0x01 through 0x10 of -1 leaves -32, so this branch runs only when all five
    // keys were present. For example, input lacking "unit" ends with i = -16, which still has bit
    // 0x10 set, and takes the reflective path.
    if (i == -32) {
      return ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill(
          facet = facet,
          displayValue = displayValue,
          transactionName = transactionName,
          totalResult = totalResult,
          unit = unit
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?:
          NrdbQuery.ApmTransactionPill::class.java.getDeclaredConstructor(String::class.java,
          Number::class.java, String::class.java, Number::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      // Parameters whose bits are still set take their declared defaults; the others take the
      // values read, nulls included.
      return localConstructor.newInstance(
        /* facet = */ facet,
        /* displayValue = */ displayValue,
        /* transactionName = */ transactionName,
        /* totalResult = */ totalResult,
        /* unit = */ unit,
        /* mask0 = */ i,
        /* DefaultConstructorMarker = */ null
        )
    }
  }

  override
      fun toJson(writer: JsonWriter,
                  value_: ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery.ApmTransactionPill?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facet")
    nullableStringAdapter.toJson(writer, value_.facet)
    writer.name("displayValue")
    nullableNumberAdapter.toJson(writer, value_.displayValue)
    writer.name("transactionName")
    nullableStringAdapter.toJson(writer, value_.transactionName)
    writer.name("totalResult")
    nullableNumberAdapter.toJson(writer, value_.totalResult)
    writer.name("unit")
    nullableStringAdapter.toJson(writer, value_.unit)
    writer.endObject()
  }
}
