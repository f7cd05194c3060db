/*
 * Converts the Account level of the response between JSON and its Kotlin class, with one key,
 * "nrql", whose value goes through a NrdbQuery adapter from the Moshi instance. Reading uses a bit
 * mask to record whether "nrql" was seen. A complete object goes to the primary constructor, while
 * an object missing the key goes through a reflectively found constructor that receives the mask
 * and applies the declared default. Writing always emits the "nrql" name followed by the nested
 * adapter's output.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MonitorRecentChecksQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrdbQueryAdapter: JsonAdapter<MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery?>
      = moshi.adapter(MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
      emptySet(), "nrql")

  @Volatile
  private var constructorRef: Constructor<MonitorRecentChecksQuery.Response.Data.Actor.Account>? =
      null

  /**
   * 74 = 21 prefix characters + 52 for the type name + 1 closing parenthesis.
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("MonitorRecentChecksQuery.Response.Data.Actor.Account").append(')')
  }

  public override fun fromJson(reader: JsonReader): MonitorRecentChecksQuery.Response.Data.Actor.Account
      {
    var nrql: MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrdbQueryAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means only bit 0 was cleared, so "nrql" was read; a missing key leaves -1 and takes the
    // reflective path.
    return if (mask0 == -2) {
      MonitorRecentChecksQuery.Response.Data.Actor.Account(
        nrql = nrql
      )
    } else {
      // The parameter list (NrdbQuery, int mask, marker) must match the mask-taking constructor
      // exactly, or getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<MonitorRecentChecksQuery.Response.Data.Actor.Account> =
          this.constructorRef ?:
          MonitorRecentChecksQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(MonitorRecentChecksQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          nrql,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorRecentChecksQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
