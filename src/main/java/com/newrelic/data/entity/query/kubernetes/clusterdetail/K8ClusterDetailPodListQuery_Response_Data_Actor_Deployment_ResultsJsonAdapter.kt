/*
 * Converts a Deployment Results object to and from a JSON object with one recognised key,
 * entities, holding a list of Entity objects. The list adapter comes from Moshi at construction,
 * built from a parameterized List<Entity> type, and handles each element with Moshi's adapter for
 * Entity. fromJson keeps the last entities value read and ignores other keys. toJson writes the
 * list back under entities.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class K8ClusterDetailPodListQuery_Response_Data_Actor_Deployment_ResultsJsonAdapter(moshi: Moshi) :
        JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results>() {
  /**
   * entities is at index 0, which the when branch below must keep matching.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entities")

  /**
   * The parameterized type keeps the element class at run time so the list's elements can be read
   * as Entity objects.
   */
  private val nullableListOfNullableEntityAdapter:
      JsonAdapter<List<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity::class.java), emptySet(), "entities")

  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results {
    reader.beginObject()
    var entities:
        List<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty JSON array gives an empty list. A missing key leaves entities null.
        0 -> entities = nullableListOfNullableEntityAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Called once hasNext is false, consuming the closing brace of this object.
    reader.endObject()
    // The generic cast is erased and does not walk the list. The same list object reaches the
    // constructor.
    return K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results(
        entities = entities as List<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity>?
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results?) {
    // Writing null throws. Use the nullSafe wrapper where a Results may be absent.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The name is always written. A null list then goes through the list adapter, and
    // serializeNulls decides whether the key stays.
    writer.name("entities")
    nullableListOfNullableEntityAdapter.toJson(writer, value_.entities)
    writer.endObject()
  }

  /**
   * 88 is a starting capacity only.
   */
  public override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results").append(')')
  }
}
