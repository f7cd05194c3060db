/*
 * Converts between JSON objects and EntityBulkLoad values using Moshi's streaming reader and
 * writer. fromJson matches each key by its index in a fixed option table and reads every value
 * through one shared String adapter. It rejects an explicit JSON null as soon as it sees one, and
 * after the object closes it rejects any of the six keys that never appeared. toJson writes the
 * six properties in the same fixed order and refuses a null value instead of writing JSON null.
 * Unknown keys are skipped, and a key seen twice keeps its last value.
 */
package com.newrelic.data.entity.favorite

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("REDUNDANT_VISIBILITY_MODIFIER", "RedundantVisibilityModifier")
public class EntityIssueImpactedQuery_Response_Data_CurrentUser_EntityBulkLoadJsonAdapter(moshi: Moshi) :
    JsonAdapter<EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad>() {
  /**
   * The order here drives the branches in fromJson, from "alertSeverity" at 0 to "type" at 5.
   * Reordering this list without the branches would store values in the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "domain",
      "entityType", "guid", "name", "type")

  /**
   * One non-null String adapter serves all six properties; the "alertSeverity" argument only names
   * the property in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "alertSeverity")

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad").append(')')
  }

  public override
      fun fromJson(reader: JsonReader): EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad {
    // Null after the loop means the key never appeared, because an explicit JSON null is already
    // rejected inside the loop.
    var alertSeverity: String? = null
    var domain: String? = null
    var entityType: String? = null
    var guid: String? = null
    var name: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // For example, {"alertSeverity": null} throws unexpectedNull here, while leaving
          // alertSeverity out entirely fails later through missingProperty.
          alertSeverity = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alertSeverity",
              "alertSeverity", reader)
        }
        1 -> {
          domain = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("domain",
              "domain", reader)
        }
        2 -> {
          entityType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entityType",
              "entityType", reader)
        }
        3 -> {
          guid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("guid", "guid",
              reader)
        }
        4 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        5 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are missing only the first one,
    // alertSeverity before domain and so on, is reported.
    return EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad(
        alertSeverity = alertSeverity ?: throw Util.missingProperty("alertSeverity", "alertSeverity", reader),
        domain = domain ?: throw Util.missingProperty("domain", "domain", reader),
        entityType = entityType ?: throw Util.missingProperty("entityType", "entityType", reader),
        guid = guid ?: throw Util.missingProperty("guid", "guid", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
        )
  }

  public override fun toJson(writer: JsonWriter,
      value_: EntityIssueImpactedQuery.Response.Data.CurrentUser.EntityBulkLoad?) {
    // Callers needing null support must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertSeverity")
    stringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    stringAdapter.toJson(writer, value_.domain)
    writer.name("entityType")
    stringAdapter.toJson(writer, value_.entityType)
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
