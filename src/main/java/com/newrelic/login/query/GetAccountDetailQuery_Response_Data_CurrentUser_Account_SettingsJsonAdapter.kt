/*
 * Converts Settings to and from a JSON object with a single "alerts" member. The member's value is
 * handed to a nullable Alerts adapter that the Moshi instance supplies. fromJson uses a bit mask
 * to record whether "alerts" appeared. When it did, Settings is built with its ordinary
 * constructor; when it did not, a defaults constructor is found by reflection and cached in
 * constructorRef. toJson writes the same one-member shape back and rejects a null Settings.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetAccountDetailQuery_Response_Data_CurrentUser_Account_SettingsJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings>() {
  /**
   * selectName returns 0 for "alerts" and -1 for any other name, and the mask bit cleared for
   * index 0 is bit 0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("alerts")

  private val nullableAlertsAdapter:
      JsonAdapter<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts?> =
          moshi.adapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts::class.java, emptySet(),
              "alerts")

  @Volatile
  private var constructorRef:
      Constructor<GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings>? = null

  override fun toString(): String = StringTable.buildString(86,
      "GeneratedJsonAdapter(GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings)")

  override fun fromJson(reader: JsonReader): GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings
      {
    var alerts: GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts? = null
    // All bits start set, and reading "alerts" clears bit 0, so the mask ends at 0xfffffffe. This
    // holds even when the value is JSON null, which then gives a null property rather than the
    // declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { alerts = nullableAlertsAdapter.fromJson(reader)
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
      return GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings(
          alerts = alerts
      )
    } else {
      // The volatile field is read once into a local. When "alerts" is absent the mask stays -1,
      // and its set bit 0 tells the defaults constructor to use the declared default for alerts.
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
          localConstructorRef = GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings::class.java.getDeclaredConstructor(
          GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings.Alerts::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
          this.constructorRef =
          localConstructorRef
      }
      return localConstructorRef.newInstance(
          alerts,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: GetAccountDetailQuery.Response.Data.CurrentUser.Account.Settings?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alerts")
    nullableAlertsAdapter.toJson(writer, value_.alerts)
    writer.endObject()
  }
}
