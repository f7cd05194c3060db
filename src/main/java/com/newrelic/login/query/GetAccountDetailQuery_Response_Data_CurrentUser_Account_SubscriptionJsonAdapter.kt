/*
 * Maps Subscription to and from a JSON object with four members. entitlements goes through a
 * list-of-Entitlement adapter, productLine and productName share one String adapter, and
 * visibleTimeWindow uses a boxed Int adapter; all of these come from Moshi. fromJson clears one
 * mask bit per member read, in option order. It picks the primary constructor only when all four
 * members were seen; otherwise it uses the cached defaults constructor with the mask. toJson
 * always writes the four names in the same fixed order.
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

public class GetAccountDetailQuery_Response_Data_CurrentUser_Account_SubscriptionJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription>() {
  /**
   * The position in this list is both the selectName index and the mask bit: entitlements 0,
   * productLine 1, productName 2 and visibleTimeWindow 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entitlements", "productLine",
      "productName", "visibleTimeWindow")

  private val nullableListOfNullableEntitlementAdapter:
      JsonAdapter<List<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement?>?>
      =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement::class.java),
      emptySet(), "entitlements")

  /**
   * Created once and reused for both productLine and productName, since both are nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "productLine")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "visibleTimeWindow")

  @Volatile
  private var constructorRef:
      Constructor<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription>? = null

  override fun toString(): String = StringTable.buildString(90,
      "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription)")

  override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription
      {
    var entitlements:
        List<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription.Entitlement?>? =
            null
    var productLine: String? = null
    var productName: String? = null
    var visibleTimeWindow: Int? = null
    // Example: a payload with only "productLine" gives -1 and ~2 = 0xfffffffd. Bits 0, 2 and 3
    // stay set, so the defaults constructor fills entitlements, productName and visibleTimeWindow
    // from their declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { entitlements = nullableListOfNullableEntitlementAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        1 -> { productLine = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000002.inv()
        }
        2 -> { productName = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000004.inv()
        }
        3 -> { visibleTimeWindow = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means the four low bits are all cleared, so every property was supplied, null or
    // not, and no default is needed.
    if (mask0 == 0xfffffff0.toInt()) {
      return GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription(
          entitlements = entitlements,
          productLine = productLine,
          productName = productName,
          visibleTimeWindow = visibleTimeWindow
      )
    } else {
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
          // The parameter list must match the class's synthetic constructor exactly: the four
          // property types in declaration order, a primitive int mask, then the marker. Otherwise
          // getDeclaredConstructor throws NoSuchMethodException.
          localConstructorRef = GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription::class.java.getDeclaredConstructor(
          List::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef =
          localConstructorRef
      }
      // The trailing null fills the marker parameter, which exists only to set this constructor's
      // signature apart.
      return localConstructorRef.newInstance(
          entitlements,
          productLine,
          productName,
          visibleTimeWindow,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetAccountDetailQuery.Response.Data.CurrentUser.Account.Subscription?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are always written; a null property is passed on as null, and whether it shows up in
    // the output depends on the writer's null setting.
    writer.beginObject()
    writer.name("entitlements")
    nullableListOfNullableEntitlementAdapter.toJson(writer, value_.entitlements)
    writer.name("productLine")
    nullableStringAdapter.toJson(writer, value_.productLine)
    writer.name("productName")
    nullableStringAdapter.toJson(writer, value_.productName)
    writer.name("visibleTimeWindow")
    nullableIntAdapter.toJson(writer, value_.visibleTimeWindow)
    writer.endObject()
  }
}
