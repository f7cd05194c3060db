/*
 * Handles ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace in both
 * directions, with one "attributeBreakdown" key whose value is parsed and written by Moshi's
 * ResponseAttributeBreakdown adapter. The same one-bit presence mask as the ErrorTrace adapter
 * decides construction. A present key leads to a direct constructor call, while an absent key
 * leads to a reflective constructor that fills the default. That constructor is resolved once and
 * kept in a volatile field for reuse across calls and threads.
 */
package com.newrelic.data.entity.query.errors_inbox

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.ResponseAttributeBreakdown
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public class ErrorGroupAttributesQuery_Response_Data_Actor_Account_TransactionTraceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributeBreakdown")

  private val nullableResponseAttributeBreakdownAdapter: JsonAdapter<ResponseAttributeBreakdown?> =
      moshi.adapter(ResponseAttributeBreakdown::class.java, emptySet(), "attributeBreakdown")

  @Volatile
  private var constructorRef:
      Constructor<ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace>? = null

  public override fun fromJson(reader: JsonReader):
      ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace {
    reader.beginObject()
    var attributeBreakdown: ResponseAttributeBreakdown? = null
    // -1 marks the field as not yet seen. If the loop never matches index 0, the mask stays -1 and
    // the defaulting path runs.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          attributeBreakdown = nullableResponseAttributeBreakdownAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Skipping both the name and the value keeps the reader positioned at the next name, so
          // extra keys in the response are tolerated.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A present key, even with a JSON null value, lands here with the mask at -2.
    if (mask0 == -2) {
      return ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace(
        attributeBreakdown = attributeBreakdown,
      )
    }
    // Absent fields go through the synthetic constructor so their default values apply.
    val localConstructor:
        Constructor<ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace> =
        this.constructorRef
        ?: ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace::class.java
          .getDeclaredConstructor(
            ResponseAttributeBreakdown::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
    // The mask -1 tells the synthetic constructor that parameter 0 was not supplied. The trailing
    // null fills the slot typed by Util.DEFAULT_CONSTRUCTOR_MARKER.
    return localConstructor.newInstance(attributeBreakdown, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace?) {
    // Callers wanting null to pass through must wrap this adapter with nullSafe(), as the message
    // says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written unconditionally, matching the single name fromJson recognises.
    writer.name("attributeBreakdown")
    nullableResponseAttributeBreakdownAdapter.toJson(writer, value_.attributeBreakdown)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(92, "GeneratedJsonAdapter(ErrorGroupAttributesQuery.Response.Data.Actor.Account.TransactionTrace)")
}
