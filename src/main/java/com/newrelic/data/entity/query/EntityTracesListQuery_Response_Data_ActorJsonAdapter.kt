/*
 * Reads and writes Actor as a JSON object holding one "account" key, passing that value to the
 * Account adapter. While reading, a bit in mask0 records whether the key appeared. A present key
 * leads to the normal Actor constructor. A missing key leads to a reflective constructor, found
 * once and kept in constructorRef, that lets Actor's default for account take effect. Writing
 * emits "account" every time, in one fixed shape.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data.Actor
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
   "DEPRECATION",
   "UNCHECKED_CAST",
   "KotlinRedundantDiagnosticSuppress",
)
public class EntityTracesListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor>() {
  /**
   * Index 0 from selectName is "account"; any other name returns -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Account?> =
      moshi.adapter<Account?>(Account::class.java, emptySet(), "account")

  /**
   * The constructor is filled in lazily and reused after that. Concurrent first calls may each
   * perform the lookup, which only repeats the same work.
   */
  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  override fun fromJson(reader: JsonReader): Actor {
    var account: Account? = null
    // -1 sets every bit; clearing bit 0 records that "account" was read, whether its value was an
    // object or null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches only when bit 0 alone is cleared. Example: {"account":null} clears it and gives
    // Actor(account = null); {"other":1} leaves -1 and uses the default.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Actor(
        account = account
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Actor> = this.constructorRef ?:
          Actor::class.java.getDeclaredConstructor(Account::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // mask0 goes in as the int that tells the constructor which parameters to default; the final
      // null stands for the marker argument.
      return localConstructor.newInstance(
        account,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Actor?) {
    // Null input throws rather than writing JSON null; wrap with nullSafe() where nulls can occur.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  override fun toString(): String = StringTable.withCapacity(63, "GeneratedJsonAdapter(EntityTracesListQuery.Response.Data.Actor)")
}
