/*
 * Converts JSON objects to and from one Relationships.Item, which requires three non-null
 * properties: a target, a source and a type string. Unlike the adapters above, it keeps no
 * presence mask or reflective constructor, since every property must be supplied. fromJson reads
 * into nullable locals and validates them once the object is closed. toJson writes target, source
 * and type in that order through adapters fetched from the Moshi instance.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RelationshipsQuery_Response_Data_Actor_EntityManagement_Relationships_ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("target", "source", "type")

  private val targetAdapter:
      JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target>
      = moshi.adapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target::class.java,
      emptySet(), "target")

  private val sourceAdapter:
      JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source>
      = moshi.adapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source::class.java,
      emptySet(), "source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  public override fun fromJson(reader: JsonReader):
      RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item {
    var target:
        RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target? = null
    var source:
        RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Source? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three properties fails here at once, with the
        // exception from Util.unexpectedNull naming the property and the reader's path.
        0 -> target = targetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target", "target", reader)

        1 -> source = sourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source", "source", reader)

        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null and fails through Util.missingProperty; the
    // checks run in argument order, so an object lacking both target and type reports target.
    return RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item(
        target = target ?: throw Util.missingProperty("target", "target", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item?) {
    // Only the item itself is checked for null; its three fields are typed non-null, as the
    // non-null adapters they are passed to require.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target")
    targetAdapter.toJson(writer, value_.target)
    writer.name("source")
    sourceAdapter.toJson(writer, value_.source)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(96, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item)")
}
