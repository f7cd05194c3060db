/*
 * Converts SyntheticsRunMonitorResult, with a nullable checkId and a nullable list of
 * SyntheticsError, between JSON and Kotlin. The list adapter is built from a parameterized List
 * type, so each element goes through whatever SyntheticsError adapter Moshi supplies. fromJson
 * clears one mask bit per property it sees. It uses the plain constructor only when both
 * properties appeared, and otherwise uses the cached reflective defaults constructor.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorRunTestMutation.Response.Data.SyntheticsRunMonitorResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorRunTestMutation_Response_Data_SyntheticsRunMonitorResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SyntheticsRunMonitorResult>() {
  /**
   * Null until a read lacks checkId or errors. A concurrent first use may look the constructor up
   * twice, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<SyntheticsRunMonitorResult>? = null

  /**
   * Name order fixes the indices that selectName returns: checkId is 0 and errors is 1. These
   * match mask bits 0 and 1, so the two must change together.
   */
  private val options: Options = Options.of("checkId", "errors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "checkId")

  private
      val nullableListOfSyntheticsErrorAdapter:
      JsonAdapter<List<SyntheticsRunMonitorResult.SyntheticsError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SyntheticsRunMonitorResult.SyntheticsError::class.java), emptySet(), "errors")

  public override fun fromJson(reader: JsonReader): SyntheticsRunMonitorResult {
    var checkId: String? = null
    var errors: List<SyntheticsRunMonitorResult.SyntheticsError>? = null

    // All bits start set. Bit 0 tracks checkId and bit 1 tracks errors, and a JSON null still
    // counts as seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          checkId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfSyntheticsErrorAdapter.fromJson(reader)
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
    // 0xfffffffc means bits 0 and 1 are both cleared. Example: {"checkId":"a"} ends at 0xfffffffd,
    // so the reflective path runs and errors takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SyntheticsRunMonitorResult(
          checkId = checkId,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<SyntheticsRunMonitorResult> = this.constructorRef ?:
          SyntheticsRunMonitorResult::class.java.getDeclaredConstructor(String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Arguments follow the declared parameter order, then the mask, then null for the marker
      // parameter.
      return localConstructor.newInstance(
          checkId,
          errors,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: SyntheticsRunMonitorResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are written in a fixed order, whichever properties were present when the value
    // was read.
    writer.beginObject()
    writer.name("checkId")
    nullableStringAdapter.toJson(writer, value_.checkId)
    writer.name("errors")
    nullableListOfSyntheticsErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  /**
   * Capacity 85 is 21 prefix characters, 63 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("MonitorRunTestMutation.Response.Data.SyntheticsRunMonitorResult").append(')')
    }
}
