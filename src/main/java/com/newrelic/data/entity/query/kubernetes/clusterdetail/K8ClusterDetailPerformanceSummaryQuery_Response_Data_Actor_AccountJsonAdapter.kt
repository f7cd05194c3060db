/*
 * Maps the account object to Actor.Account and back, covering id, nrql and typename. Reading
 * assigns each known key through its own nullable adapter, hands nrql to the Moshi adapter for
 * Account.Nrql, and ignores other keys. Any key that never appears stays null in the result.
 * Writing emits id, nrql and typename in that fixed order, whatever order they were read in.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class K8ClusterDetailPerformanceSummaryQuery_Response_Data_Actor_AccountJsonAdapter(moshi:
    Moshi) : JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account>() {
  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account {
    reader.beginObject()
    var _id: Int? = null
    var _nrql: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql? = null
    var _typename: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The boxed Int adapter reads with nextInt. A number such as 12.5, or one outside the Int
        // range, fails with an exception instead of being rounded, while JSON null gives a null
        // id.
        0 -> _id = nullableIntAdapter.fromJson(reader)
        1 -> _nrql = nullableNrqlAdapter.fromJson(reader)
        2 -> _typename = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account(
        id = _id,
        nrql = _nrql,
        typename = _typename
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.name("typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.endObject()
  }

  public override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account").append(')')
    }

  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "nrql", "typename")

  /**
   * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which accepts JSON null,
   * rather than the primitive int adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

  private val nullableNrqlAdapter: JsonAdapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql?>
      =
      moshi.adapter<K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql?>(K8ClusterDetailPerformanceSummaryQuery.Response.Data.Actor.Account.Nrql::class.java,
      emptySet(), "nrql")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "typename")
}
