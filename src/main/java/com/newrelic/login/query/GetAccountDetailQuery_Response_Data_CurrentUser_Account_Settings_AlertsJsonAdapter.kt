/*
 * Reads and writes Alerts as a JSON object with one "accessTier" member, whose value goes through
 * a nullable String adapter from Moshi. fromJson consumes the whole object, skips unknown members
 * and clears mask bit 0 when "accessTier" is seen. It then either calls the primary constructor or
 * falls back to the reflective defaults constructor, which is cached in constructorRef after the
 * first lookup. toJson emits the member even when its value is null and leaves null handling to
 * the String adapter and writer.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAccountDetailQuery_Response_Data_CurrentUser_Account_Settings_AlertsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessTier")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accessTier")

  @Volatile
  private var constructorRef:
      Constructor<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts>? = null

  override fun toString(): String = StringTable.buildString(93,
      "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts)")

  override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts
      {
    var accessTier: String? = null
    // Example: {"other":1} skips the member and leaves the mask at -1, so it fails the 0xfffffffe
    // check below. Alerts is then built with accessTier at its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { accessTier = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts(
          accessTier = accessTier
      )
    } else {
      // Concurrent first calls may each run the lookup. Each one stores the result, and the
      // volatile write makes the stored reference visible to later calls on other threads.
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
          localConstructorRef = GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef =
          localConstructorRef
      }
      return localConstructorRef.newInstance(
          accessTier,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts?) {
    // A null Alerts is not written as JSON null here; callers must use nullSafe() for that, or
    // this throws.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessTier")
    nullableStringAdapter.toJson(writer, value_.accessTier)
    writer.endObject()
  }
}
