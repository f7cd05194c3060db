/*
 * Converts JSON objects to and from RelationshipsQuery.Response.Data, whose one property, actor,
 * is delegated to an Actor adapter obtained from the Moshi instance. fromJson scans the object's
 * names and records in a bit mask whether actor appeared. It then calls either the plain
 * constructor or a defaults constructor looked up by reflection and cached in constructorRef.
 * toJson always emits the actor name and passes the value, null or not, to the same nested
 * adapter.
 */
package com.newrelic.data.entity.query.teams

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RelationshipsQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<RelationshipsQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter:
      JsonAdapter<RelationshipsQuery.Response.Data.Actor?> =
        moshi.adapter(RelationshipsQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<RelationshipsQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): RelationshipsQuery.Response.Data {
    var actor: RelationshipsQuery.Response.Data.Actor? = null

    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> actor = nullableActorAdapter.fromJson(reader).also {
          // Clears bit 0 even when the value read is JSON null, so an explicit null counts as
          // present and is kept rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      @Suppress("UNCHECKED_CAST")
      RelationshipsQuery.Response.Data(
                  actor = actor
              )
    } else {
      // Absent fields take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<RelationshipsQuery.Response.Data> = this.constructorRef
          ?: RelationshipsQuery.Response.Data::class.java.getDeclaredConstructor(
              RelationshipsQuery.Response.Data.Actor::class.java, Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(actor, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: RelationshipsQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.build(54, "GeneratedJsonAdapter(RelationshipsQuery.Response.Data)")
}
