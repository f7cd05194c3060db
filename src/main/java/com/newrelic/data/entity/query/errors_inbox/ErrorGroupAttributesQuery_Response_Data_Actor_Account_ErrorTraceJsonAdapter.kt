/*
 * Deserialises and serialises ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace,
 * whose JSON form carries a single "attributeBreakdown" key handled by Moshi's adapter for
 * ResponseAttributeBreakdown. Reading loops over the object's names, keeps the last recognised
 * value and discards the rest. It then picks the plain constructor when the key was present or a
 * reflective defaulting constructor when it was not. Writing mirrors the single key.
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

public class ErrorGroupAttributesQuery_Response_Data_Actor_Account_ErrorTraceJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributeBreakdown")

  private val nullableResponseAttributeBreakdownAdapter: JsonAdapter<ResponseAttributeBreakdown?> =
      moshi.adapter(ResponseAttributeBreakdown::class.java, emptySet(), "attributeBreakdown")

  /**
   * Filled lazily on the first object that lacks "attributeBreakdown". Two threads racing here may
   * both look it up, but each stores the same declared constructor, so later calls reuse it
   * without reflection.
   */
  @Volatile
  private var constructorRef:
      Constructor<ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace>? = null

  public override fun fromJson(reader: JsonReader):
      ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace {
    reader.beginObject()
    var attributeBreakdown: ResponseAttributeBreakdown? = null
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A second occurrence of this key overwrites the first. The mask bit is simply cleared
          // again.
          attributeBreakdown = nullableResponseAttributeBreakdownAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared, so every constructor parameter has a value and no defaults are
    // needed.
    if (mask0 == -2) {
      return ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace(
        attributeBreakdown = attributeBreakdown,
      )
    }
    // Absent fields go through the synthetic constructor so their default values apply.
    val localConstructor: Constructor<ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace> =
        this.constructorRef
        ?: ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace::class.java
          .getDeclaredConstructor(
            ResponseAttributeBreakdown::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
          ).also { this.constructorRef = it }
    return localConstructor.newInstance(attributeBreakdown, mask0, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace?) {
    if (value_ == null) {
      // Only the root value is rejected here. A null attributeBreakdown inside a non-null value is
      // passed on to the field adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributeBreakdown")
    nullableResponseAttributeBreakdownAdapter.toJson(writer, value_.attributeBreakdown)
    writer.endObject()
  }

  /**
   * The key 86 and the readable adapter label are both handed to StringTable.lookup, which
   * supplies the result.
   */
  public override fun toString(): String = StringTable.lookup(86, "GeneratedJsonAdapter(ErrorGroupAttributesQuery.Response.Data.Actor.Account.ErrorTrace)")
}
