/*
 * Reads and writes QueryHistoryModel JSON objects with three delegate adapters, one for each
 * property type. fromJson records in mask0 which of accountId, nrql and timestamp appeared. If all
 * three appeared it calls the primary constructor; otherwise the synthetic defaults constructor,
 * cached in constructorRef, fills in the missing ones. toJson writes all three properties.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [QueryHistoryModel].
 */
@Suppress("DEPRECATION", "unused", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS",
    "KotlinRedundantDiagnosticSuppress")
public class QueryHistoryModelJsonAdapter(
  moshi: Moshi,
): JsonAdapter<QueryHistoryModel>() {
  /**
   * selectName yields 0, 1 or 2 for these names and -1 for any other, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "nrql", "timestamp")

  /**
   * javaObjectType requests a boxed Integer adapter, so a JSON null decodes to null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "nrql")

  /**
   * timestamp is decoded as the abstract Number type, so callers should not assume a particular
   * subclass.
   */
  private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter<Number?>(Number::class.java,
      emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<QueryHistoryModel>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("QueryHistoryModel").append(')') }

  override fun fromJson(reader: JsonReader): QueryHistoryModel {
    var accountId: Int? = null
    var nrql: String? = null
    var timestamp: Number? = null
    // Bits 0 to 2 track accountId, nrql and timestamp. Example: {"nrql":"x"} clears only bit 1,
    // giving 0xFFFFFFFD, so accountId and timestamp take their -1 defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "accountId": null also clears the bit, so the result holds null, not the
          // -1 default.
          accountId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          nrql = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          timestamp = nullableNumberAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF8 has the three low bits cleared, meaning all three keys were present.
    if (mask0 == 0xFFFFFFF8.toInt()) {
      // Constructor invocation optimization: All parameters present, no defaults needed
      return QueryHistoryModel(
        accountId,
        nrql,
        timestamp
      )
    }
    val localConstructor = this.constructorRef ?: QueryHistoryModel::class.java.getDeclaredConstructor(
        Int::class.javaObjectType,
        String::class.java,
        Number::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also {
      this.constructorRef = it
    }
    // Parameters whose bit is still set receive the class defaults (-1, "", -1), and the null
    // locals passed for them are ignored.
    return localConstructor.newInstance(
        accountId,
        nrql,
        timestamp,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Same null contract as PresentationJsonAdapter; null properties appear in the output only if
   * the writer serializes nulls.
   */
  override fun toJson(writer: JsonWriter, value_: QueryHistoryModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value_.accountId)
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.name("timestamp")
    nullableNumberAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
