/*
 * Converts JSON objects to and from Relationships.Item.Source, made of two required strings, id
 * and type. Both properties go through one shared String adapter. fromJson rejects an explicit
 * null as soon as it is read and a missing key once the object ends, and toJson writes id then
 * type.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RelationshipsQuery_Response_Data_Actor_EntityManagement_Relationships_Item_SourceJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  /**
   * Shared by id and type, both plain non-null strings, so one adapter serves both.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader):
      RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Options index 0 is id and index 1 is type; a repeated key overwrites the earlier value,
        // and a null value throws through Util.unexpectedNull rather than clearing it.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(103, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source)")
}
