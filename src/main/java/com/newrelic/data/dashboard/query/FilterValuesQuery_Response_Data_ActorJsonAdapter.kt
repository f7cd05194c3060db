/*
 * Converts the actor level of the filter-values response, which wraps a single optional account.
 * fromJson reads the account through the adapter supplied by Moshi and notes in mask0 whether the
 * key was seen. It calls the constructor directly when the key was seen. Otherwise it uses the
 * reflectively found defaults constructor kept in constructorRef. toJson mirrors the structure and
 * always emits the account key.
 */
package com.newrelic.data.dashboard.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName")
public class FilterValuesQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValuesQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<FilterValuesQuery.Response.Data.Actor.Account?> =
      moshi.adapter(FilterValuesQuery.Response.Data.Actor.Account::class.java, emptySet(), "account")

  public override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter(").append("FilterValuesQuery.Response.Data.Actor")
      .append(')') }

  public override fun fromJson(reader: JsonReader): FilterValuesQuery.Response.Data.Actor {
    var account: FilterValuesQuery.Response.Data.Actor.Account? = null
    // Bit 0 represents account; it stays set, requesting the default, until the key is read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // Assigned rather than masked because account is the only defaulted parameter; a JSON
          // null still counts as present.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"account": null} gives 0xfffffffe and a direct call with account = null; {"other":
    // 1} skips the unknown key, keeps -1 and takes the reflective branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FilterValuesQuery.Response.Data.Actor(
        account = account
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterValuesQuery.Response.Data.Actor> =
          this.constructorRef ?:
          FilterValuesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(FilterValuesQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The null final argument fills the marker slot; the mask -1 tells the constructor to
      // substitute account's default.
      localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: FilterValuesQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    // Writing a null account relies on the nested nullable adapter emitting a JSON null.
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * Shared across calls of this adapter instance; written once when first needed.
   */
  @Volatile
  private var constructorRef: Constructor<FilterValuesQuery.Response.Data.Actor>? = null
}
