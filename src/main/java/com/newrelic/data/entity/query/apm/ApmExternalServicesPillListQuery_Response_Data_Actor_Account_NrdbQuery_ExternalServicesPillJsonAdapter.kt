/*
 * Converts JSON objects to and from ExternalServicesPill values with Moshi, using the keys facet,
 * displayValue, calculatedDisplayString and displayUnit. fromJson reads the object once and
 * records in a bitmask which defaulted properties appeared. It then calls either the primary
 * constructor or a reflected defaults constructor, which it caches in constructorRef. toJson
 * writes the four keys back in a fixed order through the same adapters.
 */
package com.newrelic.data.entity.query.apm

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApmExternalServicesPillListQuery_Response_Data_Actor_Account_NrdbQuery_ExternalServicesPillJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill>() {
  /**
   * selectName returns an index into this list, so the order here must match the 0 to 3 branches
   * in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("facet",
      "displayValue", "calculatedDisplayString", "displayUnit")

  /**
   * facet and displayUnit share this non-null adapter; a JSON null for either makes fromJson throw
   * unexpectedNull instead of storing null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "facet")

  private val nullableNumberAdapter: JsonAdapter<Number?> =
      moshi.adapter(Number::class.java, emptySet(), "displayValue")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "calculatedDisplayString")

  @Volatile
  private var constructorRef: Constructor<ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill>? =
      null

  override fun fromJson(reader: JsonReader): ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill {
    reader.beginObject()
    var facet: String? = null
    var displayValue: Number? = null
    var calculatedDisplayString: String? = null
    var displayUnit: String? = null
    // One cleared bit per property with a default value that was present
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // facet has no mask bit because it has no default; if it never appears, construction
        // throws missingProperty.
        0 -> facet = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("facet",
            "facet", reader)
        1 -> {
          displayValue = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          calculatedDisplayString = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          displayUnit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayUnit",
              "displayUnit", reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        else -> {
          // Keys not listed in options are skipped along with their values, so extra response
          // fields do not fail parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -15 is -1 with bits 1, 2 and 3 cleared, so it holds only when displayValue,
    // calculatedDisplayString and displayUnit were all read; with displayUnit absent, mask0 ends
    // at -7 and falls through to the defaults constructor.
    if (mask0 == -15) {
      return ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill(
          facet = facet ?: throw Util.missingProperty("facet", "facet", reader),
          displayValue = displayValue,
          calculatedDisplayString = calculatedDisplayString,
          displayUnit = displayUnit as String
      )
    }
    // Some defaulted properties were absent: use the synthetic defaults constructor
    val localConstructor = this.constructorRef
        ?: ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill::class.java
            .getDeclaredConstructor(String::class.java, Number::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Bits still set in mask0 tell the synthetic constructor to use the declared default for that
    // parameter, so the null passed for an absent property is replaced; the trailing null fills
    // the marker parameter.
    return localConstructor.newInstance(
        facet ?: throw Util.missingProperty("facet", "facet", reader),
        displayValue,
        calculatedDisplayString,
        displayUnit,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter,
      `value`: ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill?) {
    // toJson rejects a null value; callers must wrap the adapter with nullSafe to write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("facet")
    stringAdapter.toJson(writer, value.facet)
    writer.name("displayValue")
    nullableNumberAdapter.toJson(writer, value.displayValue)
    writer.name("calculatedDisplayString")
    nullableStringAdapter.toJson(writer, value.calculatedDisplayString)
    writer.name("displayUnit")
    stringAdapter.toJson(writer, value.displayUnit)
    writer.endObject()
  }

  override fun toString(): String = buildString(113) {
    append("GeneratedJsonAdapter(ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery.ExternalServicesPill)")
  }
}
