/*
 * Converts Attribute to and from a JSON object with "key" and "value" string members, using one
 * nullable String adapter for both. fromJson tracks which of the two members appeared in a two-bit
 * mask. A complete object goes to the primary constructor; a partial one goes to a defaults
 * constructor that is fetched by reflection once and then reused from constructorRef. toJson
 * writes key and then value.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAccountDetailQuery_Response_Data_CurrentUser_Account_Subscription_Entitlement_AttributeJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute>() {
  /**
   * Index 0 is "key" and index 1 is "value"; the JSON name "value" fills the local value_.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "key")

  @Volatile
  private var constructorRef:
      Constructor<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute>?
      = null

  override fun toString(): String = StringTable.buildString(112,
      "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute)")

  override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute {
    var key: String? = null
    var value_: String? = null
    // Duplicate names keep the last value read. Example: {"key":"a","key":"b"} leaves key = "b"
    // and the mask at 0xfffffffe, so value comes from its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { key = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> { value_ = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both bits are cleared only when "key" and "value" each appeared at least once.
    if (mask0 == 0xfffffffc.toInt()) {
      return GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute(
          key = key,
          value = value_
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
          // The reflective lookup needs two String parameters, then the int mask, then the marker,
          // matching the synthetic constructor.
          localConstructorRef = GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef =
          localConstructorRef
      }
      return localConstructorRef.newInstance(
          key,
          value_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    nullableStringAdapter.toJson(writer, value_.key)
    writer.name("value")
    // The property is written with backticks and keeps the JSON name "value".
    nullableStringAdapter.toJson(writer, value_.`value`)
    writer.endObject()
  }
}
