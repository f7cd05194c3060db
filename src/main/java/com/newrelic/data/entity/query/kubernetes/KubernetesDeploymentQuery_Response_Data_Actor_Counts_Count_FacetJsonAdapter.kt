/*
 * Maps a Facet, which has three optional string fields, to and from JSON, using one nullable
 * string adapter for all three. fromJson clears one bit of mask0 per recognised key. It builds the
 * object directly when all three keys appeared; otherwise it goes through the cached
 * default-arguments constructor so that any unseen field takes its declared default. toJson writes
 * all three keys in the same order as the options table.
 */
package com.newrelic.data.entity.query.kubernetes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class
  KubernetesDeploymentQuery_Response_Data_Actor_Counts_Count_FacetJsonAdapter(moshi: Moshi) :
 JsonAdapter<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet>() {
  // The key "k8s.clusterName" is matched as one whole name, dot included, and is stored in the
  // k8sClusterName property.
  private val options: JsonReader.Options = JsonReader.Options.of("alertSeverity", "domainType",
      "k8s.clusterName")

  // Requested under the label "alertSeverity" but also reused for domainType and k8sClusterName,
  // since all three share the String? type.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alertSeverity")

  @Volatile
  private var constructorRef: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet>? =
      null

  override fun fromJson(reader: JsonReader):
          KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet {
    var alertSeverity: String? = null
    var domainType: String? = null
    var k8sClusterName: String? = null
    // Bits set while properties with default values were not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          domainType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          k8sClusterName = nullableStringAdapter.fromJson(reader)
          // Bits 0, 1 and 2 stand for alertSeverity, domainType and k8sClusterName, in the same
          // order as the options table.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All three bits cleared gives 0xfffffff8. Example: reading only "domainType" leaves
    // 0xfffffffd, with bits 0 and 2 still set.
    if (mask0 == 0xfffffff8.toInt()) {
      // All properties were read, call the constructor directly.
      return KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet(
          alertSeverity = alertSeverity,
          domainType = domainType,
          k8sClusterName = k8sClusterName
      )
    } else {
      // Use the synthetic constructor so missing properties get their defaults.
      val localConstructor: Constructor<KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet> =
          this.constructorRef
              ?: KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet::class.java
                  .getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                      Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                  .also { this.constructorRef = it }
      // With the mask from that example, alertSeverity and k8sClusterName take their defaults, and
      // domainType keeps the value read even if that value was null.
      return localConstructor.newInstance(alertSeverity, domainType, k8sClusterName, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
                      value_: KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domainType")
    nullableStringAdapter.toJson(writer, value_.domainType)
    writer.name("k8s.clusterName")
    nullableStringAdapter.toJson(writer, value_.k8sClusterName)
    writer.endObject()
  }

  override fun toString(): String =
          buildString(86) {
            // Capacity 86 is 21 for the prefix, 64 for the type name and 1 for the closing
            // parenthesis.
            append("GeneratedJsonAdapter(").append("KubernetesDeploymentQuery.Response.Data.Actor.Counts.Count.Facet").append(')')
          }
}
