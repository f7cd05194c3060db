/*
 * Converts one Deployment Entity to and from a JSON object with the keys accountId, alertSeverity,
 * guid, name, reporting and tags. Moshi supplies four adapters at construction: boxed int, string,
 * boxed boolean and a list of Tag. The string adapter is shared by three fields. fromJson routes
 * each key by its index in the options table into a local, then builds the Entity. toJson writes
 * all six keys in table order.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class K8ClusterDetailPodListQuery_Response_Data_Actor_Deployment_Results_EntityJsonAdapter(moshi: Moshi) :
        JsonAdapter<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity>() {
  /**
   * The when below depends on these positions: accountId 0, alertSeverity 1, guid 2, name 3,
   * reporting 4, tags 5. Reordering this list without the branches would store values in the wrong
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId", "alertSeverity",
      "guid", "name", "reporting", "tags")

  /**
   * The boxed Integer class lets the adapter type carry null. The primitive int class could not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  /**
   * One string adapter covers alertSeverity, guid and name. Its label names only the first.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  /**
   * Boxed Boolean, so a missing or null reporting can be held as null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

  /**
   * A parameterized List<Tag> type, so each element is read with the Tag adapter from Moshi.
   */
  private val nullableListOfNullableTagAdapter:
      JsonAdapter<List<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity.Tag?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity.Tag::class.java), emptySet(), "tags")

  public override fun fromJson(reader: JsonReader):
      K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity {
    reader.beginObject()
    // All six locals start null. Any key absent from the JSON leaves its field null in the built
    // Entity.
    var accountId: Int? = null
    var alertSeverity: String? = null
    var guid: String? = null
    var name: String? = null
    var reporting: Boolean? = null
    var tags:
        List<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity.Tag?>? =
        null
    while (reader.hasNext()) {
      // For {"accountId":5,"tags":[],"extra":true}, accountId becomes 5, tags an empty list, and
      // extra gets -1 and is skipped.
      when (reader.selectName(options)) {
        // If a key repeats, the later assignment replaces the earlier one.
        0 -> accountId = nullableIntAdapter.fromJson(reader)
        1 -> alertSeverity = nullableStringAdapter.fromJson(reader)
        2 -> guid = nullableStringAdapter.fromJson(reader)
        3 -> name = nullableStringAdapter.fromJson(reader)
        4 -> reporting = nullableBooleanAdapter.fromJson(reader)
        5 -> tags = nullableListOfNullableTagAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // hasNext has returned false, so the reader is at this object's closing brace.
    reader.endObject()
    // The tags cast is unchecked at run time and leaves the list unchanged. Only its static
    // element type differs.
    return K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity(
        accountId = accountId,
        alertSeverity = alertSeverity,
        guid = guid,
        name = name,
        reporting = reporting,
        tags = tags as List<K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity.Tag>?
    )
  }

  public override fun toJson(writer: JsonWriter,
      value_: K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity?) {
    // A null Entity throws here. Nullable callers should go through nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The six names go out in the options-table order even when values are null. Whether
    // null-valued keys are kept depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value_.accountId)
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reporting")
    nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }

  /**
   * 95 only sizes the builder at the start. The label names the target type.
   */
  public override fun toString(): String = buildString(95) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailPodListQuery.Response.Data.Actor.Deployment.Results.Entity").append(')')
  }
}
