/*
 * Reads and writes K8ClusterDetailCurrentDeploymentQuery.Response as JSON with Moshi, handing the
 * data object and the errors list to adapters obtained from the Moshi passed in. fromJson uses
 * mask0 to track whether errors appeared, then picks the plain constructor when it did and a
 * reflectively found constructor otherwise.
 */
package com.newrelic.data.entity.query.kubernetes.clusterdetail

import com.newrelic.core.quabedor.response.QuabeDorError
import com.newrelic.data.entity.query.kubernetes.clusterdetail.K8ClusterDetailCurrentDeploymentQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class K8ClusterDetailCurrentDeploymentQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<Response>() {
  /**
   * Index order matters: selectName returns 0 for data and 1 for errors, matching the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<Response.Data?> = moshi.adapter<Response.Data?>(Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  /**
   * Caches the reflective constructor; Volatile makes a lookup done on one thread visible to
   * others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Response>? = null

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("K8ClusterDetailCurrentDeploymentQuery.Response").append(')') }

  override fun fromJson(reader: JsonReader): Response {
    var data: Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // All bits start set, and a set bit marks a parameter whose default should be used; only bit
    // 1, for errors, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into 0xfffffffd, recording that errors was present even if its
          // JSON value was null.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when errors was read, so both values go straight to the primary constructor.
    return if (mask0 == 0xfffffffd.toInt()) {
      Response(
          data = data,
          errors = errors
      )
    } else {
      // "errors" was absent: use the synthetic constructor so its default applies
      val localConstructor = this.constructorRef ?: Response::class.java.getDeclaredConstructor(
          Response.Data::class.java,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }
      // The trailing mask tells the constructor which parameters to replace; with bit 1 still set,
      // errors takes its declared default of null.
      localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  /**
   * Both names are written on every call, errors included even when it holds the default.
   */
  override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
