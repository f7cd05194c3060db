/*
 * Converts Actor to and from JSON, where Actor holds one optional account object parsed by Moshi's
 * Account adapter. fromJson consumes the whole object, keeps the last account value it sees and
 * skips all other keys. It then picks a constructor from mask0. toJson names the account key and
 * passes the value, possibly null, to the nested adapter.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor
import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmExternalServicesPillListQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Account?> = moshi.adapter(Account::class.java,
      emptySet(), "account")

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  public override fun fromJson(reader: JsonReader): Actor {
    var result0: Account? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableAccountAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName returned -1, so the key is not account; both its name and its value must be
          // consumed to keep the reader in step with the JSON.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return Actor(
        account = result0
      )
    } else {
      val localConstructor: Constructor<Actor>? = constructorRef
      val tmp_constructorRef = if (localConstructor == null) {
        // Targets the constructor that takes the Account, an int mask and a marker; bits set in
        // the mask tell it which parameters get their declared defaults.
        val tmp_constructorRef =
            Actor::class.java.getDeclaredConstructor(Account::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp_constructorRef
        tmp_constructorRef
      } else {
        localConstructor
      }
      return tmp_constructorRef.newInstance( result0,
          mask0,
        /* DefaultConstructorMarker */null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    // When account is null, whether a JSON null is actually written depends on the writer's
    // serializeNulls setting.
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String = buildString(74) { append("GeneratedJsonAdapter(ApmExternalServicesPillListQuery.Response.Data.Actor)") }
}
