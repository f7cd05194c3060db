/*
 * Serializes Entitlement as a JSON object with "attributes", a list whose Attribute elements may
 * each be null, and "name", a string. fromJson reads members in any order and skips names it does
 * not know. It records each member it sees in mask0 and then picks the direct constructor or the
 * reflective defaults one depending on whether both were present. The defaults constructor is
 * looked up only on the first partial payload and kept in constructorRef. toJson writes attributes
 * and then name.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAccountDetailQuery_Response_Data_CurrentUser_Account_Subscription_EntitlementJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement>() {
  private val options: JsonReader.Options = JsonReader.Options.of("attributes", "name")

  /**
   * The parameterized List type lets Moshi supply a list adapter. A JSON null list gives a null
   * property, and null entries inside the list are kept.
   */
  private val nullableListOfNullableAttributeAdapter:
      JsonAdapter<List<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute?>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute::class.java),
      emptySet(), "attributes")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef:
      Constructor<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement>?
      = null

  override fun toString(): String = StringTable.buildString(102,
      "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement)")

  override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement
      {
    var attributes:
        List<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement.Attribute?>? =
            null
    var name: String? = null
    // Example: {"name":"x"} clears bit 1 only, giving 0xfffffffd. That is not 0xfffffffc, so the
    // defaults constructor is used, and its set bit 0 makes attributes take its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { attributes = nullableListOfNullableAttributeAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> { name = nullableStringAdapter.fromJson(reader)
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
    // 0xfffffffc means bits 0 and 1 were both cleared, so both members were read.
    if (mask0 == 0xfffffffc.toInt()) {
      return GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement(
          attributes = attributes,
          name = name
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
          // The signature is the list type, String, the int mask and the marker, in the class's
          // property order.
          localConstructorRef = GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef =
          localConstructorRef
      }
      return localConstructorRef.newInstance(
          attributes,
          name,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement?) {
    // Throws instead of writing null, so a nullable Entitlement must be written through a
    // nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("attributes")
    nullableListOfNullableAttributeAdapter.toJson(writer, value_.attributes)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
