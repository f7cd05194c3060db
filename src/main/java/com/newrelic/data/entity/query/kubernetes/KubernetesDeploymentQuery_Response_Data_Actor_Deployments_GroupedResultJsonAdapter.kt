/*
 * Maps a GroupedResult to and from JSON. "count" and "entities" are optional and tracked in mask0.
 * "group" is a required string-to-string map and is never tracked in the mask. fromJson throws at
 * once if "group" holds JSON null. It checks for a missing "group" only after the whole object has
 * been read, in whichever constructor branch the mask selects. toJson writes count, entities and
 * group in that order.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class
  KubernetesDeploymentQuery_Response_Data_Actor_Deployments_GroupedResultJsonAdapter(moshi: Moshi) :
 JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult>() {
  // The indices 0, 1 and 2 returned by selectName correspond to count, entities and group in the
  // when below.
  private val options: JsonReader.Options = JsonReader.Options.of("count", "entities", "group")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "count")

  private val nullableListOfNullableEntityAdapter:
          JsonAdapter<List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity?>?>
  = moshi.adapter(Types.newParameterizedType(List::class.java, KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity::class.java), emptySet(), "entities")

  // Its type is a non-null Map, so a null it returns at the read site is turned into an exception
  // rather than stored.
  private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
  moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "group")

  // Cached default-arguments constructor, filled by the first fromJson call that finds an optional
  // key missing.
  @Volatile
  private var constructorRef:
      Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult>? = null

  override fun fromJson(reader: JsonReader):
          KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult {
    var count: Int? = null
    var entities: List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity?>? = null
    var group: Map<String, String>? = null
    // Bits set while properties with default values were not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          count = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entities = nullableListOfNullableEntityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // No mask bit is cleared because group has no default to fall back on. A JSON null here
        // throws immediately, reporting the property name and the reader's path.
        2 -> group = mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("group",
            "group", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bits 0 and 1 are ever cleared, so 0xfffffffc means both optional keys were read.
    // Example: an object with "count" and "group" but no "entities" leaves 0xfffffffe, so the else
    // branch runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All properties were read, call the constructor directly.
      return KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult(
          count = count,
          entities = entities as List<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult.Entity>?,
          group = group ?: throw Util.missingProperty("group", "group", reader)
      )
    } else {
      // Use the synthetic constructor so missing properties get their defaults.
      val localConstructor: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult> =
          this.constructorRef
              ?: KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult::class.java
                  .getDeclaredConstructor(Int::class.javaObjectType, List::class.java, Map::class.java,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
      // The group check runs while these arguments are built, after the constructor lookup, so an
      // object without "group" fails here just as it does in the direct branch. In the example
      // above, entities receives its default.
      return localConstructor.newInstance(
          count,
          entities,
          group ?: throw Util.missingProperty("group", "group", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
                      value_: KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    nullableIntAdapter.toJson(writer, value_.count)
    writer.name("entities")
    nullableListOfNullableEntityAdapter.toJson(writer, value_.entities)
    writer.name("group")
    // The group map is non-null on the class, so a map value is always written after this key.
    mapOfStringStringAdapter.toJson(writer, value_.group)
    writer.endObject()
  }

  override fun toString(): String =
          buildString(93) {
            append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data.Actor.Deployments.GroupedResult").append(')')
          }
}
