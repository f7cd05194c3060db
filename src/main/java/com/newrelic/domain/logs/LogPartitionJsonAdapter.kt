/*
 * Reads and writes LogPartition as a JSON object with nrql, targetDataPartition and selected keys.
 * Each key read clears its own bit in mask0. If all three appeared, the primary constructor is
 * called directly; otherwise a cached reflective constructor receives the mask, so Kotlin defaults
 * fill the missing fields.
 */
package com.newrelic.domain.logs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LogPartitionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogPartition>() {
  /**
   * Key order sets the indexes selectName returns, which match the when branches and mask bits 0
   * to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql", "targetDataPartition",
      "selected")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nrql")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "targetDataPartition")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "selected")

  @Volatile
  private var constructorRef: Constructor<LogPartition>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(LogPartition)") }

  public override fun fromJson(reader: JsonReader): LogPartition {
    var nrql: String? = null
    var targetDataPartition: String? = null
    // This starting value never reaches the result on its own: if selected is absent its bit stays
    // set, and the constructor replaces whatever is passed with the default.
    var selected: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is kept as null and still counts as present.
        0 -> {
          // nrql
          nrql = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        // targetDataPartition and selected reject explicit nulls instead of falling back to their
        // defaults.
        1 -> {
          // targetDataPartition
          targetDataPartition = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("targetDataPartition", "targetDataPartition", reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          // selected
          selected = booleanAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("selected", "selected", reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 has only bits 0 to 2 cleared, so all three keys appeared. Input holding only nrql leaves
    // mask0 at -2 and takes the constructor path, which supplies "" and false.
    return if (mask0 == -8) {
      LogPartition(
          nrql = nrql,
          targetDataPartition = targetDataPartition!!,
          selected = selected!!
      )
    } else {
      val localConstructor: Constructor<LogPartition>? = constructorRef ?:
          LogPartition::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      localConstructor!!.newInstance(
          nrql,
          targetDataPartition,
          selected,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: LogPartition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableStringAdapter.toJson(writer, value_.nrql)
    writer.name("targetDataPartition")
    stringAdapter.toJson(writer, value_.targetDataPartition)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.endObject()
  }
}
