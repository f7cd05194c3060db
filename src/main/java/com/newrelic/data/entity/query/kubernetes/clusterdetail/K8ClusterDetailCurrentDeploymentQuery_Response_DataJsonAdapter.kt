/*
 * Reads and writes Response.Data, the wrapper around the actor node, as JSON with Moshi. fromJson
 * looks only for the actor key, hands its value to the Actor adapter from the supplied Moshi and
 * skips every other key. A missing actor therefore yields Data with a null actor rather than an
 * error.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailCurrentDeploymentQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailCurrentDeploymentQuery_Response_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response.Data>() {
  /**
   * A single option, so selectName yields 0 for actor and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<Response.Data.Actor?> =
      moshi.adapter<Response.Data.Actor?>(Response.Data.Actor::class.java, emptySet(), "actor")

  override fun toString(): String = buildString(73) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailCurrentDeploymentQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data {
    var actor: Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated actor key overwrites the earlier value, so the last one wins.
        0 -> actor = nullableActorAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask is needed because Data declares no default values, so the primary constructor always
    // fits.
    return Response.Data(
        actor = actor
    )
  }

  override fun toJson(writer: JsonWriter, value_: Response.Data?) {
    // Null input is refused; callers writing a nullable Data must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
