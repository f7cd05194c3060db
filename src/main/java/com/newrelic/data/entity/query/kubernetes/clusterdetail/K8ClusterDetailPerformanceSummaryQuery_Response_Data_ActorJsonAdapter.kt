/*
 * Maps the actor object to Data.Actor and back using two keys. account is passed to the Moshi
 * adapter for Actor.Account, and typename is read as a nullable String. Reading collects each
 * known key into a local, skips anything else, and builds the Actor only after endObject. Writing
 * emits both names in the fixed order account, then typename.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPerformanceSummaryQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor>() {
  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor {
    reader.beginObject()
    var _account: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account? = null
    var _typename: String? = null
    while (reader.hasNext()) {
      // The branch numbers match the positions in options, so reordering names there without
      // renumbering these branches would put values in the wrong field. For
      // {"typename":"X","account":{}}, selectName returns 1 and then 0.
      when (reader.selectName(options)) {
        0 -> _account = nullableAccountAdapter.fromJson(reader)
        1 -> _typename = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject must follow the loop so that this object is fully consumed before the caller's own
    // loop reads its next key.
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor(
        account = _account,
        typename = _typename
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.name("typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.endObject()
  }

  public override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("account", "typename")

  private val nullableAccountAdapter:
      JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account?> =
          moshi.adapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account?>(K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account::class.java,
          emptySet(), "account")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "typename")
}
