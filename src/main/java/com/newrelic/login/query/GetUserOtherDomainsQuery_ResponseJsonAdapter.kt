/*
 * Converts a JSON object with "data" and "errors" keys to and from
 * GetUserOtherDomainsQuery.Response. Each list goes through a nested adapter taken from the Moshi
 * instance once, at construction. fromJson records in a bit mask which keys appeared. When both
 * did, it calls the ordinary constructor. Otherwise it finds the Kotlin default-argument
 * constructor by reflection on first need and caches it in constructorRef. toJson writes both
 * names in a fixed order.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * A Moshi JsonAdapter for [GetUserOtherDomainsQuery.Response].
 */
public class GetUserOtherDomainsQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserOtherDomainsQuery.Response>() {
  /**
   * selectName returns a key's position in this list, so "data" gives 0 and "errors" gives 1, and
   * the when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableListOfNullableDataAdapter:
      JsonAdapter<List<GetUserOtherDomainsQuery.Response.Data?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetUserOtherDomainsQuery.Response.Data::class.java), emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<GetUserOtherDomainsQuery.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetUserOtherDomainsQuery.Error::class.java), emptySet(), "errors")

  /**
   * Stays null until the first object that lacks a key. If two threads do the first lookup at
   * once, each stores an equal constructor and either one serves.
   */
  @Volatile
  private var constructorRef: Constructor<GetUserOtherDomainsQuery.Response>? = null

  public override fun fromJson(reader: JsonReader): GetUserOtherDomainsQuery.Response {
    var data: List<GetUserOtherDomainsQuery.Response.Data?>? = null
    var errors: List<GetUserOtherDomainsQuery.Error>? = null
    // One bit per property; a bit is cleared once that property has been read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableListOfNullableDataAdapter.fromJson(reader)
          // A repeated key overwrites the earlier list. Its bit is already clear, so the mask does
          // not change.
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were present. An explicit JSON null still
    // clears its bit and is passed as null rather than replaced by a default. Example: {"errors":
    // []} clears only bit 1, giving -3, so only data takes its default.
    if (mask0 == -4) {
      return GetUserOtherDomainsQuery.Response(
          data = data,
          errors = errors
      )
    }
    // Some properties were missing: use the synthetic constructor so their defaults apply.
    val localConstructor: Constructor<GetUserOtherDomainsQuery.Response> = this.constructorRef
        ?: GetUserOtherDomainsQuery.Response::class.java.getDeclaredConstructor(List::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The set bits of mask0 tell the default-argument constructor which passed values to replace
    // with defaults, and the trailing null fills its marker parameter.
    return localConstructor.newInstance(data, errors, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value: GetUserOtherDomainsQuery.Response?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableListOfNullableDataAdapter.toJson(writer, value.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value.errors)
    writer.endObject()
  }

  /**
   * 55 is the exact length of the built text, so the builder never has to grow.
   */
  public override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("GetUserOtherDomainsQuery.Response").append(')') }
}
