/*
 * Converts one Tag to and from a JSON object holding a key string and a values list of strings.
 * Two adapters from the Moshi instance, one for strings and one for a list of strings, do the
 * reading and writing. fromJson fills two locals by option index and builds the Tag. toJson writes
 * both names back in the same order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class K8ClusterDetailPodListQuery_Response_Data_Actor_Containers_Results_Entity_TagJsonAdapter(moshi: Moshi) :
        JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Containers.Results.Entity.Tag>() {
  /**
   * key maps to index 0 and values to index 1, matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "values")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "key")

  /**
   * The List<String> type is built at run time so the list adapter knows to read each element as a
   * string.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
          "values")

  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPodListQuery.Response.Data.Actor.Containers.Results.Entity.Tag {
    reader.beginObject()
    // Both start null. A Tag read from {} has a null key and null values.
    var key: String? = null
    var values: List<String?>? = null
    while (reader.hasNext()) {
      // For {"key":"k","other":2,"values":["a","b"]}, other gets -1 and is skipped. The result is
      // Tag(key = "k", values = ["a","b"]).
      when (reader.selectName(options)) {
        0 -> key = nullableStringAdapter.fromJson(reader)
        1 -> values = nullableListOfNullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because of erasure, the cast to List<String> does not inspect the elements. The list read
    // above is passed through as is.
    return K8ClusterDetailPodListQuery.Response.Data.Actor.Containers.Results.Entity.Tag(
        key = key,
        values = values as List<String>?
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPodListQuery.Response.Data.Actor.Containers.Results.Entity.Tag?) {
    // Null input throws instead of producing JSON null, so nullable uses need nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    // values is named even when null. The writer's serializeNulls setting decides whether it is
    // kept in the output.
    writer.name("values")
    nullableListOfNullableStringAdapter.toJson(writer, value_.values)
    writer.endObject()
  }

  /**
   * 99 sets only the builder's first capacity. The returned label is fixed.
   */
  public override fun toString(): String = buildString(99) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Containers.Results.Entity.Tag").append(')')
  }
}
