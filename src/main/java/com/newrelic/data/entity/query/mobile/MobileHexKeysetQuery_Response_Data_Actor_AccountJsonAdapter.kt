/*
 * Converts between JSON objects and Account values, mapping the JSON key "nrql" to the nrql
 * property through a nested NrdbQuery adapter from Moshi. Reading loops over the object, discards
 * unknown keys, and records in bit 0 of mask0 whether "nrql" appeared. When it did, Account is
 * built directly. Otherwise, a reflective constructor cached in constructorRef lets Account apply
 * its own default. Writing refuses a null Account and emits "nrql" from value_.nrql.
 */
package com.newrelic.data.entity.query.mobile

import com.newrelic.data.entity.query.mobile.`MobileHexKeysetQuery$Response`.Data.Actor.Account
import com.newrelic.data.entity.query.mobile.`MobileHexKeysetQuery$Response`.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexKeysetQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<Account>() {

  /**
   * Volatile so a constructor looked up on one thread is seen by others; concurrent first use may
   * look it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<Account>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  /**
   * Nullable adapter, so a JSON null for "nrql" yields null rather than an error.
   */
  private val nullableNrdbQueryAdapter: JsonAdapter<NrdbQuery?> =
      moshi.adapter(NrdbQuery::class.java, emptySet(), "nrql")

  override fun toString(): String = buildString(70) {
    append("GeneratedJsonAdapter(").append("MobileHexKeysetQuery.Response.Data.Actor.Account").append(')')
  }

  override fun fromJson(reader: JsonReader): Account {
    var _nrdbQuery: NrdbQuery? = null

    // Bit 0 is cleared once "nrql" has been read; a set bit means "use the default value".
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _nrdbQuery = nullableNrdbQueryAdapter.fromJson(reader)
          // Example: -1 AND 0xfffffffe gives -2, marking "nrql" as supplied; repeated keys keep -2
          // and overwrite _nrdbQuery.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown keys are consumed with their values so the loop stays aligned with the object.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means "nrql" was read, so no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return Account(
          nrql = _nrdbQuery,
          )
    }
    // Missing properties fall back to the synthetic default-arguments constructor.
    val localConstructor: Constructor<Account> = this.constructorRef
        ?: Account::class.java.getDeclaredConstructor(NrdbQuery::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // A mask of -1 makes Account fall back to its default for nrql, not the null held in
    // _nrdbQuery.
    return localConstructor.newInstance(_nrdbQuery, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("nrql")
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
