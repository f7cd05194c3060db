/*
 * Reads and writes an ExplainPlan JSON object that holds "headers", a list of strings, and "rows",
 * a list of lists of arbitrary values. In fromJson, each key that is found clears its own bit in a
 * mask. When both keys arrive, the primary constructor is called. Otherwise the cached defaults
 * constructor fills in whichever properties were absent. toJson always emits both keys and passes
 * even null lists to their adapters.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmSlowQueryDetailQuery_Response_Data_Actor_Entity_SqlTrace_ExplainPlanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExplainPlan>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headers", "rows")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "headers")

  private val nullableListOfListOfNullableAnyAdapter: JsonAdapter<List<List<Any?>?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java)),
      emptySet(), "rows")

  @Volatile
  private var constructorRef: Constructor<ExplainPlan>? = null

  override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan").append(')')
  }

  override fun fromJson(reader: JsonReader): ExplainPlan {
    var headers: List<String?>? = null
    var rows: List<List<Any?>?>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for any other name. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          headers = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          rows = nullableListOfListOfNullableAnyAdapter.fromJson(reader)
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
    // 0xfffffffc has bits 0 and 1 clear, which means both keys were present. If only "headers"
    // came, mask0 is 0xfffffffe, so the set bit 1 tells the defaults constructor to use the
    // default for rows.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      return ExplainPlan(
          headers = headers as List<String>?,
          rows = rows as List<List<Any?>>?
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ExplainPlan> = this.constructorRef ?:
        ExplainPlan::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The argument order must match the constructor lookup: both lists, then the mask, then null
    // for the marker parameter.
    return localConstructor.newInstance(
        headers,
        rows,
        mask0,
        null)
  }

  override fun toJson(writer: JsonWriter, value_: ExplainPlan?) {
    // This adapter cannot write a null value itself. Callers who need null output must wrap it
    // with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headers")
    nullableListOfNullableStringAdapter.toJson(writer, value_.headers)
    writer.name("rows")
    nullableListOfListOfNullableAnyAdapter.toJson(writer, value_.rows)
    writer.endObject()
  }
}
