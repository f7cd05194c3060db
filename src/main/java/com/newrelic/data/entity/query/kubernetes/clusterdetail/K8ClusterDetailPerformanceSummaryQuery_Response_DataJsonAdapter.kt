/*
 * Maps the data object inside the response to a Response.Data and back, handling only its actor
 * key. Reading passes the actor value to the Moshi adapter for Data.Actor and skips unknown keys,
 * and writing emits actor alone. fromJson itself starts with beginObject, so it needs an object
 * token at the reader's position. A missing actor key leaves actor null.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPerformanceSummaryQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data>() {
  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPerformanceSummaryQuery.Response.Data {
    reader.beginObject()
    var _actor: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Both the key name and its whole value, nested objects included, are skipped. This
          // leaves the reader at the next key of this object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response.Data(
        actor = _actor
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPerformanceSummaryQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    // If actor is null, the nested adapter writes JSON null. Whether the actor name then appears
    // in the output depends on the writer's serializeNulls setting.
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("actor")

  private val nullableActorAdapter:
      JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor?> =
          moshi.adapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor?>(K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor::class.java, emptySet(), "actor")
}
