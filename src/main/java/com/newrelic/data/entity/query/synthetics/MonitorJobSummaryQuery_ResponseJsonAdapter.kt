/*
 * Reads and writes Response as JSON, passing metadata to a MetaData adapter and screenshot to a
 * String adapter, both obtained from the given Moshi. fromJson records which keys appeared in a
 * bit mask. When both keys appeared it calls the primary constructor. Otherwise it calls, by
 * reflection, the Kotlin default-argument constructor and caches it. toJson writes both keys every
 * time.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorJobSummaryQuery.Response
import com.newrelic.data.entity.query.synthetics.MonitorJobSummaryQuery.Response.MetaData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorJobSummaryQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
  /**
   * The position of each name here is what selectName returns in fromJson, so reordering the names
   * means changing the when branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "screenshot")

  private val nullableMetaDataAdapter: JsonAdapter<MetaData?> =
      moshi.adapter<MetaData?>(MetaData::class.java, emptySet(), "metadata")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "screenshot")

  /**
   * Volatile makes a cached constructor visible across threads, and a race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  /**
   * 53 is the exact length of the appended text.
   */
  override fun toString(): String = buildString(53) {
    append("GeneratedJsonAdapter(MonitorJobSummaryQuery.Response)")
  }

  override fun fromJson(reader: JsonReader): Response {
    var metadata: MetaData? = null
    var screenshot: String? = null
    // The mask starts with all bits set, and each key that is read clears its bit: bit 0 for
    // metadata, bit 1 for screenshot.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          metadata = this.nullableMetaDataAdapter.fromJson(reader)
          // The bit is cleared even when the value is an explicit JSON null, so null counts as
          // present and does not trigger the default.
          mask1 = mask1 and 1.inv()
        }
        1 -> {
          screenshot = this.nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 is all ones with bits 0 and 1 cleared, so both keys were read. With only screenshot
    // present, the mask is -1 and not 2, which is -3, and that takes the else branch.
    return if (mask1 == -4) {
          Response(
              metadata = metadata,
              screenshot = screenshot
                  )
        } else {
          // Fields missing from the JSON fall back to the defaults via the synthetic constructor
          val localConstructor: Constructor<Response> = 
                  this.constructorRef ?: Response::class.java.getDeclaredConstructor(MetaData::class.java, 
                  String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                  this.constructorRef = it }
          // Each set bit in the mask makes that parameter take its default, so with a mask of -3
          // metadata becomes null and screenshot keeps the parsed value.
          localConstructor.newInstance(metadata, screenshot, mask1, null)
        }
  }

  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Null fields are still written as explicit nulls, so the output always has both keys.
    writer.name("metadata")
    this.nullableMetaDataAdapter.toJson(writer, value_.metadata)
    writer.name("screenshot")
    this.nullableStringAdapter.toJson(writer, value_.screenshot)
    writer.endObject()
  }
}
