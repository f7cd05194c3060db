/*
 * Converts JSON objects to and from Relationships.Item.Target, which carries the same two required
 * strings as Source, id and type, and follows the same rules. One String adapter from the Moshi
 * instance serves both properties. Unknown keys are skipped, explicit nulls fail while reading,
 * and absent keys fail after the object is closed.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RelationshipsQuery_Response_Data_Actor_EntityManagement_Relationships_Item_TargetJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader):
      RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target {
    var id: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    // Both locals must be non-null here; a missing id is reported before a missing type, since the
    // arguments are evaluated in order.
    return RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output always has id before type, each written by the shared adapter as a JSON string.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(103, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data.Actor.EntityManagement.Relationships.Item.Target)")
}
