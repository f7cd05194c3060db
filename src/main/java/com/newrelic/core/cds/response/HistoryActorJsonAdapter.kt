/*
 * Reads and writes HistoryActor JSON, whose one key, queryHistory, is decoded by the HistoryNrql
 * adapter that Moshi supplies. A mask bit records whether the key appeared. If it did, the
 * constructor is called directly; if not, a cached reflective call to Kotlin's defaults
 * constructor lets queryHistory take its default. toJson writes the one key.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HistoryActorJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryActor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("queryHistory")

  private val nullableHistoryNrqlAdapter: JsonAdapter<HistoryNrql?> =
      moshi.adapter(HistoryNrql::class.java, emptySet(), "queryHistory")

  @Volatile
  private var constructorRef: Constructor<HistoryActor>? = null

  override fun fromJson(reader: JsonReader): HistoryActor {
    reader.beginObject()
    var queryHistory: HistoryNrql? = null
    var mask = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          queryHistory = nullableHistoryNrqlAdapter.fromJson(reader)
          mask = mask and (1.inv())
        }

        -1 -> {
          // Unlisted keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with bit 1 cleared, meaning queryHistory was present, even if its value was null.
    if (mask == -2) {
      return HistoryActor(
          queryHistory = queryHistory
      )
    } else {
      // Reached only for objects with no queryHistory key. For example, {} leaves the mask at -1,
      // so the default is used.
      val localConstructor: Constructor<HistoryActor> = this.constructorRef ?:
          HistoryActor::class.java.getDeclaredConstructor(HistoryNrql::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also {
          this.constructorRef = it
        }
      return localConstructor.newInstance(
          queryHistory,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: HistoryActor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("queryHistory")
    nullableHistoryNrqlAdapter.toJson(writer, value_.queryHistory)

    writer.endObject()
  }

  /**
   * 34 = 21 + 12 + 1, the length of GeneratedJsonAdapter(HistoryActor).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("HistoryActor").append(')') }
}
