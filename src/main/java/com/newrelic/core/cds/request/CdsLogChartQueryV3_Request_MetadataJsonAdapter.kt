/*
 * Reads and writes the Metadata nested in CdsLogChartQueryV3.Request, a JSON object with the
 * single key root_artifact_id. fromJson rejects a null value and tracks in mask0 whether the key
 * was read. It calls the primary constructor when the key was read, or else the reflective
 * defaults constructor cached in constructorRef.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsLogChartQueryV3_Request_MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsLogChartQueryV3.Request.Metadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("root_artifact_id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "root_artifact_id")

  @Volatile
  private var constructorRef: Constructor<CdsLogChartQueryV3.Request.Metadata>? = null

  override fun fromJson(reader: JsonReader): CdsLogChartQueryV3.Request.Metadata {
    var root_artifact_id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          root_artifact_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("root_artifact_id",
              "root_artifact_id", reader)
          // -2 is ~1, so this clears bit 0 to mark root_artifact_id as read.
          mask0 = mask0 and (-2)
        }
      }
    }
    reader.endObject()
    // The mask equals -2 only after the key was read, and that branch threw on null, so the !!
    // below cannot fail.
    return if (mask0 == -2) {
      CdsLogChartQueryV3.Request.Metadata(
          root_artifact_id = root_artifact_id!!
      )
    } else {
      val localConstructor: Constructor<CdsLogChartQueryV3.Request.Metadata>? = constructorRef
      if (localConstructor == null) {
        // With the key absent the mask stays -1, so the constructor receives a null string and
        // uses the declared default for root_artifact_id.
        return CdsLogChartQueryV3.Request.Metadata::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
            .newInstance(root_artifact_id, mask0, null)
      } else {
        return localConstructor.newInstance(root_artifact_id, mask0, null)
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: CdsLogChartQueryV3.Request.Metadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("root_artifact_id")
    // The key is always written, even when its value equals the default.
    stringAdapter.toJson(writer, value.root_artifact_id)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("CdsLogChartQueryV3.Request.Metadata").append(')') }
}
