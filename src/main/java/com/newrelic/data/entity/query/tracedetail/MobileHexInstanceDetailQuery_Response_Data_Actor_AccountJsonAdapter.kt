/*
 * Reads and writes the account level, whose one key "nrql" is decoded by the Nrql adapter taken
 * from Moshi. Other keys are skipped with their values. A mask records whether nrql was present,
 * and the result is built either directly or through a cached reflective constructor that applies
 * nrql's default of null.
 */
package com.newrelic.data.entity.query.tracedetail

import com.newrelic.data.entity.query.tracedetail.MobileHexInstanceDetailQuery.Response
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexInstanceDetailQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter: JsonAdapter<Response.Data.Actor.Account.Nrql?> =
      moshi.adapter(Response.Data.Actor.Account.Nrql::class.java, emptySet(), "nrql")

  @Volatile
  private var constructorRef: Constructor<Response.Data.Actor.Account>? = null

  override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("MobileHexInstanceDetailQuery.Response.Data.Actor.Account").append(')') }

  override fun fromJson(reader: JsonReader): Response.Data.Actor.Account {
    // -1 has every bit set; only bit 0 is used here, because there is one bit per constructor
    // parameter with a default.
    var mask0 = -1
    var nrql: Response.Data.Actor.Account.Nrql? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nrql": {...}} clears bit 0, giving 0xfffffffe and the direct constructor; {}
    // leaves the mask at -1 and takes the reflective path.
    return if (mask0 == 0xfffffffe.toInt()) {
      Response.Data.Actor.Account(
        nrql = nrql
      )
    } else {
      val localConstructor: Constructor<Response.Data.Actor.Account> = this.constructorRef ?:
          Response.Data.Actor.Account::class.java.getDeclaredConstructor(Response.Data.Actor.Account.Nrql::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
        nrql,
        mask0,
        null
      )
    }
  }

  /**
   * Writes exactly one key, "nrql", whatever its value; a null Account itself throws.
   */
  override fun toJson(writer: JsonWriter, value_: Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
