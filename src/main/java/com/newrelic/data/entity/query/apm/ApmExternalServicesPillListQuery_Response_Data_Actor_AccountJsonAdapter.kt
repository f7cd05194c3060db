/*
 * Parses and writes Account, whose single nrql field carries the NrdbQuery with the query results,
 * by passing that value to Moshi's NrdbQuery adapter. fromJson collects the value and a presence
 * mask in one pass over the object. It then builds Account either directly or through the
 * reflective default constructor stored in constructorRef, and reuses that constructor once it has
 * been stored.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor.Account
import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmExternalServicesPillListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrdbQueryAdapter: JsonAdapter<NrdbQuery?> =
      moshi.adapter(NrdbQuery::class.java, emptySet(), "nrql")

  @Volatile
  private var constructorRef: Constructor<Account>? = null

  public override fun fromJson(reader: JsonReader): Account {
    var result0: NrdbQuery? = null
    // mask0 starts at -1; a value of -2 after the loop means nrql was read, so no parameter is
    // left to default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableNrdbQueryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nrql": null} gives -2 and Account(nrql = null), while {"other": 1} keeps -1, so
    // the mask constructor supplies the default, which is also null.
    if (mask0 == -2) {
      return Account(
        nrql = result0
      )
    } else {
      val localConstructor: Constructor<Account>? = constructorRef
      val tmp_constructorRef = if (localConstructor == null) {
        val tmp_constructorRef =
            Account::class.java.getDeclaredConstructor(NrdbQuery::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp_constructorRef
        tmp_constructorRef
      } else {
        localConstructor
      }
      // The trailing null fills the marker parameter, which exists only to keep this constructor's
      // signature distinct.
      return tmp_constructorRef.newInstance( result0,
          mask0,
        /* DefaultConstructorMarker */null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String = buildString(82) { append("GeneratedJsonAdapter(ApmExternalServicesPillListQuery.Response.Data.Actor.Account)") }
}
