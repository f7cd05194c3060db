/*
 * Maps ErrorGroupAttributesQuery.Response.Data.Actor.Account to and from a JSON object with two
 * keys, each read and written by an adapter Moshi provides for the nested trace types. fromJson
 * fills two locals and a two-bit presence mask, skipping unrecognised keys. If both keys were
 * seen, it uses the plain constructor. Otherwise it uses a cached reflective constructor that
 * receives the mask so missing traces take their declared defaults. toJson always emits both keys
 * in a fixed order.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ErrorGroupAttributesQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor.Account>() {
  /**
   * Index 0 is "ErrorTrace" and index 1 is "TransactionTrace". These capitalised JSON names map to
   * the lower-case errorTrace and transactionTrace properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ErrorTrace", "TransactionTrace")

  private val nullableErrorTraceAdapter:
      JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace?> =
      moshi.adapter(ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace::class.java,
      emptySet(), "errorTrace")

  private val nullableTransactionTraceAdapter:
      JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace?> =
      moshi.adapter(ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace::class.java,
      emptySet(), "transactionTrace")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupAttributesQuery.Response.Data.Actor.Account>? =
      null

  public override fun fromJson(reader: JsonReader):
      ErrorGroupAttributesQuery.Response.Data.Actor.Account {
    reader.beginObject()
    var errorTrace: ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace? = null
    var transactionTrace: ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace? =
        null
    // Bit 0 tracks errorTrace and bit 1 tracks transactionTrace. With both keys read, -1 and ~1
    // and ~2 leaves -4.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errorTrace = nullableErrorTraceAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          transactionTrace = nullableTransactionTraceAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If only "ErrorTrace" arrives, the mask is -2. This check then fails and the constructor
    // below receives -2, whose still-set bit 1 makes transactionTrace take its default. Only
    // "TransactionTrace" gives -3, and neither key leaves -1.
    if (mask0 == -4) {
      return ErrorGroupAttributesQuery.Response.Data.Actor.Account(
        errorTrace = errorTrace,
        transactionTrace = transactionTrace,
      )
    }
    // Absent fields go through the synthetic constructor so their default values apply.
    val localConstructor: Constructor<ErrorGroupAttributesQuery.Response.Data.Actor.Account> =
        this.constructorRef
        ?: ErrorGroupAttributesQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
          ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace::class.java,
          ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
    return localConstructor.newInstance(errorTrace, transactionTrace, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ErrorGroupAttributesQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are written even when a property is null. What appears for a null value is left
    // to the property adapters and the writer.
    writer.name("ErrorTrace")
    nullableErrorTraceAdapter.toJson(writer, value_.errorTrace)
    writer.name("TransactionTrace")
    nullableTransactionTraceAdapter.toJson(writer, value_.transactionTrace)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(75, "GeneratedJsonAdapter(ErrorGroupAttributesQuery.Response.Data.Actor.Account)")
}
