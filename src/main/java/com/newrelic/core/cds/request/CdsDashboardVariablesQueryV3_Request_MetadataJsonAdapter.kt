/*
 * Converts CdsDashboardVariablesQueryV3.Request.Metadata to and from JSON, where entity_guid is
 * required but artifact_id and root_artifact_id may be left out. fromJson records in a bit mask
 * which of those two keys were read. When both were read, it calls the constructor directly.
 * Otherwise it uses reflection to call a constructor that takes the three strings, the mask and a
 * marker, which supplies defaults for the set bits; that constructor is looked up once and cached
 * in constructorRef.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class CdsDashboardVariablesQueryV3_Request_MetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CdsDashboardVariablesQueryV3.Request.Metadata>() {
  public override fun toString(): String  = buildString (capacity = 67) {
      append("GeneratedJsonAdapter(")
      append("CdsDashboardVariablesQueryV3.Request.Metadata")
      append(')')
    }

  private val stringAdapter: JsonAdapter<String>  = moshi.adapter(String::class.java,
      emptySet(), "artifact_id")

  // Cached default-arguments constructor, used when some optional properties are absent
  @Volatile
  private var constructorRef: Constructor<CdsDashboardVariablesQueryV3.Request.Metadata>? = null


  public override fun fromJson(reader: JsonReader):
      CdsDashboardVariablesQueryV3.Request.Metadata {
    var artifact_id: String? = null
    var entity_guid: String? = null
    var root_artifact_id: String? = null
    // Bit cleared for each defaulted property that was read
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // artifact_id
          artifact_id  = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("artifact_id",
              "artifact_id", reader)
          // Clears bit 0, the position of artifact_id: -1 and -2 = -2.
          mask = mask and -2
        }
        // entity_guid has no default, so it gets no bit, and its absence throws in both
        // construction paths.
        1 -> {
          entity_guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity_guid",
              "entity_guid", reader)
        }
        2 -> {
          root_artifact_id  = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("root_artifact_id", "root_artifact_id", reader)
          // Clears bit 2, the position of root_artifact_id: -2 and -5 = -6 when both keys were
          // read.
          mask = mask and -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -6 means both defaulted keys held values, so the casts below succeed and no reflection is
    // needed.
    if (mask == -6) {
      return CdsDashboardVariablesQueryV3.Request.Metadata(
          artifact_id = artifact_id as String,
          entity_guid = entity_guid ?: throw Util.missingProperty("entity_guid", "entity_guid",
              reader),
          root_artifact_id = root_artifact_id as String
      )
    } else {
      // Reached when either key is absent. For example, reading only artifact_id and entity_guid
      // leaves mask at -2 with bit 2 still set, so root_artifact_id is passed as null and its
      // default is used.
      @Suppress("UNCHECKED_CAST")
      return (this.constructorRef ?: run {
        val localConstructor: Constructor<CdsDashboardVariablesQueryV3.Request.Metadata> =
            CdsDashboardVariablesQueryV3.Request.Metadata::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
        localConstructor
      }).newInstance(
          artifact_id,
          entity_guid ?: throw Util.missingProperty("entity_guid", "entity_guid", reader),
          root_artifact_id,
          mask,
          null
      )
    }
  }

  /**
   * All three keys are written every time, including those whose values came from defaults.
   */
  public override fun toJson(writer: JsonWriter,
      `value`: CdsDashboardVariablesQueryV3.Request.Metadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("artifact_id")
    stringAdapter.toJson(writer, value.artifact_id)
    writer.name("entity_guid")
    stringAdapter.toJson(writer, value.entity_guid)
    writer.name("root_artifact_id")
    stringAdapter.toJson(writer, value.root_artifact_id)
    writer.endObject()
  }

  private val options: JsonReader.Options  = JsonReader.Options.of("artifact_id", "entity_guid",
      "root_artifact_id")
}
