/*
 * Converts one invocation result row to and from Result, mapping six JSON keys, including the
 * dotted "aws.requestId", which becomes the property aws_requestId. Three shared adapters cover
 * the value types: nullable Int for "Errors" and "Spans", nullable String for the three text keys,
 * and nullable Double for "timestamp". fromJson clears one mask bit per key read and then chooses
 * between the plain constructor and the cached default-argument constructor based on the resulting
 * mask. toJson writes all six keys in a fixed order.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.InvocationsIdQuery.Response.Data.CurrentUser.Account.Invocations.Result
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

public class InvocationsIdQuery_Response_Data_CurrentUser_Account_Invocations_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Result>() {
  /**
   * Option indices 0 to 5 follow this order and match the when branches and the mask bits 0x01 to
   * 0x20 below.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("Errors", "Spans", "aws.requestId", "facet", "invocationId", "timestamp")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, so this adapter can yield null for
   * the nullable properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "Errors")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "aws_requestId")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<Result>? = null

  public override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("InvocationsIdQuery.Response.Data.CurrentUser.Account.Invocations.Result").append(')')
    }

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): Result {
    var errors: Int? = null
    var spans: Int? = null
    var aws_requestId: String? = null
    var facet: String? = null
    var invocationId: String? = null
    var timestamp: Double? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          spans = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          aws_requestId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          facet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          invocationId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          timestamp = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Six cleared low bits give 0xffffffc0. For example, if only "facet" and "timestamp" are read,
    // bits 0x08 and 0x20 are cleared, leaving 0xffffffd7; bits 0, 1, 2 and 4 stay set, so Errors,
    // Spans, aws_requestId and invocationId take their defaults.
    if (mask0 == 0xffffffc0.toInt()) {
      return Result(
          Errors = errors,
          Spans = spans,
          aws_requestId = aws_requestId,
          facet = facet,
          invocationId = invocationId,
          timestamp = timestamp
      )
    } else {
      val localConstructor: Constructor<Result>? = this.constructorRef
      val constructorToUse =
          localConstructor
          ?: Result::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java,
          String::class.java, Double::class.javaObjectType, Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Argument order must match the getDeclaredConstructor signature: the six properties, then
      // the mask, then null for the marker.
      return constructorToUse.newInstance(
          errors,
          spans,
          aws_requestId,
          facet,
          invocationId,
          timestamp,
          mask0,
          null
      )
    }
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Errors")
    nullableIntAdapter.toJson(writer, value_.Errors)
    writer.name("Spans")
    nullableIntAdapter.toJson(writer, value_.Spans)
    // The JSON key keeps its dot; only the property name uses an underscore.
    writer.name("aws.requestId")
    nullableStringAdapter.toJson(writer, value_.aws_requestId)
    writer.name("facet")
    nullableStringAdapter.toJson(writer, value_.facet)
    writer.name("invocationId")
    nullableStringAdapter.toJson(writer, value_.invocationId)
    writer.name("timestamp")
    nullableDoubleAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
